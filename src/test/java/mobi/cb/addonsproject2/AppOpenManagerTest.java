/*
 * Checks that the process lifecycle reaches AppOpenManager.onStart when an activity starts. The
 * startup provider is set up under the app's authority first, because the lifecycle library's
 * process owner is brought up through it and would otherwise send no ON_START.
 */
package mobi.cb.addonsproject2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @After
    public void forgetMods() {
        // App.mods is static and lives for the whole test process, so it is cleared to keep one
        // test's list out of the next.
        App.mods.clear();
    }

    /** Counts the calls that reach onStart; the lifecycle library calls it through the adapter. */
    static class CountingManager extends AppOpenManager {
        int starts;

        CountingManager(Application application) {
            super(application);
        }

        @Override
        public void onStart() {
            starts++;
            super.onStart();
        }
    }

    @Test
    public void comingToForegroundReachesOnStart() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.modfnf.minec.androidx-startup");
        CountingManager manager = new CountingManager(RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(Activity.class).setup();

        // Only "more than zero" is asserted: the test proves the path is wired, not how many start
        // events arrive.
        assertTrue(manager.starts > 0);
    }
}
