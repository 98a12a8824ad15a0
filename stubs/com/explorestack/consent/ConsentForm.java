// Stand-in for the consent SDK's form (the SDK is not served by any registry). It loads at once
// and, shown, closes with the consent it was given: no choice is made.
package com.explorestack.consent;

import android.content.Context;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private boolean loaded;

    private ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        loaded = true;
        listener.onConsentFormLoaded();
    }

    public void showAsActivity() {
        listener.onConsentFormOpened();
        listener.onConsentFormClosed(ConsentManager.getInstance(context).getConsent());
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, listener);
        }
    }
}
