/*
 * Fills the single communityDetailsTask field of a CommunityChooserActivity. The constructor keeps
 * a provider for it, and injectMembers reads that provider once and passes the value to the static
 * setter.
 */
package com.quaneto.ui.activity;

import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of CommunityChooserActivity; each inject method sets the field of its parameter type.
 */
public final class CommunityChooserActivityInjector implements MembersInjector<CommunityChooserActivity> {
  private final Provider<FetchCommunityDetailsTask> communityDetailsTaskProvider;

  public CommunityChooserActivityInjector(Provider<FetchCommunityDetailsTask> communityDetailsTaskProvider) {
    this.communityDetailsTaskProvider = communityDetailsTaskProvider;
  }

  /**
   * A new task value is taken from the provider for each activity injected, not cached in this
   * injector.
   */
  @Override
  public void injectMembers(CommunityChooserActivity instance) {
    injectCommunityDetailsTask(instance, communityDetailsTaskProvider.get());
  }

  public static void injectCommunityDetailsTask(CommunityChooserActivity instance, FetchCommunityDetailsTask communityDetailsTask) {
    instance.communityDetailsTask = communityDetailsTask;
  }
}
