// Stand-in for the Cocos2d-x engine's JavaScript bridge: it evaluates nothing, it keeps each script
// it is given, in order, and logs it.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> scripts = new ArrayList<>();

    public static int evalString(String value) {
        scripts.add(value);
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + value);
        // Always 0 here, as no script is run, unlike Cocos2d-x, where the engine evaluates it.
        return 0;
    }
}
