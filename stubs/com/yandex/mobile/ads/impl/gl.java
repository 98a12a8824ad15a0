// Stand-in for the Yandex mobile ads SDK, which no registry serves: the view checks.
package com.yandex.mobile.ads.impl;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class gl {
    public static boolean b(View view) {
        return view != null && view.isShown();
    }

    /** Visible with at least this percentage of its area on screen. */
    public static boolean b(View view, int minimumVisibilityPercent) {
        Rect visible = new Rect();
        if (!b(view) || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && 100L * visible.width() * visible.height() >= minimumVisibilityPercent * area;
    }

    /** Detaches the view from its parent. */
    public static void a(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
