/*
 * Handles two home menu items. One opens notifications through the base activity; the other sends
 * an analytics event and then starts the app share. Each returns true to consume the item, and any
 * other item is passed on to onOptionsItemSelected.
 */
package com.quaneto.home.menu;

import android.view.MenuItem;

import com.quaneto.common.app.home.view.AbsHomeFragment;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.utils.ShareUtils;
import com.sarcs.members.R;

public class HomeMenuFragment extends AbsHomeFragment {

	@Override protected boolean handleMenuItem(MenuItem item) {
		if (item.getItemId() == R.id.menu_notifications) {
			getBaseActivity().openNotifications(0);
			return true;
		} else if (item.getItemId() == R.id.menu_share) {
			GoogleAnalyticsTracker.getInstance().sendEvent("General app", "Share", "UserShareApp");
			ShareUtils.shareApp(getActivity());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
