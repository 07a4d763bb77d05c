/*
 * Sets RequestPresenter.requestUseCase from a UrlFetchTask provider and asks the provider for an
 * instance on every injectMembers call. injectUseCase can also be called on its own and replaces
 * any task already assigned.
 */
package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.k.z.url.task.UrlFetchTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RequestPresenterMembersInjector implements MembersInjector<RequestPresenter> {
  private final Provider<UrlFetchTask<AmbulanceRequest>> useCaseProvider;

  public RequestPresenterMembersInjector(Provider<UrlFetchTask<AmbulanceRequest>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(RequestPresenter instance) {
    injectUseCase(instance, useCaseProvider.get());
  }

  public static void injectUseCase(RequestPresenter instance,
      UrlFetchTask<AmbulanceRequest> useCase) {
    instance.requestUseCase = useCase;
  }
}
