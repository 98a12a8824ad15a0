/*
 * Walks the secondary screens: the guide item opens HelpActivity, its FAQ button opens
 * FaqActivity, and the toolbar's up arrow finishes it; the settings item opens SettingsActivity,
 * whose text follows the GdprDialog answer; and the dialog on its own stores consent and opens the
 * privacy link. Each step takes the intent the last screen asked for and builds the next activity
 * from it, because Robolectric records started intents without launching them.
 */
package mobi.cb.addonsproject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.modfnf.minec.R;

import mobi.cb.addonsproject2.activity.FaqActivity;
import mobi.cb.addonsproject2.activity.HelpActivity;
import mobi.cb.addonsproject2.activity.SettingsActivity;
import mobi.cb.addonsproject2.dialog.GdprDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void forgetMods() {
        App.mods.clear();
    }

    /** Starts the activity that the given one has just asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Fails early if the intent names another class; the intent is passed to the builder so
        // the new activity gets the extras it was started with.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static GdprDialog gdprDialog(FragmentActivity activity) {
        // DialogFragment.show commits its transaction asynchronously, so the looper must run
        // before the tag lookup can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (GdprDialog) activity.getSupportFragmentManager().findFragmentByTag("GdprDialog");
    }

    @Test
    public void guideOpensHelpThenFaqAndBackArrowReturns() {
        AddonsActivity list = Robolectric.buildActivity(AddonsActivity.class).setup().get();
        // clickMenuItem sends the id down the activity's options-item path, which is where the
        // bottom menu items lead.
        shadowOf(list).clickMenuItem(R.id.navigation_guide);
        HelpActivity help = next(list, HelpActivity.class);
        assertEquals(help.getString(R.string.activity_help_title), text(help, R.id.tvTb));

        help.findViewById(R.id.btnFaq).performClick();
        FaqActivity faq = next(help, FaqActivity.class);
        assertEquals(faq.getString(R.string.activity_faq_title), text(faq, R.id.tvTb));

        Toolbar toolbar = faq.findViewById(R.id.tb);
        // The up arrow is found by type, as the toolbar's ImageButton child, because the test has
        // no id to look it up by.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(faq.isFinishing());
    }

    @Test
    public void settingsShowsTheChoiceMadeInGdprDialog() {
        // Stored as personalised first, so the screen starts from the "personalized" text whatever
        // earlier tests left; the unstarted activity only supplies an application context.
        App.setNonPersonalize(Robolectric.buildActivity(Activity.class).get().getApplicationContext(), false);
        AddonsActivity list = Robolectric.buildActivity(AddonsActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.navigation_settings);
        SettingsActivity settings = next(list, SettingsActivity.class);
        assertEquals(settings.getString(R.string.activity_settings_personalized), text(settings, R.id.tvGdpr));

        settings.findViewById(R.id.btnGdpr).performClick();
        // btnNo refuses consent: the flag becomes true and the dialog calls the screen's
        // onGdprResult, which rewrites tvGdpr.
        gdprDialog(settings).getView().findViewById(R.id.btnNo).performClick();

        assertEquals(settings.getString(R.string.activity_settings_non_personalized), text(settings, R.id.tvGdpr));
        assertTrue(App.isNonPersonalize());
        assertTrue(settings.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("NON_PERSINALIZE", false));
    }

    @Test
    public void gdprDialogYesStoresConsentAndLinkOpensPrivacyPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starts from refused, so the Yes click can be seen changing the flag to false.
        App.setNonPersonalize(host, true);
        boolean[] told = {false};
        GdprDialog dialog = new GdprDialog();
        // A one-element array, because the lambda may only capture effectively final locals yet
        // must record the call.
        dialog.setOnGdprResultListener(() -> told[0] = true);
        dialog.show(host.getSupportFragmentManager(), "GdprDialog");
        gdprDialog(host).getView().findViewById(R.id.tvGdprLink).performClick();
        // The link starts a view intent whose data is the dialog_gdpr_link string.
        assertEquals(host.getString(R.string.dialog_gdpr_link), shadowOf(host).getNextStartedActivity().getDataString());

        // The helper returned this same instance, so its view is used directly.
        dialog.getView().findViewById(R.id.btnYes).performClick();

        assertTrue(told[0]);
        assertEquals(false, App.isNonPersonalize());
        assertEquals(false, host.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("NON_PERSINALIZE", true));
    }
}
