// Stand-in for the Yandex mobile ads SDK, which no registry serves: the ad container.
package com.yandex.mobile.ads.impl;

public interface do_ {
}
