package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主界面：引擎在 Cocos2dxActivity 中启动，脚本经 LiYanCocosHelper 调用 Java
 */
public class AppActivity extends Cocos2dxActivity {
}
