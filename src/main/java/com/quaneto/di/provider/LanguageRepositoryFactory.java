/*
 * Produces a LanguageRepository from a LocaleLocalStore and a LocaleRepository by passing both to
 * AppModule.provideLanguageRepository on each get call.
 */
package com.quaneto.di.provider;

import com.quaneto.api.common.userprofile.locale.LocaleLocalStore;
import com.quaneto.api.common.userprofile.locale.LocaleRepository;
import com.quaneto.language.LanguageRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module the local and the remote language source; the module picks the one to use.
 */
public final class LanguageRepositoryFactory implements Factory<LanguageRepository> {
    private final AppModule module;
    private final Provider<LocaleLocalStore> localeLocalStoreProvider;
    /**
     * Resolved on every get together with the local store, so this provider is always asked for an
     * instance, whatever the module then builds its result from.
     */
    private final Provider<LocaleRepository> localeRepositoryProvider;

    public LanguageRepositoryFactory(AppModule module, Provider<LocaleLocalStore> localeLocalStoreProvider, Provider<LocaleRepository> localeRepositoryProvider) {
        this.module = module;
        this.localeLocalStoreProvider = localeLocalStoreProvider;
        this.localeRepositoryProvider = localeRepositoryProvider;
    }

    public static LanguageRepositoryFactory create(AppModule module, Provider<LocaleLocalStore> localeLocalStoreProvider, Provider<LocaleRepository> localeRepositoryProvider) {
        return new LanguageRepositoryFactory(module, localeLocalStoreProvider, localeRepositoryProvider);
    }

    public static LanguageRepository proxyProvide(AppModule module, LocaleLocalStore localeLocalStore, LocaleRepository localeRepository) {
        // The module's return value is used as is; only a null result is rejected, with a
        // NullPointerException and the message below.
        return Preconditions.checkNotNull(module.provideLanguageRepository(localeLocalStore, localeRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both providers are called here before the module method runs, the local store first and then
     * the remote repository, because Java evaluates arguments left to right.
     */
    @Override
    public LanguageRepository get() {
        return proxyProvide(module, localeLocalStoreProvider.get(), localeRepositoryProvider.get());
    }
}
