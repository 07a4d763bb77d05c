/*
 * Builds CalendarEvent values through one helper that fixes everything except start, end, attendee
 * count, whether you attend and the cover attachment. The tests check computeStatus,
 * getAttendLabel against the app's plural resources, and resolveThumbnailUrl. Times are taken
 * relative to now, so the results do not depend on the date the tests run.
 */
package com.quaneto.calendar.event.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.quaneto.attachment.Attachment;
import com.quaneto.calendar.event.model.CalendarEvent.AttendanceStatus;
import com.sarcs.members.R;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Events/calendar: an event's status, its attendance label and its picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarEventTest {

    /**
     * Supplies the resources for the expected labels, so the test follows the app's own strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static CalendarEvent event(DateTime start, DateTime end, int attendees, boolean youAttending, Attachment image) {
        // "thumb.png" is the event's own thumbnail, which the picture test expects when there is
        // no attachment.
        return new CalendarEvent("e1", "Run", "", start, end, "thumb.png", attendees, false, 0, null, youAttending, false, image);
    }

    @Test
    public void statusFollowsTheEventsTime() {
        DateTime now = DateTime.now();
        // Ended two days ago gives PAST, starts in two days gives UPCOMING, and running from an
        // hour ago to an hour ahead gives CURRENT.
        assertEquals(AttendanceStatus.PAST, event(now.minusDays(3), now.minusDays(2), 0, false, null).computeStatus());
        assertEquals(AttendanceStatus.UPCOMING, event(now.plusDays(2), now.plusDays(3), 0, false, null).computeStatus());
        assertEquals(AttendanceStatus.CURRENT, event(now.minusHours(1), now.plusHours(1), 0, false, null).computeStatus());
        // An end before the start gives UNKNOWN.
        assertEquals(AttendanceStatus.UNKNOWN, event(now.plusDays(3), now.plusDays(2), 0, false, null).computeStatus());
    }

    @Test
    public void attendanceLabelCountsTheOthersWhenYouAttend() {
        DateTime start = DateTime.now().plusDays(2);
        // Five attendees including you give the "and you" label with a count of 4, the others
        // only.
        CalendarEvent withYou = event(start, start.plusHours(2), 5, true, null);
        assertEquals(context.getResources().getQuantityString(R.plurals.people_and_you_will_attend, 4, 4),
                withYou.getAttendLabel(context));

        // Two attendees with you give a count of 1.
        CalendarEvent withOneOther = event(start, start.plusHours(2), 2, true, null);
        assertEquals(context.getResources().getQuantityString(R.plurals.people_and_you_will_attend, 1, 1),
                withOneOther.getAttendLabel(context));

        // When you are not attending, the count stays as given (1) and the plain plural is used.
        CalendarEvent without = event(start, start.plusHours(2), 1, false, null);
        assertEquals(context.getResources().getQuantityString(R.plurals.people_will_attend, 1, 1),
                without.getAttendLabel(context));
        // Without start and end times the label is empty, even with attendees.
        assertEquals("", event(null, null, 3, true, null).getAttendLabel(context));
    }

    @Test
    public void pictureComesFromTheCoverWithHttpsForProtocolRelativeUrls() {
        DateTime now = DateTime.now();
        // With no attachment the event's own thumbnail is used.
        assertEquals("thumb.png", event(now, now, 0, false, null).resolveThumbnailUrl());
        // The protocol-relative thumbnail "//cdn.example/t.png" gets an https: prefix.
        assertEquals("https://cdn.example/t.png",
                event(now, now, 0, false, new Attachment("https://cdn.example/full.png", "//cdn.example/t.png", "t", null)).resolveThumbnailUrl());
        // Without a thumbnail the attachment's full URL is used.
        assertEquals("https://cdn.example/full.png",
                event(now, now, 0, false, new Attachment("https://cdn.example/full.png", null, "t", null)).resolveThumbnailUrl());
    }
}
