// Stand-in for the Yandex mobile ads SDK, which no registry serves: a view that can be released.
package com.yandex.mobile.ads.impl;

public interface y {
    void g();
}
