/*
 * Dagger member injector that assigns FilesService's package-private filesResponseMapper field;
 * FilesServiceProvider calls the static injectFilesResponseMapper directly after constructing the
 * service.
 */
package com.quaneto.i.d.files;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesServiceInjector implements MembersInjector<FilesService> {

  /** Injects dependencies into the {@code filesResponseMapper} property. */
  public static void injectFilesResponseMapper(
      FilesService instance, FilesResponseMapper filesResponseMapper) {
    // Overwrites any mapper already present.
    instance.filesResponseMapper = filesResponseMapper;
  }

  private Provider<FilesResponseMapper> filesResponseMapperProvider;

  @Override
  public void injectMembers(FilesService instance) {
    injectFilesResponseMapper(instance, filesResponseMapperProvider.get());
  }
}
