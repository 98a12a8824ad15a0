// Stand-in for the Yandex mobile ads SDK, which no registry serves: the web view renderer. It reports the
// web view loaded to its listener, unless rendering is blocked.
package com.yandex.mobile.ads.impl;

import android.webkit.WebView;

import java.util.HashMap;

public class acs {
    private final boolean blockRendering;
    private WebView webView;
    private acn listener;

    acs(WebView webView, acn listener, boolean blockRendering) {
        this.webView = webView;
        this.listener = listener;
        this.blockRendering = blockRendering;
    }

    public void a(String adUnitId) {
        if (!blockRendering && listener != null) {
            listener.a(webView, new HashMap<String, String>());
        }
    }

    public void b() {
        webView = null;
        listener = null;
    }
}
