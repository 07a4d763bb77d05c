/*
 * Dagger factory for the stateless FeedItemTypeMapper. One shared factory instance serves all
 * callers, while get() creates a new mapper on each call.
 */
package com.quaneto.notification.data;

import dagger.internal.Factory;

public final class FeedItemTypeMapperFactory implements Factory<FeedItemTypeMapper> {

  @Override
  public FeedItemTypeMapper get() {
    return newInstance();
  }

  private static final FeedItemTypeMapperFactory INSTANCE = new FeedItemTypeMapperFactory();

  public static FeedItemTypeMapperFactory getInstance() {
    return INSTANCE;
  }

  public static FeedItemTypeMapper newInstance() {
    return new FeedItemTypeMapper();
  }
}
