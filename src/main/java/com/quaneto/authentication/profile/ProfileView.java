/*
 * Screen contract for ProfilePresenter: per-field error display by string resource id, a phone
 * validity check the presenter relies on, loading display, save and error outcomes, and the
 * context and lifecycle owner used for caching and observers.
 */
package com.quaneto.authentication.profile;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface ProfileView {
    void showError(Throwable error);

    void onProfileSaved();

    void showLoadingRes(int stringRes, String statusText);

    void hideLoading();

    Context getContext();

    void showFirstNameError(int errorMsg);

    void showLastNameError(int errorMsg);

    void showEmailError(int errorMsg);

    void showPhoneError(int errorMsg);

    boolean isPhoneValid();

    LifecycleOwner getViewLifecycleOwner();
}
