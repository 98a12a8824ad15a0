package com.yandex.mobile.ads.banner;

/**
 * Retries b.access$6400 until the web view's background colour is known.
 */
final class b$2 implements Runnable {
    private final b adView;
    private final g bannerLayout;
    private final e bannerWebView;

    b$2(b adView, g bannerLayout, e bannerWebView) {
        this.adView = adView;
        this.bannerLayout = bannerLayout;
        this.bannerWebView = bannerWebView;
    }

    @Override
    public final void run() {
        b.access$6400(adView, bannerLayout, bannerWebView);
    }
}
