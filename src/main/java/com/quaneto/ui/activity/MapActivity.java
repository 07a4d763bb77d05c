/*
 * Hosts the map fragment, built from a bundle passed as an intent extra with a flag added that
 * disables back handling in the map.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class MapActivity extends FragmentHostActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showHomeButton();
		// The bundle extra must be present, because a key is written into it directly.
		Bundle bundle = getIntent().getBundleExtra("com.sarcs.members.EXTRA_MAP_ITEM");
		bundle.putBoolean("MAP_CAN_BACK", false);
		pushFragment(ScreenType.MAP, bundle);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_map;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}
}
