// Stand-in for Kuaishou's ad loader and its ad server: a load answers on the main looper with one ad
// at the eCPM bid for the slot id in `bids` (set by a test or the example), or an error when it has none.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsLoadManager {

    /** 广告服务：广告位id -> 出价 */
    public static final Map<Long, Integer> bids = new HashMap<>();

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Integer bid = bids.get(scene.getPosId());
                if (bid == null) {
                    listener.onError(40003, "没有广告");
                    return;
                }
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(bid)));
            }
        });
    }

    public interface RewardVideoAdListener {

        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);
    }
}
