package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.k.z.lookup.task.LookupTask;
import com.quaneto.ambulance.request.AmbulanceIdRequest;

import e.b_2;

public final class StatusPresenterMembersInjector implements b_2<StatusPresenter> {
  /**
   * Writes statusUseCase directly, so that field must stay non-private.
   */
  public static void injectStatusUseCase(StatusPresenter instance,
      LookupTask<AmbulanceRequest> statusUseCase) {
    instance.statusUseCase = statusUseCase;
  }

  /**
   * Writes cancelUseCase directly, so that field must stay non-private.
   */
  public static void injectCancelUseCase(StatusPresenter instance,
      AmbulanceIdRequest<AmbulanceRequest> cancelUseCase) {
    instance.cancelUseCase = cancelUseCase;
  }
}
