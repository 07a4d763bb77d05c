/*
 * Dagger factory for VideoUploader that keeps three providers. On each get call it asks every
 * provider for a value and passes the values to the VideoUploader constructor, so each call yields
 * a new uploader. create wraps the providers in a new factory. newInstance does the build itself
 * and can be called without a factory.
 */
package com.quaneto.i.d.upload;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.data.userprofile.LocationMapper2;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoUploaderFactory implements Factory<VideoUploader> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<LocationMapper2> photoMapperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public VideoUploaderFactory(Provider<ApiServiceProvider> restApiProvider,
      Provider<LocationMapper2> photoMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.restApiProvider = restApiProvider;
    this.photoMapperProvider = photoMapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public VideoUploader get() {
    return newInstance(restApiProvider, photoMapperProvider, threadExecutorProvider);
  }

  public static VideoUploaderFactory create(Provider<ApiServiceProvider> restApiProvider,
      Provider<LocationMapper2> photoMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new VideoUploaderFactory(restApiProvider, photoMapperProvider, threadExecutorProvider);
  }

  /**
   * Reads the providers in constructor order: service provider, mapper, executor. The constructor
   * then immediately fetches its three Retrofit services from the service provider.
   */
  public static VideoUploader newInstance(Provider<ApiServiceProvider> restApiProvider,
      Provider<LocationMapper2> photoMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new VideoUploader(restApiProvider.get(), photoMapperProvider.get(), threadExecutorProvider.get());
  }
}
