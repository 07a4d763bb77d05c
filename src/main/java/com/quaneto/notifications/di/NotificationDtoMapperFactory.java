/*
 * Dagger factory for NotificationDtoMapper, where each get builds a new mapper from whatever the
 * two providers return at that moment.
 */
package com.quaneto.notifications.di;

import com.quaneto.notification.data.CustomDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDtoMapperFactory implements Factory<NotificationDtoMapper> {
    private final Provider<CustomDataMapper> authorMapperProvider;

    private final Provider<NotificationTypeMapper> typeMapperProvider;

    public NotificationDtoMapperFactory(Provider<CustomDataMapper> authorMapperProvider, Provider<NotificationTypeMapper> typeMapperProvider) {
        this.authorMapperProvider = authorMapperProvider;
        this.typeMapperProvider = typeMapperProvider;
    }

    /**
     * Static constructor, equivalent to the public one.
     */
    public static NotificationDtoMapperFactory create(Provider<CustomDataMapper> authorMapperProvider, Provider<NotificationTypeMapper> typeMapperProvider) {
        return new NotificationDtoMapperFactory(authorMapperProvider, typeMapperProvider);
    }

    /**
     * Static, so a caller holding the providers can build a mapper without a factory instance;
     * each provider is asked for a value on every call.
     */
    public static NotificationDtoMapper provideMapper(Provider<CustomDataMapper> authorMapperProvider, Provider<NotificationTypeMapper> typeMapperProvider) {
        return new NotificationDtoMapper(authorMapperProvider.get(), typeMapperProvider.get());
    }

    @Override
    public NotificationDtoMapper get() {
        return provideMapper(authorMapperProvider, typeMapperProvider);
    }
}
