/*
 * Dagger factory: newInstance and get both return a new FindJobPresenter whose repository is not
 * yet set.
 */
package com.quaneto.ui.fragment.e2;

import dagger.internal.Factory;

public final class FindJobPresenterFactory implements Factory<FindJobPresenter> {
  public static FindJobPresenter newInstance() {
    return new FindJobPresenter();
  }

  @Override
  public FindJobPresenter get() {
    return new FindJobPresenter();
  }
}
