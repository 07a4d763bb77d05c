/*
 * Builds AccountStoreImpl instances from four injected providers, in the shape Dagger factories
 * take. get pulls a fresh value from each provider on every call and constructs a new store each
 * time, so the constructor's step of copying the stored access token into the user session runs
 * once per get. create and get both end in newInstance, the single place that calls the
 * constructor.
 */
package com.quaneto.j;

import android.content.Context;

import com.quaneto.data.remote.token.store.AccessTokenStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountStoreImplFactory implements Factory<AccountStoreImpl> {
    private final Provider<Context> contextProvider;
    /**
     * appId and tokenType are both Provider<String>, so only the argument order in the constructor
     * and create keeps them apart; a swapped call still compiles.
     */
    private final Provider<String> appIdProvider;
    private final Provider<AccessTokenStore> accessTokenStoreProvider;
    private final Provider<String> tokenTypeProvider;

    public AccountStoreImplFactory(Provider<Context> contextProvider, Provider<String> appIdProvider,
            Provider<AccessTokenStore> accessTokenStoreProvider, Provider<String> tokenTypeProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
        this.accessTokenStoreProvider = accessTokenStoreProvider;
        this.tokenTypeProvider = tokenTypeProvider;
    }

    public static AccountStoreImplFactory create(Provider<Context> contextProvider, Provider<String> appIdProvider,
            Provider<AccessTokenStore> accessTokenStoreProvider, Provider<String> tokenTypeProvider) {
        return new AccountStoreImplFactory(contextProvider, appIdProvider, accessTokenStoreProvider, tokenTypeProvider);
    }

    public static AccountStoreImpl newInstance(Context context, String appId, AccessTokenStore accessTokenStore,
            String tokenType) {
        return new AccountStoreImpl(context, appId, accessTokenStore, tokenType);
    }

    @Override
    public AccountStoreImpl get() {
        return newInstance(contextProvider.get(), appIdProvider.get(), accessTokenStoreProvider.get(),
                tokenTypeProvider.get());
    }
}
