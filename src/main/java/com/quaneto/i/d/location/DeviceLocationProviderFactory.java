package com.quaneto.i.d.location;

import android.content.Context;

import e.c.b_2;

import h.a.a_2;

public final class DeviceLocationProviderFactory implements b_2<DeviceLocationProvider> {
  private a_2<Context> contextProvider;

  @Override
  public DeviceLocationProvider get() {
    return create(contextProvider);
  }

  /**
   * Builds directly from a Context. create does the same after pulling the context from its
   * provider. Every call yields a new instance.
   */
  public static DeviceLocationProvider newInstance(Context context) {
    return new DeviceLocationProvider(context);
  }

  public static DeviceLocationProvider create(a_2<Context> contextProvider) {
    return new DeviceLocationProvider(contextProvider.get());
  }
}
