/*
 * Builds DeviceInfoDataSource instances for Dagger. Each get() creates a new source and then
 * injects the Context, which the provider supplies again on every call.
 */
package com.quaneto.i.data.device;

import android.content.Context;

public final class DeviceInfoDataSourceFactory implements dagger.internal.Factory<DeviceInfoDataSource> {
  private final javax.inject.Provider<Context> contextProvider;

  public DeviceInfoDataSourceFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoDataSource get() {
    return provideInstance(contextProvider);
  }

  public static DeviceInfoDataSourceFactory create(javax.inject.Provider<Context> contextProvider) {
    return new DeviceInfoDataSourceFactory(contextProvider);
  }

  public static DeviceInfoDataSource provideInstance(javax.inject.Provider<Context> contextProvider) {
    DeviceInfoDataSource instance = new DeviceInfoDataSource();
    // loadProfile reads the context, so the source needs this injection before use.
    DeviceInfoDataSourceMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
