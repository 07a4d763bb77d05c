/*
 * Callbacks the presenter drives: getContext feeds the profile cache, getViewLifecycleOwner scopes
 * each result observer, and the rest show loading, toasts, errors, success or the profile
 * hand-off.
 */
package com.quaneto.authentication.verification;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.authentication.profile.ProfileModel;

import retrofit2.HttpException;

public interface VerificationView {

    Context getContext();

    LifecycleOwner getViewLifecycleOwner();

    void setLoadingState(boolean loading);

    void showToast(int resId);

    void showCalling(String number);

    void onCallComplete();

    void onSuccess();

    void showHttpError(HttpException e);

    void handleProfileUpdate(ProfileModel profile);
}
