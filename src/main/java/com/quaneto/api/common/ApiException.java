/*
 * Checked exception carrying an HTTP status code and the server's error text; getMessage returns
 * that text.
 */
package com.quaneto.api.common;

public class ApiException extends Exception {

    private final int code;
    private final String error;

    ApiException(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String getMessage() {
        return error;
    }
}
