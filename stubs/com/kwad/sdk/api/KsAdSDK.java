// Stand-in for Kuaishou's SDK entry: the stand-in SDK counts as started.
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final KsLoadManager loadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
