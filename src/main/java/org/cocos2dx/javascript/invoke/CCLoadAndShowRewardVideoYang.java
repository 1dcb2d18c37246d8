/*
 * Marked deprecated. It plays a reward video and echoes the request's "result" value back to the
 * script with a fail_ or success_ prefix. eval and result are read once before loading and
 * captured as final for the listener callbacks.
 */
package org.cocos2dx.javascript.invoke;

import android.util.Log;

import com.google.gson.Gson;
import com.jalbero.tasks.utils.LYLoadAdsUtils;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;
import org.json.JSONObject;

@Deprecated
public class CCLoadAndShowRewardVideoYang extends CCCommonInvoke implements ICCInvoke {



    public CCLoadAndShowRewardVideoYang(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }


    @Override
    public void invoke() {
        // "result" is appended to fail_ or success_ and sent as a string. For example, result "x"
        // yields msg: "fail_x" or msg: "success_x" in the script text.
        HashMap map = new Gson().fromJson(invokeJson, HashMap.class);
        final String eval = (String) map.get("eval");
        // A missing result yields fail_null or success_null, since Java string concatenation turns
        // null into "null".
        final String result = (String) map.get("result");
        // The listener is set before loadRewardVideoAd runs, and the load call is chained on the
        // setter's return value.
        LYLoadAdsUtils.getInstance().setRewardVideoListener(new LYLoadAdsUtils.RewardVideoListener() {


            @Override
            public void onFail(String msg) {
                try {
                    // onFail's own msg argument is ignored; only the request's result is sent.
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":" + JSONObject.quote("fail_" + result) + "})");
                } catch (Exception e) {
                  e.printStackTrace();
                }
            }

            @Override
            public void onClose() {
                try {
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":" + JSONObject.quote("success_" + result) + "})");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d("TAG", "onVideoComplete: ");
            }
        })
                .loadRewardVideoAd(mContext);

    }


}
