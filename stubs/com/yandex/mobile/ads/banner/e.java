// Stand-in for the Yandex mobile ads SDK, which no registry serves: the banner web view. It loads the
// response's page and stays hidden until it is shown; d is the page's background colour, once
// known.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.webkit.WebView;

import com.yandex.mobile.ads.impl.ak;
import com.yandex.mobile.ads.impl.s;
import com.yandex.mobile.ads.impl.y;

public class e extends WebView implements y {
    Integer d;
    private final ak adSize;

    e(Context context, s<String> adResponse, ak adSize) {
        super(context);
        this.adSize = adSize;
        setVisibility(INVISIBLE);
        loadDataWithBaseURL(null, adResponse.b(), "text/html", "utf-8", null);
    }

    ak c() {
        return adSize;
    }

    @Override
    public void g() {
        destroy();
    }
}
