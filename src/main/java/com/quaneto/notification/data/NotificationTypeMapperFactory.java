/*
 * Supplies NotificationTypeMapper instances for dependency injection: getInstance returns one
 * shared factory object, and its get, like create, builds a fresh mapper and table on every call.
 */
package com.quaneto.notification.data;

import dagger.internal.Factory;

public final class NotificationTypeMapperFactory implements Factory<NotificationTypeMapper> {
    private static final NotificationTypeMapperFactory INSTANCE = new NotificationTypeMapperFactory();

    @Override
    public NotificationTypeMapper get() {
        return create();
    }

    public static NotificationTypeMapperFactory getInstance() {
        return INSTANCE;
    }

    public static NotificationTypeMapper create() {
        return new NotificationTypeMapper();
    }
}
