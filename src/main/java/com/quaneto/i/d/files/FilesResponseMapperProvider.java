package com.quaneto.i.d.files;

import dagger.internal.Factory;

/**
 * Only the provider is shared. Each get() or newMapper() call creates a new FilesResponseMapper.
 */
public final class FilesResponseMapperProvider implements Factory<FilesResponseMapper> {
  private static final FilesResponseMapperProvider INSTANCE = new FilesResponseMapperProvider();

  @Override
  public FilesResponseMapper get() {
    return newMapper();
  }

  /** Creates a new {@link FilesResponseMapper}. */
  public static FilesResponseMapper newMapper() {
    return new FilesResponseMapper();
  }

  /** Returns a generic provider of mappers of type {@link FilesResponseMapper}. */
  public static FilesResponseMapperProvider getInstance() {
    return INSTANCE;
  }
}
