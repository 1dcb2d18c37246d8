/*
 * Drives one script call by hand. It starts AppActivity, fills the task manager with counts, a
 * signed-in user and two download entries, and makes reward video fill. It then calls
 * LiYanCocosHelper.invoke with -Dtype and -Djson. It prints any dialog's title, message, list
 * items and buttons, clicks the button named by -Dpress, and ends with every script sent back to
 * the engine and the latest toast.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.ads.WakeupAdInfo;
import com.jalbero.tasks.model.LYUserInfo;
import com.jalbero.tasks.utils.LYLoadAdsUtils;

import org.cocos2dx.javascript.utils.LiYanCocosHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The game script's part: mvn -q test -Dtest=BridgeExample -Dtype=1 -Djson='{"eval":"cc.onNative"}'
 * (-Dpress=TEXT presses the dialog's button of that text)
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

    @Test
    public void run() {
        // Started before invoke, which posts its work through the engine's activity.
        Robolectric.buildActivity(AppActivity.class).setup();
        LYGameTaskManager server = LYGameTaskManager.getInstance();
        // These are the ids the handlers read. The user reply sends 31 as bubbles, 33 as frees and
        // 47 as watchs, and 37 is the treasure box count.
        server.taskCounts.put(31, 3);
        server.taskCounts.put(33, 2);
        server.taskCounts.put(37, 1);
        server.taskCounts.put(47, 5);
        LYUserInfo user = new LYUserInfo();
        user.user_location_allowed = true;
        server.userInfo = user;
        server.downloadList.add(new WakeupAdInfo("消消乐"));
        server.downloadList.add(new WakeupAdInfo("成语接龙"));
        // Without fill, reward video types 9 and 10 reply with failure straight away instead of
        // showing a dialog.
        LYLoadAdsUtils.getInstance().hasFill = true;

        int type = Integer.parseInt(System.getProperty("type", "1"));
        String json = System.getProperty("json", "{\"eval\":\"cc.onNative\"}");
        System.out.println("invoke(" + type + ", " + json + ")");
        LiYanCocosHelper.invoke(type, json);
        // invoke only posts to the UI thread, and this idle runs the handler.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null) {
            ShadowAlertDialog shown = shadowOf(dialog);
            System.out.println("dialog: " + shown.getTitle() + " / " + shown.getMessage()
                    + (dialog.getListView() == null ? "" : " " + Arrays.toString(shown.getItems())));
            // Buttons that are missing or have no text are skipped. Only the one whose text equals
            // -Dpress is clicked, followed by another idle so its reply runs.
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null && button.getText().length() > 0) {
                    System.out.println("button: " + button.getText());
                    if (button.getText().toString().equals(System.getProperty("press"))) {
                        System.out.println("press: " + button.getText());
                        button.performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
            }
        }
        for (String script : Cocos2dxJavascriptJavaBridge.scripts) {
            System.out.println("engine <- " + script);
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
