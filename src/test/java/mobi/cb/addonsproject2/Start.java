package mobi.cb.addonsproject2;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.modfnf.minec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches the app from the launcher, waits out the splash, and prints the
 * screen it reaches and the titles of the mod list.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * After launch and splash, the test builds the screen from the started intent and prints only
     * the cards that are attached.
     */
    @Test
    public void start() throws Exception {
        Activity splash = Launcher.launch();
        System.out.println("started: " + splash.getClass().getSimpleName());
        Intent next = Launcher.afterSplash(splash);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("screen:  " + screen.getClass().getSimpleName());
        RecyclerView list = screen.findViewById(R.id.rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("mod:     " + ((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText());
        }
    }
}
