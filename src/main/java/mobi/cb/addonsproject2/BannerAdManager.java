/*
 * Puts an AdMob banner into the given LinearLayout. The constructor replaces the layout's children
 * with a new AdView, sizes it as an anchored adaptive banner as wide as the screen, and loads it.
 */
package mobi.cb.addonsproject2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.modfnf.minec.R;

public class BannerAdManager {


    /**
     * Must be an Activity, because getAdSize casts it to reach the window manager.
     */
    Context context;

    public BannerAdManager(Context context, LinearLayout linearLayout) {
        this.context = context;
        LoadAdmobBanner(linearLayout);
    }

    public void LoadAdmobBanner(LinearLayout linearLayout) {

        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(context.getString(R.string.admob_banner));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Earlier children are dropped so that repeated calls do not stack banners.
        linearLayout.removeAllViews();
        linearLayout.addView(mAdView);
        // The size is set before loadAd, because AdMob needs it before loading.
        mAdView.setAdSize(getAdSize());
        mAdView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Get current size information
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp; for example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

}
