/*
 * Dagger members injector for SettingsFragment. It keeps three providers, and injectMembers takes
 * one instance from each and writes it straight into the fragment's fields. The static helpers let
 * a component assign a single dependency without building the injector. The direct field writes
 * work because the target fields are package-visible and in the same package.
 */
package com.quaneto.ui.fragment.feed;

import com.quaneto.network.request.VolunteeringDetailsRequest;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VolunteerPendingFragmentInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ProfileLoadTask> profileLoadTaskProvider;
  private final Provider<ConnectivityProvider> connectivityProviderProvider;
  private final Provider<VolunteeringDetailsRequest> becomeMemberRequestProvider;

  public VolunteerPendingFragmentInjector(Provider<ProfileLoadTask> profileLoadTaskProvider, Provider<ConnectivityProvider> connectivityProviderProvider, Provider<VolunteeringDetailsRequest> becomeMemberRequestProvider) {
    this.profileLoadTaskProvider = profileLoadTaskProvider;
    this.connectivityProviderProvider = connectivityProviderProvider;
    this.becomeMemberRequestProvider = becomeMemberRequestProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The providers are asked again on every call. Whether this yields a new or a shared instance
    // depends on the scope of each binding.
    injectProfileLoadTask(instance, profileLoadTaskProvider.get());
    injectConnectivityProvider(instance, connectivityProviderProvider.get());
    injectBecomeMemberRequest(instance, becomeMemberRequestProvider.get());
  }

  /**
   * Plain field assignment: no null check and no copy of the value.
   */
  public static void injectProfileLoadTask(final SettingsFragment instance, ProfileLoadTask profileLoadTask) {
    instance.profileLoadTask = profileLoadTask;
  }

  public static void injectConnectivityProvider(final SettingsFragment instance,
      ConnectivityProvider connectivityProvider) {
    instance.connectivityProvider = connectivityProvider;
  }

  public static void injectBecomeMemberRequest(final SettingsFragment instance,
      VolunteeringDetailsRequest becomeMemberRequest) {
    instance.becomeMemberRequest = becomeMemberRequest;
  }
}
