package com.quaneto.j;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.session.UserSession;
import com.quaneto.usecase.model.accountstore.AccountStore;

import io.reactivex.Single;

/**
 * The account store of the application: the access token lives in the access token store, the
 * verified account id in the application's own preferences under the token type, and the message
 * query in the user session.
 */
public class AccountStoreImpl implements AccountStore {
    private final SharedPreferences preferences;
    private final AccessTokenStore accessTokenStore;
    private final String tokenType;

    public AccountStoreImpl(Context context, String appId, AccessTokenStore accessTokenStore, String tokenType) {
        this.preferences = context.getSharedPreferences(appId, Context.MODE_PRIVATE);
        this.accessTokenStore = accessTokenStore;
        this.tokenType = tokenType;
        UserSession.getInstance().setToken(accessTokenStore.getAccessToken());
    }

    @Override
    public boolean isGuest() {
        return UserSession.getInstance().isGuest();
    }

    /**
     * Records the account the current token belongs to; emits whether the token is still valid.
     */
    @Override
    public Single<Boolean> verify(String accountId) {
        return Single.fromCallable(() -> {
            preferences.edit().putString(tokenType, accountId).apply();
            UserSession.getInstance().setUserId(accountId);
            return accessTokenStore.isValid();
        });
    }

    @Override
    public void removeToken(String token) {
        if (token != null && token.equals(accessTokenStore.getAccessToken())) {
            accessTokenStore.clear();
            UserSession.getInstance().setToken(null);
            preferences.edit().remove(tokenType).apply();
        }
    }

    @Override
    public String getToken() {
        return accessTokenStore.getAccessToken();
    }

    @Override
    public void saveToken(String token, long timestamp) {
        accessTokenStore.save(token, timestamp);
        UserSession.getInstance().setToken(token);
    }

    @Override
    public MessageQuery getStore() {
        return UserSession.getInstance().getStore();
    }

    @Override
    public void setStore(MessageQuery store) {
        UserSession.getInstance().setMessageQuery(store);
    }
}
