package com.quaneto.ui.fragment.ambulance;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.menu.MenuItemsLoader;
import com.quaneto.ambulance.request.AmbulanceListRequest;

import e.b_2;

public final class PlanPresenterMembersInjector implements b_2<AmbulanceMembershipPlansPresenter> {
  /**
   * Stores the menu loader in the plansRepository field, whose name differs from the parameter.
   */
  public static void injectPlan(AmbulanceMembershipPlansPresenter instance,
      MenuItemsLoader plan) {
    instance.plansRepository = plan;
  }

  /**
   * Writes the field directly from another class, so cardRepository must stay non-private.
   */
  public static void injectCardRepository(AmbulanceMembershipPlansPresenter instance,
      AmbulanceListRequest<AmbulanceRequest> cardRepository) {
    instance.cardRepository = cardRepository;
  }
}
