/*
 * Drives the about screen: start shows a progress indicator, subscribes to the injected loader and
 * hands each emitted item's content to the view. Progress is hidden on completion, or on error
 * alongside the error itself. attachView must run before start, because loadAbout calls the view
 * at once. detachView disposes the one held subscription.
 */
package com.quaneto.about.presenter;

import com.quaneto.common.app.about.view.AppAboutView;
import com.quaneto.tokens.loader.TokenLoader;
import com.quaneto.ui.tag.Taggable;

import io.reactivex.disposables.Disposables;

import io.reactivex.disposables.Disposable;

public class AboutPresenter implements Taggable<AppAboutView> {

    /**
     * Starts as an already-disposed handle, so detachView is harmless when start never ran.
     */
    private Disposable subscription = Disposables.disposed();

    TokenLoader useCase;
    private AppAboutView view;

    @Override
    public void attachView(AppAboutView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        subscription.dispose();
    }

    @Override
    public void start() {
        loadAbout();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    private void loadAbout() {
        view.showProgress();

        subscription = useCase.getScheduledObservable()
                .subscribe(about -> view.showAboutText(about.getContent()),
                        throwable ->  {
                            view.hideProgress();
                            view.showError(throwable);
                        },
                        () -> view.hideProgress());
    }

}
