/*
 * Dagger factory for LocalContentSource, which has no dependencies. create() returns the one
 * shared factory, yet each get() builds a new source.
 */
package com.quaneto.i.data.content;

public final class LocalContentSourceFactory implements dagger.internal.Factory<LocalContentSource> {
  private static final LocalContentSourceFactory INSTANCE = new LocalContentSourceFactory();

  public static LocalContentSourceFactory create() {
    return INSTANCE;
  }

  public static LocalContentSource provideInstance() {
    return new LocalContentSource();
  }

  @Override
  public LocalContentSource get() {
    return provideInstance();
  }
}
