/*
 * Runs the treasure-box flow: once checkNumber(37) allows it, a reward video is loaded and its
 * outcome is sent to the script function named in "eval", msg 2 on failure and msg 1 on close.
 * Only the close path also calls redPacketsGroupRequest with 37 and "TREASURE_BOX".
 */
package org.cocos2dx.javascript.invoke;

import com.google.gson.Gson;
import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.utils.LYLoadAdsUtils;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;

/**
 * 宝箱
 */
public class CCTreasureBox extends CCCommonInvoke implements ICCInvoke {




    public CCTreasureBox(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() {
        // When checkNumber returns false, no video is loaded and the script gets no reply.
        if (!checkNumber(37)) {
            return;
        }
        LYLoadAdsUtils.getInstance().setRewardVideoListener(new LYLoadAdsUtils.RewardVideoListener() {


            @Override
            public void onFail(String msg) {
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
                    // This request runs after the reply is sent, so the script hears of the close
                    // even if this call throws; if the bridge call throws first, the request is
                    // skipped.
                    LYGameTaskManager.getInstance().redPacketsGroupRequest(mContext,37,"TREASURE_BOX");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoComplete() {

            }
        })
                .loadRewardVideoAd(mContext);
    }


}
