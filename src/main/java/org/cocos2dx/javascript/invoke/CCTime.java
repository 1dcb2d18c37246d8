/*
 * Reads the offline time in seconds from LYGameTaskManager and sends it as a bare number to the
 * script function named in "eval".
 */
package org.cocos2dx.javascript.invoke;

import com.google.gson.Gson;
import com.jalbero.tasks.LYGameTaskManager;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;
import org.json.JSONException;

/**
 * 领取离线时间奖励
 */
public class CCTime extends CCCommonInvoke implements ICCInvoke {




    public CCTime(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() throws JSONException {
        // The time is fetched outside the try, so an exception from it leaves invoke, while parse
        // and bridge errors are only printed. For 90 seconds the script receives
        // ({"type":T,"msg":90}).
        long time = LYGameTaskManager.getInstance().getOfflineSecondTime();
        try {
            String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
            LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":" + time + "})");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
