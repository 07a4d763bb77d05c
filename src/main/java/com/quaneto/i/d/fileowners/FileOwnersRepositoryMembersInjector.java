/*
 * Assigns the package-visible mapper field of an existing FileOwnersRepository, either with a
 * given mapper through static injectMapper, which the factory calls, or from the provider field
 * through injectMembers.
 */
package com.quaneto.i.d.fileowners;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileOwnersRepositoryMembersInjector
    implements MembersInjector<FileOwnersRepository> {
  private Provider<FileOwnersMapper> fileOwnersMapperProvider;

  public static void injectMapper(
      FileOwnersRepository instance, FileOwnersMapper fileOwnersMapper) {
    instance.fileOwnersMapper = fileOwnersMapper;
  }

  @Override
  public void injectMembers(FileOwnersRepository instance) {
    injectMapper(instance, fileOwnersMapperProvider.get());
  }
}
