// Stand-in for the Yandex mobile ads SDK, which no registry serves: the rendering rule: an ad without an ad
// unit id is not rendered.
package com.yandex.mobile.ads.impl;

public class act {
    public static boolean a(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty();
    }
}
