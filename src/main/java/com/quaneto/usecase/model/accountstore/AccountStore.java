/*
 * Keeps the account token: guest check, verification as a Single<Boolean>, saving with a
 * timestamp, reading and removing, plus a replaceable MessageQuery.
 */
package com.quaneto.usecase.model.accountstore;

import com.quaneto.messages.repository.MessageQuery;

import io.reactivex.Single;

public interface AccountStore {
    boolean isGuest();

    Single<Boolean> verify(String token);

    void removeToken(String token);

    String getToken();

    void saveToken(String token, long timestamp);

    MessageQuery getStore();

    void setStore(MessageQuery store);
}
