/*
 * Info screen titled with the services_2 string. It gets the call-an-ambulance button from the
 * base class, and its call-support menu item opens the ambulance contact screen.
 */
package com.quaneto.ui.activity.ambulanceinfo;

import android.os.Bundle;
import android.view.MenuItem;

import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class AmbulanceInfoCrossBorderActivity extends AmbulanceInfoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showHomeButton();
		setTitle(R.string.services_2_title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The match does not return early, so the item still reaches the base class handler below.
		if (item.getItemId() == R.id.menu_call_support)
			startActivity(IntentFactory.ambulanceContactIntent(this));
		// Every item, handled or not, ends here, so the base class result is the one returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ambulance_info_cross_border;
	}

	@Override
	protected int getMenuResId() {
		// Supplies the menu that holds the call-support item checked above.
		return R.menu.menu_simple_call_support;
	}
}
