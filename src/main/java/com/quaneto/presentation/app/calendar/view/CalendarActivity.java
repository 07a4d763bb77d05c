/*
 * Adapts the shared calendar screen to this app. Whether events can be added depends on Event
 * CREATE for the current organization in PermissionManager. The add action opens the editor for
 * the events type, and a tapped URL opens event details through a FeedItem2 tagged as an event.
 */
package com.quaneto.presentation.app.calendar.view;

import android.content.Intent;

import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.utils.IntentFactory;

public class CalendarActivity extends com.quaneto.common.app.calendar.view.CalendarActivity {

    @Override
    public int getRequestCode() {
        return 4252;
    }

    @Override
    public boolean canAddEvents() {
        // Without a current organization, adding is refused. Otherwise the organization id is the
        // permission key, and Event CREATE must be granted.
        String organizationId = PermissionManager.getInstance().getCurrentOrganizationId();
        if(organizationId != null){
            // The id is read again from the singleton rather than from the local. An organization
            // that has no stored entry is treated as denied, because canPerformOnEntity returns
            // false for it.
            if (!PermissionManager.getInstance().canPerformOnEntity(PermissionManager.getInstance().getCurrentOrganizationId(), "Event", "CREATE")) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Intent createAddEventIntent() {
        return IntentFactory.modifyEntityForTypeIntent(this, FeedType.TYPE_EVENTS);
    }

    @Override
    public void openUrl(String url) {
        // The URL is wrapped in a FeedItem2 of type TYPE_EVENTS so the details screen treats it as
        // an event.
        FeedItem2 feedItem = new FeedItem2(url, FeedType.TYPE_EVENTS);
        startActivity(IntentFactory.eventDetailsIntent(this, feedItem, "Calendar"));
    }
}
