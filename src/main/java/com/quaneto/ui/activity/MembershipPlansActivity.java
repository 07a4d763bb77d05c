/*
 * Hosts the membership plans screen as a fragment, passing the launch intent's extras through as
 * its arguments. It shows the home button unless the caller sets the can-go-back extra to false.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class MembershipPlansActivity extends FragmentHostActivity {

  @Override
  protected int getMenuResId() {
    return 0;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getIntent().getBooleanExtra("com.sarcs.members.EXTRA_CAN_GO_BACK", true)) {
      showHomeButton();
    }
    pushFragment(ScreenType.MEMBERSHIP_PLANS,
        getIntent() != null ? getIntent().getExtras() : null);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_membership_plans;
  }
}
