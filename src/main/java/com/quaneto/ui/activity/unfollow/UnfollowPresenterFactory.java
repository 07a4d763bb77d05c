/*
 * Dagger factory for UnfollowPresenter. Each get call builds a new presenter and reads the
 * provider again, so each presenter gets whatever use case the provider returns at that moment.
 * The use case is set through the same static injectUseCase that UnfollowPresenterInjector uses.
 */
package com.quaneto.ui.activity.unfollow;

import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnfollowPresenterFactory implements Factory<UnfollowPresenter> {
  private final Provider<RepositoryUseCase<Membership>> useCaseProvider;

  public UnfollowPresenterFactory(Provider<RepositoryUseCase<Membership>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UnfollowPresenter get() {
    return
        provideUnfollowPresenter(useCaseProvider);
  }

  public static UnfollowPresenterFactory create(
      Provider<RepositoryUseCase<Membership>> useCaseProvider) {
    return new UnfollowPresenterFactory(useCaseProvider);
  }

  /**
   * Builds a presenter and fills its use case from the provider in one step, so callers never
   * receive a presenter whose use case is null.
   */
  public static UnfollowPresenter provideUnfollowPresenter(
      Provider<RepositoryUseCase<Membership>> useCaseProvider) {
    UnfollowPresenter presenter = new UnfollowPresenter();
    UnfollowPresenterInjector.injectUseCase(presenter, useCaseProvider.get());
    return presenter;
  }
}
