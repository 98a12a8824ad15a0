// Stand-in for the Yandex mobile ads SDK, which no registry serves: the base ad controller. There is no ad
// server here, so a load renders the current response again.
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.yandex.mobile.ads.common.a_2;

import java.util.Map;

public abstract class acn {
    protected final Handler a = new Handler(Looper.getMainLooper());
    protected final Context b_3;
    protected final ez d_3;
    private s<String> response;
    private a_2 lifecycleListener;
    private int visibility = View.VISIBLE;

    protected acn(Context context, do_ adContainer, u adType, ez adRequestConfig) {
        b_3 = context;
        d_3 = adRequestConfig;
    }

    public abstract void a(WebView webView, Map<String, String> map);

    protected abstract void a(String adUnitId, s<String> adResponse, ak adSize);

    protected abstract boolean a(ak adSize);

    protected abstract boolean b();

    protected abstract boolean a(int minimumVisibilityPercent);

    public s<String> x() {
        return response;
    }

    public void a(s<String> adResponse) {
        response = adResponse;
    }

    protected ez k() {
        return d_3;
    }

    protected ez D() {
        return d_3;
    }

    /** Loads an ad: the current response is rendered again; without one the load fails. */
    public void a(ez adRequest) {
        if (response == null) {
            h();
            return;
        }
        a(adRequest.a(), response, response.e());
    }

    /** The rendered ad is shown. */
    protected void a(Map<String, String> map) {
        i();
        j();
    }

    protected boolean a(ak adSize, ak requestedSize) {
        return a(adSize) && adSize.b(b_3) <= requestedSize.b(b_3) && adSize.a(b_3) <= requestedSize.a(b_3);
    }

    public void b(int visibility) {
        this.visibility = visibility;
    }

    protected boolean F() {
        return visibility != View.VISIBLE;
    }

    public void a(Intent intent) {
    }

    public void a(m event) {
    }

    protected void j() {
    }

    protected void E() {
        f();
    }

    public void a(a_2 listener) {
        lifecycleListener = listener;
    }

    public void i() {
        if (lifecycleListener != null) {
            lifecycleListener.a();
        }
    }

    public void h() {
        if (lifecycleListener != null) {
            lifecycleListener.b();
        }
    }

    public void d() {
        response = null;
        lifecycleListener = null;
    }

    public void e() {
    }

    public void f() {
    }
}
