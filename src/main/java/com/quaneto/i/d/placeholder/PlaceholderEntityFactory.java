/*
 * Dagger factory that builds a new PlaceholderEntity on each get call. It needs no dependencies,
 * so one shared factory instance is returned by getInstance.
 */
package com.quaneto.i.d.placeholder;

import dagger.internal.Factory;

public final class PlaceholderEntityFactory implements Factory<PlaceholderEntity> {
  private static final PlaceholderEntityFactory INSTANCE = new PlaceholderEntityFactory();

  @Override
  public PlaceholderEntity get() {
    return createInstance();
  }

  public static PlaceholderEntity createInstance() {
       return new PlaceholderEntity();
  }

  public static PlaceholderEntityFactory getInstance() {
    return INSTANCE;
  }
}
