// Stand-in for the Yandex mobile ads SDK, which no registry serves: an ad event with its code.
package com.yandex.mobile.ads.impl;

public class m {
    private final int code;

    public m(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
