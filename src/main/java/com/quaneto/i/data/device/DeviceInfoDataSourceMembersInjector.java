package com.quaneto.i.data.device;

import android.content.Context;

public final class DeviceInfoDataSourceMembersInjector
    implements e.b_2<DeviceInfoDataSource> {
  private h.a.a_2<Context> contextProvider;

  /**
   * Assigns the field directly, so context must stay package-visible.
   */
  public static void injectContext(DeviceInfoDataSource instance, Context context) {
    instance.context = context;
  }
}
