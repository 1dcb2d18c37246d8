// Stand-in for the task SDK's rank server: it keeps the whole-number scores it is sent and answers
// with JSON text made from them.
package com.jalbero.tasks.utils;

import android.content.Context;

import com.jalbero.tasks.impl.OnGameCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LYGameUtils {

    /** 排行服务保存的分数 */
    public static final List<Integer> scores = new ArrayList<>();

    public static void submitGameScore(Context context, String score, OnGameCallback callback) {
        int value;
        try {
            value = Integer.parseInt(score);
        } catch (NumberFormatException e) {
            callback.onError(-1, "分数无效");
            return;
        }
        scores.add(value);
        int rank = 1;
        for (int kept : scores) {
            if (kept > value) {
                rank++;
            }
        }
        callback.onResult(1, "{\"score\":" + value + ",\"rank\":" + rank + "}", null);
    }

    /**
     * @param type 0-今日排行，1-本周排行，2-本月排行，3-总排行
     */
    public static void getGameRankList(Context context, int type, OnGameCallback callback) {
        if (type < 0 || type > 3) {
            callback.onError(-1, "排行类型无效");
            return;
        }
        List<Integer> ranks = new ArrayList<>(scores);
        Collections.sort(ranks, Collections.<Integer>reverseOrder());
        callback.onResult(1, new JSONArray(ranks).toString(), null);
    }
}
