/*
 * Base for the ambulance info screens that offer a call-an-ambulance button. On create it hides
 * the button for guests; otherwise, if the layout has one, it wires the click and tints the button
 * background with the theme's primary colour. It also stores the membership state, which every
 * button click passes to the call intent.
 */
package com.quaneto.ui.activity.ambulanceinfo;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.controllers.MembershipHolder;
import com.quaneto.session.UserSession;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

/**
 * Subclasses get this button behaviour only if their layout contains a view with the
 * call-an-ambulance id.
 */
public abstract class AmbulanceInfoBaseActivity extends BaseActivity implements View.OnClickListener {

	private boolean memberFlag;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ll_call_an_ambulance_button)
			startActivity(IntentFactory.callAmbulanceIntent(this, memberFlag));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final View button = findViewById(R.id.ll_call_an_ambulance_button);
		// The guest check comes first, so guests never get the listener or the tint.
		if (UserSession.getInstance().isGuest()) {
			button.setVisibility(View.GONE);
		} else if (button != null) {
			button.setOnClickListener(this);
			// SRC mode replaces the background's own colours with the theme colour.
			button.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(this, R.attr.colorPrimary), PorterDuff.Mode.SRC);
		}

		// This is read once per create, so a membership change while the screen is open does not
		// reach the call intent until the activity is recreated.
		memberFlag = MembershipHolder.getInstance().hasMembership();
	}
}
