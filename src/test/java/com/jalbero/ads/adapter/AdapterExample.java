/*
 * Runs one load of LimobBidRewardVideoAdapter and, if it is ready, one show, printing every call
 * the adapter made to the host and each network's notices. Slot limob-reward is given gdt slot
 * gdt-slot and kuaishou slot 1001. -Dgdt and -Dks set their bids, and a network with no bid set
 * doesn't fill. The token is set first because a load with an empty token fails with 1002.
 */
package com.jalbero.ads.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.jalbero.ads.LYAdManagerFactory;
import com.kwad.sdk.api.KsLoadManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/**
 * GroMore's part: mvn -q test -Dtest=AdapterExample -Dgdt=800 -Dks=500
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LYAdManagerFactory.getLYAdManager().f = "example-token";
        lyads.d.a.slots.put("limob-reward", Arrays.asList(new lyads.e.a("gdt-slot", "gdt"), new lyads.e.a("1001", "kuaishou")));
        if (System.getProperty("gdt") != null) {
            RewardVideoAD.bids.put("gdt-slot", Integer.parseInt(System.getProperty("gdt")));
        }
        if (System.getProperty("ks") != null) {
            KsLoadManager.bids.put(1001L, Integer.parseInt(System.getProperty("ks")));
        }

        LimobBidRewardVideoAdapter adapter = new LimobBidRewardVideoAdapter();
        adapter.load(activity, new GMAdSlotRewardVideo(), new GMCustomServiceConfig("Limob", "limob-reward"));
        // Runs what the load posted to the main looper within three seconds of simulated time;
        // before this, calls may not yet hold the load result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("load -> " + adapter.calls + ", winner: " + adapter.winAdn);
        if (adapter.isReady()) {
            // Clears the load's calls so the next line shows only those from showAd.
            adapter.calls.clear();
            adapter.showAd(activity);
            System.out.println("showAd -> " + adapter.calls);
            if (adapter.gdtRewardVideoAD != null) {
                System.out.println("gdt notices: " + adapter.gdtRewardVideoAD.notices);
            }
            if (adapter.ksRewardVideoAd != null) {
                System.out.println("kuaishou notices: " + adapter.ksRewardVideoAd.notices);
            }
        }
    }
}
