/*
 * Introduces becoming a recruiter. It styles the content views, injects the analytics logger, and
 * on Next logs a membership sign-up event and opens the confirmation screen. When that screen
 * returns OK, this activity returns OK to its own caller and finishes, so the whole flow closes
 * together.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.platform.di.component.recruiter.ActivityComponentProvider;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import javax.inject.Inject;

public class BecomeARecruiterActivity extends BaseActivity implements View.OnClickListener {

	@Inject CleverTapEventLogger analyticsTracker;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewStyler.styleChildren((ViewGroup) getContentView());

		// Injection must finish before any click, since onClick uses analyticsTracker.
		ActivityComponentProvider.ActivityComponentBuilder builder = ActivityComponentProvider.builder();
		builder.activityModule(getAppModule());
		builder.build().inject(this);
		showHomeButton();
		setTitle(R.string.become_a_recruiter);

		findViewById(R.id.btnNext).setOnClickListener(this);
	}

	/**
	 * Any request code is accepted here; the only activity started for a result is the
	 * confirmation screen, with code 1.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled confirmation leaves this screen open so the user can try again.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnNext: {

				analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("Membership", "MembershipSignUpNext"));

				startActivityForResult(IntentFactory.becomeRecruiterConfirmIntent(this), 1);
				break;
			}
		}
	}

	@Override protected int getLayoutResId() {
		return R.layout.activity_become_a_recruiter;
	}

	@Override protected int getMenuResId() {
		return 0;
	}
}
