package com.quaneto.account.repository;

import io.reactivex.Single;

/**
 * hasSession and getToken answer directly; the other calls return Single<Boolean>.
 */
public interface SessionApi {
    Single<Boolean> setAuthToken(String token);
    boolean hasSession();
    String getToken();
    Single<Boolean> login(String login, String password);
    Single<Boolean> checkEmail(String email);
    Single<Boolean> removeCurrentAccount();
}
