/*
 * Holds what a script call brings in: the type number, the raw JSON and the engine's context,
 * which is read once at construction. checkNumber is true only when the task manager reports a
 * count above zero for that task id.
 */
package org.cocos2dx.javascript.invoke.common;

import android.content.Context;

import com.jalbero.tasks.LYGameTaskManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CCCommonInvoke {

    public static final String TAG = "CCInvoke";

    public int invokeType;
    public String invokeJson;
    public Context mContext;

    public CCCommonInvoke() {
        mContext = Cocos2dxActivity.getContext();
    }

    public CCCommonInvoke(int invokeType, String invokeJson) {
        // Runs first so mContext is set before the type and JSON are stored.
        this();
        this.invokeType = invokeType;
        this.invokeJson = invokeJson;
    }

    /**
     * 任务是否还有剩余次数
     */
    public boolean checkNumber(int taskId) {
        return LYGameTaskManager.getInstance().getTaskCount(taskId) > 0;
    }
}
