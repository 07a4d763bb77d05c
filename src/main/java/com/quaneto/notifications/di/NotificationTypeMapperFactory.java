package com.quaneto.notifications.di;

import e.c.b_2;

/**
 * One shared factory instance, but get builds a new mapper on every call.
 */
public final class NotificationTypeMapperFactory implements b_2<NotificationTypeMapper> {
  private static final NotificationTypeMapperFactory INSTANCE = new NotificationTypeMapperFactory();

  public static NotificationTypeMapperFactory getInstance() {
    return INSTANCE;
  }

  public static NotificationTypeMapper createMapper() {
    return new NotificationTypeMapper();
  }

  @Override
  public NotificationTypeMapper get() {
    return createMapper();
  }
}
