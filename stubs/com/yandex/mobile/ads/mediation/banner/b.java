// Stand-in for the Yandex mobile ads SDK, which no registry serves: a mediation banner. No mediation network
// is here: it loads nothing and has nothing to release.
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import com.yandex.mobile.ads.impl.s;

public class b {
    public void a(Context context, s<String> adResponse) {
    }

    public void a(Context context) {
    }
}
