/*
 * Dagger factory for NotificationsTransportObjectMapper, which has no dependencies.
 */
package com.quaneto.notification.data;

import dagger.internal.Factory;

public final class NotificationsTransportObjectMapperFactory implements Factory<NotificationsTransportObjectMapper> {

  @Override
  public NotificationsTransportObjectMapper get() {
    return newInstance();
  }

  /**
   * One shared factory serves all callers through getInstance, yet get() and newInstance still
   * create a new mapper on every call.
   */
  private static final NotificationsTransportObjectMapperFactory INSTANCE = new NotificationsTransportObjectMapperFactory();

  public static NotificationsTransportObjectMapperFactory getInstance() {
    return INSTANCE;
  }

  public static NotificationsTransportObjectMapper newInstance() {
    return new NotificationsTransportObjectMapper();
  }
}
