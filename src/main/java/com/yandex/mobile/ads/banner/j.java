package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.content.Intent;

import com.yandex.mobile.ads.impl.acn;
import com.yandex.mobile.ads.impl.do_;
import com.yandex.mobile.ads.impl.ez;
import com.yandex.mobile.ads.impl.m;
import com.yandex.mobile.ads.impl.s;
import com.yandex.mobile.ads.impl.u;

/**
 * Schedules an automatic reload after each state change, using the interval from the current
 * response.
 */
abstract class j extends acn {
    /**
     * Cleared in d() so no refresh is ever scheduled after destroy.
     */
    private boolean j_6 = true;
    private Runnable k = new Runnable() {
        @Override
        public final void run() {
            j adView = j.this;
            adView.a(adView.k());
        }
    };

    j(Context context, do_ adContainer, u adType, ez adRequestConfig) {
        super(context, adContainer, adType, adRequestConfig);
    }

    @Override
    public void d() {
        super.d();

        j_6 = false;
        a();
    }

    private void a() {
        a.removeCallbacks(k);
    }

    /**
     * Always cancels a pending refresh first, so at most one is queued. A new one is posted only
     * with a response that allows refresh, when not destroyed and F() is false.
     */
    private void g() {
        a();

        s<String> adResponse = x();
        if (adResponse == null) {
            return;
        }

        if (!adResponse.D()) {
            return;
        }

        if (!j_6) {
            return;
        }

        if (F()) {
            return;
        }

        long refreshInterval = adResponse.A();
        a.postDelayed(k, refreshInterval);
        Integer.valueOf(adResponse.y());
    }

    @Override
    public void b(int visibility) {
        super.b(visibility);
        g();
    }

    @Override
    public void a(Intent intent) {
        super.a(intent);
        g();
    }

    @Override
    protected final void j() {
        super.j();
        g();
    }

    @Override
    public void a(m event) {
        super.a(event);

        // Events with codes 5 and 2 do not reschedule the refresh.
        if (5 != event.a() && 2 != event.a()) {
            g();
        }
    }
}
