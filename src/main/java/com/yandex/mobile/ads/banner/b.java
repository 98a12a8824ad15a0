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
    private final d j;
    private final gq l;
    private final aiq m;
    private final VideoController k;
    private final adn n;

    private g o;

    private acs r;

    private com.yandex.mobile.ads.mediation.banner.b q;
    private com.yandex.mobile.ads.mediation.banner.b p;

    /**
     * Each pre-draw swaps in the newest banner, then 50 ms later removes every child but the last,
     * so the old creative stays on screen until the new one has drawn.
     */
    final ViewTreeObserver.OnPreDrawListener s = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public final boolean onPreDraw() {
            E();

            a.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    b(false);
                }
            }, 50L);

            // Returning true lets the current frame draw; false would cancel it.
            return true;
        }
    };

    /**
     * The layout starts hidden, transparent and without scrollbars; it becomes visible only once a
     * loaded web view's size passes the check in c(ak).
     */
    public b(Context context, g bannerLayout, d eventHub,
             ez adRequestConfig) {
        super(context, new c(bannerLayout), u.BANNER, adRequestConfig);

        j = eventHub;

        bannerLayout.setHorizontalScrollBarEnabled(false);
        bannerLayout.setVerticalScrollBarEnabled(false);
        bannerLayout.setVisibility(View.GONE);
        bannerLayout.setBackgroundColor(Color.TRANSPARENT);

        this.o = bannerLayout;

        l = new gq();
        k = new VideoController(l);
        m = new aiq();

        n = new adn();
        // The hub is handed n here so that a(s) can later pass each new response to n.
        eventHub.a(n);
    }

    public final g a() {
        return o;
    }

    /**
     * Removes the oldest children, keeping only the last one unless removeAll is true. For
     * example, 3 children with removeAll false gives 2 removed. Children that are y have g()
     * called on them after they leave the layout.
     */
    private void b(boolean removeAll) {
        if (o == null) {
            return;
        }

        int childCount = o.getChildCount();
        if (childCount <= 0) {
            return;
        }

        // With one child and removeAll false this is 0, so the only child is never removed.
        int numViewsToRemove = childCount - (removeAll ? 0 : 1);
        if (numViewsToRemove > 0) {
            List<y> adResponses = new ArrayList(numViewsToRemove);
            for (int i = 0; i < numViewsToRemove; ++i) {
                View child = o.getChildAt(i);
                if (!(child instanceof y)) {
                    continue;
                }

                adResponses.add((y) child);
            }

            // Views are always removed from index 0, so the newest child, added last, is the one
            // kept.
            o.removeViews(0, numViewsToRemove);
            for (int i = 0; i < adResponses.size(); ++i) {
                adResponses.get(i).g();
            }

            adResponses.clear();
        }
    }

    /**
     * The cast assumes every web view reported here is an e.
     */
    @Override
    public final void a(WebView webView, Map<String, String> map) {
        if (webView == null) {
            return;
        }
        e bannerWebView = (e) webView;

        if (o == null) {
            return;
        }

        // A web view whose size is missing or fails the check against the requested size is
        // dropped without showing the layout.
        if (!c(bannerWebView.c())) {
            return;
        }

        o.setVisibility(View.VISIBLE);
        a.post(new b$1(this, bannerWebView));
        a(map);
    }

    /**
     * False when either the response size or the requested size is null.
     */
    private boolean c(ak adSize) {
        if (adSize == null) {
            return false;
        }

        ak adSizeFromParameters = d_3.b();
        if (adSizeFromParameters == null) {
            return false;
        }

        return a(adSize, adSizeFromParameters);
    }

    @Override
    protected final boolean b() {
        if (o != null) {
            // Visibility is measured on the child with id 2, not on the layout itself.
            return gl.b(o.findViewById(2));
        } else {
            return false;
        }
    }

    @Override
    protected final boolean a(int minimumVisibilityPercent) {
        if (o != null) {
            return gl.b(o.findViewById(2), minimumVisibilityPercent);
        } else {
            return false;
        }
    }

    final boolean c() {
        s<String> adResponse = x();
        ak adSize =
                adResponse != null ? adResponse.e() : null;
        return adSize != null && c(adSize);
    }

    @Override
    protected final void a(String adUnitId, s<String> adResponse, ak adSize) {
        e bannerWebView = new e(b_3, adResponse, adSize);
        new act();
        boolean isBlockRendering = act.a(adUnitId);
        r = acw.a()
                .a(isBlockRendering)
                .a(bannerWebView, this, l, D());
        r.a(adUnitId);
    }

    /**
     * Clears the listener, releases r, removes every child and detaches the layout; o is null
     * afterwards, so later calls take their o == null exits.
     */
    @Override
    public final void d() {
        super.d();
        j.a((BannerAdEventListener) null);
        if (r != null) {
            r.b();
        }
        r = null;

        if (o != null) {
            b(true);
            o.setVisibility(View.GONE);

            gl.a(o);
            o = null;
        }
    }

    @Override
    public final void e() {
        // Passes both q and p; the helper's set means the same banner is released at most once
        // when q == p.
        a(b_3, q, p);
        super.e();
    }

    @Override
    protected final boolean a(ak adSize) {
        int adSizeWidth = adSize.b(b_3);
        int adSizeHeight = adSize.a(b_3);
        // A size is accepted when both pixel dimensions are non-negative, so zero-sized ads pass.
        return adSizeWidth >= 0 && adSizeHeight >= 0;
    }

    @Override
    public final void f() {
        super.f();

        // Once the switch to p is done, the previous mediation banner q is released and p becomes
        // current.
        if (q != p) {
            a(b_3, q);
            q = p;
        }
    }

    /**
     * Null entries are skipped and duplicates are collapsed, so each distinct banner gets
     * a(context) once.
     */
    private static void a(Context context, com.yandex.mobile.ads.mediation.banner.b... mediationBanners) {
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
        super.a(adResponse);

        n.a(adResponse);

        // Each response creates a new p; q keeps the old one until f() runs.
        p =
                aiq.a(adResponse).a(this);
        p.a(b_3, adResponse);
    }

    @Override
    public final void a(com.yandex.mobile.ads.common.a_2 adLifecycleListener) {
        j.a(adLifecycleListener);
    }

    @Override
    public final void i() {
        j.a();
    }
    @Override
    public final void h() { j.b(); }

    public final VideoController g() {
        return k;
    }

    public final void a(BannerAdEventListener bannerAdEventListener) {
        // The hub is registered with the superclass before the listener is set on it.
        super.a(j);
        j.a(bannerAdEventListener);
    }

    /**
     * Fixed sizes just show the web view. Other sizes copy its background colour onto the layout,
     * retrying every 200 ms until that colour is non-null; in that case this method does not
     * itself make the web view visible.
     */
    static void access$6400(b adView, g bannerLayout, e bannerWebView) {
        ak adSize = bannerWebView.c();
        // Non-fixed sizes take the web view's background colour, retrying until it is known.
        if (adSize != null && adSize.c() != ak.a_2.FIXED) {
            if (bannerWebView.d != null) {
                bannerLayout.setBackgroundColor(bannerWebView.d);
                return;
            }
            adView.a.postDelayed(new b$2(adView, bannerLayout, bannerWebView), 200L);
            return;
        }
        bannerWebView.setVisibility(View.VISIBLE);
    }
}
