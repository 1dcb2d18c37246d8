// Stand-in for the task SDK's game settings: flags kept in SharedPreferences.
package com.jalbero.tasks.handler;

import android.content.Context;

public class GameSetting {

    public static final String PREFS = "ly_game_setting";

    public static void setMusicEnable(Context context, String key, boolean enable) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, enable).apply();
    }

    public static boolean getMusicEnable(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("music", true);
    }
}
