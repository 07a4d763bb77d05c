/*
 * Assigns the package-private context field of a DeviceInfoDataSource. The factory calls the
 * static injectContext directly with its provider's value.
 */
package com.quaneto.i.data.device;

import android.content.Context;

public final class DeviceInfoDataSourceMembersInjector
    implements dagger.MembersInjector<DeviceInfoDataSource> {
  private javax.inject.Provider<Context> contextProvider;

  public static void injectContext(DeviceInfoDataSource instance, Context context) {
    instance.context = context;
  }

  @Override
  public void injectMembers(DeviceInfoDataSource instance) {
    injectContext(instance, contextProvider.get());
  }
}
