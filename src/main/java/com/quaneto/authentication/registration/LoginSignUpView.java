/*
 * Lists what RegistrationPresenter needs from its screen: reading the form fields, showing
 * per-field and request errors, loading and confirmation UI, and moving on to email or phone
 * verification. LoginSignUpFragment implements it. Methods the fragment does not declare itself,
 * such as showSnackbarRes and hideKeyboard, come from its superclasses.
 */
package com.quaneto.authentication.registration;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.model3.PhoneNumber;

import retrofit2.HttpException;

public interface LoginSignUpView {
    void showLoadingRes(int stringRes, String statusText);

    void hideLoading();

    void showError(Throwable e);

    void showConfirmDialog();

    String getEmail();

    String getFirstName();

    void navigateToEmailVerification();

    void showEmailRequestError(HttpException httpException);

    boolean isPhoneValid();

    void showPhoneRequestError(HttpException httpException);

    PhoneNumber getPhoneFormattedObject();

    void navigateToPhoneVerification();

    void showSnackbarRes(int stringRes);

    LifecycleOwner getViewLifecycleOwner();

    void showLastNameErrorRes(int stringRes);

    void showEmailErrorRes(int stringRes);

    void showFirstNameErrorRes(int stringRes);

    void showPhoneErrorRes(int stringRes);

    String getLastName();

    void hideKeyboard();
}
