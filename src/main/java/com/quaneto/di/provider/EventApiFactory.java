/*
 * Builds an EventApi on request. It pulls a fake and a remote event data source from their
 * providers and gives both to AppModule.provideEventApi, which returns the one to use; a null
 * result is refused.
 */
package com.quaneto.di.provider;

import com.quaneto.event.api.FakeEventDataSource;
import com.quaneto.event.api.RemoteEventDataSource;
import com.quaneto.events.EventApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module both event sources; the module picks the one to use.
 */
public final class EventApiFactory implements Factory<EventApi> {
    private final AppModule module;
    private final Provider<FakeEventDataSource> fakeEventDataSourceProvider;
    private final Provider<RemoteEventDataSource> remoteEventDataSourceProvider;

    public EventApiFactory(AppModule module, Provider<FakeEventDataSource> fakeEventDataSourceProvider, Provider<RemoteEventDataSource> remoteEventDataSourceProvider) {
        this.module = module;
        this.fakeEventDataSourceProvider = fakeEventDataSourceProvider;
        this.remoteEventDataSourceProvider = remoteEventDataSourceProvider;
    }

    public static EventApiFactory create(AppModule module, Provider<FakeEventDataSource> fakeEventDataSourceProvider, Provider<RemoteEventDataSource> remoteEventDataSourceProvider) {
        return new EventApiFactory(module, fakeEventDataSourceProvider, remoteEventDataSourceProvider);
    }

    /**
     * Static path for callers holding both sources already. A null from the module makes
     * checkNotNull throw NullPointerException.
     */
    public static EventApi proxyProvide(AppModule module, FakeEventDataSource fakeEventDataSource, RemoteEventDataSource remoteEventDataSource) {
        return Preconditions.checkNotNull(module.provideEventApi(fakeEventDataSource, remoteEventDataSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventApi get() {
        // Both sources are requested on every get(), fake first, so the remote source is built
        // even when the module returns the fake.
        return proxyProvide(module, fakeEventDataSourceProvider.get(), remoteEventDataSourceProvider.get());
    }
}
