/*
 * Creates a new PhoneComponentPresenter on each get; regionUseCase and regionMapper stay unset
 * until injected.
 */
package com.quaneto.ui.view.phoneComponent;

import dagger.internal.Factory;

public final class PhoneComponentPresenterFactory implements Factory<PhoneComponentPresenter> {
  @Override
  public PhoneComponentPresenter get() {
    return create();
  }

  public static PhoneComponentPresenter create() {
    return new PhoneComponentPresenter();
  }
}
