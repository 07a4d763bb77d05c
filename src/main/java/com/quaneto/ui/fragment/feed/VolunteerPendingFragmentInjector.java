package com.quaneto.ui.fragment.feed;

import com.quaneto.network.request.VolunteeringDetailsRequest;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.network.connectivity.ConnectivityProvider;

import e.MembersInjector;

public final class VolunteerPendingFragmentInjector implements MembersInjector<SettingsFragment> {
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
