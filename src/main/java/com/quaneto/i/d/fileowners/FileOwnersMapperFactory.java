/*
 * Dagger factory whose get() builds a fresh FileOwnersMapper on each call, while create() always
 * returns the single shared factory instance.
 */
package com.quaneto.i.d.fileowners;

import dagger.internal.Factory;

public final class FileOwnersMapperFactory implements Factory<FileOwnersMapper> {
  private static final FileOwnersMapperFactory INSTANCE =
      new FileOwnersMapperFactory();

  @Override
  public FileOwnersMapper get() {
    return newMapper();
  }

  public static FileOwnersMapperFactory create() {
    return INSTANCE;
  }

  public static FileOwnersMapper newMapper() {
    return new FileOwnersMapper();
  }
}
