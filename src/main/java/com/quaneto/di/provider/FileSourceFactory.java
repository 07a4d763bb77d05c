/*
 * Supplies a FileSource by fetching a TermsRepository from its provider and passing it to
 * AppModule.bindFileSource on every get call. The factory caches nothing itself.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.terms.TermsRepository;
import com.quaneto.usecase.model.filesource.FileSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the terms repository as the file source.
 */
public final class FileSourceFactory implements Factory<FileSource> {
    /**
     * Module whose bindFileSource method decides which FileSource is returned; it is held for the
     * factory's lifetime.
     */
    private final AppModule module;
    /**
     * Asked again on each get, so how often a TermsRepository is created depends on that
     * provider's own binding.
     */
    private final Provider<TermsRepository> termsRepositoryProvider;

    public FileSourceFactory(AppModule module, Provider<TermsRepository> termsRepositoryProvider) {
        this.module = module;
        this.termsRepositoryProvider = termsRepositoryProvider;
    }

    public static FileSourceFactory create(AppModule module, Provider<TermsRepository> termsRepositoryProvider) {
        return new FileSourceFactory(module, termsRepositoryProvider);
    }

    public static FileSource proxyProvide(AppModule module, TermsRepository termsRepository) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so callers never receive null.
        return Preconditions.checkNotNull(module.bindFileSource(termsRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FileSource get() {
        return proxyProvide(module, termsRepositoryProvider.get());
    }
}
