// Stand-in for the Yandex mobile ads SDK, which no registry serves: picks the mediation banner for a
// response. No mediation network is here, so each is a plain one.
package com.yandex.mobile.ads.impl;

public class aiq {
    public static aiq a(s<String> adResponse) {
        return new aiq();
    }

    public com.yandex.mobile.ads.mediation.banner.b a(com.yandex.mobile.ads.banner.b adView) {
        return new com.yandex.mobile.ads.mediation.banner.b();
    }
}
