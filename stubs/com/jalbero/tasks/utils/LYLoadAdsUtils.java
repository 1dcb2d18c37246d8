// Stand-in for the task SDK's reward-video loader. Whether the ad server fills is a public field,
// unfilled by default; a fill plays as a plain dialog.
package com.jalbero.tasks.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LYLoadAdsUtils {

    private static LYLoadAdsUtils instance;

    /** 广告服务是否填充 */
    public boolean hasFill;

    private RewardVideoListener rewardVideoListener;

    public static synchronized LYLoadAdsUtils getInstance() {
        if (instance == null) {
            instance = new LYLoadAdsUtils();
        }
        return instance;
    }

    public LYLoadAdsUtils setRewardVideoListener(RewardVideoListener listener) {
        rewardVideoListener = listener;
        return this;
    }

    public void loadRewardVideoAd(Context context) {
        final RewardVideoListener listener = rewardVideoListener;
        if (!hasFill) {
            listener.onFail("广告没有填充");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("激励视频")
                .setMessage("视频播放中")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onVideoComplete();
                        listener.onClose();
                    }
                })
                .show();
    }

    public interface RewardVideoListener {

        void onFail(String msg);

        void onClose();

        void onVideoComplete();
    }
}
