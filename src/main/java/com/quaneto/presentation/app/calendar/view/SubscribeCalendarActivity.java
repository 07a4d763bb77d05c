/*
 * Opens URLs from the shared subscribe-calendar screen through a web URL intent, without a resolve
 * check.
 */
package com.quaneto.presentation.app.calendar.view;

import com.quaneto.utils.IntentFactory;

public class SubscribeCalendarActivity extends com.quaneto.common.app.calendar.view.SubscribeCalendarActivity
{
	@Override
	protected void openUrl(String url)
	{
		startActivity(IntentFactory.webUrlIntent(this, url));
	}
}
