/*
 * Dagger factory for FollowPresenter. Each get call builds a new presenter and reads the provider
 * again, so each presenter gets whatever use case the provider returns at that moment. The use
 * case is set through the same static injectUseCase that FollowPresenterInjector uses.
 */
package com.quaneto.ui.activity.follow;

import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowPresenterFactory implements Factory<FollowPresenter> {
  private final Provider<RepositoryUseCase<Membership>> useCaseProvider;

  public FollowPresenterFactory(Provider<RepositoryUseCase<Membership>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FollowPresenter get() {
    return
        provideFollowPresenter(useCaseProvider);
  }

  public static FollowPresenterFactory create(
      Provider<RepositoryUseCase<Membership>> useCaseProvider) {
    return new FollowPresenterFactory(useCaseProvider);
  }

  /**
   * Builds a presenter and fills its use case from the provider in one step, so callers never
   * receive a presenter whose use case is null.
   */
  public static FollowPresenter provideFollowPresenter(
      Provider<RepositoryUseCase<Membership>> useCaseProvider) {
    FollowPresenter presenter = new FollowPresenter();
    FollowPresenterInjector.injectUseCase(presenter, useCaseProvider.get());
    return presenter;
  }
}
