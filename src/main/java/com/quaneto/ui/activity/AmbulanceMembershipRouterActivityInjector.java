package com.quaneto.ui.activity;

import com.quaneto.ui.activity.follow.FollowPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of AmbulanceMembershipRouterActivity; each inject method sets the field of its parameter type.
 */
public final class AmbulanceMembershipRouterActivityInjector implements MembersInjector<AmbulanceMembershipRouterActivity> {
  private final Provider<FollowPresenter> presenterProvider;

  public AmbulanceMembershipRouterActivityInjector(Provider<FollowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AmbulanceMembershipRouterActivity instance) {
    injectDependency(instance, presenterProvider.get());
  }

  public static void injectDependency(AmbulanceMembershipRouterActivity instance, FollowPresenter presenter) {
    instance.presenter = presenter;
  }
}
