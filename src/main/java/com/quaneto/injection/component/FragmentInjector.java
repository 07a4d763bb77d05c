/*
 * Groups one void method per fragment class on top of ComponentBase. A caller passes a fragment it
 * already created, and an implementing component fills that fragment's dependencies in place.
 */
package com.quaneto.injection.component;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.authentication.connect.ChooseConnectFragment;
import com.quaneto.authentication.contact.ContactFragment;
import com.quaneto.authentication.login.LoginFragment;
import com.quaneto.authentication.profile.LoginProfileFragment;
import com.quaneto.authentication.registration.LoginSignUpFragment;
import com.quaneto.authentication.verification.VerificationCodeFragment;
import com.quaneto.common.app.notification.view.NotificationListFragment;
import com.quaneto.ui.fragment.BasePlansFragment;
import com.quaneto.ui.fragment.PlayerWebFragment;

/**
 * Members-injection methods for the app's fragments.
 */
public interface FragmentInjector extends ComponentBase {

    void injectLoginFragment(LoginFragment loginFragment);
    void injectLoginProfileFragment(LoginProfileFragment loginProfileFragment);
    /**
     * This method takes a ContactFragment. Pick the method by its parameter type, not by its name.
     */
    void injectAuthenticationFragment(ContactFragment contactFragment);
    void injectChooseConnectFragment(ChooseConnectFragment chooseConnectFragment);
    void injectLoginSignUpFragment(LoginSignUpFragment loginSignUpFragment);
    void injectVerificationCodeFragment(VerificationCodeFragment verificationCodeFragment);


    void injectNotificationListFragment(NotificationListFragment notificationListFragment);

    /**
     * Takes a BasePlansFragment, and injectSettingsFragment below takes a PlayerWebFragment. Match
     * callers on the argument type.
     */
    void injectHomeFragment(BasePlansFragment basePlansFragment);

    void injectSettingsFragment(PlayerWebFragment playerWebFragment);


}
