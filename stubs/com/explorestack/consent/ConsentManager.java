// Stand-in for the consent SDK's manager (the SDK is not served by any registry). There is no
// consent server here: every update answers with a consent of unknown status.
package com.explorestack.consent;

import android.content.Context;

public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();
    private Consent consent;

    public static ConsentManager getInstance(Context context) {
        return instance;
    }

    public void requestConsentInfoUpdate(String appKey, ConsentInfoUpdateListener listener) {
        consent = new Consent(Consent.Status.UNKNOWN);
        listener.onConsentInfoUpdated(consent);
    }

    public Consent.ShouldShow shouldShowConsentDialog() {
        return consent.getStatus() == Consent.Status.UNKNOWN ? Consent.ShouldShow.TRUE : Consent.ShouldShow.FALSE;
    }

    Consent getConsent() {
        return consent;
    }
}
