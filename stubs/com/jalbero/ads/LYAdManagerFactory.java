// Stand-in for the Limob ad SDK's manager: `f` is the sign-in token, empty until a test or the
// example sets it; c() is a step of the SDK's that the stand-in doesn't know, and does nothing.
package com.jalbero.ads;

public class LYAdManagerFactory {

    private static final LYAdManager manager = new LYAdManager();

    public static LYAdManager getLYAdManager() {
        return manager;
    }

    public static class LYAdManager {

        public String f = "";

        public void c() {
        }
    }
}
