/*
 * Read-only view of a session token and its expiry value.
 */
package com.quaneto.usecase;

public interface Session {

    String getToken();

    long getExpiry();
}
