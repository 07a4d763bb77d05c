/*
 * Connects an UnfollowView to a membership use case. attachView must run before load, because
 * every callback writes to the stored view. load runs the injected use case with a callback that
 * shows each result and ends the progress on result, error and completion.
 */
package com.quaneto.ui.activity.unfollow;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.usecase.ResultCallback;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

public class UnfollowPresenter implements Taggable<UnfollowView> {

    /**
     * Package-private so UnfollowPresenterInjector can set it. It is null until injected, so
     * calling load before that throws NullPointerException.
     */
    RepositoryUseCase<Membership> useCase;

    private UnfollowView view;

    public void attachView(UnfollowView view) {
        this.view = view;
    }

    public void load() {
        useCase.execute(new UnfollowSubscriber());
    }

    private class UnfollowSubscriber extends ResultCallback<Membership> {

        @Override
        public void onNext(Membership membership) {
            view.showResult(membership);
            // Progress is hidden on each result and again on completion.
            view.hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            // the error itself is not reported to the view; only the progress ends
            view.hideProgress();
        }

        @Override
        public void onComplete() {
            view.hideProgress();
        }
    }
}
