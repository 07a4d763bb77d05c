/*
 * Dagger factory for SessionApi: each get() resolves an AccountController, passes it to
 * AppModule.bindSessionApi, and rejects a null result.
 */
package com.quaneto.di.provider;

import com.quaneto.account.AccountController;
import com.quaneto.account.repository.SessionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the account controller as the session API.
 */
public final class SessionApiFactory implements Factory<SessionApi> {
    private final AppModule module;
    /**
     * Queried once per get(), not in the constructor.
     */
    private final Provider<AccountController> accountControllerProvider;

    public SessionApiFactory(AppModule module, Provider<AccountController> accountControllerProvider) {
        this.module = module;
        this.accountControllerProvider = accountControllerProvider;
    }

    /**
     * Static shortcut for the constructor; it adds no logic.
     */
    public static SessionApiFactory create(AppModule module, Provider<AccountController> accountControllerProvider) {
        return new SessionApiFactory(module, accountControllerProvider);
    }

    public static SessionApi proxyProvide(AppModule module, AccountController accountController) {
        // If the module returns null, this throws NullPointerException with the message below.
        return Preconditions.checkNotNull(module.bindSessionApi(accountController),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionApi get() {
        // The controller is obtained before the module is called; no result is retained.
        return proxyProvide(module, accountControllerProvider.get());
    }
}
