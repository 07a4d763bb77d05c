/*
 * Submits a ProfileDetails through ProductApi.fetchProduct. The call runs on the thread executor
 * and its result is delivered on the post-execution scheduler, after which the presenter tells the
 * attached InjectorComponent whether it succeeded. attachView must come before any result arrives,
 * since both callbacks call view directly; detachView disposes pending submits and drops the view.
 */
package com.quaneto.ui.activity.ambulance_membership_form;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.membership.ProfileDetails;
import com.quaneto.usecase.model.product.ProductApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Sends the ambulance membership order of the form and reports the outcome to the form.
 */
public class AmbulanceMembershipPresenter {

    private final ProductApi membershipApi;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds every submit subscription so that detachView can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private InjectorComponent view;

    public AmbulanceMembershipPresenter(ProductApi membershipApi, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        this.membershipApi = membershipApi;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void attachView(InjectorComponent view) {
        this.view = view;
    }

    public void detachView() {
        // Disposing comes first, so no callback still in flight can reach the view once it is
        // null.
        disposables.clear();
        this.view = null;
    }

    public void submit(ProfileDetails request) {
        // Each call adds a new subscription, so repeated submits run side by side.
        disposables.add(membershipApi.fetchProduct(request)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(() -> view.onSubmitConfirmed(), throwable -> {
                    // The fields are re-enabled before the error is shown, for HTTP and non-HTTP
                    // failures alike.
                    view.showFieldsEnabled();
                    if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        // An HTTP failure passes the status code and Retrofit's status message; a
                        // 404, for example, gives showError(404, message).
                        view.showError(httpException.code(), httpException.message());
                    } else {
                        // Any other failure reports code 0, and getMessage() may be null.
                        view.showError(0, throwable.getMessage());
                    }
                }));
    }
}
