/*
 * Drives a banner slot on top of j. The constructor prepares the layout and registers a response
 * holder with the event hub. a(String, s, ak) builds a web view and renderer for each response,
 * and a(WebView, Map) shows the layout and posts the loaded web view for adding once its size
 * passes fitsRequestedSize. When preDrawListener fires it trims the layout down to its newest
 * child. Each response given to a(s) also prepares a next mediation banner, which f() promotes to
 * current. After d() tears everything down, the methods that check bannerLayout return early or
 * false.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.impl.acs;
import com.yandex.mobile.ads.impl.act;
import com.yandex.mobile.ads.impl.acw;
import com.yandex.mobile.ads.impl.adn;
import com.yandex.mobile.ads.impl.aiq;
import com.yandex.mobile.ads.impl.ak;
import com.yandex.mobile.ads.impl.ez;
import com.yandex.mobile.ads.impl.gl;
import com.yandex.mobile.ads.impl.gq;
import com.yandex.mobile.ads.impl.s;
import com.yandex.mobile.ads.impl.u;
import com.yandex.mobile.ads.impl.y;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class b extends j {
    private final d eventHub;
    /**
     * One instance is handed both to videoController and to every renderer built in a(String, s,
     * ak).
     */
    private final gq videoEventController;
    private final aiq mediationBannerPicker;
    private final VideoController videoController;
    /**
     * Registered with eventHub in the constructor and given each new response in a(s).
     */
    private final adn adResponseHolder;

    /**
     * Null after d(); every method here that reads it checks for null first, except
     * presentWebView, which takes its layout as a parameter.
     */
    private g bannerLayout;

    /**
     * Replaced on each a(String, s, ak) call; d() calls b() on the one held and then clears it.
     */
    private acs webViewRenderer;

    /**
     * Set from nextMediationBanner in f(). The two fields can hold the same object, which e() and
     * f() both allow for.
     */
    private com.yandex.mobile.ads.mediation.banner.b currentMediationBanner;
    private com.yandex.mobile.ads.mediation.banner.b nextMediationBanner;

    /**
     * Calls E() on each pre-draw pass, then 50 ms later removes every child but the last, which
     * keeps the most recently added web view. Returning true lets the current draw go ahead.
     */
    final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public final boolean onPreDraw() {
            E();

            a.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    removeOldChildren(false);
                }
            }, 50L);

            return true;
        }
    };

    /**
     * The layout starts hidden, transparent and without scrollbars; it becomes visible only once a
     * loaded web view's size passes the check in fitsRequestedSize(ak).
     */
    public b(Context context, g bannerLayout, d eventHub,
             ez adRequestConfig) {
        super(context, new c(bannerLayout), u.BANNER, adRequestConfig);

        this.eventHub = eventHub;

        bannerLayout.setHorizontalScrollBarEnabled(false);
        bannerLayout.setVerticalScrollBarEnabled(false);
        bannerLayout.setVisibility(View.GONE);
        bannerLayout.setBackgroundColor(Color.TRANSPARENT);

        this.bannerLayout = bannerLayout;

        videoEventController = new gq();
        videoController = new VideoController(videoEventController);
        mediationBannerPicker = new aiq();

        adResponseHolder = new adn();
        // The hub is handed the holder here so that a(s) can later pass each new response to it.
        eventHub.a(adResponseHolder);
    }

    /**
     * Returns null once d() has run.
     */
    public final g a() {
        return bannerLayout;
    }

    /**
     * Removes children starting at index 0. Only children that are y instances get g() called, and
     * only after every removal is done.
     */
    private void removeOldChildren(boolean removeAll) {
        if (bannerLayout == null) {
            return;
        }

        int childCount = bannerLayout.getChildCount();
        if (childCount <= 0) {
            return;
        }

        // Example: 3 children with removeAll false gives 2, so indices 0 and 1 go and index 2
        // stays; with removeAll true all 3 go.
        int numViewsToRemove = childCount - (removeAll ? 0 : 1);
        if (numViewsToRemove > 0) {
            List<y> removedViews = new ArrayList<>(numViewsToRemove);
            for (int i = 0; i < numViewsToRemove; ++i) {
                View child = bannerLayout.getChildAt(i);
                if (!(child instanceof y)) {
                    continue;
                }

                removedViews.add((y) child);
            }

            // The y views are collected before this call because they can no longer be read from
            // the layout afterwards.
            bannerLayout.removeViews(0, numViewsToRemove);
            for (int i = 0; i < removedViews.size(); ++i) {
                removedViews.get(i).g();
            }

            removedViews.clear();
        }
    }

    /**
     * Callers must pass an e, because the view is cast to it. A null view, a torn-down layout or a
     * size that fails fitsRequestedSize leaves the layout untouched.
     */
    @Override
    public final void a(WebView webView, Map<String, String> map) {
        if (webView == null) {
            return;
        }
        e bannerWebView = (e) webView;

        if (bannerLayout == null) {
            return;
        }

        if (!fitsRequestedSize(bannerWebView.c())) {
            return;
        }

        bannerLayout.setVisibility(View.VISIBLE);
        // The add runs in a later message, after this method has already passed the map to a(Map).
        a.post(new AddWebViewTask(this, bannerWebView));
        a(map);
    }

    /**
     * Returns false when either the loaded size or the size from d_3.b() is null; otherwise the
     * two-argument a(ak, ak) decides.
     */
    private boolean fitsRequestedSize(ak adSize) {
        if (adSize == null) {
            return false;
        }

        ak adSizeFromParameters = d_3.b();
        if (adSizeFromParameters == null) {
            return false;
        }

        return a(adSize, adSizeFromParameters);
    }

    /**
     * Looks up the child with id 2 and passes it to gl.b; returns false once the layout is gone.
     */
    @Override
    protected final boolean b() {
        if (bannerLayout != null) {
            return gl.b(bannerLayout.findViewById(2));
        } else {
            return false;
        }
    }

    /**
     * Same lookup as b(), with the threshold passed through to gl.b.
     */
    @Override
    protected final boolean a(int minimumVisibilityPercent) {
        if (bannerLayout != null) {
            return gl.b(bannerLayout.findViewById(2), minimumVisibilityPercent);
        } else {
            return false;
        }
    }

    /**
     * True only when a response is held, it carries a size, and that size passes
     * fitsRequestedSize.
     */
    final boolean c() {
        s<String> adResponse = x();
        ak adSize =
                adResponse != null ? adResponse.e() : null;
        return adSize != null && fitsRequestedSize(adSize);
    }

    /**
     * act.a(adUnitId) gives the flag passed to the acw builder. The renderer is kept so that d()
     * can release it.
     */
    @Override
    protected final void a(String adUnitId, s<String> adResponse, ak adSize) {
        e bannerWebView = new e(b_3, adResponse, adSize);
        boolean isBlockRendering = act.a(adUnitId);
        webViewRenderer = acw.a()
                .a(isBlockRendering)
                .a(bannerWebView, this, videoEventController, D());
        webViewRenderer.a(adUnitId);
    }

    /**
     * Clears the listener, releases the renderer, removes every child and detaches the layout;
     * bannerLayout is null afterwards, so later calls take their bannerLayout == null exits.
     */
    @Override
    public final void d() {
        super.d();
        eventHub.a((BannerAdEventListener) null);
        if (webViewRenderer != null) {
            webViewRenderer.b();
        }
        webViewRenderer = null;

        if (bannerLayout != null) {
            removeOldChildren(true);
            bannerLayout.setVisibility(View.GONE);

            gl.a(bannerLayout);
            bannerLayout = null;
        }
    }

    @Override
    public final void e() {
        // Passes both banners; the helper's set means the same banner is released at most once
        // when they are the same.
        releaseMediationBanners(b_3, currentMediationBanner, nextMediationBanner);
        super.e();
    }

    /**
     * Both values come from converting the size with b_3. For example, 320 by 50 passes, while -1
     * by 50 fails because the width is negative.
     */
    @Override
    protected final boolean a(ak adSize) {
        int adSizeWidth = adSize.b(b_3);
        int adSizeHeight = adSize.a(b_3);
        return adSizeWidth >= 0 && adSizeHeight >= 0;
    }

    @Override
    public final void f() {
        super.f();

        // Once the switch to the next mediation banner is done, the current one is released and
        // the next becomes current.
        if (currentMediationBanner != nextMediationBanner) {
            releaseMediationBanners(b_3, currentMediationBanner);
            currentMediationBanner = nextMediationBanner;
        }
    }

    /**
     * The HashSet makes an object passed twice get released only once. Nulls are skipped, and the
     * order of the a(context) calls is unspecified.
     */
    private static void releaseMediationBanners(Context context, com.yandex.mobile.ads.mediation.banner.b... mediationBanners) {
        final Set<com.yandex.mobile.ads.mediation.banner.b> mediationBannersSet =
                new HashSet<>(Arrays.asList(mediationBanners));
        for (final com.yandex.mobile.ads.mediation.banner.b banner : mediationBannersSet) {
            if (banner != null) {
                banner.a(context);
            }
        }
    }

    @Override
    public final void a(s<String> adResponse) {
        // The response goes to super.a first, then to the holder the hub already knows, and then
        // to a new mediation banner that aiq.a picks for it.
        super.a(adResponse);

        adResponseHolder.a(adResponse);

        // Each response creates a new next banner; the current one stays until f() runs.
        nextMediationBanner =
                aiq.a(adResponse).a(this);
        // The new banner is started with the context and response at once, before f() makes it
        // current.
        nextMediationBanner.a(b_3, adResponse);
    }

    @Override
    public final void a(com.yandex.mobile.ads.common.a_2 adLifecycleListener) {
        eventHub.a(adLifecycleListener);
    }

    @Override
    public final void i() {
        eventHub.a();
    }
    @Override
    public final void h() { eventHub.b(); }

    public final VideoController g() {
        return videoController;
    }

    /**
     * Registers eventHub with the superclass before giving it the listener; d() later clears that
     * listener with null.
     */
    public final void a(BannerAdEventListener bannerAdEventListener) {
        super.a(eventHub);
        eventHub.a(bannerAdEventListener);
    }

    static void presentWebView(b adView, g bannerLayout, e bannerWebView) {
        ak adSize = bannerWebView.c();
        // Non-fixed sizes take the web view's background colour, retrying until it is known.
        if (adSize != null && adSize.c() != ak.a_2.FIXED) {
            if (bannerWebView.d != null) {
                // When a colour is available, only the layout changes; the web view's own
                // visibility is left as it is.
                bannerLayout.setBackgroundColor(bannerWebView.d);
                return;
            }
            // Posts a PresentWebViewTask with the same view, layout and web view to run 200 ms
            // later.
            adView.a.postDelayed(new PresentWebViewTask(adView, bannerLayout, bannerWebView), 200L);
            return;
        }
        // Only fixed-size and sizeless banners make the web view visible here.
        bannerWebView.setVisibility(View.VISIBLE);
    }
}
