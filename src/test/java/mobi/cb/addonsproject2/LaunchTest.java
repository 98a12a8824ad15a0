/*
 * Launches the app the way the launcher would and checks the first run: the splash stores refused
 * consent (NON_PERSINALIZE true, gdpr false), waits, then starts AddonsActivity and finishes. The
 * second test checks that a later launch keeps the stored choice instead of resetting it.
 */
package mobi.cb.addonsproject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void forgetMods() {
        App.mods.clear();
    }

    @Test
    public void firstLaunchStoresRefusedConsentThenOpensModList() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);

        Activity splash = Launcher.launch();
        assertEquals("mobi.cb.addonsproject2.activity.SplashActivity", splash.getClass().getName());
        assertTrue(prefs.getBoolean("NON_PERSINALIZE", false));
        assertFalse(prefs.getBoolean("gdpr", true));
        // Two seconds of real sleep without running the main looper leave the splash unfinished,
        // so its exit waits on looper work, which afterSplash drives.
        Thread.sleep(2000);
        assertFalse(splash.isFinishing());

        Intent next = Launcher.afterSplash(splash);
        assertEquals(AddonsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchSkipsConsent() throws Exception {
        Launcher.afterSplash(Launcher.launch());
        // Switches to personalised after the first launch; if the second launch ran the consent
        // step again, isNonPersonalize would read true.
        App.setNonPersonalize(RuntimeEnvironment.getApplication(), false);

        Intent next = Launcher.afterSplash(Launcher.launch());

        assertFalse(App.isNonPersonalize());
        assertEquals(AddonsActivity.class.getName(), next.getComponent().getClassName());
    }
}
