package com.quaneto.notifications.di;

import com.quaneto.app.features.offer.repository.ReaderRepository;

import e.b_2;

public final class NotificationMapperInjector implements b_2<NotificationMapper> {
  /**
   * Writes the package-private senderMapper field after NotificationMapperFactory constructs the
   * mapper.
   */
  public static void setSenderMapper(NotificationMapper instance, ReaderRepository senderMapper) {
    instance.senderMapper = senderMapper;
  }
}
