/*
 * Dagger factory for ItemConverter; get, create and newInstance each build a new converter, so no
 * two calls share one.
 */
package com.quaneto.authentication.paging.model;

public final class ItemConverterProvider implements dagger.internal.Factory<ItemConverter>
{
  @Override public ItemConverter get() {
    return newInstance();
  }

  public static ItemConverter create() {
    return new ItemConverter();
  }

  public static ItemConverter newInstance() {
    return new ItemConverter();
  }

  static {
    new ItemConverterProvider();
  }
}
