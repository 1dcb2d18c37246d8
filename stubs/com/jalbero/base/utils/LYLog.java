// Stand-in for the SDK's logger: hands on to android.util.Log.
package com.jalbero.base.utils;

import android.util.Log;

public class LYLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
