/*
 * Dagger factory for EmptyBannerRepository: create returns one shared factory, and get or
 * newInstance constructs a new dependency-free repository on every call.
 */
package com.quaneto.i.d.banner;

import dagger.internal.Factory;

public final class EmptyBannerRepositoryFactory implements Factory<EmptyBannerRepository> {
  private static final EmptyBannerRepositoryFactory INSTANCE = new EmptyBannerRepositoryFactory();

  public static EmptyBannerRepositoryFactory create() {
    return INSTANCE;
  }

  public static EmptyBannerRepository newInstance() {
    return new EmptyBannerRepository();
  }

  @Override
  public EmptyBannerRepository get() {
    return newInstance();
  }
}
