// Stand-in for the Yandex mobile ads SDK, which no registry serves: the banner's event listener.
package com.yandex.mobile.ads.banner;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad();
}
