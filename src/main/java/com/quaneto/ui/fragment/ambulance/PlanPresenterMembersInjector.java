/*
 * Assigns the two repository fields of AmbulanceMembershipPlansPresenter: plansRepository gets a
 * MenuItemsLoader and cardRepository gets an AmbulanceListRequest of AmbulanceRequest.
 * injectMembers asks each provider for an instance on every call, plans first and then card. The
 * static methods each set one field and overwrite any earlier value.
 */
package com.quaneto.ui.fragment.ambulance;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.menu.MenuItemsLoader;
import com.quaneto.ambulance.request.AmbulanceListRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlanPresenterMembersInjector implements MembersInjector<AmbulanceMembershipPlansPresenter> {
  private final Provider<MenuItemsLoader> plansRepositoryProvider;
  private final Provider<AmbulanceListRequest<AmbulanceRequest>> cardRepositoryProvider;

  public PlanPresenterMembersInjector(Provider<MenuItemsLoader> plansRepositoryProvider, Provider<AmbulanceListRequest<AmbulanceRequest>> cardRepositoryProvider) {
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public void injectMembers(AmbulanceMembershipPlansPresenter instance) {
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectCardRepository(instance, cardRepositoryProvider.get());
  }

  /**
   * Stores the menu loader in the plansRepository field.
   */
  public static void injectPlansRepository(AmbulanceMembershipPlansPresenter instance,
      MenuItemsLoader plansRepository) {
    instance.plansRepository = plansRepository;
  }

  /**
   * Sets the card request the presenter uses, under the same overwrite rule as the plans field.
   */
  public static void injectCardRepository(AmbulanceMembershipPlansPresenter instance,
      AmbulanceListRequest<AmbulanceRequest> cardRepository) {
    instance.cardRepository = cardRepository;
  }
}
