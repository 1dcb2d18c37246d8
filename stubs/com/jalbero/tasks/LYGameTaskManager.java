// Stand-in for the game's task SDK (com.jalbero.tasks) and its server. What the server decides (the
// task counts, the signed-in user, the download list) is held in public fields, empty by default;
// claims and reports change them as the server would. Its panels are plain AlertDialogs.
package com.jalbero.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalbero.base.utils.LYLog;
import com.jalbero.tasks.ads.WakeupAdInfo;
import com.jalbero.tasks.dialog.callback.LYCustomspassCallback;
import com.jalbero.tasks.dialog.callback.LYSettingCallBack;
import com.jalbero.tasks.handler.GameSetting;
import com.jalbero.tasks.impl.OnSucceedListener;
import com.jalbero.tasks.model.LYUserInfo;
import com.jalbero.tasks.utils.LYToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LYGameTaskManager {

    private static final String TAG = "LYGameTaskManager";
    private static LYGameTaskManager instance;

    /** 服务端：任务id -> 剩余次数 */
    public final Map<Integer, Integer> taskCounts = new TreeMap<>();
    /** 服务端：登录用户，未登录为 null */
    public LYUserInfo userInfo;
    /** 服务端：更多游戏下载列表 */
    public final List<WakeupAdInfo> downloadList = new ArrayList<>();
    /** 服务端：收到的事件与任务提交 */
    public final List<String> reports = new ArrayList<>();

    private long lastClaimTime = System.currentTimeMillis();

    public static synchronized LYGameTaskManager getInstance() {
        if (instance == null) {
            instance = new LYGameTaskManager();
        }
        return instance;
    }

    public void report(String event) {
        LYLog.d(TAG, "report: " + event);
        reports.add(event);
    }

    public void showAchievement(Context context, int type) {
        StringBuilder tasks = new StringBuilder();
        for (Map.Entry<Integer, Integer> task : taskCounts.entrySet()) {
            tasks.append("任务").append(task.getKey()).append("：剩余").append(task.getValue()).append("次\n");
        }
        new AlertDialog.Builder(context)
                .setTitle(type == 0 ? "成就" : "日常任务")
                .setMessage(tasks)
                .setPositiveButton("关闭", null)
                .show();
    }

    public void showBubblesRedpacket(Context context, LYCustomspassCallback callback) {
        useCount(31);
        showRedPacket(context, "气泡红包", callback);
    }

    public void showCustomspassRedPacket(Context context, LYCustomspassCallback callback) {
        showRedPacket(context, "过关红包", callback);
    }

    private void showRedPacket(Context context, String title, final LYCustomspassCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage("恭喜获得红包")
                .setPositiveButton("领取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(1);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onDismiss();
                    }
                })
                .show();
    }

    public void showNextLevel(Context context, final OnSucceedListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("下一关红包")
                .setMessage("领取红包，进入下一关")
                .setPositiveButton("下一关", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSucceed();
                    }
                })
                .show();
    }

    public void showSetting(final Context context, boolean music, final LYSettingCallBack callBack) {
        boolean sound = context.getSharedPreferences(GameSetting.PREFS, Context.MODE_PRIVATE).getBoolean("sound", true);
        new AlertDialog.Builder(context)
                .setTitle("设置")
                .setMultiChoiceItems(new String[]{"音乐", "音效"}, new boolean[]{music, sound}, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (which == 0) {
                            GameSetting.setMusicEnable(context, "music", isChecked);
                            callBack.music(isChecked);
                        } else {
                            GameSetting.setMusicEnable(context, "sound", isChecked);
                            callBack.sound(isChecked);
                        }
                    }
                })
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.exit();
                    }
                })
                .show();
    }

    public void showMoreGameDialog(Context context) {
        String[] names = new String[downloadList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = downloadList.get(i).name;
        }
        new AlertDialog.Builder(context)
                .setTitle("更多赚钱游戏")
                .setItems(names, null)
                .setPositiveButton("关闭", null)
                .show();
    }

    public List<WakeupAdInfo> getDownloadList() {
        return downloadList;
    }

    public LYUserInfo getGameUserInfo() {
        return userInfo;
    }

    public int getTaskCount(int taskId) {
        Integer count = taskCounts.get(taskId);
        return count == null ? 0 : count;
    }

    /**
     * 距上次领取离线奖励的秒数，首次从SDK启动时算起
     */
    public long getOfflineSecondTime() {
        long now = System.currentTimeMillis();
        long seconds = (now - lastClaimTime) / 1000;
        lastClaimTime = now;
        return seconds;
    }

    public void redPacketsGroupRequest(Context context, int taskId, String name) {
        if (useCount(taskId)) {
            LYToastUtils.show(context, "领取成功：" + name);
        } else {
            LYToastUtils.show(context, "领取失败：次数已用完");
        }
    }

    private boolean useCount(int taskId) {
        int count = getTaskCount(taskId);
        if (count <= 0) {
            return false;
        }
        taskCounts.put(taskId, count - 1);
        report("claim " + taskId);
        return true;
    }

    public void startRecordingVideo(Context context) {
        LYToastUtils.show(context, "开始录屏");
    }
}
