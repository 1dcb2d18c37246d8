/*
 * Routes the game script's calls into Java and carries replies back. invoke posts to the UI
 * thread, where create picks a handler by the integer type and runs it. An unknown type or any
 * thrown exception is only logged, so the script gets no error back from this path.
 * invokedCocosBridge is the return path: handlers pass it a script string, which is queued to the
 * GL thread and evaluated there.
 */
package org.cocos2dx.javascript.utils;

import android.util.Log;

import org.cocos2dx.javascript.invoke.*;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 游戏脚本调用入口：jsb.reflection.callStaticMethod("org/cocos2dx/javascript/utils/LiYanCocosHelper",
 * "invoke", "(ILjava/lang/String;)V", type, json)
 */
public class LiYanCocosHelper {

    public static final String TAG = "LiYanCocosHelper";

    /**
     * Returns before the work runs, so nothing comes back to the script here; replies go through
     * invokedCocosBridge. The cast needs the engine context to be a Cocos2dxActivity.
     */
    public static void invoke(final int invokeType, final String invokeJson) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Catching Exception, not only JSONException, keeps a failing handler from
                // throwing out of the UI thread's runnable.
                try {
                    ICCInvoke ccInvoke = create(invokeType, invokeJson);
                    if (ccInvoke == null) {
                        Log.e(TAG, "type: " + invokeType + ",err: unknown type");
                        return;
                    }
                    ccInvoke.invoke();
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }
        });
    }

    private static ICCInvoke create(int invokeType, String invokeJson) {
        // Each of 1 to 14 maps to one handler. Any other value, zero and negatives included, gives
        // null. Type 14's handler is built without the type or the JSON.
        switch (invokeType) {
            case 1: return new CCLYUserInfos(invokeType, invokeJson);
            case 2: return new CCSetting(invokeType, invokeJson);
            case 3: return new CCTime(invokeType, invokeJson);
            case 4: return new CCAchievementAndDailyTask(invokeType, invokeJson);
            case 5: return new CCBubbleRedpacket(invokeType, invokeJson);
            case 6: return new CCCustomspassRedpacket(invokeType, invokeJson);
            case 7: return new CCTreasureBox(invokeType, invokeJson);
            case 8: return new CCNextLevel(invokeType, invokeJson);
            case 9: return new CCLoadAndShowRewardVideo(invokeType, invokeJson);
            case 10: return new CCLoadAndShowRewardVideoYang(invokeType, invokeJson);
            case 11: return new CCDownloadMore(invokeType, invokeJson);
            case 12: return new CCGameRank(invokeType, invokeJson);
            case 13: return new CCCommitGameScore(invokeType, invokeJson);
            case 14: return new CCRecordingVideo();
            default: return null;
        }
    }

    /**
     * 在GL线程中执行脚本回调
     */
    public static void invokedCocosBridge(final String script) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
