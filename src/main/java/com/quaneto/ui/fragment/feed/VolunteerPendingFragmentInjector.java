package com.quaneto.ui.fragment.feed;

import com.quaneto.network.request.VolunteeringDetailsRequest;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VolunteerPendingFragmentInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ProfileLoadTask> profileLoadTaskProvider;
  private final Provider<ConnectivityProvider> preferencesProvider;
  private final Provider<VolunteeringDetailsRequest> repositoryProvider;

  public VolunteerPendingFragmentInjector(Provider<ProfileLoadTask> profileLoadTaskProvider, Provider<ConnectivityProvider> preferencesProvider, Provider<VolunteeringDetailsRequest> repositoryProvider) {
    this.profileLoadTaskProvider = profileLoadTaskProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectProfileLoadTask(instance, profileLoadTaskProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectProfileLoadTask(final SettingsFragment instance, ProfileLoadTask profileLoadTask) {
    instance.profileLoadTask = profileLoadTask;
  }

  public static void injectPreferences(final SettingsFragment instance,
      ConnectivityProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectRepository(final SettingsFragment instance,
      VolunteeringDetailsRequest repository) {
    instance.repository = repository;
  }
}
