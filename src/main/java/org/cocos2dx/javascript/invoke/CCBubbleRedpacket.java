/*
 * Shows the bubble red-packet dialog once checkNumber(31) allows it, and reports how the dialog
 * ended by calling the script function named in the request's "eval" field. Both callbacks build
 * the same reply, {type, msg}, and differ only in msg: 1 on close, 2 on dismiss.
 */
package org.cocos2dx.javascript.invoke;

import android.util.Log;

import com.google.gson.Gson;
import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.dialog.callback.LYCustomspassCallback;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;

public class CCBubbleRedpacket extends CCCommonInvoke implements ICCInvoke {




    public CCBubbleRedpacket(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() {
        // checkNumber is inherited; when it returns false nothing is shown and no reply is sent.
        if (!checkNumber(31)) {
            return;
        }
        LYGameTaskManager.getInstance().showBubblesRedpacket(mContext,new LYCustomspassCallback() {
            @Override
            public void close(int msg) {
                try {
                    // The eval name is parsed again inside each callback, so a request without an
                    // "eval" key produces script text starting with "null(". Any parse or bridge
                    // error is logged, not rethrown.
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":1})");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }

            @Override
            public void onDismiss() {
                try {
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":2})");
                } catch (Exception e) {
                    Log.e(TAG, "type: " + invokeType + ",err: " + e.getMessage());
                }
            }
        });
    }


}
