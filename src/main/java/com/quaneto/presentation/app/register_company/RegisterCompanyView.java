/*
 * Form contract between RegisterCompanyPresenter and its screen: the getters return raw field
 * text, and the other methods show feedback; showFieldError takes a string resource and the id of
 * the field's layout.
 */
package com.quaneto.presentation.app.register_company;

public interface RegisterCompanyView {
    void clearErrors();

    String getAddress();

    String getIndustryType();

    void onRegistrationSuccess();

    String getEmail();

    void onSubmit();

    void showFieldError(int errorResId, int viewId);

    void showLoading(boolean visible);

    void showNoInternet();

    void showErrorMessage(String message);

    String getCompanyName();

    String getPhoneNumber();

    String getUrl();
}
