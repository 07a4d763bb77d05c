/*
 * Declares the component contract that injects a RegistrationFormFragment's dependencies.
 */
package com.quaneto.ui.fragment.di;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.fragment.registration.RegistrationFormFragment;

public interface FragmentInjector extends ComponentBase {

    void inject(RegistrationFormFragment target);

}
