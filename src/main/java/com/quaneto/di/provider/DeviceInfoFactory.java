/*
 * Supplies a ConnectivityProvider by taking a ConnectionStatusRepositoryImpl from the provider,
 * passing it to AppModule.bindConnectivityProvider and returning that same repository. get() runs
 * through proxyProvide, which fetches the dependency and calls provideDeviceInfo.
 */
package com.quaneto.di.provider;

import com.quaneto.api.common.connection.ConnectionStatusRepositoryImpl;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceInfoFactory implements dagger.internal.Factory<ConnectivityProvider> {
  private final AppModule module;

  private final Provider<ConnectionStatusRepositoryImpl> provider;

  public DeviceInfoFactory(AppModule module, Provider<ConnectionStatusRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ConnectivityProvider get() {
    return proxyProvide(module, provider);
  }

  public static DeviceInfoFactory create(AppModule module, Provider<ConnectionStatusRepositoryImpl> provider) {
    return new DeviceInfoFactory(module, provider);
  }

  public static ConnectivityProvider proxyProvide(AppModule instance, Provider<ConnectionStatusRepositoryImpl> provider) {
    // The provider is asked on each call; whether one repository is shared depends on it.
    return provideDeviceInfo(instance, provider.get());
  }

  public static ConnectivityProvider provideDeviceInfo(AppModule instance,
      ConnectionStatusRepositoryImpl deviceInfo) {
    // The bind call's result is unused, and it runs before the null check, so a null repository is
    // passed to bindConnectivityProvider before the NullPointerException.
    instance.bindConnectivityProvider(deviceInfo);
    return Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable @Provides method");
  }
}
