/*
 * Dagger factory for DeviceLocationProvider. get() resolves the Context provider on each call and
 * returns a new DeviceLocationProvider. newInstance builds one from a Context already at hand, and
 * the static create also returns a DeviceLocationProvider rather than a factory.
 */
package com.quaneto.i.d.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceLocationProviderFactory implements Factory<DeviceLocationProvider> {
  private final Provider<Context> contextProvider;

  public DeviceLocationProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceLocationProvider get() {
    return create(contextProvider);
  }

  public static DeviceLocationProvider newInstance(Context context) {
    return new DeviceLocationProvider(context);
  }

  public static DeviceLocationProvider create(Provider<Context> contextProvider) {
    return new DeviceLocationProvider(contextProvider.get());
  }
}
