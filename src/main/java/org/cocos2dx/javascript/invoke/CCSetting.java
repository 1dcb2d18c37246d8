/*
 * Applies the music and voice flags from the request to GameSetting, then opens the settings
 * dialog and relays each user action to the script function named in "eval". Exit sends msg 0,
 * music toggles send 1 or -1, and sound toggles send 2 or -2. One msg field thus tells the script
 * both which control changed and its new state.
 */
package org.cocos2dx.javascript.invoke;

import com.google.gson.Gson;
import com.jalbero.tasks.LYGameTaskManager;
import com.jalbero.tasks.dialog.callback.LYSettingCallBack;
import com.jalbero.tasks.handler.GameSetting;

import java.util.HashMap;

import org.cocos2dx.javascript.invoke.common.CCCommonInvoke;
import org.cocos2dx.javascript.invoke.common.ICCInvoke;
import org.cocos2dx.javascript.utils.LiYanCocosHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class CCSetting extends CCCommonInvoke implements ICCInvoke {




    public CCSetting(int invokeType, String invokeJson) {
        super(invokeType, invokeJson);
    }

    @Override
    public void invoke() throws JSONException {
        JSONObject jsonObject = new JSONObject(invokeJson);
        //1 开启 -1 关闭
        final int music = jsonObject.has("music")?jsonObject.getInt("music"):1;
        //1 开启 -1 关闭
        final int sound = jsonObject.has("voice")?jsonObject.getInt("voice"):1;
        // Any value other than 1 disables, so 0 and -1 both turn the setting off. The request's
        // "voice" value is stored under the "sound" key.
        GameSetting.setMusicEnable(mContext, "music", music == 1);
        GameSetting.setMusicEnable(mContext, "sound", sound == 1);
        // The value passed to the dialog is read from GameSetting after both writes above.
        LYGameTaskManager.getInstance().showSetting(mContext, GameSetting.getMusicEnable(mContext), new LYSettingCallBack() {
            @Override
            public void exit() {
                try {
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":0})");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void music(boolean isMusic) {
                try {
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":" + (isMusic ? 1 : -1) + "})");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sound(boolean isSound) {
                try {
                    String eval = (String) (new Gson().fromJson(invokeJson, HashMap.class)).get("eval");
                    LiYanCocosHelper.invokedCocosBridge(eval + "({\"type\":" + invokeType + ",\"msg\":" + (isSound ? 2 : -2) + "})");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
