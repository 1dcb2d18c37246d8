/*
 * Fetches a ranking list through LYGameUtils.getGameRankList for the period chosen by the
 * request's "type", then passes the outcome to the script function named in "eval". The request is
 * parsed once into a raw Gson map. eval is captured as final so both asynchronous callbacks can
 * use it.
 */
package org.cocos2dx.javascript.invoke;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.jalbero.tasks.impl.OnGameCallback;
import com.jalbero.tasks.utils.LYGameUtils;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏排行
 */
public class CCGameRank extends CCCommonInvoke implements ICCInvoke {




    public CCGameRank(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() throws JSONException {
        HashMap hashMap = new Gson().fromJson(invokeJson, HashMap.class);
        final String eval = (String) hashMap.get("eval");
        //0-今日排行，1-本周排行，2-本月排行，3-总排行
        String type = (String) hashMap.get("type");
        // Integer.valueOf parses the string type, so "2" selects the monthly list. A missing or
        // non-numeric type throws NumberFormatException before any request is made, and a numeric
        // JSON value fails the String cast above.
        LYGameUtils.getGameRankList(mContext,Integer.valueOf(type ), new OnGameCallback() {
            // Result and error use the same reply shape. A result's msg is inserted unquoted as the
            // "json" field; an error's plain-text msg is quoted as a string.
            @Override
            public void onResult(int code, String msg, Bundle extra) {
                try {
                    // For example, with invokeType T, code 0 and msg [..], the script sees
                    // ({"type":T,"state":0,"json":[..]}).
                    LiYanCocosHelper.invokedCocosBridge( eval + "({\"type\":" + invokeType + ",\"state\":" + code + ",\"json\":" + msg + "})");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                try {
                    LiYanCocosHelper.invokedCocosBridge( eval + "({\"type\":" + invokeType + ",\"state\":" + code + ",\"json\":" + JSONObject.quote(msg) + "})");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }
        });
    }


}
