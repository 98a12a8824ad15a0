// Stand-in for the Yandex mobile ads SDK, which no registry serves: an ad size in dp, with its kind.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class ak {
    private final int width;
    private final int height;
    private final a_2 type;

    public ak(int width, int height, a_2 type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }

    /** Width in px. */
    public int b(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    /** Height in px. */
    public int a(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    public a_2 c() {
        return type;
    }

    public enum a_2 {
        FIXED, STICKY
    }
}
