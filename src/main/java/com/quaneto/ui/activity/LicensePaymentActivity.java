/*
 * Hosts the license payment fragment with an up button and forwards all extras of the launching
 * intent to that fragment.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class LicensePaymentActivity extends FragmentHostActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showHomeButton();

		pushFragment(ScreenType.LICENSE_PAYMENT, getIntent().getExtras());
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_license_payment;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}
}
