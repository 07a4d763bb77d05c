package com.quaneto.analytics.event2;

import com.quaneto.enums.Visibility;
import com.quaneto.app.analytics.CleverTapEventBase;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Base for events whose dates are sent as day-only text.
 */
public class DatedEvent extends CleverTapEventBase {
    /**
     * Keeps only the day: 14:30 on any day prints just that day as yyyy-MM-dd.
     * Joda formatters are immutable, so one static instance can be shared across threads.
     */
    final static DateTimeFormatter ISO_DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");

    public DatedEvent(String eventName) {
        super(eventName);
    }

    /**
     * A null privacy throws NullPointerException at the switch. The default branch covers
     * constants added to Visibility later.
     */
    protected static String privacyName(Visibility privacy) {
        String privacyName = null;
        switch (privacy) {
            case PUBLIC:
                privacyName = "Public";
                break;
            case PRIVATE:
                privacyName = "Private";
                break;
            case CLOSED:
                privacyName = "Closed";
                break;
            default: privacyName = "Unknown";
        }
        return privacyName;
    }

    /**
     * Under Joda's null handling, a null date prints the current day.
     */
    static String formatDate(DateTime date) {
        return ISO_DATE_FORMATTER.print(date);
    }
}
