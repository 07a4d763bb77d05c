/*
 * Exposes a FileOwnersRepository as the PagingApi: get obtains the repository from its provider
 * and routes it through AppModule.bindPagingApi.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.fileowners.FileOwnersRepository;
import com.quaneto.k.fileowners.PagingApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the file owners repository as the paging API.
 */
public final class PagingApiFactory implements Factory<PagingApi> {
    private final AppModule module;
    /**
     * Asked for a repository on each get; no instance is stored in the factory.
     */
    private final Provider<FileOwnersRepository> fileOwnersRepositoryProvider;

    public PagingApiFactory(AppModule module, Provider<FileOwnersRepository> fileOwnersRepositoryProvider) {
        this.module = module;
        this.fileOwnersRepositoryProvider = fileOwnersRepositoryProvider;
    }

    public static PagingApiFactory create(AppModule module, Provider<FileOwnersRepository> fileOwnersRepositoryProvider) {
        return new PagingApiFactory(module, fileOwnersRepositoryProvider);
    }

    public static PagingApi proxyProvide(AppModule module, FileOwnersRepository fileOwnersRepository) {
        // Callable statically with a repository that is already built. A null return from
        // bindPagingApi becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindPagingApi(fileOwnersRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PagingApi get() {
        return proxyProvide(module, fileOwnersRepositoryProvider.get());
    }
}
