package com.quaneto.notifications.di;

import com.quaneto.notification.data.CustomDataMapper;

import e.c.b_2;

import h.a.a_2;

/**
 * Keeps providers rather than mappers, so every get reads both providers again and builds a new
 * NotificationDtoMapper.
 */
public final class NotificationDtoMapperFactory implements b_2<NotificationDtoMapper> {
    private final a_2<CustomDataMapper> authorMapperProvider;

    private final a_2<NotificationTypeMapper> typeMapperProvider;

    public NotificationDtoMapperFactory(a_2<CustomDataMapper> authorMapperProvider, a_2<NotificationTypeMapper> typeMapperProvider) {
        this.authorMapperProvider = authorMapperProvider;
        this.typeMapperProvider = typeMapperProvider;
    }

    public static NotificationDtoMapperFactory create(a_2<CustomDataMapper> authorMapperProvider, a_2<NotificationTypeMapper> typeMapperProvider) {
        return new NotificationDtoMapperFactory(authorMapperProvider, typeMapperProvider);
    }

    /**
     * The author mapper comes first and the type mapper second, matching the NotificationDtoMapper
     * constructor.
     */
    public static NotificationDtoMapper provideMapper(a_2<CustomDataMapper> authorMapperProvider, a_2<NotificationTypeMapper> typeMapperProvider) {
        return new NotificationDtoMapper(authorMapperProvider.get(), typeMapperProvider.get());
    }

    @Override
    public NotificationDtoMapper get() {
        return provideMapper(authorMapperProvider, typeMapperProvider);
    }
}
