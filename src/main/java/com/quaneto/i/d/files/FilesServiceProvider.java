/*
 * Dagger factory that builds each FilesService in two steps: the constructor receives the
 * ApiServiceProvider, then FilesServiceInjector sets the mapper field. Both Providers are queried
 * again on every get call, so each call yields a fresh service.
 */
package com.quaneto.i.d.files;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesServiceProvider implements Factory<FilesService> {
  private final Provider<ApiServiceProvider> restApiProvider;
  private final Provider<FilesResponseMapper> filesResponseMapperProvider;

  public FilesServiceProvider(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<FilesResponseMapper> filesResponseMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.filesResponseMapperProvider = filesResponseMapperProvider;
  }

  @Override
  public FilesService get() {
    return provideInstance(restApiProvider, filesResponseMapperProvider);
  }

  /** Creates a new FilesServiceProvider that provides injections for {@link FilesService}. */
  public static FilesServiceProvider create(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<FilesResponseMapper> filesResponseMapperProvider) {
    return new FilesServiceProvider(restApiProvider, filesResponseMapperProvider);
  }

  /** Proxies {@link FilesService#FilesService(ApiServiceProvider)}. */
  public static FilesService provideInstance(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<FilesResponseMapper> filesResponseMapperProvider) {
    FilesService instance = new FilesService(restApiProvider.get());
    // Needed because the constructor takes no mapper; skipping this leaves filesResponseMapper
    // null, and every list method would then fail with a NullPointerException when its response is
    // mapped.
    FilesServiceInjector.injectFilesResponseMapper(instance, filesResponseMapperProvider.get());
    return instance;
  }
}
