package com.quaneto.ui.activity.ambulance_membership_form;

/**
 * What AmbulanceMembershipPresenter reports back to the ambulance membership form.
 */
public interface InjectorComponent {

    /**
     * The submitted form was accepted.
     */
    void onSubmitConfirmed();

    /**
     * The form fields may be edited again (after a failed submit).
     */
    void showFieldsEnabled();

    /**
     * A submit failed; errorCode is the HTTP status or 0, errorMessage may be empty.
     */
    void showError(int errorCode, String errorMessage);
}
