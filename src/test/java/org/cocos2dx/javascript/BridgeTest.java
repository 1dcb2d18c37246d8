/*
 * Checks each script call type against the task manager's recorded state: what
 * LiYanCocosHelper.invoke shows, which replies reach the engine, and which counts, settings and
 * reports change. Replies are read as evaluated strings such as cb({"type":T,...}). setUp resets
 * the shared singleton and the static lists, since they outlive each test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.jalbero.base.utils.LYConfigUtils;
import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.ads.WakeupAdInfo;
import com.jalbero.tasks.handler.GameSetting;
import com.jalbero.tasks.model.LYUserInfo;
import com.jalbero.tasks.utils.LYGameUtils;
import com.jalbero.tasks.utils.LYLoadAdsUtils;

import org.cocos2dx.javascript.utils.LiYanCocosHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The game script's calls through LiYanCocosHelper.invoke, on a started AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The same static list the bridge appends evaluated scripts to, so it is cleared before every
     * test.
     */
    private final List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
    private AppActivity activity;
    private LYGameTaskManager server;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        server = LYGameTaskManager.getInstance();
        server.taskCounts.clear();
        server.userInfo = null;
        server.downloadList.clear();
        server.reports.clear();
        // Reward video doesn't fill unless a test turns it on.
        LYLoadAdsUtils.getInstance().hasFill = false;
        LYGameUtils.scores.clear();
        scripts.clear();
    }

    /**
     * invoke only posts to the UI thread, so idle must run before any result is checked.
     */
    private void invoke(int type, String json) {
        LiYanCocosHelper.invoke(type, json);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    /**
     * Clicks the latest panel's positive button and runs what the click posts.
     */
    private static void press() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void userInfosRepliesWithUserAndTaskCounts() {
        LYUserInfo user = new LYUserInfo();
        user.user_location_allowed = true;
        server.userInfo = user;
        server.taskCounts.put(31, 3);
        server.taskCounts.put(33, 2);
        server.taskCounts.put(47, 1);
        invoke(1, "{\"eval\":\"cc.onUser\"}");
        // The user fields arrive as msg, and hideTaskShow is the inverse of hide_main_view.
        // bubbles, frees and watchs are the counts of tasks 31, 33 and 47.
        assertEquals(Collections.singletonList("cc.onUser({\"type\":1,\"msg\":{\"hide_main_view\":false,\"user_location_allowed\":true},"
                + "\"hideTaskShow\":true,\"bubbles\":3,\"frees\":2,\"watchs\":1})"), scripts);
        // The eval name is also stored in the config prefs under cocos_user_update_call.
        assertEquals("cc.onUser", activity.getSharedPreferences(LYConfigUtils.PREFS, Context.MODE_PRIVATE)
                .getString("cocos_user_update_call", null));
    }

    @Test
    public void userInfosHidesTasksOrSendsNothingWithoutUser() {
        invoke(1, "{\"eval\":\"cb\"}");
        // With no signed-in user, no reply is sent at all.
        assertTrue(scripts.isEmpty());
        LYUserInfo user = new LYUserInfo();
        user.user_location_allowed = true;
        user.hide_main_view = true;
        server.userInfo = user;
        invoke(1, "{\"eval\":\"cb\"}");
        // hide_main_view set to true turns hideTaskShow false.
        assertTrue(scripts.get(0).contains("\"hideTaskShow\":false"));
    }

    @Test
    public void settingStoresFlagsAndRepliesToEachSwitch() {
        invoke(2, "{\"eval\":\"cb\",\"music\":-1,\"voice\":1}");
        // music -1 stores music off, and voice 1 stores sound on.
        assertFalse(GameSetting.getMusicEnable(activity));
        assertTrue(activity.getSharedPreferences(GameSetting.PREFS, Context.MODE_PRIVATE).getBoolean("sound", false));
        assertEquals("设置", title());
        ShadowAlertDialog settings = shadowOf(dialog());
        // Starting from music off and sound on, the first click turns music on (msg 1) and the
        // second turns it off (-1). The third turns sound off (-2), and the exit button replies 0.
        settings.clickOnItem(0);
        settings.clickOnItem(0);
        settings.clickOnItem(1);
        press();
        assertEquals(Arrays.asList("cb({\"type\":2,\"msg\":1})", "cb({\"type\":2,\"msg\":-1})",
                "cb({\"type\":2,\"msg\":-2})", "cb({\"type\":2,\"msg\":0})"), scripts);
        assertFalse(activity.getSharedPreferences(GameSetting.PREFS, Context.MODE_PRIVATE).getBoolean("sound", true));
    }

    @Test
    public void timeRepliesWithOfflineSeconds() {
        invoke(3, "{\"eval\":\"cb\"}");
        // msg is a whole number of seconds, so only its form is checked.
        assertTrue(scripts.get(0), scripts.get(0).matches("cb\\(\\{\"type\":3,\"msg\":\\d+\\}\\)"));
    }

    @Test
    public void achievementShowsPanelOfType() {
        // type 0 opens 成就, and a JSON without type opens 日常任务.
        invoke(4, "{\"type\":0}");
        assertEquals("成就", title());
        invoke(4, "{}");
        assertEquals("日常任务", title());
    }

    @Test
    public void bubbleRedpacketRepliesOnCloseAndStopsWhenUsedUp() {
        server.taskCounts.put(31, 1);
        invoke(5, "{\"eval\":\"cb\"}");
        // Claiming replies 1 and uses up task 31's only count.
        press();
        assertEquals(Collections.singletonList("cb({\"type\":5,\"msg\":1})"), scripts);
        assertEquals(0, server.getTaskCount(31));

        AlertDialog shown = dialog();
        // With the count at 0, no new panel opens and nothing is sent.
        invoke(5, "{\"eval\":\"cb\"}");
        assertEquals(shown, dialog());
        assertEquals(1, scripts.size());
    }

    @Test
    public void customspassRedpacketReportsAndRepliesOnDismiss() {
        invoke(6, "{\"eval\":\"cb\"}");
        // Both reports are made when the panel opens, before any user action.
        assertEquals(Arrays.asList("show page_redpacket_level", "task ACHIEVEMENT_LEVEL"), server.reports);
        // Cancelling instead of claiming replies 2.
        dialog().cancel();
        idle();
        assertEquals(Collections.singletonList("cb({\"type\":6,\"msg\":2})"), scripts);
    }

    @Test
    public void treasureBoxClaimsOneCountAfterVideo() {
        server.taskCounts.put(37, 1);
        LYLoadAdsUtils.getInstance().hasFill = true;
        invoke(7, "{\"eval\":\"cb\"}");
        // Pressing completes the video path: the reply is 1, task 37 drops to 0, and a success
        // toast names TREASURE_BOX.
        press();
        assertEquals(Collections.singletonList("cb({\"type\":7,\"msg\":1})"), scripts);
        assertEquals(0, server.getTaskCount(37));
        assertEquals("领取成功：TREASURE_BOX", ShadowToast.getTextOfLatestToast());

        AlertDialog shown = dialog();
        // Once used up, the box opens nothing and sends nothing.
        invoke(7, "{\"eval\":\"cb\"}");
        assertEquals(shown, dialog());
        assertEquals(1, scripts.size());
    }

    @Test
    public void nextLevelCallsEvalOnSucceed() {
        invoke(8, "{\"eval\":\"cc.next\"}");
        assertEquals("下一关红包", title());
        press();
        // Next level calls the eval name with no arguments.
        assertEquals(Collections.singletonList("cc.next()"), scripts);
    }

    @Test
    public void rewardVideoRepliesOnClose() {
        LYLoadAdsUtils.getInstance().hasFill = true;
        invoke(9, "{\"eval\":\"cb\"}");
        assertEquals("激励视频", title());
        press();
        // Closing the video replies 1.
        assertEquals(Collections.singletonList("cb({\"type\":9,\"msg\":1})"), scripts);
    }

    @Test
    public void rewardVideoYangRepliesSuccessWithResult() {
        LYLoadAdsUtils.getInstance().hasFill = true;
        invoke(10, "{\"eval\":\"cb\",\"result\":\"x\"}");
        press();
        // Type 10 answers with success_ followed by the JSON's result.
        assertEquals(Collections.singletonList("cb({\"type\":10,\"msg\":\"success_x\"})"), scripts);
    }

    @Test
    public void rewardVideoWithoutFillRepliesFailure() {
        invoke(9, "{\"eval\":\"cb\"}");
        invoke(10, "{\"eval\":\"cb\",\"result\":\"x\"}");
        // Without fill, both reply at once: type 9 sends msg 2 and type 10 sends fail_ plus the
        // result.
        assertEquals(Arrays.asList("cb({\"type\":9,\"msg\":2})", "cb({\"type\":10,\"msg\":\"fail_x\"})"), scripts);
    }

    @Test
    public void downloadMoreShowsListOrReportsState() {
        invoke(11, "{\"eval\":\"cb\",\"type\":\"1\"}");
        invoke(11, "{\"eval\":\"cb\"}");
        // type "1" with an empty list replies state "-1". Without type, the call only toasts
        // 获取任务失败 and opens no dialog.
        assertEquals("获取任务失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        server.downloadList.add(new WakeupAdInfo("消消乐"));
        invoke(11, "{\"eval\":\"cb\",\"type\":\"1\"}");
        // With one game listed, type "1" replies state "1". Here state is a string, unlike the
        // number that types 12 and 13 send.
        assertEquals(Arrays.asList("cb({\"type\":11,\"state\":\"-1\"})", "cb({\"type\":11,\"state\":\"1\"})"), scripts);
        invoke(11, "{\"eval\":\"cb\"}");
        // Without type the list opens, one row per download entry name.
        assertEquals("更多赚钱游戏", title());
        assertEquals("消消乐", shadowOf(dialog()).getItems()[0].toString());
    }

    @Test
    public void commitGameScoreRepliesWithRankOrError() {
        invoke(13, "{\"eval\":\"cb\",\"score\":\"120\"}");
        invoke(13, "{\"eval\":\"cb\",\"score\":\"300\"}");
        invoke(13, "{\"eval\":\"cb\",\"score\":\"1.5\"}");
        // 120 alone ranks 1, and 300 then also ranks 1, above it. 1.5 is rejected with state -1
        // and 分数无效.
        assertEquals(Arrays.asList("cb({\"type\":13,\"state\":1,\"msg\":{\"score\":120,\"rank\":1}})",
                "cb({\"type\":13,\"state\":1,\"msg\":{\"score\":300,\"rank\":1}})",
                "cb({\"type\":13,\"state\":-1,\"msg\":\"分数无效\"})"), scripts);
    }

    @Test
    public void gameRankListsScoresBestFirst() {
        LYGameUtils.scores.addAll(Arrays.asList(120, 300));
        invoke(12, "{\"eval\":\"cb\",\"type\":\"1\"}");
        invoke(12, "{\"eval\":\"cb\"}");
        invoke(12, "{\"eval\":\"cb\",\"type\":\"4\"}");
        // type "1" lists scores best first, [300,120]. A call without type sends nothing, and type
        // "4" gets state -1 with 排行类型无效.
        assertEquals(Arrays.asList("cb({\"type\":12,\"state\":1,\"json\":[300,120]})",
                "cb({\"type\":12,\"state\":-1,\"json\":\"排行类型无效\"})"), scripts);
    }

    @Test
    public void recordingVideoStarts() {
        invoke(14, "{}");
        // Type 14 shows the 开始录屏 toast. Its JSON is never passed to the handler.
        assertEquals("开始录屏", ShadowToast.getTextOfLatestToast());
    }
}
