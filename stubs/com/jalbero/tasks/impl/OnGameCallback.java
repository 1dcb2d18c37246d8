// Stand-in for the task SDK's rank server callback.
package com.jalbero.tasks.impl;

import android.os.Bundle;

public interface OnGameCallback {

    void onResult(int code, String msg, Bundle extra);

    void onError(int code, String msg);
}
