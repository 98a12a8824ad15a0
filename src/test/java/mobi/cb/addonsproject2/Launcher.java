package mobi.cb.addonsproject2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the manifest's startup provider first, then the activity of the
 * launcher intent; then waits out the splash.
 */
public final class Launcher {

    /**
     * Starts the activity named by the manifest's launcher intent, so tests follow any change to
     * the entry screen.
     */
    public static Activity launch() throws Exception {
        // The authority is the package name plus ".androidx-startup", the one androidx startup
        // registers.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.modfnf.minec.androidx-startup");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Waits until the splash finishes, and returns the intent it started. */
    public static Intent afterSplash(Activity splash) throws InterruptedException {
        // When waitFor runs out before the splash finishes, the next started activity may be null.
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Runs the main looper until the work of the app's own threads has come back to it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop is capped at 400 × 25 ms, about 10 s. On timeout it returns without failing,
        // and the caller's asserts report it.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // The sleep lets other threads finish, and idle then runs what they posted to the main
            // looper.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
