/*
 * Info screen titled with the services_4 string. Unlike the other service screens it extends
 * BaseActivity directly, so it gets no call-an-ambulance button; only its call-support menu item
 * leads to the contact screen.
 */
package com.quaneto.ui.activity.ambulanceinfo;

import android.os.Bundle;
import android.view.MenuItem;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class AmbulanceInfoFirstAidKitsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showHomeButton();
		setTitle(R.string.services_4_title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A match starts the contact screen but still falls through to the base class handler.
		if (item.getItemId() == R.id.menu_call_support)
			startActivity(IntentFactory.ambulanceContactIntent(this));
		// The base class decides the returned value for every item.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ambulance_info_first_aid;
	}

	@Override
	protected int getMenuResId() {
		// Supplies the menu with the call-support item checked above.
		return R.menu.menu_simple_call_support;
	}
}
