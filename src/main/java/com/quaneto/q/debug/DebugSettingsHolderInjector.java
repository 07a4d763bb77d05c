/*
 * Sets DebugSettingsHolder's package-private store field, either from an explicit
 * DebugUrlInterceptor through the static method or from storeProvider in injectMembers.
 */
package com.quaneto.q.debug;

import com.quaneto.data.network.debug.DebugUrlInterceptor;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugSettingsHolderInjector implements MembersInjector<DebugSettingsHolder> {
  private Provider<DebugUrlInterceptor> storeProvider;

  public static void injectStore(DebugSettingsHolder instance, DebugUrlInterceptor store) {
    instance.store = store;
  }

  @Override
  public void injectMembers(DebugSettingsHolder instance) {
    injectStore(instance, storeProvider.get());
  }
}
