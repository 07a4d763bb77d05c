/*
 * Builds a volunteer-request event named by the caller, for example with the VolunteerRequestSent
 * constant. Its only parameter is the current session user's id, which create supplies.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class VolunteerRequestEvent extends CleverTapEventBase {

    public static final String VolunteerRequestSent = "Volunteer request sent";

    public VolunteerRequestEvent(String eventName, String userId) {
        super(eventName);
        putParam("UserId", userId);
    }

    public static VolunteerRequestEvent create(String eventName) {
        String userId = UserSession.getInstance().getUserId();
        return new VolunteerRequestEvent(eventName, userId);
    }
}
