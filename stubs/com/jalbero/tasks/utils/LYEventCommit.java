// Stand-in for the task SDK's event reporting: reports to the server stand-in, LYGameTaskManager.
package com.jalbero.tasks.utils;

import android.content.Context;

import com.jalbero.tasks.LYGameTaskManager;

public class LYEventCommit {

    public static final String PAGE_REDPACKET_LEVEL = "page_redpacket_level";

    public static void commitShowEvent(Context context, String page) {
        LYGameTaskManager.getInstance().report("show " + page);
    }
}
