/*
 * Dagger factory for HomePresenter: a single shared factory instance, and every get() or
 * newHomePresenter() call builds a fresh presenter with no dependencies.
 */
package com.quaneto.app.feature.home.presenter;

import dagger.internal.Factory;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private static final HomePresenterFactory INSTANCE = new HomePresenterFactory();

  public static HomePresenterFactory getInstance() {
    return INSTANCE;
  }

  public static HomePresenter newHomePresenter() {
    return new HomePresenter();
  }

  @Override
  public HomePresenter get() {
    return newHomePresenter();
  }
}
