/*
 * Supplies a MessagesRepository to Dagger: get() pulls a UserSettingsRepository from the provider,
 * calls the module's provideSettings with it and returns that same object cast to
 * MessagesRepository.
 */
package com.quaneto.di.provider;

import com.quaneto.app.usersettings.UserSettingsRepository;
import com.quaneto.messages.repository.MessagesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileSettingsFactory implements Factory<MessagesRepository> {
    private final AppModule module;
    private final Provider<UserSettingsRepository> provider;

    public ProfileSettingsFactory(AppModule module, Provider<UserSettingsRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static alias for the constructor with no validation; a null provider is noticed
     * only when get() calls provider.get().
     */
    public static ProfileSettingsFactory create(AppModule module, Provider<UserSettingsRepository> provider) {
        return new ProfileSettingsFactory(module, provider);
    }

    /**
     * provideSettings is called only for its effect, and its result is dropped. The argument is
     * then null-checked (NullPointerException with this message) and cast, throwing
     * ClassCastException if it is not a MessagesRepository.
     */
    public static MessagesRepository proxyProvide(AppModule instance, UserSettingsRepository userSettingsRepository) {
        instance.provideSettings(userSettingsRepository);
        Preconditions.checkNotNull(userSettingsRepository, "Cannot return null from a non-@Nullable @Provides method");
        return (MessagesRepository) userSettingsRepository;
    }

    public static MessagesRepository provideInstance(AppModule module, Provider<UserSettingsRepository> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public MessagesRepository get() {
        // The provider is queried on each call, so this factory holds no repository of its own.
        return provideInstance(this.module, this.provider);
    }
}
