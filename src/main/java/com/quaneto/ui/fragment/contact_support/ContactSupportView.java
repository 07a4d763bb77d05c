/*
 * Calls ContactSupportPresenter makes to read the form and to report loading, errors, no
 * connection and success. ContactSupportFragment implements it.
 */
package com.quaneto.ui.fragment.contact_support;

import java.util.List;

public interface ContactSupportView {

    void setLoading(boolean isLoading);

    void showNoInternet();

    void showReasons(List<String> reasons);

    int getSelectedReasonPosition();

    void showErrorMessage(String errorMessage);

    String getLetter();

    void onSubmitSucceeded();

    int getCount();

    void onSubmitStarted();

    void showErrorResource(int errorId);
}
