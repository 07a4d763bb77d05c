/*
 * Dagger factory that builds a CustomDataMapper from a provider of FeedItemTypeMapper.
 */
package com.quaneto.notification.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomDataMapperFactory implements Factory<CustomDataMapper> {
  private final Provider<FeedItemTypeMapper> feedItemTypeMapperProvider;

  public CustomDataMapperFactory(Provider<FeedItemTypeMapper> feedItemTypeMapperProvider) {
    this.feedItemTypeMapperProvider = feedItemTypeMapperProvider;
  }

  @Override
  public CustomDataMapper get() {
    return newInstance(feedItemTypeMapperProvider);
  }

  public static CustomDataMapperFactory create(
      Provider<FeedItemTypeMapper> feedItemTypeMapperProvider) {
    return new CustomDataMapperFactory(feedItemTypeMapperProvider);
  }

  public static CustomDataMapper newInstance(
      Provider<FeedItemTypeMapper> feedItemTypeMapperProvider) {
    // The provider is queried on every call, and every call builds a new mapper around whatever
    // instance the provider yields at that moment.
    return new CustomDataMapper(feedItemTypeMapperProvider.get());
  }
}
