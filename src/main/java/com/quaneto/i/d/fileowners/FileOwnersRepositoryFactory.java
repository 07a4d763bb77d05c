/*
 * Dagger factory that builds a FileOwnersRepository in two steps: construct it with the
 * ApiServiceProvider, then set its mapper field through the members injector. Each get() creates a
 * new repository and queries both providers again, so any sharing depends on how those providers
 * are scoped.
 */
package com.quaneto.i.d.fileowners;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileOwnersRepositoryFactory implements Factory<FileOwnersRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<FileOwnersMapper> fileOwnersMapperProvider;

  public FileOwnersRepositoryFactory(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<FileOwnersMapper> fileOwnersMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.fileOwnersMapperProvider = fileOwnersMapperProvider;
  }

  @Override
  public FileOwnersRepository get() {
    // No instance is cached; every call returns a separate repository.
    return newInstance(restApiProvider, fileOwnersMapperProvider);
  }

  public static FileOwnersRepositoryFactory create(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<FileOwnersMapper> fileOwnersMapperProvider) {
    // Only stores the providers; nothing is resolved until get() runs.
    return new FileOwnersRepositoryFactory(restApiProvider, fileOwnersMapperProvider);
  }

  public static FileOwnersRepository newInstance(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<FileOwnersMapper> fileOwnersMapperProvider) {
    FileOwnersRepository instance = new FileOwnersRepository(restApiProvider.get());
    // Must run before the instance is handed out, because fetchPage dereferences the mapper.
    FileOwnersRepositoryMembersInjector.injectMapper(instance, fileOwnersMapperProvider.get());
    return instance;
  }
}
