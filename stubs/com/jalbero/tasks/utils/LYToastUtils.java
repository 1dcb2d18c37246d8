// Stand-in for the task SDK's toast helper.
package com.jalbero.tasks.utils;

import android.content.Context;
import android.widget.Toast;

public class LYToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
