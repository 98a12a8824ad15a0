// Stand-in for the Yodo1 MAS ad SDK, which no registry serves. There is no ad server here: init
// reports failure, and there is never a rewarded ad to show.
package com.yodo1.mas;

import android.app.Activity;

import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

public class Yodo1Mas {
    private static final Yodo1Mas instance = new Yodo1Mas();
    private RewardListener rewardListener;

    public static Yodo1Mas getInstance() {
        return instance;
    }

    public void init(Activity activity, String appKey, InitListener listener) {
        listener.onMasInitFailed(new Yodo1MasError("no ad server"));
    }

    /**
     * Empty here; the SDK shows a loaded rewarded ad.
     */
    public void showRewardedAd(Activity activity) {
    }

    public void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public interface InitListener {
        void onMasInitSuccessful();

        void onMasInitFailed(Yodo1MasError error);
    }

    public interface RewardListener {
        void onAdOpened(Yodo1MasAdEvent event);

        void onAdvertRewardEarned(Yodo1MasAdEvent event);

        void onAdError(Yodo1MasAdEvent event, Yodo1MasError error);

        void onAdClosed(Yodo1MasAdEvent event);
    }
}
