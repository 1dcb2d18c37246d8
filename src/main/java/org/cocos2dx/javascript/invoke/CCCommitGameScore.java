/*
 * Submits a score sent from the script through LYGameUtils.submitGameScore and relays the outcome
 * back by calling the script function named in "eval". The request is parsed once with Gson into a
 * raw HashMap. The eval name is captured as final so both callbacks can build their reply from it.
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
 * 提交游戏分数
 */
public class CCCommitGameScore extends CCCommonInvoke implements ICCInvoke {




    public CCCommitGameScore(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() throws JSONException {
        // Gson maps JSON numbers in a raw map to Double, so score must arrive as a JSON string; a
        // numeric score fails the String cast and the exception leaves invoke.
        HashMap hashMap = new Gson().fromJson(invokeJson, HashMap.class);
        final String eval = (String) hashMap.get("eval");
        //分数
        String score = (String) hashMap.get("score");

        // Success and error share one reply shape, {type, state: code, msg}. A result's msg is
        // JSON text placed as is; an error's plain-text msg is quoted as a string.
        LYGameUtils.submitGameScore(mContext,score, new OnGameCallback() {
            @Override
            public void onResult(int code, String msg, Bundle extra) {
                try {
                    // code goes in as a bare number. For example, with invokeType T, code 0 and
                    // msg {"rank":3}, the script receives ({"type":T,"state":0,"msg":{"rank":3}}).
                    LiYanCocosHelper.invokedCocosBridge( eval + "({\"type\":" + invokeType + ",\"state\":" + code + ",\"msg\":" + msg + "})");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                try {
                    // JSONObject.quote wraps msg in quotes and escapes quotes and backslashes, so
                    // the text a"b arrives as "a\"b".
                    LiYanCocosHelper.invokedCocosBridge( eval + "({\"type\":" + invokeType + ",\"state\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "})");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }
        });
    }


}
