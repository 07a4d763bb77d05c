package com.quaneto.ui.activity.follow;

import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import e.c.b_2;
import h.a.a_2;

/**
 * Every get() builds a new FollowPresenter and takes a fresh use case from the provider.
 */
public final class FollowPresenterFactory implements b_2<FollowPresenter> {
  private final a_2<RepositoryUseCase<Membership>> useCaseProvider;

  public FollowPresenterFactory(a_2<RepositoryUseCase<Membership>> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FollowPresenter get() {
    return
        provideFollowPresenter(useCaseProvider);
  }

  public static FollowPresenterFactory create(
      a_2<RepositoryUseCase<Membership>> useCaseProvider) {
    return new FollowPresenterFactory(useCaseProvider);
  }

  /**
   * The use case comes from a single provider.get() call. No view is attached here; the caller
   * must call attachView before load().
   */
  public static FollowPresenter provideFollowPresenter(
      a_2<RepositoryUseCase<Membership>> useCaseProvider) {
    FollowPresenter presenter = new FollowPresenter();
    FollowPresenterInjector.injectUseCase(presenter, useCaseProvider.get());
    return presenter;
  }
}
