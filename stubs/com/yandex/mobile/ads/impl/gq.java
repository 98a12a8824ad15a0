// Stand-in for the Yandex mobile ads SDK, which no registry serves: the video event controller.
package com.yandex.mobile.ads.impl;

public class gq {
}
