/*
 * Dagger members injector that holds one provider for the confirm fragment's presenter. Each
 * injectMembers call asks the provider once and assigns the value through the static setter, which
 * can also be used directly.
 */
package com.quaneto.ui.fragment.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private presenter. onViewCreated calls attach on it, so injection must come
 * first.
 */
public final class InviteConfirmMembersInjector implements MembersInjector<InviteConfirmFragment> {
  private final Provider<InviteConfirmPresenter> presenterProvider;

  public InviteConfirmMembersInjector(Provider<InviteConfirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InviteConfirmFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InviteConfirmFragment instance,
      InviteConfirmPresenter presenter) {
    instance.presenter = presenter;
  }
}
