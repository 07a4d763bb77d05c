package com.quaneto.i.data.device;

import android.content.Context;

public final class DeviceInfoDataSourceFactory implements e.c.b_2<DeviceInfoDataSource> {
  private final h.a.a_2<Context> contextProvider;

  public DeviceInfoDataSourceFactory(h.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoDataSource get() {
    return provideInstance(contextProvider);
  }

  public static DeviceInfoDataSourceFactory create(h.a.a_2<Context> contextProvider) {
    return new DeviceInfoDataSourceFactory(contextProvider);
  }

  /**
   * Each call builds a new source and injects the context the provider returns at that moment.
   * Until then the context field is null.
   */
  public static DeviceInfoDataSource provideInstance(h.a.a_2<Context> contextProvider) {
    DeviceInfoDataSource instance = new DeviceInfoDataSource();
    DeviceInfoDataSourceMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
