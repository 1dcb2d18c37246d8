// Stand-in for GDT's reward-video ad and its ad server: a load answers on the main looper with the
// eCPM bid for the slot id in `bids` (set by a test or the example), or an error when it has none.
// Win and loss notices are kept; showing plays the ad at once through the listener.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoAD {

    /** 广告服务：广告位id -> 出价 */
    public static final Map<String, Integer> bids = new HashMap<>();

    public final List<String> notices = new ArrayList<>();
    private final String posId;
    private final RewardVideoADListener listener;
    private int ecpm = -1;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Integer bid = bids.get(posId);
                if (bid == null) {
                    listener.onError(new AdError(5004, "没有广告"));
                    return;
                }
                ecpm = bid;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public int getECPM() {
        return ecpm;
    }

    public void sendWinNotification(int price) {
        notices.add("win " + price);
    }

    /**
     * adnId is dropped here, while GDT's SDK passes it on with the loss notice.
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        notices.add("loss " + price + " " + reason);
    }

    /**
     * The activity is ignored here, unlike GDT's SDK, which opens its full-screen video player
     * from it.
     */
    public void showAD(Activity activity) {
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward(new HashMap<String, Object>());
        listener.onADClose();
    }
}
