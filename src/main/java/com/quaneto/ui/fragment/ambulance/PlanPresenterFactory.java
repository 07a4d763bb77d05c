package com.quaneto.ui.fragment.ambulance;

import e.c.b_2;

public final class PlanPresenterFactory implements b_2<AmbulanceMembershipPlansPresenter> {
  /**
   * Returns a new presenter on every call; no instance is cached here.
   */
  public static AmbulanceMembershipPlansPresenter proxyGet() {
    return new AmbulanceMembershipPlansPresenter();
  }
}
