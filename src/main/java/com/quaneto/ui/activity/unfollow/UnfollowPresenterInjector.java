package com.quaneto.ui.activity.unfollow;

import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import e.b_2;

public final class UnfollowPresenterInjector implements b_2<UnfollowPresenter> {

    /**
     * Writes the package-private field directly, so this class must stay in the presenter's
     * package.
     */
    public static void injectUseCase(UnfollowPresenter presenter, RepositoryUseCase<Membership> useCase) {
        presenter.useCase = useCase;
    }
}
