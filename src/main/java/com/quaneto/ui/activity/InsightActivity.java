/*
 * Hosts the insight screen fragment and passes it the launching intent's extras, with an up button
 * and 0 as the menu resource id.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class InsightActivity extends FragmentHostActivity {
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_insight;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showHomeButton();
		// The intent is null-checked, so the fragment may receive null extras.
		Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
		pushFragment(ScreenType.INSIGHT, extras);
	}
}
