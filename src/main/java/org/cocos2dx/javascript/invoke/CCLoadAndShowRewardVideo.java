/*
 * Loads a reward video through the shared LYLoadAdsUtils instance and tells the script function
 * named in "eval" how it ended: msg 2 on failure, msg 1 when the video closes.
 */
package org.cocos2dx.javascript.invoke;

import android.util.Log;

import com.google.gson.Gson;
import com.jalbero.tasks.utils.LYLoadAdsUtils;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;

public class CCLoadAndShowRewardVideo extends CCCommonInvoke implements ICCInvoke {




    public CCLoadAndShowRewardVideo(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }


    @Override
    public void invoke() {

        // The listener is registered before loadRewardVideoAd is called, and the load is chained
        // on the object that setRewardVideoListener returns, so callbacks raised by this load
        // reach this listener.
        LYLoadAdsUtils.getInstance().setRewardVideoListener(new LYLoadAdsUtils.RewardVideoListener() {


            @Override
            public void onFail(String msg) {
                // The failure text from the ad layer is not forwarded; the script only gets msg 2.
                try {
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":2})");
                } catch (Exception e) {
                  e.printStackTrace();
                }
            }

            @Override
            public void onClose() {
                try {
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":1})");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }

            @Override
            public void onVideoComplete() {
                // Completion is only logged; the reply to the script waits for onClose.
                Log.d("TAG", "onVideoComplete: ");
            }
        })
                .loadRewardVideoAd(mContext);
    }


}
