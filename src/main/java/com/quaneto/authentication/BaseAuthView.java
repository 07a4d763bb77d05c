package com.quaneto.authentication;

import retrofit2.HttpException;

public interface BaseAuthView {

    void hideProgress();
    void showErrorMessage(String errorMessage);
    /**
     * The payload may be null, an Intent or a ConnectOption, depending on the step reached.
     */
    void onSuccess(Object object);
    void onError(HttpException e);
    void finish();
}
