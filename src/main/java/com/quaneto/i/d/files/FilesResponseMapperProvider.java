package com.quaneto.i.d.files;

import e.c.b_2;

/**
 * Only the provider is shared. Each get() or newMapper() call creates a new FilesResponseMapper.
 */
public final class FilesResponseMapperProvider implements b_2<FilesResponseMapper> {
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
