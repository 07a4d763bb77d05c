/*
 * Supplies the ActionSelectionApi binding. get() takes a PinRemoteSource from its provider and
 * passes it through proxyProvide to AppModule.bindActionSelectionApi, returning that method's
 * result as the ActionSelectionApi.
 */
package com.quaneto.di.provider;

import com.quaneto.action.selection.ActionSelectionApi;
import com.quaneto.i.data.pin.PinRemoteSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the pin remote source as the action selection API.
 */
public final class ActionSelectionApiFactory implements Factory<ActionSelectionApi> {
    private final AppModule module;
    private final Provider<PinRemoteSource> pinRemoteSourceProvider;

    public ActionSelectionApiFactory(AppModule module, Provider<PinRemoteSource> pinRemoteSourceProvider) {
        this.module = module;
        this.pinRemoteSourceProvider = pinRemoteSourceProvider;
    }

    public static ActionSelectionApiFactory create(AppModule module, Provider<PinRemoteSource> pinRemoteSourceProvider) {
        return new ActionSelectionApiFactory(module, pinRemoteSourceProvider);
    }

    public static ActionSelectionApi proxyProvide(AppModule module, PinRemoteSource pinRemoteSource) {
        // Rejects a null from bindActionSelectionApi by throwing a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.bindActionSelectionApi(pinRemoteSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActionSelectionApi get() {
        // Nothing is cached in this class: each call asks the provider again and calls the module
        // again.
        return proxyProvide(module, pinRemoteSourceProvider.get());
    }
}
