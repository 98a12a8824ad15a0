// Stand-in for the Yandex mobile ads SDK, which no registry serves: keeps the newest ad response.
package com.yandex.mobile.ads.impl;

public class adn {
    private s<String> adResponse;

    public void a(s<String> adResponse) {
        this.adResponse = adResponse;
    }
}
