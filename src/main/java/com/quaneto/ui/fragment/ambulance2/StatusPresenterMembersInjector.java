/*
 * Fills the two task fields of a StatusPresenter from providers: cancelUseCase from the LookupTask
 * provider and statusUseCase from the AmbulanceIdRequest provider. injectMembers requests one
 * instance from each provider per call, in that order. The static inject methods can also set
 * either field alone, overwriting any value already there.
 */
package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.k.z.lookup.task.LookupTask;
import com.quaneto.ambulance.request.AmbulanceIdRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StatusPresenterMembersInjector implements MembersInjector<StatusPresenter> {
  private final Provider<LookupTask<AmbulanceRequest>> cancelUseCaseProvider;
  private final Provider<AmbulanceIdRequest<AmbulanceRequest>> statusUseCaseProvider;

  public StatusPresenterMembersInjector(Provider<LookupTask<AmbulanceRequest>> cancelUseCaseProvider, Provider<AmbulanceIdRequest<AmbulanceRequest>> statusUseCaseProvider) {
    this.cancelUseCaseProvider = cancelUseCaseProvider;
    this.statusUseCaseProvider = statusUseCaseProvider;
  }

  @Override
  public void injectMembers(StatusPresenter instance) {
    injectCancelUseCase(instance, cancelUseCaseProvider.get());
    injectStatusUseCase(instance, statusUseCaseProvider.get());
  }

  public static void injectCancelUseCase(StatusPresenter instance,
      LookupTask<AmbulanceRequest> cancelUseCase) {
    instance.cancelUseCase = cancelUseCase;
  }

  public static void injectStatusUseCase(StatusPresenter instance,
      AmbulanceIdRequest<AmbulanceRequest> statusUseCase) {
    instance.statusUseCase = statusUseCase;
  }
}
