/*
 * Dagger factory for FakeEventDataSource: getInstance returns the single shared provider, but
 * get() and create() each build a new data source.
 */
package com.quaneto.event.api;

import dagger.internal.Factory;

public final class FakeEventDataSourceProvider implements Factory<FakeEventDataSource> {
  private static final FakeEventDataSourceProvider INSTANCE = new FakeEventDataSourceProvider();

  @Override
  public FakeEventDataSource get() {
    return create();
  }

  public static FakeEventDataSourceProvider getInstance() {
    return INSTANCE;
  }

  public static FakeEventDataSource create() {
    return new FakeEventDataSource();
  }
}
