// Stand-in for the Yandex mobile ads SDK, which no registry serves: the banner layout.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class g extends FrameLayout {
    public g(Context context) {
        super(context);
    }
}
