/*
 * Declares how a RegisterCompanyFragment receives its dependencies; DaggerRegisterCompanyComponent
 * implements inject by setting the fragment's presenter.
 */
package com.quaneto.registercompany.di;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.presentation.app.register_company.RegisterCompanyFragment;

/**
 * Register Company Component.
 */
public interface RegisterCompanyComponent extends ComponentBase {

    void inject(RegisterCompanyFragment registerCompanyFragment);
}
