package com.quaneto.i.d.fileowners;

import e.b_2;

import h.a.a_2;

public final class FileOwnersRepositoryMembersInjector
    implements b_2<FileOwnersRepository> {
  private a_2<FileOwnersMapper> fileOwnersMapperProvider;

  /**
   * Writes the package-private mapper field directly, so this class must stay in the same package.
   */
  public static void injectMapper(
      FileOwnersRepository instance, FileOwnersMapper fileOwnersMapper) {
    instance.fileOwnersMapper = fileOwnersMapper;
  }
}
