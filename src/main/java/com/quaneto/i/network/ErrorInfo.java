/*
 * Pairs a throwable with an integer code; only the code is exposed.
 */
package com.quaneto.i.network;

public class ErrorInfo {

    private final Throwable throwable;

    private final int code;

    public ErrorInfo(Throwable throwable, int code) {
        this.throwable = throwable;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
