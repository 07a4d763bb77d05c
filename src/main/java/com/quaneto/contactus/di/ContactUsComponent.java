package com.quaneto.contactus.di;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.presentation.app.onboarding.contactus.ContactUsFragment;

/**
 * Dependency Injection component for Contact Us Feature.
 */
public interface ContactUsComponent extends ComponentBase {

    /**
     * Sets the fragment's presenter; repeated calls on one component hand over the same presenter.
     */
    void inject(ContactUsFragment contactUsFragment);
}
