/*
 * Keeps one interstitial in a static field shared by every instance, so the static show method
 * reaches the ad of the most recently built manager. The constructor sets the unit id and the
 * close listener before the first load, so every closed ad leads straight to a new request.
 */
package mobi.cb.addonsproject2;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.modfnf.minec.R;

/**
 * Loads an AdMob interstitial when created; ShowIntertestialAd shows it once loaded, and a closed
 * ad loads the next one.
 */
public class IntertestialAdManager {

    /**
     * Static, so each new manager replaces the previous ad, and the field stays null until the
     * first manager is built.
     */
    private static InterstitialAd mInterstitialAd;

    public IntertestialAdManager(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void ShowIntertestialAd(Activity activity) {
        // Does nothing before any manager exists or while the ad is still loading; the show is not
        // queued for later.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
