package com.quaneto.notifications.di;

import com.quaneto.app.features.offer.repository.ReaderRepository;

import e.c.b_2;

import h.a.a_2;

/**
 * Builds a new NotificationMapper on each get. The constructor takes the dto mapper, then the
 * injector sets the sender field.
 */
public final class NotificationMapperFactory implements b_2<NotificationMapper> {
  private final a_2<NotificationDtoMapper> dtoMapperProvider;

  private final a_2<ReaderRepository> senderMapperProvider;

  public NotificationMapperFactory(
      a_2<NotificationDtoMapper> dtoMapperProvider,
      a_2<ReaderRepository> senderMapperProvider) {
    this.dtoMapperProvider = dtoMapperProvider;
    this.senderMapperProvider = senderMapperProvider;
  }

  public static NotificationMapperFactory create(
      a_2<NotificationDtoMapper> dtoMapperProvider,
      a_2<ReaderRepository> senderMapperProvider) {
    return new NotificationMapperFactory(dtoMapperProvider, senderMapperProvider);
  }

  public static NotificationMapper provideMapper(
      a_2<NotificationDtoMapper> dtoMapperProvider,
      a_2<ReaderRepository> senderMapperProvider) {
    NotificationMapper instance = new NotificationMapper(dtoMapperProvider.get());
    // The sender is set only after construction, so the NotificationMapper constructor cannot rely
    // on it.
    NotificationMapperInjector.setSenderMapper(instance, senderMapperProvider.get());
    return instance;
  }

  @Override
  public NotificationMapper get() {
    return provideMapper(dtoMapperProvider, senderMapperProvider);
  }
}
