// Stand-in for the Yandex mobile ads SDK, which no registry serves: the banner's event hub. It passes the
// ad's lifecycle on to the lifecycle listener and the banner's event listener.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.a_2;
import com.yandex.mobile.ads.impl.adn;

public class d implements a_2 {
    private adn adResponseHolder;
    private a_2 lifecycleListener;
    private BannerAdEventListener eventListener;

    public void a(adn adResponseHolder) {
        this.adResponseHolder = adResponseHolder;
    }

    public void a(a_2 lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public void a(BannerAdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void a() {
        if (lifecycleListener != null) {
            lifecycleListener.a();
        }
        if (eventListener != null) {
            eventListener.onAdLoaded();
        }
    }

    @Override
    public void b() {
        if (lifecycleListener != null) {
            lifecycleListener.b();
        }
        if (eventListener != null) {
            eventListener.onAdFailedToLoad();
        }
    }
}
