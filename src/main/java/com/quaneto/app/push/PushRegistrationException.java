/*
 * Wraps the cause when FcmPushTokenSource fails outside debug mode.
 */
package com.quaneto.app.push;

public class PushRegistrationException extends Exception {
    public PushRegistrationException(Throwable e) {
        super(e);
    }
}
