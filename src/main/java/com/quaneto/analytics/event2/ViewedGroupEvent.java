/*
 * Builds the "Viewed Group" event. privacyName turns the privacy enum into Public, Private, Closed
 * or Unknown, and the date is printed day-only.
 */
package com.quaneto.analytics.event2;

import com.quaneto.enums.Visibility;

import org.joda.time.DateTime;

public class ViewedGroupEvent extends DatedEvent {

    public ViewedGroupEvent(
            String groupName,
            Visibility groupPrivacy,
            String user,
            DateTime date) {
        super("Viewed Group");
        putParam("Group Name", groupName);
        putParam("Group Privacy",
             DatedEvent.privacyName(groupPrivacy)
                );
        putParam("User", user);
        putParam("Date", DatedEvent.formatDate(date));
    }
}
