/*
 * Exposes a CalendarLinkRepository as the NameProvider: get pulls the repository from its provider
 * and routes it through AppModule.bindNameProvider.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.calendar.CalendarLinkRepository;
import com.quaneto.k.z.name.NameProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the calendar link repository as the name provider.
 */
public final class NameProviderFactory implements Factory<NameProvider> {
    private final AppModule module;
    /**
     * Resolved on each get call; the factory keeps neither this repository nor the NameProvider
     * built from it.
     */
    private final Provider<CalendarLinkRepository> calendarLinkRepositoryProvider;

    public NameProviderFactory(AppModule module, Provider<CalendarLinkRepository> calendarLinkRepositoryProvider) {
        this.module = module;
        this.calendarLinkRepositoryProvider = calendarLinkRepositoryProvider;
    }

    public static NameProviderFactory create(AppModule module, Provider<CalendarLinkRepository> calendarLinkRepositoryProvider) {
        return new NameProviderFactory(module, calendarLinkRepositoryProvider);
    }

    public static NameProvider proxyProvide(AppModule module, CalendarLinkRepository calendarLinkRepository) {
        // The module's return value goes to the caller unchanged. If it is null, checkNotNull
        // throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.bindNameProvider(calendarLinkRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NameProvider get() {
        return proxyProvide(module, calendarLinkRepositoryProvider.get());
    }
}
