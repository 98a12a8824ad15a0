// Stand-in for the Yandex mobile ads SDK, which no registry serves: the ad request config.
package com.yandex.mobile.ads.impl;

public class ez {
    private final String adUnitId;
    private final ak adSize;

    public ez(String adUnitId, ak adSize) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    public String a() {
        return adUnitId;
    }

    /** The requested size. */
    public ak b() {
        return adSize;
    }
}
