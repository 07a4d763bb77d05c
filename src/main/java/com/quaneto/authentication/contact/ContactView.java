/*
 * Callbacks the contact presenter uses to drive its screen: navigation after success, error and
 * message display, loading state, and the lifecycle owner its result observer is bound to.
 */
package com.quaneto.authentication.contact;

import androidx.lifecycle.LifecycleOwner;

public interface ContactView {
    void navigateToVerification();

    void showError(Throwable error);
    void showSnackbarRes(int msg);

    LifecycleOwner getViewLifecycleOwner();

    void setLoadingState(boolean status);
}
