/*
 * Hosts the groups screen fragment, shows an up button, uses its own layout and returns 0 as its
 * menu resource id.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class GroupsActivity extends FragmentHostActivity {


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_groups;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showHomeButton();
		showFragment(ScreenType.GROUPS);
	}
}
