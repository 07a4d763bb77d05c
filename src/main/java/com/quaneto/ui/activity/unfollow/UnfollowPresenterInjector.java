/*
 * Sets the package-private useCase field of an existing UnfollowPresenter. It does this either
 * from a provider through injectMembers or directly through the static injectUseCase, which
 * UnfollowPresenterFactory also calls. It sits in the presenter's package so it can write that
 * field.
 */
package com.quaneto.ui.activity.unfollow;

import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UnfollowPresenterInjector implements MembersInjector<UnfollowPresenter> {
    private final Provider<RepositoryUseCase<Membership>> useCaseProvider;

    public UnfollowPresenterInjector(Provider<RepositoryUseCase<Membership>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(UnfollowPresenter instance) {
        injectUseCase(instance, useCaseProvider.get());
    }

    public static void injectUseCase(UnfollowPresenter presenter, RepositoryUseCase<Membership> useCase) {
        presenter.useCase = useCase;
    }
}
