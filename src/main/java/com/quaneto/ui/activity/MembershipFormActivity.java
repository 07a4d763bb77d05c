/*
 * Hosts the membership form fragment for a plan given in the intent. The plan's title becomes the
 * screen title, and all extras are forwarded to the fragment.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.error.ErrorDispatcher;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class MembershipFormActivity extends FragmentHostActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showHomeButton();

		SubscriptionPlan plan = (SubscriptionPlan) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_MEMBERSHIP_PLAN");
		// Without a plan, the activity reports an error and finishes, and the return keeps the
		// fragment from being pushed.
		if (plan == null) {
			ErrorDispatcher.getInstance(MembershipFormActivity.this).showMessage(R.string.cannot_open_membership_plan);
			finish();
			return;
		} else {
			setTitle(plan.getTitle());
		}
		pushFragment(ScreenType.MEMBERSHIP_FORM, getIntent().getExtras());
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_membership_form;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}
}
