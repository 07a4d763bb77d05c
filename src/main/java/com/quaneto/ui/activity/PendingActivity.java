/*
 * Hosts the pending fragment, passing it the launch intent's extras or an empty bundle. Back
 * always finishes with RESULT_OK.
 */
package com.quaneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * Hosts the pending list screen.
 */
public class PendingActivity extends FragmentHostActivity {

	public static enum PendingListType {
		PENDING, USERLIST
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_pending;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showHomeButton();
		Intent intent = getIntent();
		// getExtras can still return null when the intent has no extras; only a missing intent
		// gets the empty bundle.
		pushFragment(ScreenType.PENDING, intent == null ? new Bundle() :
				intent.getExtras());
	}

}
