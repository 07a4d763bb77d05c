/*
 * Sets the package-private senderMapper field of a NotificationMapper. NotificationMapperFactory
 * also calls the static setter right after construction, so the field gets assigned there without
 * an instance of this injector.
 */
package com.quaneto.notifications.di;

import com.quaneto.app.feature.offer.repository.ReaderRepository;

import dagger.MembersInjector;

public final class NotificationMapperInjector implements MembersInjector<NotificationMapper> {
  public static void setSenderMapper(NotificationMapper instance, ReaderRepository senderMapper) {
    instance.senderMapper = senderMapper;
  }

  private final javax.inject.Provider<ReaderRepository> senderMapperProvider;

  public NotificationMapperInjector(javax.inject.Provider<ReaderRepository> senderMapperProvider) {
    this.senderMapperProvider = senderMapperProvider;
  }

  @Override
  public void injectMembers(NotificationMapper instance) {
    setSenderMapper(instance, senderMapperProvider.get());
  }
}
