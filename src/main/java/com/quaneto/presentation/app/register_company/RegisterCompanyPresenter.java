/*
 * Validates and submits the company registration form: a send click shows loading and reads the
 * first connectivity value, and if connected, reads the fields from the view, checks them in order
 * and hands them to the action request builder. Each failure path turns loading off again, and
 * every subscription goes into one CompositeDisposable that detachView disposes.
 */
package com.quaneto.presentation.app.register_company;

import android.text.TextUtils;

import com.quaneto.model.action.builder.ActionRequestBuilder;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RegisterCompanyPresenter {
    private RegisterCompanyView view;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until a submission passes validation; a click that fails validation or finds no
     * connection leaves it unchanged.
     */
    private Disposable registration = null;

    private ConnectivityProvider connectionStatus;

    private ActionRequestBuilder registrationUseCase;

    public RegisterCompanyPresenter(ActionRequestBuilder registrationUseCase, ConnectivityProvider connectionStatus) {
        this.registrationUseCase = registrationUseCase;
        this.connectionStatus = connectionStatus;
    }

    private boolean validateEmail(String email) {
        if (!StringUtils.isValidEmail(email)) {
            view.showFieldError(R.string.invalid_email, R.id.til_email);
            // onSendClicked turned loading on, so every failed check switches it off.
            view.showLoading(false);
            return false;
        }

        return true;
    }

    private boolean validateRequired(String value, int error, int viewId) {
        if (TextUtils.isEmpty(value)) {
            view.showFieldError(error, viewId);
            view.showLoading(false);
            return false;
        }
        return true;
    }

    private boolean validatePhone(String phone) {
        if (!StringUtils.isValidPhone(phone)) {
            view.showFieldError(R.string.invalid_phone, R.id.til_phone_number);
            view.showLoading(false);
            return false;
        }
        return true;
    }

    private void checkConnectionAndSubmit() {
        // Only the first connectivity value is used, so each click checks the connection once.
        final Disposable disposable = connectionStatus.provide()
                .firstElement()
                .subscribe(connectivity -> {
                    if (connectivity.isConnected()) {
                        submitRegistration();
                    } else {
                        view.showLoading(false);
                        view.showNoInternet();
                    }
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private void submitRegistration() {
        view.clearErrors();
        final String companyName = view.getCompanyName();
        // Checks stop at the first failure in the order company name, industry type, email, phone:
        // with an empty company name only that field shows please_enter_company_name, and the rest
        // are never read.
        if (!validateRequired(companyName, R.string.please_enter_company_name, R.id.til_company_name)) {
            return;
        }
        final String industryType = view.getIndustryType();
        if (!validateRequired(industryType, R.string.please_select_industry, R.id.til_industry_type)) {
            return ;
        }
        final String email = view.getEmail();
        if (!validateEmail(email)) {
            return;
        }
        final String phone = view.getPhoneNumber();
        if (!validatePhone(phone)) {
            return;
        }
        // Url and address are optional and are passed through unchecked, empty strings included.
        final String url = view.getUrl();
        final String address = view.getAddress();
        // The six values go to the builder's setters in this fixed pairing; the builder is shared
        // across clicks, so each submission overwrites the previous values.
        registrationUseCase.setTitle(companyName);
        registrationUseCase.setUserId(industryType);
        registrationUseCase.setContent(email);
        registrationUseCase.setSource(phone);
        registrationUseCase.setTag(url);
        registrationUseCase.setType(address);
        // Both callbacks clear loading before reporting, and an error shows the throwable's
        // message.
        registration = registrationUseCase.execute(() -> {
            view.showLoading(false);
            view.onRegistrationSuccess();
        }, throwable -> {
            view.showLoading(false);
            view.showErrorMessage(throwable.getMessage());
        });
        disposables.add(registration);
    }

    public void attachView(RegisterCompanyView view) {
        this.view = view;
    }

    public void onSendClicked() {
        view.onSubmit();
        // Ignore the click while a registration is still running
        if (registration == null || registration.isDisposed()) {
            view.showLoading(true);
            checkConnectionAndSubmit();
        }
    }

    public void detachView() {
        // After dispose the composite stays disposed, and RxJava disposes anything added to it
        // later at once.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
