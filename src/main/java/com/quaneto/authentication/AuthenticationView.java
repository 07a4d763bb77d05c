/*
 * View contract that adds onboarding, register, verification and last-step navigation on top of
 * BaseAuthView.
 */
package com.quaneto.authentication;

import android.content.Intent;

import com.quaneto.authentication.connect.ConnectOption;

public interface AuthenticationView extends BaseAuthView {
    void showOnboarding();
    void showRegisterStep(ConnectOption connectOption);
    void showVerification();
    void showLastStep(Intent intent);
}
