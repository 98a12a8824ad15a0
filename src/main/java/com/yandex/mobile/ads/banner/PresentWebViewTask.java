/*
 * Holds the three arguments of b.presentWebView so the same call can run again later as a
 * Runnable; each run makes exactly one call with the stored ad view, layout and web view.
 */
package com.yandex.mobile.ads.banner;

/**
 * Retries b.presentWebView until the web view's background colour is known.
 */
final class PresentWebViewTask implements Runnable {
    private final b adView;
    private final g bannerLayout;
    private final e bannerWebView;

    PresentWebViewTask(b adView, g bannerLayout, e bannerWebView) {
        this.adView = adView;
        this.bannerLayout = bannerLayout;
        this.bannerWebView = bannerWebView;
    }

    @Override
    public final void run() {
        b.presentWebView(adView, bannerLayout, bannerWebView);
    }
}
