package com.quaneto.ui.fragment.ambulance;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.menu.MenuItemsLoader;
import com.quaneto.ambulance.request.AmbulanceListRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlanPresenterMembersInjector implements MembersInjector<AmbulanceMembershipPlansPresenter> {
  private final Provider<MenuItemsLoader> planProvider;
  private final Provider<AmbulanceListRequest<AmbulanceRequest>> cardRepositoryProvider;

  public PlanPresenterMembersInjector(Provider<MenuItemsLoader> planProvider, Provider<AmbulanceListRequest<AmbulanceRequest>> cardRepositoryProvider) {
    this.planProvider = planProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public void injectMembers(AmbulanceMembershipPlansPresenter instance) {
    injectPlan(instance, planProvider.get());
    injectCardRepository(instance, cardRepositoryProvider.get());
  }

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
