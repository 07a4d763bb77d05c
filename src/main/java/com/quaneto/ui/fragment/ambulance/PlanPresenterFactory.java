/*
 * Supplies a new AmbulanceMembershipPlansPresenter on each get() and leaves its repository fields
 * for PlanPresenterMembersInjector to assign.
 */
package com.quaneto.ui.fragment.ambulance;

import dagger.internal.Factory;

public final class PlanPresenterFactory implements Factory<AmbulanceMembershipPlansPresenter> {
  @Override
  public AmbulanceMembershipPlansPresenter get() {
    return proxyGet();
  }

  public static AmbulanceMembershipPlansPresenter proxyGet() {
    return new AmbulanceMembershipPlansPresenter();
  }
}
