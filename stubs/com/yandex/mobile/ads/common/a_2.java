// Stand-in for the Yandex mobile ads SDK, which no registry serves: the ad lifecycle listener.
package com.yandex.mobile.ads.common;

public interface a_2 {
    /** The ad loaded. */
    void a();

    /** The ad failed to load. */
    void b();
}
