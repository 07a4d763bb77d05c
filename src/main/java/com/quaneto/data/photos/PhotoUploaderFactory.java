package com.quaneto.data.photos;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() builds a new PhotoUploader, reading the service provider at that moment.
 */
public final class PhotoUploaderFactory implements b_2<PhotoUploader> {

  private final a_2<ApiServiceProvider> restApiProvider;

  public PhotoUploaderFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static PhotoUploaderFactory create(a_2<ApiServiceProvider> restApiProvider) {
    return new PhotoUploaderFactory(restApiProvider);
  }

  /**
   * Provides a newly created instance of {@link PhotoUploader}.
   */
  public static PhotoUploader newInstance(a_2<ApiServiceProvider> restApiProvider) {
    // Uses constructor injection, so no members-injection step follows.
    return new PhotoUploader(restApiProvider.get());
  }

  @Override
  public PhotoUploader get() {
    return newInstance(restApiProvider);
  }
}
