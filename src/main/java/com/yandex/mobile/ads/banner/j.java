/*
 * Adds auto-refresh to acn. Whenever scheduleRefresh runs, it cancels any pending refresh and then
 * posts refreshRunnable after the response's A() delay. It does this only if the response allows
 * refresh, refresh is still enabled and F() is false. Visibility changes, intents, j() and most
 * events trigger it, and d() stops it for good.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.content.Intent;

import com.yandex.mobile.ads.impl.acn;
import com.yandex.mobile.ads.impl.do_;
import com.yandex.mobile.ads.impl.ez;
import com.yandex.mobile.ads.impl.m;
import com.yandex.mobile.ads.impl.s;
import com.yandex.mobile.ads.impl.u;

abstract class j extends acn {
    /**
     * Cleared by d() and never set back, so no refresh is scheduled after teardown.
     */
    private boolean refreshEnabled = true;
    /**
     * When the delay ends, it calls a(k()).
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            a(k());
        }
    };

    j(Context context, do_ adContainer, u adType, ez adRequestConfig) {
        super(context, adContainer, adType, adRequestConfig);
    }

    @Override
    public void d() {
        super.d();

        refreshEnabled = false;
        cancelRefresh();
    }

    private void cancelRefresh() {
        a.removeCallbacks(refreshRunnable);
    }

    private void scheduleRefresh() {
        // Cancelling first keeps at most one refresh pending, and each early return below leaves
        // none pending.
        cancelRefresh();

        s<String> adResponse = x();
        if (adResponse == null) {
            return;
        }

        if (!adResponse.D()) {
            return;
        }

        if (!refreshEnabled) {
            return;
        }

        if (F()) {
            return;
        }

        long refreshInterval = adResponse.A();
        // The value from A() is used directly as the postDelayed delay in milliseconds.
        a.postDelayed(refreshRunnable, refreshInterval);
    }

    @Override
    public void b(int visibility) {
        super.b(visibility);
        scheduleRefresh();
    }

    @Override
    public void a(Intent intent) {
        super.a(intent);
        scheduleRefresh();
    }

    @Override
    protected final void j() {
        super.j();
        scheduleRefresh();
    }

    @Override
    public void a(m event) {
        super.a(event);

        // Events whose a() is 5 or 2 leave any pending refresh as it is; every other event
        // reschedules.
        if (5 != event.a() && 2 != event.a()) {
            scheduleRefresh();
        }
    }
}
