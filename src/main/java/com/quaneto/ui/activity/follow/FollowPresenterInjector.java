package com.quaneto.ui.activity.follow;

import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import e.b_2;

public final class FollowPresenterInjector implements b_2<FollowPresenter> {

    /**
     * Writes the package-private field directly, so this class must stay in the presenter's
     * package.
     */
    public static void injectUseCase(FollowPresenter presenter, RepositoryUseCase<Membership> useCase) {
        presenter.useCase = useCase;
    }
}
