/*
 * Runs the startup screen. When GdprDialog.isShow returns true, it first settles ad consent
 * through the consent manager; otherwise it goes straight to a pause of about 3 s, then opens
 * AddonsActivity and finishes. Every consent outcome, whether granted, refused or failed, stores
 * the choice with App.setNonPersonalize, reports it, calls GdprDialog.setShow and then starts the
 * same pause. The rewarded-ad SDK and an IntertestialAdManager are started in onCreate alongside
 * either path.
 */
package mobi.cb.addonsproject2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;
import com.explorestack.consent.ConsentFormListener;
import com.explorestack.consent.ConsentInfoUpdateListener;
import com.explorestack.consent.ConsentManager;
import com.explorestack.consent.exception.ConsentManagerException;
import com.modfnf.minec.R;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;

import mobi.cb.addonsproject2.AddonsActivity;
import mobi.cb.addonsproject2.App;
import mobi.cb.addonsproject2.IntertestialAdManager;
import mobi.cb.addonsproject2.dialog.GdprDialog;

public class SplashActivity extends AppCompatActivity {

    /**
     * Splash delay in milliseconds, used by startLoad.
     */
    private static final int PAUSE = 3000;
    /**
     * Built once on first use and kept, so a repeat call to showConsentForm reuses it.
     */
    private ConsentForm consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (GdprDialog.isShow(this)) {
            resolveUserConsent();
        } else {
            startLoad();
        }

        App.sendAppMetrica(this, "SplashActivity");

        // Both init callbacks are empty, so startup goes on whether init succeeds or fails; init
        // runs while the pause or the consent flow is under way.
        Yodo1Mas.getInstance().init(this, "YOUR_YODO1_APP_KEY", new Yodo1Mas.InitListener() {
            @Override
            public void onMasInitSuccessful() {

            }

            @Override
            public void onMasInitFailed(Yodo1MasError error) {

            }
        });




        new IntertestialAdManager(this);
    }

    /**
     * The wait runs on its own thread so the UI thread stays free, and an interrupt only cuts the
     * pause short. finish removes the splash, so back from AddonsActivity does not return to it.
     */
    private void startLoad() {
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(PAUSE);
            } catch (InterruptedException ex) {
            }
            runOnUiThread(() -> {
                // A splash destroyed meanwhile (rotated, or left with back) opens nothing.
                if (isDestroyed()) return;
                Intent intent = new Intent(SplashActivity.this, AddonsActivity.class);
                startActivity(intent);
                finish();
            });
        });
        t.start();
    }


    private void resolveUserConsent() {
        String appKey = getString(R.string.APPODEAL_KEY);
        final ConsentManager consentManager = ConsentManager.getInstance(this);
        consentManager.requestConsentInfoUpdate(appKey, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(Consent consent) {
                // Only TRUE shows the form; any other value is taken as consent and goes to yes().
                if (consentManager.shouldShowConsentDialog() == Consent.ShouldShow.TRUE) {
                    showConsentForm();
                } else {
                    yes();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(ConsentManagerException errorDescription) {
                // If the consent info cannot be fetched, ads are set to non-personalized, the same
                // as on a refusal.
                onConsentRefused();
            }
        });
    }

    /**
     * An already loaded form is shown at once; otherwise load is called, and onConsentFormLoaded
     * shows the form when it is ready.
     */
    private void showConsentForm() {
        if (consentForm == null) {
            consentForm = new ConsentForm.Builder(this)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            consentForm.showAsActivity();
                        }

                        @Override
                        public void onConsentFormOpened() {
                            // Consent form was shown
                        }

                        @Override
                        public void onConsentFormClosed(Consent consent) {
                            // Only PERSONALIZED counts as consent; every other status is handled
                            // as a refusal.
                            if (consent.getStatus() == Consent.Status.PERSONALIZED) {
                                yes();
                            } else {
                                onConsentRefused();
                            }
                        }

                        @Override
                        public void onConsentFormError(ConsentManagerException errorDescription) {
                            Toast.makeText(SplashActivity.this, "Consent form error: " + errorDescription.getReason(), Toast.LENGTH_SHORT).show();
                            onConsentRefused();
                        }
                    })
                    .build();
        }
        if (consentForm.isLoaded()) {
            consentForm.showAsActivity();
        } else {
            consentForm.load();
        }
    }

    private void yes() {
        App.setNonPersonalize(this, false);
        App.sendAppMetrica(this, "GdprDialog:Yes");
        consentOk();
    }

    private void onConsentRefused() {
        App.setNonPersonalize(this, true);
        App.sendAppMetrica(this, "GdprDialog:No");
        consentOk();
    }

    /**
     * Shared end of both consent outcomes: GdprDialog.setShow is called before the pause starts.
     */
    private void consentOk() {
        GdprDialog.setShow(this);
        startLoad();
    }
}
