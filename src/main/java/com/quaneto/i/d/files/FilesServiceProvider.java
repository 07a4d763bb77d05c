package com.quaneto.i.d.files;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Every get() builds a new FilesService, with a mapper taken from filesResponseMapperProvider.
 */
public final class FilesServiceProvider implements b_2<FilesService> {
  private final a_2<ApiServiceProvider> restApiProvider;
  private final a_2<FilesResponseMapper> filesResponseMapperProvider;

  public FilesServiceProvider(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<FilesResponseMapper> filesResponseMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.filesResponseMapperProvider = filesResponseMapperProvider;
  }

  @Override
  public FilesService get() {
    return provideInstance(restApiProvider, filesResponseMapperProvider);
  }

  /** Creates a new FilesServiceProvider that provides injections for {@link FilesService}. */
  public static FilesServiceProvider create(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<FilesResponseMapper> filesResponseMapperProvider) {
    return new FilesServiceProvider(restApiProvider, filesResponseMapperProvider);
  }

  /** Proxies {@link FilesService#FilesService(ApiServiceProvider)}. */
  public static FilesService provideInstance(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<FilesResponseMapper> filesResponseMapperProvider) {
    // The constructor sets only restApi. The mapper is injected on the next line, and list calls
    // depend on it being set.
    FilesService instance = new FilesService(restApiProvider.get());
    FilesServiceInjector.injectFilesResponseMapper(instance, filesResponseMapperProvider.get());
    return instance;
  }
}
