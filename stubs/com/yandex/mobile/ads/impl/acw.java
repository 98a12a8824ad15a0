// Stand-in for the Yandex mobile ads SDK, which no registry serves: the renderer factory.
package com.yandex.mobile.ads.impl;

import android.webkit.WebView;

public class acw {
    private boolean blockRendering;

    public static acw a() {
        return new acw();
    }

    public acw a(boolean blockRendering) {
        this.blockRendering = blockRendering;
        return this;
    }

    public acs a(WebView webView, acn listener, gq videoEventController, ez adRequestConfig) {
        return new acs(webView, listener, blockRendering);
    }
}
