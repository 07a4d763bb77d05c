/*
 * Holds one calendar event for display and sorting: times, attendance counts, tags, thumbnail and
 * cover image. The constructor fixes an attendance status by comparing start and end with the
 * clock. getAttendLabel turns that status and the attendee count into a plural resource string.
 * Instances order by start time, and equality and hashing cover every field except allDay and
 * image.
 */
package com.quaneto.calendar.event.model;

import android.content.Context;

import com.p_v.flexiblecalendar.entity.Event;
import com.quaneto.orm.feed.HasCover;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.attachment.Attachment;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.io.Serializable;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;

public class CalendarEvent implements Serializable, Event, Comparable<CalendarEvent>, HasCover {
	private String eventId;
	private String title;
	private String description;
	private DateTime start;
	private DateTime end;
	/**
	 * Set once in the constructor and never recomputed, so an event kept past its end still
	 * reports its old status.
	 */
	private AttendanceStatus status;
	private String thumbnailUrl;
	private int attendeeCount;
	private boolean pending;
	private int maxAttendees;
	private String cachedLabel;
	private boolean youAttending;
	private String[] tags;
	private boolean allDay;
	private Attachment image;

	public CalendarEvent(String eventId, String title, String description, DateTime start, DateTime end, String thumbnailUrl, int attendeeCount, boolean pending, int maxAttendees, String[] tags, boolean youAttending, boolean allDay, Attachment image) {
		this.eventId = eventId;
		this.title = title;
		this.description = description;
		this.start = start;
		this.end = end;
		// computeStatus reads only start and end, so both must be assigned before this line.
		this.status = computeStatus();
		this.thumbnailUrl = thumbnailUrl;
		this.attendeeCount = attendeeCount;
		this.pending = pending;
		this.maxAttendees = maxAttendees;
		this.tags = tags;
		this.youAttending = youAttending;
		this.allDay = allDay;
		this.image = image;
	}

	public String getAttendLabel(Context context) {
		if (TextBlankUtils.isBlank(cachedLabel)) {
			int count = getAttendeeCount();
			// UNKNOWN carries resource ids of 0, so it returns before any resource lookup.
			if (status == AttendanceStatus.UNKNOWN) {
				return "";
			} else if(youAttending && count > 0) {
				// The quantity counts only the others besides you: attendeeCount 3 gives 2 with
				// youAttendLabel. A count of 0 skips this branch and uses attendLabel with 0.
				return context.getResources().getQuantityString(status.youAttendLabel, count - 1, count - 1);
			} else {
				return context.getResources().getQuantityString(status.attendLabel, count, count);
			}
		} else {
			return cachedLabel;
		}
	}

	@Override
	public Attachment getCover() {
		return image;
	}

	public String resolveThumbnailUrl() {
		String url = thumbnailUrl;

		// An attached image overrides thumbnailUrl. Its thumbnail is used, and one starting with
		// // gets an https: prefix. A null thumbnail falls back to the image URL, which is
		// returned without a prefix.
		if (image != null) {
			url = image.getThumbnail();
			if (isProtocolRelative(url)) {
				url = "https:" + url;
			} else if(url == null){
				url = image.getUrl();
			}
		}
		return url;
	}

	private static boolean isProtocolRelative(String url) {
		return url != null && url.startsWith("//");
	}

	@Override
	public int compareTo(CalendarEvent other) {
		// Orders by start only. Both starts must be non-null, and equal starts compare as 0
		// however else the events differ.
		return start.compareTo (other.start);
	}

	public DateTime getEnd() {
		return end;
	}

	/**
	 * Now is taken in the default zone, and Interval contains includes start but excludes end.
	 * Example: start yesterday 10:00 and end tomorrow 10:00 gives CURRENT. An event that ended at
	 * 08:00 today is also CURRENT through the day test, which checks the year on start only. Both
	 * times last week give PAST, both next week give UPCOMING, and end before start gives UNKNOWN.
	 */
	public AttendanceStatus computeStatus() {
		if (start == null || end == null || end.isBefore(start))
			return AttendanceStatus.UNKNOWN;
		DateTime current = LocalDateTime.now(DateTimeZone.getDefault()).toDateTime();
		Interval interval = new Interval(start, end);
		// Current while running, or when it starts or ends on today's day
		if (interval.contains(current)
				|| start.getYear() == current.getYear() &&
				(start.getDayOfYear() == current.getDayOfYear()
						|| end.getDayOfYear() == current.getDayOfYear()))
			return AttendanceStatus.CURRENT;
		else if (start.isBefore(current) && end.isBefore(current))
			return AttendanceStatus.PAST;
		else if (start.isAfter(current) && end.isAfter(current))
			return AttendanceStatus.UPCOMING;
		else
			return AttendanceStatus.UNKNOWN;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The classes must match exactly. eventId must be non-null, here and in hashCode. status
		// takes part, so the same event built before and after it starts compares unequal.
		if (o == null || getClass() != o.getClass()) return false;

		CalendarEvent event = (CalendarEvent) o;

		if (attendeeCount != event.attendeeCount) return false;
		if (pending != event.pending) return false;
		if (maxAttendees != event.maxAttendees) return false;
		if (youAttending != event.youAttending) return false;
		if (!eventId.equals(event.eventId)) return false;
		if (title != null ? !title.equals(event.title) : event.title != null) return false;
		if (description != null ? !description.equals(event.description) : event.description != null) return false;
		if (cachedLabel != null ? !cachedLabel.equals(event.cachedLabel) : event.cachedLabel != null)
			return false;
		if (!(start != null ? start.equals(event.start) : event.start == null)) return false;
		if (!(end != null ? end.equals(event.end) : event.end == null)) return false;
		if (status != event.status) return false;
		if (thumbnailUrl != null ? !thumbnailUrl.equals(event.thumbnailUrl) : event.thumbnailUrl != null)
			return false;
		return Arrays.equals(tags, event.tags);

	}

	public String getTitle() {
		return title;
	}

	@Override
	public int getColor() {
		// A colour resource id, not a resolved colour value.
		return R.color.calendarColorAccent;
	}


	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getId() {
		return eventId;
	}

	public String[] getTags() {
		return tags;
	}

	@Override
	public int hashCode() {
		int result = eventId.hashCode();
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (cachedLabel != null ? cachedLabel.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);
		result = 31 * result + (end != null ? end.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
		result = 31 * result + attendeeCount;
		result = 31 * result + (pending ? 1 : 0);
		result = 31 * result + maxAttendees;
		result = 31 * result + Arrays.hashCode(tags);
		result = 31 * result + (youAttending ? 1 : 0);
		return result;
	}

	public int getAttendeeCount() {
		return attendeeCount;
	}

	public DateTime getStart() {
		return start;
	}

	public int getMaxAttendees() {
		return maxAttendees;
	}

	public boolean isAllDay() {
		return allDay;
	}

	public boolean isYouAttending() {
		return youAttending;
	}

	public boolean isPending() {
		return pending;
	}

	/**
	 * Returns an empty string, never null, when either time is missing or the formatter gives
	 * blank text.
	 */
	public String getDurationText(Context context) {
		String text = null;
		if (start != null && end != null) {
			text = DateFormatUtils.formatRangeCompact(context, start, end, allDay);
		}
		if (TextBlankUtils.isBlank(text)) {
			text = "";
		}
		return text;
	}

	/**
	 * Each constant pairs two plural ids: attendLabel counts others only, and youAttendLabel
	 * counts others plus you.
	 */
	public enum AttendanceStatus {
		UNKNOWN(0, 0),
		UPCOMING(R.plurals.people_will_attend, R.plurals.people_and_you_will_attend),
		CURRENT(R.plurals.people_attending, R.plurals.people_and_you_attending),
		PAST(R.plurals.people_attended, R.plurals.people_and_you_attended);

		public int attendLabel;
		public int youAttendLabel;

		AttendanceStatus(int attendLabel, int youAttendLabel) {
			this.attendLabel = attendLabel;
			this.youAttendLabel = youAttendLabel;
		}
	}
}
