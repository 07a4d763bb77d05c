/*
 * Supplies the ActionApi binding. get() takes a BaseItemAbuseUseCase from its provider and passes
 * it through proxyProvide to AppModule.bindActionApi, so the value returned is whatever that
 * module method makes of the use case.
 */
package com.quaneto.di.provider;

import com.quaneto.actions.ActionApi;
import com.quaneto.i.data.abuse.BaseItemAbuseUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the abuse use case as the action API.
 */
public final class ActionApiFactory implements Factory<ActionApi> {
    private final AppModule module;
    private final Provider<BaseItemAbuseUseCase> baseItemAbuseUseCaseProvider;

    public ActionApiFactory(AppModule module, Provider<BaseItemAbuseUseCase> baseItemAbuseUseCaseProvider) {
        this.module = module;
        this.baseItemAbuseUseCaseProvider = baseItemAbuseUseCaseProvider;
    }

    public static ActionApiFactory create(AppModule module, Provider<BaseItemAbuseUseCase> baseItemAbuseUseCaseProvider) {
        return new ActionApiFactory(module, baseItemAbuseUseCaseProvider);
    }

    public static ActionApi proxyProvide(AppModule module, BaseItemAbuseUseCase baseItemAbuseUseCase) {
        // Rejects a null from bindActionApi by throwing a NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindActionApi(baseItemAbuseUseCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActionApi get() {
        // Nothing is cached in this class: each call asks the provider again and calls the module
        // again.
        return proxyProvide(module, baseItemAbuseUseCaseProvider.get());
    }
}
