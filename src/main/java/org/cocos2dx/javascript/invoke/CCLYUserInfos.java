/*
 * Gathers the task user's profile and three task counts from LYGameTaskManager, serializes each
 * with Gson, and sends them in one call to the script function named in "eval". It also stores
 * that function name under "cocos_user_update_call" through LYConfigUtils.
 */
package org.cocos2dx.javascript.invoke;

import android.util.Log;

import com.google.gson.Gson;
import com.jalbero.base.utils.LYConfigUtils;
import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.model.LYUserInfo;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;

/**
 * 获取任务用户信息
 */
public class CCLYUserInfos extends CCCommonInvoke implements ICCInvoke {




    public CCLYUserInfos(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() {
        try {
            LYUserInfo lyUserInfo = LYGameTaskManager.getInstance().getGameUserInfo();
            Gson gson = new Gson();
            String msg = gson.toJson(lyUserInfo);
            // The counts are queried with ids 31, 33 and 47 and sent as bubbles, frees and watchs,
            // in that order.
            String bubblesMsg = gson.toJson(LYGameTaskManager.getInstance().getTaskCount(31));
            String freesMsg = gson.toJson(LYGameTaskManager.getInstance().getTaskCount(33));
            String watchsMsg = gson.toJson(LYGameTaskManager.getInstance().getTaskCount(47));
            String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
            // The eval name is saved before the reply is built, so it stays stored even if the
            // bridge call fails.
            LYConfigUtils.setString(mContext, "cocos_user_update_call",eval);
            // hideTaskShow is true only when hide_main_view is false and user_location_allowed is
            // true. A null user info throws here, so the reply is skipped and the error is logged.
            LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":" + msg + ",\"hideTaskShow\":" + (!lyUserInfo.hide_main_view && lyUserInfo.user_location_allowed) + ",\"bubbles\":" + bubblesMsg + ",\"frees\":" + freesMsg + ",\"watchs\":" + watchsMsg + "})");
        } catch (Exception e) {
            Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
        }
    }

}
