/*
 * Builds membership analytics events tied to an organization and sends them. create adds the
 * session user's id to the organization id, name and membership type. The two send helpers look up
 * the current organization through PermissionManager, build the event from its id and name, and
 * pass it to the given logger. If no current organization is set, or its lookup returns nothing,
 * neither helper logs anything.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.session.UserSession;

public class MembershipEvent extends CleverTapEventBase {

    public static final String MembershipPlansView = "Membership plans view";
    public static final String MembershipDetailsPageView = "Membership details page view";
    public static final String MembershipPurchaseStart = "Membership purchase start";
    public static final String MembershipPurchaseSucess = "Membership purchase sucess";
    public static final String MembershipCardView = "Membership Card view";
    public static final String MembershipUpgradeSuccess = "membership upgrade success";
    public static final String MembershipPaymentStart = "Membership payment start";

    /**
     * Plan labels, kept apart from the event-name constants above.
     */
    public static final String IndividualPlan = "Individual";
    public static final String CorporatePlan = "Corporate";

    public MembershipEvent(String eventName, String userId,String OrgId,String OrgName,String type) {
        super(eventName);
        putParam("UserId", userId);
        putParam("OrganizationID",OrgId);
        putParam("OrganizationName",OrgName);
        putParam("Membership Type", type);
    }

    public static MembershipEvent create(String eventName,String OrgId,String OrgName,String type) {
        String userId = UserSession.getInstance().getUserId();
        return new MembershipEvent(eventName, userId,OrgId,OrgName,type);
    }

    public static void sendMembershipEvent(CleverTapEventLogger mCleverTapEventLogger, String eventName,String MembershipType) {
        if (PermissionManager.getInstance().getCurrentOrganizationId() != null) {
            Organization org = PermissionManager.getInstance().getStore(PermissionManager.getInstance().getCurrentOrganizationId());
            // A missing store entry ends the call quietly, so the caller gets no sign that the
            // event was not logged.
            if (org != null) {
                mCleverTapEventLogger.logCleverTapEvent(MembershipEvent.create(eventName, org.getId(), org.getName(),MembershipType));
            }
        }
    }

    public static void sendMembershipEventWithType(CleverTapEventLogger mCleverTapEventLogger, String eventName,String MembershipType,String OrganizationMembershipType) {
        if (PermissionManager.getInstance().getCurrentOrganizationId() != null) {
            Organization org = PermissionManager.getInstance().getStore(PermissionManager.getInstance().getCurrentOrganizationId());
            if (org != null) {
                MembershipEvent event = MembershipEvent.create(eventName, org.getId(), org.getName(),MembershipType);
                // The extra key is added after create returns, so it sits on top of the four
                // standard parameters; this is the only difference from sendMembershipEvent.
                event.putParam("Organization Membership Type", OrganizationMembershipType);
                mCleverTapEventLogger.logCleverTapEvent(event);
            }
        }
    }
}
