/*
 * Works in two modes chosen by the request's "type". With "1" it only reports to the script
 * whether LYGameTaskManager has any download entries. Otherwise it opens the more-games dialog
 * when entries exist, or shows a toast when none do.
 */
package org.cocos2dx.javascript.invoke;

import android.util.Log;

import com.google.gson.Gson;
import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.ads.WakeupAdInfo;
import com.jalbero.tasks.utils.LYToastUtils;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;
import org.json.JSONException;

/**
 * 获取更多赚钱游戏
 */
public class CCDownloadMore extends CCCommonInvoke implements ICCInvoke {

    public CCDownloadMore(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() throws JSONException {

        HashMap map = (new Gson().fromJson(invokeJson, HashMap.class));
        String eval = (String) map.get("eval");
        // type must be a JSON string, because a numeric value fails the String cast; a missing
        // type is null and goes to the dialog branch.
        String type = (String) map.get("type");
        if ("1".equals(type)) {
            List<WakeupAdInfo> list = LYGameTaskManager.getInstance().getDownloadList();
            // state stays -1 for a null or empty list and becomes 1 otherwise. It is sent quoted,
            // e.g. {"type":T,"state":"1"}.
            int state = -1;
            if (list != null && list.size() > 0) {
                state = 1;
            }
            try {
                LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"state\":\"" + state + "\"})");
            } catch (Exception e) {
                Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
            }
        } else {
            List<WakeupAdInfo> list = LYGameTaskManager.getInstance().getDownloadList();
            if (list != null && list.size() > 0) {
                LYGameTaskManager.getInstance().showMoreGameDialog(mContext);
            } else {
                LYToastUtils.show(mContext,"获取任务失败");
            }
        }
    }

}
