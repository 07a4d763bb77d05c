package com.quaneto.presentation.app.calendar.view;

import com.quaneto.common.app.calendar.view.SubscribeCalendarActivity2;
import com.quaneto.utils.IntentFactory;

public class SubscribeCalendarActivity extends SubscribeCalendarActivity2
{
	@Override
	protected void openUrl(String url)
	{
		// Subscription links open through the generic web URL intent.
		startActivity(IntentFactory.webUrlIntent(this, url));
	}
}
