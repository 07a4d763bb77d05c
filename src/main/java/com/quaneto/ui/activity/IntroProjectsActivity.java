/*
 * Hosts the project intro fragment and forwards the launching intent's extras to it. The screen
 * shows an up button, and 0 is its menu resource id.
 */
package com.quaneto.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class IntroProjectsActivity extends FragmentHostActivity {

	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showHomeButton();
		pushFragment(ScreenType.PROJECT_INTRO, getIntent().getExtras());
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_intro_projects;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}
}
