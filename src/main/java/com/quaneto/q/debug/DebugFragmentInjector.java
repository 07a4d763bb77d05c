/*
 * Writes a DebugSettingsProvider into DebugFragment's package-private field, either passed in
 * directly through the static method or taken from settingsProviderProvider in injectMembers.
 */
package com.quaneto.q.debug;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugFragmentInjector implements MembersInjector<DebugFragment> {
  private Provider<DebugSettingsProvider> settingsProviderProvider;

  public static void injectSettingsProvider(DebugFragment instance,
      DebugSettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    injectSettingsProvider(instance, settingsProviderProvider.get());
  }
}
