/*
 * Shows the PEOPLE fragment in the feed layout with a home button and no menu, passing it no
 * arguments.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class PeopleActivity extends FragmentHostActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_feed;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showHomeButton();
		showFragment(ScreenType.PEOPLE);
	}
}
