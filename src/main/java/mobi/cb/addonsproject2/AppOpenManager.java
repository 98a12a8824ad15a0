package mobi.cb.addonsproject2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.modfnf.minec.R;

/**
 * Shows the app-open ad each time the app comes to the foreground; the process lifecycle calls
 * onStart through AppOpenManager_LifecycleAdapter. play-services-ads 19.0.1 has no AppOpenAd, so
 * an interstitial of the app-open unit plays that part.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The application is the fallback context whenever no activity is current.
     */
    private final Application myApplication;
    private Activity currentActivity;
    /**
     * This is replaced by every fetchAd call, so a load still in flight is dropped when a new one
     * starts.
     */
    private InterstitialAd appOpenAd;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Coming to the foreground either shows a loaded ad or starts a load. A load started here
        // is only shown on a later foreground.
        if (appOpenAd != null && appOpenAd.isLoaded()) {
            appOpenAd.show();
        } else {
            fetchAd();
        }
    }

    /**
     * The ad is made on the current activity, so that it shows over it.
     */
    private void fetchAd() {
        // With no current activity, for example before any has started or after the current one is
        // destroyed, the ad is made on the application.
        appOpenAd = new InterstitialAd(currentActivity != null ? currentActivity : myApplication);
        appOpenAd.setAdUnitId(myApplication.getString(R.string.admob_app_open));
        appOpenAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed set this, so the activity in front is the one kept.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the activity being destroyed is cleared. A newer current activity that registered
        // first stays, and a destroyed one is not held.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
