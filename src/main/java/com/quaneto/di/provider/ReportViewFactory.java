/*
 * Supplies an AnnouncementApi to Dagger: get() takes a UrlApiClient from the provider, runs it
 * through the module's provideUrlApiClient and returns that same client cast to AnnouncementApi.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.requests.UrlApiClient;
import com.quaneto.announcement.AnnouncementApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportViewFactory implements Factory<AnnouncementApi> {
    private final AppModule module;
    private final Provider<UrlApiClient> provider;

    public ReportViewFactory(AppModule module, Provider<UrlApiClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReportViewFactory create(AppModule module, Provider<UrlApiClient> provider) {
        return new ReportViewFactory(module, provider);
    }

    /**
     * The module call's return value is unused. The client is null-checked after that call and
     * then cast, so a UrlApiClient not implementing AnnouncementApi throws ClassCastException.
     */
    public static AnnouncementApi proxyProvide(AppModule instance, UrlApiClient urlApiClient) {
        instance.provideUrlApiClient(urlApiClient);
        Preconditions.checkNotNull(urlApiClient, "Cannot return null from a non-@Nullable @Provides method");
        return (AnnouncementApi) urlApiClient;
    }

    public static AnnouncementApi provideInstance(AppModule module, Provider<UrlApiClient> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public AnnouncementApi get() {
        // Each get() asks the provider afresh; nothing is stored here.
        return provideInstance(this.module, this.provider);
    }
}
