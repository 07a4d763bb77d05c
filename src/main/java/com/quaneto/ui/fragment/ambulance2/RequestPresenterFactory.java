/*
 * Creates a new RequestPresenter on every get(); requestUseCase stays unset until the members
 * injector assigns it.
 */
package com.quaneto.ui.fragment.ambulance2;

import dagger.internal.Factory;

public final class RequestPresenterFactory implements Factory<RequestPresenter> {
  @Override
  public RequestPresenter get() {
    return proxyGet();
  }

  public static RequestPresenter proxyGet() {
    return new RequestPresenter();
  }
}
