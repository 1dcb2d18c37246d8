// Stand-in for the task SDK's settings dialog callback.
package com.jalbero.tasks.dialog.callback;

public interface LYSettingCallBack {

    void exit();

    void music(boolean isMusic);

    void sound(boolean isSound);
}
