/*
 * Runs sign-up for LoginSignUpView: it copies the form inputs into the shared RegistrationForm,
 * validates them, asks the view to confirm, then runs the register task in email or phone mode.
 * attachView and setModel must both come first, since submitForm, setBranch and the register calls
 * read the view and the model. Each registration subscription is tied to the view's lifecycle
 * owner and kept in a CompositeDisposable that dispose cancels. A successful response with a true
 * flag leads to verification, and an HTTP 400 is shown inline on the email or phone input.
 */
package com.quaneto.authentication.registration;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.authentication.paging.model.PageResult;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.search.inject.SearchUseCase;
import com.quaneto.auth.remote.AuthFlow;
import com.quaneto.i.d.payment.PaymentStatusResponse;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.HttpException;

public class RegistrationPresenter implements RegistrationContract {

    private LoginSignUpView view;

    /**
     * Package-private so RegistrationPresenter_MembersInjector can assign them.
     */
    SearchUseCase repository;
    CleverTapEventLogger analytics;
    ProfileFetchTask registerUseCase;

    /**
     * Created once in the constructor and disposed by dispose; the presenter has no way to make a
     * new one.
     */
    private CompositeDisposable disposables;
    private RegistrationForm model;

    public RegistrationPresenter() {
        disposables = new CompositeDisposable();
    }

    public void attachView(LoginSignUpView view) {
        this.view = view;
    }

    public RegistrationForm getModel() {
        return model;
    }

    public void dispose(){
        disposables.dispose();
    }

    public void setModel(RegistrationForm model) {
        this.model = model;
    }

    public void setBranch(PageResult branch) {
        model.setOrganization(branch);
    }

    private boolean hasBranchSelected() {
        return model.getOrganization() != null;
    }

    /**
     * Checks stop at the first failure, and only that one gets an error: email empty then email
     * format (or phone validity in phone mode), then first name, then last name. With an empty
     * email and an empty first name, only the enter-email error appears.
     */
    private boolean validateInput() {
        if (model.isEmailSignUp()) {
            if (StringUtils.isEmpty2(model.getEmail())) {
                view.showEmailErrorRes(R.string.enter_email);
                return false;
            } else if(!StringUtils.isValidEmail(model.getEmail())) {
                view.showEmailErrorRes(R.string.invalid_email);
                return false;
            }
        } else {
            if (!view.isPhoneValid()) {
                view.showPhoneErrorRes(R.string.please_enter_a_valid_phone_number);
                return false;
            }
        }
        if (StringUtils.isEmpty2(model.getFirstName())) {
            view.showFirstNameErrorRes(R.string.enter_first_name);
            return false;
        } else if (StringUtils.isEmpty2(model.getLastName())) {
            view.showLastNameErrorRes(R.string.enter_last_name);
            return false;
        }

        hasBranchSelected();
        return true;
    }

    private void hideProgress() {
        view.hideLoading();
    }

    /**
     * Inputs are copied into the model before validation, so validateInput and the later register
     * calls see what the user typed at submit time; only the contact field of the current mode is
     * copied.
     */
    public void submitForm() {
        if (model.isEmailSignUp()) {
            model.setEmail(view.getEmail());
        } else {
            model.setCountry(view.getPhoneFormattedObject());
        }
        model.setFirstName(view.getFirstName());
        model.setLastName(view.getLastName());
        // Nothing is sent here; registration starts only from Yes in the confirm dialog.
        if (validateInput()) {
            view.hideKeyboard();
            view.showConfirmDialog();
        }
    }

    public void registerWithEmail() {
        // Email mode sets the profile key to the email, phone mode sets the profile ref to the
        // stored phone object, and both use AuthFlow.REGISTER.
        registerUseCase.setProfileKey(model.getEmail());
        registerUseCase.setAuthFlow(AuthFlow.REGISTER);
        disposables.add(registerUseCase
                .execute(new LifecycleResultObserver<LifecycleOwner, PaymentStatusResponse>(view.getViewLifecycleOwner()) {
                    @Override
                    public void onSuccess(PaymentStatusResponse response) {
                        hideProgress();
                        // A response whose success flag is false counts as a general failure and
                        // is shown as a snackbar.
                        if (response.success) {
                            view.navigateToEmailVerification();
                        } else {
                            view.showSnackbarRes(R.string.something_went_wrong);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        hideProgress();
                        if (error instanceof HttpException) {
                            final HttpException httpException = (HttpException) error;
                            // Only HTTP 400 becomes a field error under the email input; other
                            // HTTP codes and non-HTTP errors go to showError and are printed.
                            if (httpException.code() == 400) {
                                view.showEmailRequestError(httpException);
                                return;
                            }
                        }
                        view.showError(error);
                        error.printStackTrace();
                    }
                }));
    }

    public void registerWithPhone() {
        // Shows the validating state before the call, with the form's email passed as the status
        // text.
        view.showLoadingRes(R.string.validating, model.getEmail());
        registerUseCase.setProfileRef(model.getCountry());
        registerUseCase.setAuthFlow(AuthFlow.REGISTER);
        disposables.add(registerUseCase
                .execute(new LifecycleResultObserver<LifecycleOwner, PaymentStatusResponse>(view.getViewLifecycleOwner()) {
                    @Override
                    public void onSuccess(PaymentStatusResponse response) {
                        hideProgress();
                        if (response.success) {
                            view.navigateToPhoneVerification();
                        } else {
                            view.showSnackbarRes(R.string.something_went_wrong);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        hideProgress();
                        if (error instanceof HttpException) {
                            final HttpException httpException = (HttpException) error;
                            // A 400 here goes to the phone component's inline error instead.
                            if (httpException.code() == 400) {
                                view.showPhoneRequestError(httpException);
                                return;
                            }
                        }
                        view.showError(error);
                        error.printStackTrace();
                    }
                }));
    }


}
