/*
 * Dagger factory for TargetActionApi: each get() resolves a UserAbuseUseCase, passes it to
 * AppModule.bindTargetActionApi, and rejects a null result.
 */
package com.quaneto.di.provider;

import com.quaneto.actions.TargetActionApi;
import com.quaneto.i.data.abuse.UserAbuseUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the user abuse use case as the target action API.
 */
public final class TargetActionApiFactory implements Factory<TargetActionApi> {
    private final AppModule module;
    /**
     * Queried only inside get(), once per call.
     */
    private final Provider<UserAbuseUseCase> userAbuseUseCaseProvider;

    public TargetActionApiFactory(AppModule module, Provider<UserAbuseUseCase> userAbuseUseCaseProvider) {
        this.module = module;
        this.userAbuseUseCaseProvider = userAbuseUseCaseProvider;
    }

    /**
     * Static shortcut for the constructor; it adds no logic.
     */
    public static TargetActionApiFactory create(AppModule module, Provider<UserAbuseUseCase> userAbuseUseCaseProvider) {
        return new TargetActionApiFactory(module, userAbuseUseCaseProvider);
    }

    public static TargetActionApi proxyProvide(AppModule module, UserAbuseUseCase userAbuseUseCase) {
        // A null from the module throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.bindTargetActionApi(userAbuseUseCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TargetActionApi get() {
        // Nothing is retained, so repeated calls repeat the lookup and the module call.
        return proxyProvide(module, userAbuseUseCaseProvider.get());
    }
}
