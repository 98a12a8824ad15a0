// Stand-in for the Yandex mobile ads SDK, which no registry serves: the container of a banner layout.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.impl.do_;

class c implements do_ {
    private final g bannerLayout;

    c(g bannerLayout) {
        this.bannerLayout = bannerLayout;
    }
}
