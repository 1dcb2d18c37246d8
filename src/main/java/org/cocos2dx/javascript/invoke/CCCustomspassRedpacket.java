/*
 * Handles a level-pass red packet. It logs a show event for PAGE_REDPACKET_LEVEL, commits progress
 * for the ACHIEVEMENT_LEVEL task, then opens the red-packet dialog. The dialog's two callbacks
 * reply to the script function named in "eval": msg 1 on close and 2 on dismiss.
 */
package org.cocos2dx.javascript.invoke;

import com.google.gson.Gson;
import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.dialog.callback.LYCustomspassCallback;
import com.jalbero.tasks.utils.LYEventCommit;
import com.jalbero.tasks.utils.LYTaskCommitUtils;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;

public class CCCustomspassRedpacket extends CCCommonInvoke implements ICCInvoke {




    public CCCustomspassRedpacket(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }
    @Override
    public void invoke() {
        // The event and the task commit run on every invoke, before the dialog opens, whether or
        // not the dialog later reports back.
        LYEventCommit.commitShowEvent(mContext,LYEventCommit.PAGE_REDPACKET_LEVEL);

        //提交关卡到任务
        LYTaskCommitUtils.getInstance().getPutTaskId(LYTaskCommitUtils.TaskType.ACHIEVEMENT_LEVEL).getTaskInfo(LYTaskCommitUtils.TaskType.ACHIEVEMENT_LEVEL).commintTask(mContext);


        LYGameTaskManager.getInstance().showCustomspassRedPacket(mContext, new LYCustomspassCallback() {
            @Override
            public void close(int msg) {
                try {
                    // If parsing the request or calling the bridge fails, the error is only
                    // printed as a stack trace and the script receives no reply.
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":1})");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDismiss() {
                try {
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":2})");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
