/*
 * Sets the package-private useCase field of an existing FollowPresenter. It does this either from
 * a provider through injectMembers or directly through the static injectUseCase, which
 * FollowPresenterFactory also calls. It sits in the presenter's package so it can write that
 * field.
 */
package com.quaneto.ui.activity.follow;

import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FollowPresenterInjector implements MembersInjector<FollowPresenter> {
    private final Provider<RepositoryUseCase<Membership>> useCaseProvider;

    public FollowPresenterInjector(Provider<RepositoryUseCase<Membership>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(FollowPresenter instance) {
        injectUseCase(instance, useCaseProvider.get());
    }

    public static void injectUseCase(FollowPresenter presenter, RepositoryUseCase<Membership> useCase) {
        presenter.useCase = useCase;
    }
}
