/*
 * LiYanCocosHelper runs invoke on the UI thread, and a thrown JSONException is only logged.
 */
package org.cocos2dx.javascript.invoke.common;

import org.json.JSONException;

/**
 * 游戏脚本通过 LiYanCocosHelper.invoke 发起的一次调用
 */
public interface ICCInvoke {

    void invoke() throws JSONException;
}
