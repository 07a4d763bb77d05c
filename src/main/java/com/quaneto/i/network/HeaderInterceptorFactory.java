/*
 * Dagger factory with a single shared instance; every get() returns a newly constructed
 * HeaderInterceptor rather than a cached one.
 */
package com.quaneto.i.network;

import dagger.internal.Factory;

public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private static final HeaderInterceptorFactory INSTANCE = new HeaderInterceptorFactory();

  @Override
  public HeaderInterceptor get() {
    return newInstance();
  }

  public static HeaderInterceptorFactory getInstance() {
    return INSTANCE;
  }

  public static HeaderInterceptor newInstance() {
    return new HeaderInterceptor();
  }
}
