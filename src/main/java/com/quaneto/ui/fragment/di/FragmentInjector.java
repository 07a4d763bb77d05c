package com.quaneto.ui.fragment.di;

import com.quaneto.di.core.base.ComponentBase;
import com.quaneto.ui.fragment.registration.RegistrationFormFragment;

/**
 * Injection entry point for the registration form fragment.
 */
public interface FragmentInjector extends ComponentBase {

    void inject(RegistrationFormFragment target);

}
