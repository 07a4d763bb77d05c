/*
 * Dagger factory that assembles a NotificationDetailsMapper from providers of its two mapper
 * dependencies, querying both providers on each call.
 */
package com.quaneto.notification.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDetailsMapperFactory implements Factory<NotificationDetailsMapper> {
  private final Provider<CustomDataMapper> customDataMapperProvider;

  private final Provider<FeedItemTypeMapper> feedItemTypeMapperProvider;

  public NotificationDetailsMapperFactory(Provider<CustomDataMapper> customDataMapperProvider,
      Provider<FeedItemTypeMapper> feedItemTypeMapperProvider) {
    this.customDataMapperProvider = customDataMapperProvider;
    this.feedItemTypeMapperProvider = feedItemTypeMapperProvider;
  }

  @Override
  public NotificationDetailsMapper get() {
    return newInstance(customDataMapperProvider, feedItemTypeMapperProvider);
  }

  public static NotificationDetailsMapperFactory create(
      Provider<CustomDataMapper> customDataMapperProvider,
      Provider<FeedItemTypeMapper> feedItemTypeMapperProvider) {
    return new NotificationDetailsMapperFactory(customDataMapperProvider, feedItemTypeMapperProvider);
  }

  /**
   * The CustomDataMapper provider comes first and the FeedItemTypeMapper provider second, matching
   * the NotificationDetailsMapper constructor.
   */
  public static NotificationDetailsMapper newInstance(
      Provider<CustomDataMapper> customDataMapperProvider,
      Provider<FeedItemTypeMapper> feedItemTypeMapperProvider) {
    return new NotificationDetailsMapper(customDataMapperProvider.get(), feedItemTypeMapperProvider.get());
  }
}
