/*
 * Immutable code and message pair handed to PaymentCallback.onError; only classes in this package
 * can create one.
 */
package com.quaneto.presentation.app.payments;

public class PaymentError {
    private final int errorCode;
    private final String errorMessage;

    PaymentError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
