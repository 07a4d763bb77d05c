package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.k.z.lookup.task.LookupTask;
import com.quaneto.ambulance.request.AmbulanceIdRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StatusPresenterMembersInjector implements MembersInjector<StatusPresenter> {
  private final Provider<LookupTask<AmbulanceRequest>> statusUseCaseProvider;
  private final Provider<AmbulanceIdRequest<AmbulanceRequest>> cancelUseCaseProvider;

  public StatusPresenterMembersInjector(Provider<LookupTask<AmbulanceRequest>> statusUseCaseProvider, Provider<AmbulanceIdRequest<AmbulanceRequest>> cancelUseCaseProvider) {
    this.statusUseCaseProvider = statusUseCaseProvider;
    this.cancelUseCaseProvider = cancelUseCaseProvider;
  }

  @Override
  public void injectMembers(StatusPresenter instance) {
    injectStatusUseCase(instance, statusUseCaseProvider.get());
    injectCancelUseCase(instance, cancelUseCaseProvider.get());
  }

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
