// Stand-in for the Yandex mobile ads SDK, which no registry serves: the ad type.
package com.yandex.mobile.ads.impl;

public enum u {
    BANNER
}
