/*
 * Dagger factory that builds a new PlaceholderModel on each get call. It needs no dependencies, so
 * one shared factory instance is returned by getInstance.
 */
package com.quaneto.i.d.placeholder;

import dagger.internal.Factory;

public final class PlaceholderModelFactory implements Factory<PlaceholderModel> {
  private static final PlaceholderModelFactory INSTANCE = new PlaceholderModelFactory();

  @Override
  public PlaceholderModel get() {
    return createInstance();
  }

  public static PlaceholderModel createInstance() {
       return new PlaceholderModel();
  }

  public static PlaceholderModelFactory getInstance() {
    return INSTANCE;
  }
}
