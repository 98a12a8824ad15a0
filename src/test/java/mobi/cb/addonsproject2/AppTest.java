/*
 * Checks that App.onCreate fills App.mods from the bundled mod data (three mods, read here by
 * index), reads the favourites list and the consent flag from shared preferences, and leaves
 * analytics sending nothing.
 */
package mobi.cb.addonsproject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void forgetMods() {
        App.mods.clear();
    }

    @Test
    public void startLoadsModsOfDataJsonAndSavedChoices() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Written before onCreate, which reads them: MODS_BEST is a JSON array of mod indices as
        // strings and NON_PERSINALIZE is the refused-consent flag; commit writes synchronously so
        // onCreate sees both.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("MODS_BEST", "[\"2\"]").putBoolean("NON_PERSINALIZE", true).commit();
        // The test application has already run onCreate once, so the list is emptied before the
        // call under test.
        App.mods.clear();

        app.onCreate();

        assertEquals(3, App.mods.size());
        assertEquals("Sky Island", App.mods.get(1).mTitle);
        assertEquals("mod3.png", App.mods.get(2).mImageName);
        assertEquals("mod3.zip", App.mods.get(2).mFileName);
        assertEquals(Arrays.asList("2"), App.modsBest);
        assertTrue(App.isNonPersonalize());
        // The shipped AppMetrica key is empty: analytics stay off, and nothing reaches its service.
        App.sendAppMetrica(app, "AppTest");
        assertNull(shadowOf(app).getNextStartedService());
    }
}
