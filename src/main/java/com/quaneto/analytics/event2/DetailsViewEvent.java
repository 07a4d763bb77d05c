/*
 * Builds a details-page view event for an emergency alert, project or news item, chosen by the
 * name constant. create reads the user id from the current session, and the constructor attaches
 * it with the item's title and id.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class DetailsViewEvent extends CleverTapEventBase {
    public static final String EmergencyAlertDetailsView = "Emergency Alert Details View";
    public static final String ProjectDetailsView = "Project Details View";
    public static final String NewsDetailsView =  "News Details View";

    public DetailsViewEvent(String eventName, String userId, String title, String Id) {
        super(eventName);
        putParam("UserId", userId);
        putParam("Title", title);
        putParam("ID", Id);
    }

    public static DetailsViewEvent create(String eventName, String title, String Id) {
        String userId = UserSession.getInstance().getUserId();
        return new DetailsViewEvent(eventName, userId, title, Id);
    }
}
