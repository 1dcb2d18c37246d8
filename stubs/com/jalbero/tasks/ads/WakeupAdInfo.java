// Stand-in for the task SDK's download-list entry.
package com.jalbero.tasks.ads;

public class WakeupAdInfo {

    public String name;

    public WakeupAdInfo(String name) {
        this.name = name;
    }
}
