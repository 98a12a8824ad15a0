package com.yandex.mobile.ads.banner;

import android.view.ViewGroup;

/**
 * Puts the new web view into the banner layout as the child with id 2, hooks the pre-draw swap to
 * the layout, then shows the web view.
 */
final class AddWebViewTask implements Runnable {
    /**
     * The layout is not stored here; run asks adView for it, so a task that runs late sees the
     * layout as it is by then.
     */
    private final b adView;
    private final e bannerWebView;

    AddWebViewTask(b adView, e bannerWebView) {
        this.adView = adView;
        this.bannerWebView = bannerWebView;
    }

    @Override
    public final void run() {
        g bannerLayout = adView.a();
        // A null layout ends the task before the web view is added, hooked or shown.
        if (bannerLayout == null) {
            return;
        }
        // BannerControllerTest finds the new web view with layout.findViewById(2).
        bannerWebView.setId(2);
        bannerLayout.addView(bannerWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each load adds this listener again. The pre-draw pass is what trims the layout down to
        // the newest web view.
        bannerLayout.getViewTreeObserver().addOnPreDrawListener(adView.preDrawListener);
        // The web view is presented only after it is in the layout.
        b.presentWebView(adView, bannerLayout, bannerWebView);
    }
}
