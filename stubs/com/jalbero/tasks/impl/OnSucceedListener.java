// Stand-in for the task SDK's result listener.
package com.jalbero.tasks.impl;

public interface OnSucceedListener {

    void onSucceed();

    void onError(String msg);
}
