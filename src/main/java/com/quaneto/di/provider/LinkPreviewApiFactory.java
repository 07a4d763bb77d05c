/*
 * Exposes a SmartLinkRepositoryImpl as the LinkPreviewApi: get asks its provider for the
 * repository and passes it to AppModule.bindLinkPreviewApi.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.smartlink.SmartLinkRepositoryImpl;
import com.quaneto.usecase.model.linkpreview.LinkPreviewApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the smart link repository as the link preview API.
 */
public final class LinkPreviewApiFactory implements Factory<LinkPreviewApi> {
    private final AppModule module;
    /**
     * Holds the concrete SmartLinkRepositoryImpl type, so the binding behind this provider decides
     * whether get sees one shared instance or a new one each time.
     */
    private final Provider<SmartLinkRepositoryImpl> smartLinkRepositoryProvider;

    public LinkPreviewApiFactory(AppModule module, Provider<SmartLinkRepositoryImpl> smartLinkRepositoryProvider) {
        this.module = module;
        this.smartLinkRepositoryProvider = smartLinkRepositoryProvider;
    }

    public static LinkPreviewApiFactory create(AppModule module, Provider<SmartLinkRepositoryImpl> smartLinkRepositoryProvider) {
        return new LinkPreviewApiFactory(module, smartLinkRepositoryProvider);
    }

    public static LinkPreviewApi proxyProvide(AppModule module, SmartLinkRepositoryImpl smartLinkRepository) {
        // Returns the module's result directly. A null from bindLinkPreviewApi throws a
        // NullPointerException with this message rather than handing null to the consumer.
        return Preconditions.checkNotNull(module.bindLinkPreviewApi(smartLinkRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LinkPreviewApi get() {
        return proxyProvide(module, smartLinkRepositoryProvider.get());
    }
}
