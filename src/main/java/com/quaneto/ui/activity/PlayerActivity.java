/*
 * Hosts the PLAYER fragment with a home button and no menu, and passes it the launch intent's
 * extras. A missing intent passes null rather than an empty bundle.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class PlayerActivity extends FragmentHostActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_player;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showHomeButton();
		Intent intent = getIntent();
		pushFragment(ScreenType.PLAYER, intent == null ? null :
				intent.getExtras());
	}
}
