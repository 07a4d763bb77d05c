/*
 * Callbacks LoginPresenter uses to drive the screen; LoginFragment implements it and turns the two
 * verification callbacks into verification requests.
 */
package com.quaneto.authentication.login;

import androidx.annotation.StringRes;

import com.quaneto.model3.PhoneNumber;

import retrofit2.HttpException;

public interface LoginView {

  void showEmailVerification(String email);

  void hideLoading();

  /**
   * substring is the value being checked, such as the email or the E.164 number.
   */
  void showLoadingRes(@StringRes int resId, String substring);

  void showPhoneVerification(PhoneNumber phoneNumber);

  void showHttpError(HttpException ex);

  void showNoInternet();

  void showError(Throwable ex);

  void showSnackbarRes(int messageRes);
}
