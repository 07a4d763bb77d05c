/*
 * Connects a FollowView to a membership use case. attachView must run before load, because every
 * callback writes to the stored view. load runs the injected use case with a callback that sends
 * each result, error or completion to that view.
 */
package com.quaneto.ui.activity.follow;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.usecase.ResultCallback;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

public class FollowPresenter implements Taggable<FollowView> {

    /**
     * Package-private so FollowPresenterInjector can set it. It is null until injected, so calling
     * load before that throws NullPointerException.
     */
    RepositoryUseCase<Membership> useCase;

    private FollowView view;

    public void attachView(FollowView view) {
        this.view = view;
    }

    public void load() {
        useCase.execute(new FollowSubscriber());
    }

    private class FollowSubscriber extends ResultCallback<Membership> {

        @Override
        public void onNext(Membership membership) {
            view.showResult(membership);
            // Progress is hidden on each result and again on completion.
            view.hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            // An error leaves the progress state unchanged.
            view.showError();
        }

        @Override
        public void onComplete() {
            view.hideProgress();
        }
    }
}
