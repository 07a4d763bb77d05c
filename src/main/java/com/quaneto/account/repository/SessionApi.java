package com.quaneto.account.repository;

import g.b.z;

/**
 * hasSession and getToken answer directly; the other calls return z<Boolean>.
 */
public interface SessionApi {
    z<Boolean> logout(String token);
    boolean hasSession();
    String getToken();
    z<Boolean> login(String login, String password);
    z<Boolean> checkEmail(String email);
    z<Boolean> checkSession();
}
