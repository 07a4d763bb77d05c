package com.quaneto.i.d.fileowners;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get builds a new repository. The constructor receives restApi, then the mapper is
 * field-injected. Both providers are queried once per instance.
 */
public final class FileOwnersRepositoryFactory implements b_2<FileOwnersRepository> {
  private final a_2<ApiServiceProvider> restApiProvider;

  private final a_2<FileOwnersMapper> fileOwnersMapperProvider;

  public FileOwnersRepositoryFactory(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<FileOwnersMapper> fileOwnersMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.fileOwnersMapperProvider = fileOwnersMapperProvider;
  }

  @Override
  public FileOwnersRepository get() {
    return newInstance(restApiProvider, fileOwnersMapperProvider);
  }

  public static FileOwnersRepositoryFactory create(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<FileOwnersMapper> fileOwnersMapperProvider) {
    return new FileOwnersRepositoryFactory(restApiProvider, fileOwnersMapperProvider);
  }

  public static FileOwnersRepository newInstance(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<FileOwnersMapper> fileOwnersMapperProvider) {
    FileOwnersRepository instance = new FileOwnersRepository(restApiProvider.get());
    // The mapper field stays null until this line runs. The construct-then-inject order must hold
    // before the instance is returned.
    FileOwnersRepositoryMembersInjector.injectMapper(instance, fileOwnersMapperProvider.get());
    return instance;
  }
}
