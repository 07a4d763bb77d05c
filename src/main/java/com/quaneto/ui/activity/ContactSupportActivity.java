/*
 * Hosts the contact support fragment and exposes a builder for its dependency component.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.presentation.di.component.contactsupport.ContactSupportComponent;
import com.quaneto.presentation.di.component.contactsupport.ContactSupportComponentImpl;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * This is fragment host activity contain support fragments
 */

public class ContactSupportActivity extends FragmentHostActivity {

    /**
     * Builds the component from the app component and app module; nothing here stores it, so each
     * call builds a new one.
     */
    public ContactSupportComponent buildComponent() {
        ContactSupportComponentImpl.Builder builder = ContactSupportComponentImpl.builder();
        builder.setAppComponent(getAppComponent());
        builder.setAppModule(getAppModule());
        return builder.build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_support;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        showFragment(ScreenType.CONTACT_SUPPORT);
    }
}
