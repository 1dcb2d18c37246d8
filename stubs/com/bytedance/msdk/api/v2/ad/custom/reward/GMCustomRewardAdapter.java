// Stand-in for GroMore's custom reward-video adapter base: it keeps each call the adapter makes to
// the host, in order with its values, for the host to read. The host sets the bidding type.
package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GMCustomRewardAdapter {

    /** 由宿主设置：1 为客户端竞价 */
    public int biddingType;
    /** 适配器回传给宿主的调用 */
    public final List<String> calls = new ArrayList<>();

    public abstract void load(Context context, GMAdSlotRewardVideo adSlot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public abstract boolean isReady();

    public int getBiddingType() {
        return biddingType;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        calls.add("receiveBidResult " + win + " " + winnerPrice);
    }

    /**
     * Each call method here only appends a line to calls, unlike GroMore, where these report the
     * adapter's events to the host SDK.
     */
    public final void callLoadSuccess() {
        calls.add("callLoadSuccess");
    }

    public final void callLoadSuccess(double ecpm) {
        calls.add("callLoadSuccess " + ecpm);
    }

    public final void callLoadFail(GMCustomAdError error) {
        calls.add("callLoadFail " + error.code + " " + error.message);
    }

    public final void callAdVideoCache() {
        calls.add("callAdVideoCache");
    }

    public final void callRewardedAdShow() {
        calls.add("callRewardedAdShow");
    }

    public final void callRewardClick() {
        calls.add("callRewardClick");
    }

    public final void callRewardVerify(RewardItem item) {
        calls.add("callRewardVerify " + item.rewardVerify() + " " + item.getAmount() + " " + item.getRewardName());
    }

    public final void callRewardVideoComplete() {
        calls.add("callRewardVideoComplete");
    }

    public final void callRewardSkippedVideo() {
        calls.add("callRewardSkippedVideo");
    }

    public final void callRewardVideoError() {
        calls.add("callRewardVideoError");
    }

    public final void callRewardedAdClosed() {
        calls.add("callRewardedAdClosed");
    }
}
