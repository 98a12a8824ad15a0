// Stand-in for the consent SDK's consent (the SDK is not served by any registry).
package com.explorestack.consent;

public class Consent {
    private final Status status;

    Consent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        UNKNOWN, PERSONALIZED
    }

    public enum ShouldShow {
        TRUE, FALSE
    }
}
