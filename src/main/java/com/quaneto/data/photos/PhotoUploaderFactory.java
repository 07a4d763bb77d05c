/*
 * Dagger factory that passes the current ApiServiceProvider to PhotoUploader's constructor.
 * Nothing is set after construction, and each get() returns a new uploader.
 */
package com.quaneto.data.photos;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoUploaderFactory implements Factory<PhotoUploader> {

  private final Provider<ApiServiceProvider> restApiProvider;

  public PhotoUploaderFactory(Provider<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static PhotoUploaderFactory create(Provider<ApiServiceProvider> restApiProvider) {
    return new PhotoUploaderFactory(restApiProvider);
  }

  /**
   * Provides a newly created instance of {@link PhotoUploader}.
   */
  public static PhotoUploader newInstance(Provider<ApiServiceProvider> restApiProvider) {
    // The provider is queried once per uploader, and the uploader keeps that instance in a final
    // field.
    return new PhotoUploader(restApiProvider.get());
  }

  @Override
  public PhotoUploader get() {
    return newInstance(restApiProvider);
  }
}
