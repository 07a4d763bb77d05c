/*
 * Contract that ContactUsPresenter uses to read the form's email, description and phone, and to
 * report loading, errors, lack of connection and success.
 */
package com.quaneto.presentation.app.onboarding.contactus;

import android.content.Context;

import com.quaneto.model3.PhoneNumber;

public interface ContactUsView {

    Context getContext();

    String getEmail();

    String getDescription();

    boolean isPhoneValid();

    void hideKeyboard();

    void setLoading(boolean isLoading);

    void showNoInternet();

    void showError(String error);

    void showErrorRes(int resId);

    void showThanks();

    PhoneNumber getPhoneNumber();

}
