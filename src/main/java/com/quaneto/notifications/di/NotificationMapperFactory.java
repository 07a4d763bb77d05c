/*
 * Dagger factory for NotificationMapper that combines constructor and field injection. It builds
 * the mapper with a DTO mapper, then sets senderMapper through NotificationMapperInjector.
 */
package com.quaneto.notifications.di;

import com.quaneto.app.feature.offer.repository.ReaderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationMapperFactory implements Factory<NotificationMapper> {
  private final Provider<NotificationDtoMapper> dtoMapperProvider;

  private final Provider<ReaderRepository> senderMapperProvider;

  public NotificationMapperFactory(
      Provider<NotificationDtoMapper> dtoMapperProvider,
      Provider<ReaderRepository> senderMapperProvider) {
    this.dtoMapperProvider = dtoMapperProvider;
    this.senderMapperProvider = senderMapperProvider;
  }

  public static NotificationMapperFactory create(
      Provider<NotificationDtoMapper> dtoMapperProvider,
      Provider<ReaderRepository> senderMapperProvider) {
    return new NotificationMapperFactory(dtoMapperProvider, senderMapperProvider);
  }

  /**
   * Both providers are asked for a value on every call, so each result is a new mapper. The field
   * is set before returning, so callers never receive a mapper with it unassigned.
   */
  public static NotificationMapper provideMapper(
      Provider<NotificationDtoMapper> dtoMapperProvider,
      Provider<ReaderRepository> senderMapperProvider) {
    NotificationMapper instance = new NotificationMapper(dtoMapperProvider.get());
    NotificationMapperInjector.setSenderMapper(instance, senderMapperProvider.get());
    return instance;
  }

  @Override
  public NotificationMapper get() {
    return provideMapper(dtoMapperProvider, senderMapperProvider);
  }
}
