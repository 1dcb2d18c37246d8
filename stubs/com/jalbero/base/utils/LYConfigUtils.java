// Stand-in for the task SDK's config store: values kept in SharedPreferences.
package com.jalbero.base.utils;

import android.content.Context;

public class LYConfigUtils {

    public static final String PREFS = "ly_config";

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
