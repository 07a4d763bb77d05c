/*
 * Builds follow and unfollow events for an organization. The caller picks one of the two name
 * constants, and create adds the session's user id to the organization id and name under fixed
 * keys.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class FollowOrganizationEvent extends CleverTapEventBase {

    public static final String FollowOrganization = "Follow Organization";
    public static final String UnFollowOrganization = "Un Follow Organization";

    public FollowOrganizationEvent(String eventName, String userId,String OrgId,String OrgName) {
        super(eventName);
        putParam("UserId", userId);
        putParam("OrganizationID",OrgId);
        putParam("OrganizationName",OrgName);
    }

    public static FollowOrganizationEvent create(String eventName,String OrgId,String OrgName) {
        String userId = UserSession.getInstance().getUserId();
        return new FollowOrganizationEvent(eventName, userId,OrgId,OrgName);
    }
}
