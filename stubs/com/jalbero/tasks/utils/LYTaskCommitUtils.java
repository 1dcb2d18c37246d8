// Stand-in for the task SDK's task commits: reports to the server stand-in, LYGameTaskManager.
package com.jalbero.tasks.utils;

import android.content.Context;

import com.jalbero.tasks.LYGameTaskManager;

public class LYTaskCommitUtils {

    public enum TaskType {
        ACHIEVEMENT_LEVEL
    }

    private static LYTaskCommitUtils instance;
    private TaskType taskType;

    public static synchronized LYTaskCommitUtils getInstance() {
        if (instance == null) {
            instance = new LYTaskCommitUtils();
        }
        return instance;
    }

    public LYTaskCommitUtils getPutTaskId(TaskType type) {
        return this;
    }

    public LYTaskCommitUtils getTaskInfo(TaskType type) {
        taskType = type;
        return this;
    }

    public void commintTask(Context context) {
        LYGameTaskManager.getInstance().report("task " + taskType);
    }
}
