/*
 * Unchecked exception holding the seconds to wait, read from the error body's count.
 */
package com.quaneto.api.common;

public class RateLimitException extends RuntimeException {

    private final int secsToWait;

    RateLimitException(int secsToWait) {
        this.secsToWait = secsToWait;
    }

    public int getSecsToWait() {
        return secsToWait;
    }
}
