/*
 * Fetches the terms URL through a TokenRequest when a view attaches and forwards the result or the
 * error to that view. detachView disposes the subscription and drops the view.
 */
package com.quaneto.authentication.terms.presenter;

import com.quaneto.authentication.terms.TermsPresenter;
import com.quaneto.authentication.terms.TermsView;
import com.quaneto.k.z.token.request.TokenRequest;

import io.reactivex.disposables.CompositeDisposable;

public class TermsPresenterImpl implements TermsPresenter {

    private TermsView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Package-private so the members injector can set it. It stays null until injection.
     */
    TokenRequest interactor;

    TermsPresenterImpl() {}

    public void attachView(TermsView view) {
        this.view = view;
        // The callbacks read this.view when they fire, so they reach whichever view is current at
        // that moment.
        disposables.add(interactor.execute(
                url -> this.view.loadTermsUrl(url),
                error -> this.view.showError(error)
        ));
    }

    public void detachView() {
        // A disposed CompositeDisposable disposes anything added later right away, so an
        // attachView after this starts no live fetch.
        disposables.dispose();
        view = null;
    }
}
