// Stand-in for the Yandex mobile ads SDK, which no registry serves: an ad response.
package com.yandex.mobile.ads.impl;

public class s<T> {
    private final T body;
    private final ak size;
    private final boolean refresh;
    private final long refreshInterval;

    public s(T body, ak size, boolean refresh, long refreshInterval) {
        this.body = body;
        this.size = size;
        this.refresh = refresh;
        this.refreshInterval = refreshInterval;
    }

    public T b() {
        return body;
    }

    public ak e() {
        return size;
    }

    /** Whether the ad may be refreshed. */
    public boolean D() {
        return refresh;
    }

    /** The refresh interval in ms. */
    public long A() {
        return refreshInterval;
    }
}
