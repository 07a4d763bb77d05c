/*
 * Hosts the membership card details fragment with an up button, passing the intent's extras to it;
 * a null intent passes null.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class MembershipCardDetailsActivity extends FragmentHostActivity {
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_membership_card_details;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showHomeButton();
		Bundle bundle = getIntent()!=null?getIntent().getExtras():null;
		pushFragment(ScreenType.MEMBERSHIP_CARD_DETAILS, bundle);
	}
}
