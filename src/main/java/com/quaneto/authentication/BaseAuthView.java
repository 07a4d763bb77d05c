/*
 * Callbacks shared by authentication views: keyboard hiding, error messages, success payloads,
 * HTTP errors and closing.
 */
package com.quaneto.authentication;

import retrofit2.HttpException;

public interface BaseAuthView {

    void hideSoftKeyboard();
    void showErrorMessage(String errorMessage);
    void onSuccess(Object object);
    void showHttpError(HttpException e);
    void finish();
}
