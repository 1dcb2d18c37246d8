/*
 * Runs a small price auction between the GDT and Kuaishou rewarded-video SDKs and presents the
 * winner to the Gromore mediation layer as one custom reward ad. load looks up the network slot
 * ids for the mediation slot, arms a 3-second deadline and starts each network's load. Each
 * network's load callback stores its eCPM in a shared field and posts a "finished" message to the
 * main-thread handler. When every started network has reported, or the deadline passes, the
 * handler picks the higher price, tells the loser and reports success or failure upward. showAd
 * and receiveBidResult later act on the stored winner, so load must finish first.
 */
package com.jalbero.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.jalbero.ads.LYAdManagerFactory;
import com.jalbero.base.utils.LYLog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 聚合SDK激励视频Adapter
 */

public class LimobBidRewardVideoAdapter extends GMCustomRewardAdapter {
    /**
     * Only the two network names "gdt" and "kuaishou" are bid between. winAdn holds the winning
     * one, and showAd and receiveBidResult dispatch on it.
     */
    public static final String TAG = "LimobBid_" + LimobBidRewardVideoAdapter.class.getSimpleName();
    /**
     * Created in loadGDTRewardVideo and then read by the handler, showAd and receiveBidResult;
     * null if GDT was never started.
     */
    public RewardVideoAD gdtRewardVideoAD;
    /**
     * Assigned only when Kuaishou returns a non-empty ad list, so it stays null on error or no
     * fill.
     */
    public KsRewardVideoAd ksRewardVideoAd;
    /**
     * Stays empty until the handler picks a winner; isLoadSuccess becomes true only after this is
     * set.
     */
    public String winAdn = "";
    /**
     * Set true only when the auction finds a positive price; isReady and showAd both gate on it.
     */
    public boolean isLoadSuccess;
    /**
     * Zero means the network gave no bid (not loaded, errored or unpriced); the auction counts
     * only positive values.
     */
    public int gdtEcpm;
    public int ksEcpm;
    /**
     * Number of networks load expects to hear from, one per matching slot entry.
     */
    public int adnCount;
    /**
     * Networks that have finished, whether loaded or failed; compared against adnCount to end the
     * auction early.
     */
    public int endCount;
    /**
     * Latches after the first auction result so that a second message 0 reports nothing more.
     */
    public boolean isCallBack;


    // 0: 超时或全部返回后决出竞价结果；1: 某个平台加载结束
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so the counters and the auction run one message at a time on
        // the main thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    if (isCallBack)
                    {
                        return;
                    }
                    // No network reported before the deadline, so the load fails with 1005.
                    if (endCount == 0)
                    {
                        loadFail(1005, "广告加载超时");
                    }
                    else
                    {
                        int ecpm = 0;
                        // With two bids the strictly higher one wins and a tie goes to Kuaishou.
                        // For example, GDT 500 and Kuaishou 300 make GDT the winner, and the
                        // Kuaishou ad is told the winning price of 500.
                        if (gdtEcpm > 0 && ksEcpm > 0)
                        {
                            if (gdtEcpm > ksEcpm)
                            {
                                winAdn = "gdt";
                                ecpm = gdtEcpm;
                                AdExposureFailedReason reason = new AdExposureFailedReason();
                                reason.winEcpm = gdtEcpm;
                                ksRewardVideoAd.reportAdExposureFailed(2, reason);
                            }
                            else
                            {
                                winAdn = "kuaishou";
                                ecpm = ksEcpm;
                                // GDT is told it lost and is given Kuaishou's winning price.
                                gdtRewardVideoAD.sendLossNotification(ksEcpm, 1, "");
                            }
                        }
                        else if (gdtEcpm > 0)
                        {
                            winAdn = "gdt";
                            ecpm = gdtEcpm;
                        }
                        else if (ksEcpm > 0)
                        {
                            winAdn = "kuaishou";
                            ecpm = ksEcpm;
                        }
                        // An ecpm of 0 here means neither network bid, so the load fails with
                        // 1006.
                        if (ecpm > 0)
                        {
                            isLoadSuccess = true;
                            LYLog.e(TAG, "winAdn = " + winAdn + "，winnerPrice = " + ecpm);
                            // Under client bidding the winning price is passed up so Gromore can
                            // compare it with other sources. Otherwise a plain success is
                            // reported.
                            if (isClientBidding()) {
                                callLoadSuccess(ecpm);
                            } else {
                                callLoadSuccess();
                            }
                        }
                        else
                        {
                            loadFail(1006, "广告没有填充");
                        }
                    }
                    // Set on every path, including failures, so the deadline message that may
                    // still arrive later is ignored.
                    isCallBack = true;
                    break;
                case 1:
                    endCount ++;
                    // Once all expected networks have reported, the pending deadline is cancelled
                    // and the auction runs at once. With adnCount 2, the second report triggers
                    // it.
                    if (endCount == adnCount)
                    {
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
            }

        }
    };

    /**
     * Every failure path goes through here, so each one is logged and turned into a
     * GMCustomAdError for the mediation layer.
     */
    private void loadFail(int code, String error)
    {
        LYLog.e(TAG, "loadFail " + " code = " + code + "，error = " + error);
        callLoadFail(new GMCustomAdError(code, error));
    }

    /**
     * True only after the auction has picked a winner with a positive price.
     */
    @Override
    public boolean isReady() {
        Log.d(TAG, "isReady = " + isLoadSuccess);
        return isLoadSuccess;
    }

    /**
     * The steps run in order, and each can end the load early with its own error code: no manager
     * 1001, empty token 1002, no slot entries 1003, no GDT or Kuaishou slot 1004.
     */
    @Override
    public void load(Context context, GMAdSlotRewardVideo adSlot, GMCustomServiceConfig config) {
        LYLog.d(TAG, "load ADNNetworkName = " + config.getADNNetworkName() + "，slotId = " + config.getADNNetworkSlotId());
        if (LYAdManagerFactory.getLYAdManager() == null)
        {
            loadFail(1001, "Limob SDK未初始化");
            return;
        }
        String token = LYAdManagerFactory.getLYAdManager().f;
        LYAdManagerFactory.getLYAdManager().c();
        if(TextUtils.isEmpty(token))
        {
            loadFail(1002, "用户token为空");
            return;
        }
        String slotId = config.getADNNetworkSlotId();
        // The mediation slot id is used to fetch the list of entries; a null or empty list fails
        // with 1003.
        List<lyads.e.a> lyAdSlotList = lyads.d.a.b(context).a(slotId);
        if (lyAdSlotList != null && lyAdSlotList.size() > 0) {
            String gdt_slotId = "";
            String ks_slotId = "";
            // Only entries whose b is "gdt" or "kuaishou" supply a slot id from their a and raise
            // adnCount. Other entries are ignored.
            for (lyads.e.a adSlotBean : lyAdSlotList){
                if ("gdt".equals(adSlotBean.b)) {
                    gdt_slotId = adSlotBean.a;
                    adnCount ++;
                } else if ("kuaishou".equals(adSlotBean.b)) {
                    ks_slotId = adSlotBean.a;
                    adnCount ++;
                }
            }
            // Neither network has a slot, so the load fails before any deadline is armed.
            if (TextUtils.isEmpty(gdt_slotId))
            {
                if (TextUtils.isEmpty(ks_slotId))
                {
                    loadFail(1004, "未找到快手和优量汇广告位");
                    return;
                }
            }
            // Deadline of 3000 ms. If not every network has reported by then, the auction runs
            // with whatever prices have arrived.
            mHandler.sendEmptyMessageDelayed(0, 3000);
            if (!TextUtils.isEmpty(gdt_slotId)) {
                loadGDTRewardVideo(context, gdt_slotId);
            }
            if (!TextUtils.isEmpty(ks_slotId)) {
                loadKSRewardVideo(context, ks_slotId);
            }
        } else {
            loadFail(1003, "未找到Limob广告位");
        }

    }


    /**
     *  加载优量汇SDK 激励视频广告
     */
    private void loadGDTRewardVideo(Context context, String adCodeId)
    {
        // Without an initialised GDT manager the network is counted as finished with no bid, so
        // the auction does not wait for the deadline.
        if (GDTAdSdk.getGDTAdManger() == null)
        {
            mHandler.sendEmptyMessage(1);
            return;
        }
        // onADLoad and onError both post the finished message and so drive the auction. The other
        // callbacks only forward playback events to the mediation layer.
        gdtRewardVideoAD = new RewardVideoAD(context, adCodeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The price is readable only after a successful load, so it is captured here
                // before reporting.
                gdtEcpm = gdtRewardVideoAD.getECPM();
                LYLog.e(TAG, "loadGdt ecpm = " + gdtEcpm);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onVideoCached() {
                LYLog.d(TAG, "loadGdt onVideoCached");
                callAdVideoCache();
            }

            @Override
            public void onADShow() {
                LYLog.d(TAG, "loadGdt onADShow");
                callRewardedAdShow();
            }

            @Override
            public void onADExpose() {
                LYLog.d(TAG, "loadGdt onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LYLog.d(TAG, "loadGdt onReward");
                // The reward is a fixed item of amount 10 named 金币, always verified; the map from
                // GDT is not used.
                callRewardVerify(new RewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public float getAmount() {
                        return 10.0F;
                    }

                    @Override
                    public String getRewardName() {
                        return "金币";
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }
                });
            }

            @Override
            public void onADClick() {
                LYLog.d(TAG, "loadGdt onADClick");
                callRewardClick();
            }

            @Override
            public void onVideoComplete() {
                LYLog.d(TAG, "loadGdt onVideoComplete");
                callRewardVideoComplete();
            }

            @Override
            public void onADClose() {
                LYLog.d(TAG, "loadGdt onADClose");
                callRewardedAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                LYLog.d(TAG, "loadGdt onError: " + adError.getErrorCode() + "_" + adError.getErrorMsg());
                mHandler.sendEmptyMessage(1);
            }
        });
        // Starts the asynchronous load; results arrive through the listener above.
        gdtRewardVideoAD.loadAD();
    }

    /**
     * 加载快手SDK激励视频广告
     * */
    private void loadKSRewardVideo(Context context, String adCodeId){
        // As with GDT, a missing load manager counts as a finished network with no bid.
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null)
        {
            mHandler.sendEmptyMessage(1);
            return;
        }
        // The Kuaishou slot id must be a decimal number, because Long.parseLong throws
        // NumberFormatException otherwise.
        long posId = Long.parseLong(adCodeId);
        KsScene scene = new KsScene.Builder(posId)
                .build();
        loadManager.loadRewardVideoAd(scene,  new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LYLog.d(TAG, "loadKuaiShouAd onError: " + code + "_" + msg);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // A null or empty list is treated like an error: finished, with ksEcpm left at 0.
                if (adList != null && adList.size() > 0) {
                    LYLog.d(TAG, "loadKuaiShouAd onRewardVideoAdLoad adList size: " + adList.size());
                    // When several ads come back, one is picked at random and only that one takes
                    // part in the auction.
                    ksRewardVideoAd = adList.get(new Random().nextInt(adList.size()));
                    // The interaction listener maps Kuaishou playback events onto the mediation
                    // callbacks. It grants the same fixed 10-coin reward as the GDT path.
                    ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            LYLog.d(TAG, "loadKuaiShouAd onAdClicked");
                            callRewardClick();
                        }

                        @Override
                        public void onPageDismiss() {
                            LYLog.d(TAG, "loadKuaiShouAd onPageDismiss");
                            callRewardedAdClosed();
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            LYLog.d(TAG, "loadKuaiShouAd onVideoPlayError: " + code + "_" + extra);
                            callRewardVideoError();
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LYLog.d(TAG, "loadKuaiShouAd onVideoPlayEnd");
                            callRewardVideoComplete();
                        }

                        @Override
                        public void onVideoSkipToEnd(long playDuration) {
                            LYLog.d(TAG, "loadKuaiShouAd onVideoSkipToEnd: " + playDuration);
                            callRewardSkippedVideo();
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LYLog.d(TAG, "loadKuaiShouAd onVideoPlayStart");
                            callRewardedAdShow();
                        }

                        @Override
                        public void onRewardVerify() {
                            LYLog.d(TAG, "loadKuaiShouAd onRewardVerify");
                            callRewardVerify(new RewardItem() {
                                @Override
                                public boolean rewardVerify() {
                                    return true;
                                }

                                @Override
                                public float getAmount() {
                                    return 10.0F;
                                }

                                @Override
                                public String getRewardName() {
                                    return "金币";
                                }

                                @Override
                                public Map<String, Object> getCustomData() {
                                    return null;
                                }
                            });
                        }

                        @Override
                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                            LYLog.d(TAG, "loadKuaiShouAd onRewardStepVerify: " + taskType + "+" + currentTaskStatus);
                        }
                    });
                    // The price is stored before the finished message is posted, so the handler
                    // sees it when it counts this network.
                    ksEcpm = ksRewardVideoAd.getECPM();
                    LYLog.e(TAG, "loadKuaiShouAd ecpm = " + ksEcpm);
                    mHandler.sendEmptyMessage(1);
                }
                else
                {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
                // Only logged; the auction is driven by onRewardVideoAdLoad.
                LYLog.d(TAG, "loadKuaiShouAd onRewardVideoResult");
            }
        });
    }

    /**
     是否是Gromore客户端竞价。
     */
    public boolean isClientBidding() {
        // A getBiddingType of 1 selects the priced callLoadSuccess path in the handler.
        Log.d(TAG, "isClientBidding = " + getBiddingType());
        return getBiddingType() == 1;
    }

    /**
    收到Gromore的竞价结果回传
    @param win                 是否竞价胜出
    @param winnerPrice         竞胜的价格
    @param closeReason         当竞价失败时，adn的失败原因
    @param win_adSource        附加信息
    */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int closeReason, Map<String, Object> win_adSource) {
        // Only a loss needs handling here, because the winning network is told it won in showAd.
        super.receiveBidResult(win, winnerPrice, closeReason, win_adSource);
        if (!win)
        {
            if (winAdn.equals("gdt"))
            {
                if (gdtRewardVideoAD != null)
                {
                    // The winning price is cast to int, so fractions are cut off; for example,
                    // 512.7 is sent as 512.
                    gdtRewardVideoAD.sendLossNotification((int)winnerPrice, 1, "");
                }
            }
            else if (winAdn.equals("kuaishou"))
            {
                // Kuaishou is told of the loss only when Gromore supplies a positive winning
                // price.
                if (ksRewardVideoAd != null && winnerPrice > 0)
                {
                    AdExposureFailedReason reason = new AdExposureFailedReason();
                    reason.winEcpm = (int)winnerPrice;
                    ksRewardVideoAd.reportAdExposureFailed(2, reason);
                }
            }
        }
        LYLog.d(TAG, "receiveBidResult " + " win = " + win + "，winnerPrice = " + winnerPrice + "，closeReason = " + closeReason + "，extra = " + win_adSource);
    }

    /**
     * Does nothing unless the auction succeeded, and shows only the ad of the network stored in
     * winAdn.
     */
    @Override
    public void showAd(Activity activity)
    {
        Log.d(TAG, "showAd");
        if(isLoadSuccess)
        {
            if (winAdn.equals("gdt"))
            {
                if (gdtRewardVideoAD != null)
                {
                    // GDT gets its win notice with its own bid price right before the ad is shown.
                    gdtRewardVideoAD.sendWinNotification(gdtEcpm);
                    gdtRewardVideoAD.showAD(activity);
                }
                else
                {
                    callRewardVideoError();
                }
            }
            else if (winAdn.equals("kuaishou"))
            {
                if (ksRewardVideoAd != null)
                {
                    // Kuaishou is given its own bid price before the ad is shown.
                    ksRewardVideoAd.setBidEcpm(ksEcpm);
                    ksRewardVideoAd.showRewardVideoAd(activity, null);
                }
                else
                {
                    callRewardVideoError();
                }
            }
            else
            {
                // Any winner value other than the two known names is reported as a video error.
                callRewardVideoError();
            }
        }
    }

}
