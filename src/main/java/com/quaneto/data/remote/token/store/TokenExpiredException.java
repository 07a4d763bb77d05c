/*
 * Unchecked; thrown by AuthInterceptor when no refresh token is stored.
 */
package com.quaneto.data.remote.token.store;

public class TokenExpiredException extends IllegalStateException {

    public TokenExpiredException(String message) {
        super(message);
    }
}
