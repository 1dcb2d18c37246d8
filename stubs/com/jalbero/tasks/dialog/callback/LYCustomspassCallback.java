// Stand-in for the task SDK's red-packet dialog callback.
package com.jalbero.tasks.dialog.callback;

public interface LYCustomspassCallback {

    void close(int msg);

    void onDismiss();
}
