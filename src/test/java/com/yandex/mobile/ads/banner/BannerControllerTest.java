/*
 * Tests for b driven through its one-letter methods: each test puts a g inside a screen layout,
 * gives b a response and the config, then runs the main looper so posted tasks such as
 * AddWebViewTask run. The checks read g's children, visibility and background, and the loads
 * counter kept by the a_2 listener.
 */
package com.yandex.mobile.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.a_2;
import com.yandex.mobile.ads.impl.ak;
import com.yandex.mobile.ads.impl.ez;
import com.yandex.mobile.ads.impl.s;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The controller needs no more of the app than an activity: a plain Application hosts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerControllerTest {
    /**
     * The sticky test builds its own ak with the same 320 by 50 size, so only the mode differs
     * between the two cases.
     */
    private static final ak FIXED = new ak(320, 50, ak.a_2.FIXED);
    private final ez config = new ez("R-M-1", FIXED);
    private FrameLayout screen;
    private g layout;
    private b adView;
    /**
     * Net count: raised by the listener's a() and lowered by its b(); 1 after a single load, 2
     * once a refresh has come.
     */
    private int loads;

    @Before
    public void createBanner() {
        // setup() takes the activity through create, start and resume, so the layout added below
        // sits in a resumed activity's window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
        layout = new g(activity);
        screen.addView(layout);
        adView = new b(activity, layout, new d(), config);
        adView.a(new a_2() {
            @Override
            public void a() {
                loads++;
            }

            @Override
            public void b() {
                loads--;
            }
        });
    }

    /**
     * Gives b a response (empty HTML, the size, the refresh flag and 30,000, which the refresh
     * test shows is the interval in ms), then the config, and idles the main looper. The newest
     * web view is the last child, hence getChildCount() - 1.
     */
    private e load(ak size, boolean refresh) {
        adView.a(new s<>("<html></html>", size, refresh, 30_000L));
        adView.a(config);
        shadowOf(Looper.getMainLooper()).idle();
        return (e) layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void loadedFixedBannerIsShownInVisibleLayout() {
        e webView = load(FIXED, false);

        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // Id 2 is the one AddWebViewTask sets on each web view before adding it.
        assertSame(webView, layout.findViewById(2));
        assertEquals(1, loads);
    }

    @Test
    public void otherSizesTakeTheBackgroundColourOnceKnown() {
        e webView = load(new ak(320, 50, ak.a_2.STICKY), false);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) layout.getBackground()).getColor());

        // Once d is set to blue, 200 ms of delayed tasks are enough for the layout background to
        // turn blue.
        webView.d = Color.BLUE;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(Color.BLUE, ((ColorDrawable) layout.getBackground()).getColor());
    }

    @Test
    public void preDrawKeepsOnlyTheNewestBanner() {
        load(FIXED, false);
        e newest = load(FIXED, false);
        // Two loads leave both web views in the layout until a pre-draw pass; then, after 50 ms of
        // queued work, only the last one added remains.
        assertEquals(2, layout.getChildCount());

        layout.getViewTreeObserver().dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        assertEquals(1, layout.getChildCount());
        assertSame(newest, layout.getChildAt(0));
    }

    @Test
    public void destroyEmptiesAndDetachesTheLayout() {
        load(FIXED, false);

        // Afterwards a() is null, so AddWebViewTask's null check stops any add still queued for
        // this banner.
        adView.d();

        assertEquals(0, layout.getChildCount());
        assertEquals(View.GONE, layout.getVisibility());
        assertNull(layout.getParent());
        assertNull(adView.a());
    }

    @Test
    public void refreshComesAtTheIntervalAndNeverAfterDestroy() {
        load(FIXED, true);
        adView.b(View.VISIBLE);
        // At 29,000 ms there is still 1 load; at 30,000 ms the count reaches 2, matching the
        // interval passed in load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29_000));
        assertEquals(1, loads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals(2, loads);

        // After d(), even a visible report followed by five minutes of queued time brings no
        // further load.
        adView.d();
        adView.b(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));

        assertEquals(2, loads);
    }
}
