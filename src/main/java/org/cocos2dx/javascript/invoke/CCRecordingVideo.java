/*
 * Starts game screen recording through LYGameTaskManager with the inherited mContext; it takes no
 * invoke type or JSON, reads no request data and sends nothing back to the script.
 */
package org.cocos2dx.javascript.invoke;

import com.jalbero.tasks.LYGameTaskManager;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.json.JSONException;

/**
 * 游戏录屏
 */
public class CCRecordingVideo extends CCCommonInvoke implements ICCInvoke {




    public CCRecordingVideo() {
        super();
    }


    @Override
    public void invoke() throws JSONException {
        LYGameTaskManager.getInstance().startRecordingVideo(mContext);
    }


}
