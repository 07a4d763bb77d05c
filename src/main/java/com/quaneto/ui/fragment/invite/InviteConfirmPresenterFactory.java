/*
 * Dagger factory that returns a new presenter on each get; its submitter is injected separately.
 */
package com.quaneto.ui.fragment.invite;

import dagger.internal.Factory;

public final class InviteConfirmPresenterFactory implements Factory<InviteConfirmPresenter> {
  @Override
  public InviteConfirmPresenter get() {
    return newInstance();
  }

  public static InviteConfirmPresenter newInstance() {
    return new InviteConfirmPresenter();
  }
}
