package com.quaneto.i.d.files;

import e.b_2;

import h.a.a_2;

/**
 * Writes the package-private filesResponseMapper field, so it must stay in FilesService's package.
 */
public final class FilesServiceInjector implements b_2<FilesService> {

  /** Injects dependencies into the {@code filesResponseMapper} property. */
  public static void injectFilesResponseMapper(
      FilesService instance, FilesResponseMapper filesResponseMapper) {
    instance.filesResponseMapper = filesResponseMapper;
  }

  private a_2<FilesResponseMapper> filesResponseMapperProvider;
}
