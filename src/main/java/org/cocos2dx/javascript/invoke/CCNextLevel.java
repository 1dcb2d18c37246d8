/*
 * Opens the next-level red packet through LYGameTaskManager and, on success, calls the script
 * function named in "eval" with no arguments.
 */
package org.cocos2dx.javascript.invoke;

import android.util.Log;

import com.google.gson.Gson;
import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.impl.OnSucceedListener;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;
import org.json.JSONException;

/**
 * 下一关红包
 */
public class CCNextLevel extends CCCommonInvoke implements ICCInvoke {




    public CCNextLevel(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }


    @Override
    public void invoke() throws JSONException {
        HashMap hashMap = new Gson().fromJson(invokeJson, HashMap.class);
        // eval is read before the dialog opens and captured as final for the callback; a malformed
        // request makes Gson throw before anything is shown.
        final String eval = (String) hashMap.get("eval");
        LYGameTaskManager.getInstance().showNextLevel(mContext, new OnSucceedListener() {
            @Override
            public void onSucceed() {
                try {
                    LiYanCocosHelper.invokedCocosBridge(eval + "()");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


}
