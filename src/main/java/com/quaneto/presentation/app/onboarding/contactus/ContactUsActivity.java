/*
 * Hosts the contact form. onCreate shows the CONTACT_US screen in the fragment host, and
 * getContactUsComponent builds the Dagger component the fragment injects itself from.
 */
package com.quaneto.presentation.app.onboarding.contactus;

import android.os.Bundle;

import com.quaneto.contactus.di.ContactUsComponent;
import com.quaneto.contactus.di.DaggerContactUsComponent;
import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ContactUsActivity extends FragmentHostActivity {


    @Override protected int getLayoutResId() {
    return R.layout.activity_contact_us;
  }

  @Override protected int getMenuResId() {
    return 0;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showFragment(ScreenType.CONTACT_US);
  }

  @Override public void refresh() {
    finish();
  }

  /**
   * Builds a new component on every call from the app component and module; the result is not
   * cached.
   */
  public ContactUsComponent getContactUsComponent() {
    return DaggerContactUsComponent.builder().setAppComponent(getAppComponent()).setAppModule(getAppModule()).build();
  }
}
