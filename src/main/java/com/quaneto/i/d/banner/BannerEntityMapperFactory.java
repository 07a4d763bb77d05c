/*
 * Dagger factory for BannerEntityMapper: create always returns the one shared factory, while get
 * and newInstance build a new mapper on each call.
 */
package com.quaneto.i.d.banner;

import dagger.internal.Factory;

public final class BannerEntityMapperFactory implements Factory<BannerEntityMapper> {
  private static final BannerEntityMapperFactory INSTANCE = new BannerEntityMapperFactory();

  public static BannerEntityMapperFactory create() {
    return INSTANCE;
  }

  public static BannerEntityMapper newInstance() {
    return new BannerEntityMapper();
  }

  @Override
  public BannerEntityMapper get() {
    return newInstance();
  }
}
