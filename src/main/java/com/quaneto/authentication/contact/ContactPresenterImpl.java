/*
 * Sends an email or phone verification through one ProfileFetchTask and reports the result to the
 * attached ContactView. attachView must run before either send, because it stores the view and
 * builds the observer that both sends pass to execute. Each send turns loading on, sets its key on
 * the task and keeps the returned subscription in disposables, which detachView disposes. A
 * response whose success flag is true leads to navigation, false leads to a generic message, and a
 * failure is shown as an error; loading is turned off in every case.
 */
package com.quaneto.authentication.contact;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.i.d.payment.PaymentStatusResponse;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

public class ContactPresenterImpl implements ContactPresenter {

    /**
     * Once detachView disposes this composite, anything added later is disposed at once, so sends
     * after detach do not run to completion.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private ResultConsumer observer;

    private ContactView view;

    /**
     * Package-private so ContactPresenterMembersInjector can set it.
     */
    ProfileFetchTask verificationUseCase;

    public boolean isValidEmail(String email) {
        return StringUtils.isValidEmail(email);
    }

    public void sendEmailVerification(String email) {
        // A null email throws here, before the loading state changes.
        dagger.internal.Preconditions.checkNotNull(email, "Email must be not Null");
        view.setLoadingState(true);
        verificationUseCase.setProfileKey(email);
        disposables.add(verificationUseCase.execute(observer));
    }

    public void sendPhoneVerification(PhoneNumber phone) {
        view.setLoadingState(true);
        verificationUseCase.setProfileRef(phone);
        disposables.add(verificationUseCase.execute(observer));
    }

    public void attachView(ContactView view) {
        this.view = view;
        // A new observer is built on each attach, bound to the view's lifecycle owner; it uses the
        // view passed to this call.
        observer = new LifecycleResultObserver<LifecycleOwner, PaymentStatusResponse>(view.getViewLifecycleOwner()) {
            @Override
            public void onSuccess(PaymentStatusResponse data) {
                stopLoading();
                // The response's flag, not only the call's success, decides between navigation and
                // the generic message.
                if (data.success) {
                    view.navigateToVerification();
                } else {
                    view.showSnackbarRes(R.string.something_went_wrong);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Loading is turned off before the error is shown, matching the success path.
                stopLoading();
                view.showError(throwable);
                throwable.printStackTrace();
            }

            private void stopLoading() {
                view.setLoadingState(false);
            }
        };
    }

    public void detachView() {
        disposables.dispose();
    }
}
