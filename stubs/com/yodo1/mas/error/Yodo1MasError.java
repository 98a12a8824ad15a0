// Stand-in for the Yodo1 MAS ad SDK's error (the SDK is not served by any registry).
package com.yodo1.mas.error;

public class Yodo1MasError {
    private final String message;

    public Yodo1MasError(String message) {
        this.message = message;
    }
}
