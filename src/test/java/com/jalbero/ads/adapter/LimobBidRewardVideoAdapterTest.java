/*
 * Checks LimobBidRewardVideoAdapter with fixed bids for gdt slot g1 and kuaishou slot 1001. The
 * higher bid wins and a tie goes to kuaishou; the loser is told at load and the winner at show.
 * Also covers load errors, client bidding, the host's bid result, and a show with no winner.
 */
package com.jalbero.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.jalbero.ads.LYAdManagerFactory;
import com.kwad.sdk.api.KsLoadManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The adapter as GroMore drives it: load, the bid between GDT and Kuaishou, the outer bid result, show. */
@RunWith(RobolectricTestRunner.class)
public class LimobBidRewardVideoAdapterTest {

    /**
     * What one full playback reports to the host, in this order. The reward line gives the verify
     * flag, the amount and the name.
     */
    private static final String[] PLAYED = {"callRewardedAdShow", "callRewardVideoComplete",
            "callRewardVerify true 10.0 金币", "callRewardedAdClosed"};

    private Activity activity;
    private LimobBidRewardVideoAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LYAdManagerFactory.getLYAdManager().f = "token";
        // The slot table and both bid maps are static, so each test clears them rather than
        // inherit another test's setup.
        lyads.d.a.slots.clear();
        lyads.d.a.slots.put("limob1", Arrays.asList(new lyads.e.a("g1", "gdt"), new lyads.e.a("1001", "kuaishou")));
        RewardVideoAD.bids.clear();
        KsLoadManager.bids.clear();
        adapter = new LimobBidRewardVideoAdapter();
    }

    private void load(Integer gdt, Integer ks) {
        if (gdt != null) {
            RewardVideoAD.bids.put("g1", gdt);
        }
        if (ks != null) {
            KsLoadManager.bids.put(1001L, ks);
        }
        adapter.load(activity, new GMAdSlotRewardVideo(), new GMCustomServiceConfig("Limob", "limob1"));
        // Loading finishes through work posted to the main looper, so calls holds the result only
        // after this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void assertLoadFail(String call) {
        assertEquals(Collections.singletonList(call), adapter.calls);
        assertFalse(adapter.isReady());
    }

    @Test
    public void gdtAboveKuaishouWinsAndPlays() {
        load(800, 500);
        assertEquals(Arrays.asList("callAdVideoCache", "callLoadSuccess"), adapter.calls);
        assertEquals("gdt", adapter.winAdn);
        // With 800 against 500, kuaishou loses at load and is told reason 2 with the winning price
        // 800. gdt hears nothing until showAd, and then gets win 800.
        assertEquals(Collections.singletonList("exposureFailed 2 800"), adapter.ksRewardVideoAd.notices);
        adapter.calls.clear();
        adapter.showAd(activity);
        assertEquals(Collections.singletonList("win 800"), adapter.gdtRewardVideoAD.notices);
        assertEquals(Arrays.asList(PLAYED), adapter.calls);
    }

    @Test
    public void tieGoesToKuaishouWhichPlays() {
        // Equal bids of 500 go to kuaishou. gdt gets a loss with price 500 and reason 1, and
        // kuaishou's bidEcpm 500 comes only at show.
        load(500, 500);
        assertEquals("kuaishou", adapter.winAdn);
        assertEquals(Collections.singletonList("loss 500 1"), adapter.gdtRewardVideoAD.notices);
        adapter.calls.clear();
        adapter.showAd(activity);
        assertEquals(Collections.singletonList("bidEcpm 500"), adapter.ksRewardVideoAd.notices);
        assertEquals(Arrays.asList(PLAYED), adapter.calls);
    }

    @Test
    public void oneNetworkFillingWins() {
        load(null, 300);
        assertEquals("kuaishou", adapter.winAdn);
        assertTrue(adapter.isReady());
        // A network that did not fill gets no loss notice.
        assertTrue(adapter.gdtRewardVideoAD.notices.isEmpty());
    }

    @Test
    public void loadFailures() {
        load(null, null);
        // With no bid from either network there is no fill, so the load fails with code 1006.
        assertLoadFail("callLoadFail 1006 广告没有填充");

        // calls keeps growing on one adapter, so each failing case uses a new one.
        adapter = new LimobBidRewardVideoAdapter();
        LYAdManagerFactory.getLYAdManager().f = "";
        load(800, 500);
        // An empty token fails with 1002 even though both networks bid.
        assertLoadFail("callLoadFail 1002 用户token为空");

        adapter = new LimobBidRewardVideoAdapter();
        LYAdManagerFactory.getLYAdManager().f = "token";
        lyads.d.a.slots.clear();
        load(800, 500);
        // With no slot table entry for limob1, the load fails with 1003.
        assertLoadFail("callLoadFail 1003 未找到Limob广告位");

        adapter = new LimobBidRewardVideoAdapter();
        lyads.d.a.slots.put("limob1", Collections.singletonList(new lyads.e.a("b1", "baidu")));
        load(800, 500);
        // A limob1 entry whose only network is baidu has neither gdt nor kuaishou, so it fails
        // with 1004.
        assertLoadFail("callLoadFail 1004 未找到快手和优量汇广告位");
    }

    @Test
    public void clientBiddingPassesEcpmOn() {
        adapter.biddingType = 1;
        load(800, 500);
        // With biddingType 1 the winning 800 is passed on as ecpm: callLoadSuccess 800.0, at index
        // 1 after callAdVideoCache.
        assertEquals("callLoadSuccess 800.0", adapter.calls.get(1));
    }

    @Test
    public void outerLossReachesInnerWinner() {
        load(800, 500);
        adapter.receiveBidResult(false, 123.9, 1, null);
        // The host's lost price 123.9 reaches gdt cut to 123, together with the host's reason 1.
        assertEquals(Collections.singletonList("loss 123 1"), adapter.gdtRewardVideoAD.notices);

        adapter = new LimobBidRewardVideoAdapter();
        RewardVideoAD.bids.clear();
        load(null, 500);
        adapter.receiveBidResult(false, 0, 1, null);
        // A lost result with price 0 sends kuaishou nothing. With 123.9 it sends exposureFailed
        // with reason 2 and price 123, even though the host passed reason 1.
        assertTrue(adapter.ksRewardVideoAd.notices.isEmpty());
        adapter.receiveBidResult(false, 123.9, 1, null);
        assertEquals(Collections.singletonList("exposureFailed 2 123"), adapter.ksRewardVideoAd.notices);
    }

    @Test
    public void showBeforeWinDoesNothing() {
        load(null, null);
        adapter.calls.clear();
        adapter.showAd(activity);
        // A show after a failed load reports nothing to the host.
        assertTrue(adapter.calls.isEmpty());
    }
}
