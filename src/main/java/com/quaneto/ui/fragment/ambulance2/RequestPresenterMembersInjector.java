package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.k.z.url.task.UrlFetchTask;

import e.b_2;

public final class RequestPresenterMembersInjector implements b_2<RequestPresenter> {
  /**
   * Writes requestUseCase directly, so that field must stay non-private.
   */
  public static void injectUseCase(RequestPresenter instance,
      UrlFetchTask<AmbulanceRequest> useCase) {
    instance.requestUseCase = useCase;
  }
}
