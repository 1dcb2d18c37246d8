// Stand-in for GDT's SDK entry: the stand-in SDK counts as started.
package com.qq.e.comm.managers;

public class GDTAdSdk {

    private static final GDTAdSdk manager = new GDTAdSdk();

    public static GDTAdSdk getGDTAdManger() {
        return manager;
    }
}
