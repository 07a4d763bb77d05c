/*
 * Shared singleton factory whose get builds a new NotificationTypeMapper on each call; the mapper
 * has no dependencies, so no providers are needed.
 */
package com.quaneto.notifications.di;

import dagger.internal.Factory;

public final class NotificationTypeMapperFactory implements Factory<NotificationTypeMapper> {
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
