/*
 * Builds donation analytics events in two shapes. create attaches only the session user's id,
 * while createWithTitle also attaches the item's title and id. Both factories read the user id
 * when they are called.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class DonationEvent extends CleverTapEventBase {
    public static final String EmergencyAlertDonation = "Emergency Alert Donation";
    public static final String DonateStart = "Donate Start";
    public static final String DonateView = "Donate View";

    public DonationEvent(String eventName, String userId) {
        super(eventName);
        putParam("UserId", userId);
    }

    public static DonationEvent create(String eventName) {
        String userId = UserSession.getInstance().getUserId();
        return new DonationEvent(eventName, userId);
    }
    /**
     * Differs from the two-string overload only by adding Title and ID; that overload leaves both
     * keys out entirely.
     */
    public DonationEvent(String eventName, String userId, String title, String Id) {
        super(eventName);
        putParam("UserId", userId);
        putParam("Title", title);
        putParam("ID", Id);
    }

    public static DonationEvent createWithTitle(String eventName,String title, String Id) {
        String userId = UserSession.getInstance().getUserId();
        return new DonationEvent(eventName, userId, title,Id);
    }

}
