/*
 * Hosts the company registration flow: onCreate shows the registration screen, and the fragment
 * builds its dependencies through getRegisterCompanyComponent.
 */
package com.quaneto.presentation.app.register_company;

import android.os.Bundle;

import com.quaneto.registercompany.di.DaggerRegisterCompanyComponent;
import com.quaneto.registercompany.di.RegisterCompanyComponent;
import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * Registers new company
 */
public class RegisterCompanyActivity extends FragmentHostActivity {

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_company;
    }

    @Override
    public void refresh() {
        // A refresh request closes the whole flow.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ScreenType.REGISTER_COMPANY);
    }

    public RegisterCompanyComponent getRegisterCompanyComponent() {
        // A fresh component is built from the app component and module on every call, so each
        // caller gets its own graph.
        DaggerRegisterCompanyComponent.Builder builder = DaggerRegisterCompanyComponent.builder();
        builder.setAppComponent(getAppComponent());
        builder.setAppModule(getAppModule());
        return builder.build();
    }
}
