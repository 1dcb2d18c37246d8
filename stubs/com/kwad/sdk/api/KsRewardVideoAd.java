// Stand-in for Kuaishou's reward-video ad: the bid eCPM, reported exposure failures and setBidEcpm
// are kept; showing plays the ad at once through the interaction listener.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAd {

    public final List<String> notices = new ArrayList<>();
    private final int ecpm;
    private RewardAdInteractionListener listener;

    public KsRewardVideoAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setBidEcpm(int bidEcpm) {
        notices.add("bidEcpm " + bidEcpm);
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        notices.add("exposureFailed " + status + " " + reason.winEcpm);
    }

    /**
     * Both arguments are ignored here, unlike Kuaishou's SDK, which opens its player page from the
     * activity and applies the play config.
     */
    public void showRewardVideoAd(Activity activity, Object videoPlayConfig) {
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
        listener.onPageDismiss();
    }

    public interface RewardAdInteractionListener {

        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
