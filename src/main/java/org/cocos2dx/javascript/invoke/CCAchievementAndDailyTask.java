/*
 * Parses the invoke JSON and opens the achievement view through LYGameTaskManager, passing the
 * request's optional "type" value; nothing is sent back to the script.
 */
package org.cocos2dx.javascript.invoke;

import com.jalbero.tasks.LYGameTaskManager;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 0：成就 1：日常任务
 */
public class CCAchievementAndDailyTask extends CCCommonInvoke implements ICCInvoke {




    public CCAchievementAndDailyTask(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() throws JSONException {
        JSONObject jsonObject = new JSONObject(invokeJson);
        // When the key is absent the view opens with 1; getInt throws JSONException if the value
        // cannot be read as an int, and invoke rethrows it.
        if(jsonObject.has("type")){
            LYGameTaskManager.getInstance().showAchievement(mContext, jsonObject.getInt("type"));
        }
        else{
            LYGameTaskManager.getInstance().showAchievement(mContext, 1);
        }
    }


}
