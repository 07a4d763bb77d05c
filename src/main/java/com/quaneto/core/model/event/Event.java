/*
 * Carries one event's data as a fixed value. The constructor stores its thirteen arguments in
 * final fields, and each getter hands back one of them unchanged, so nothing in the class derives,
 * validates or updates a value after construction.
 */
package com.quaneto.core.model.event;

import com.quaneto.attachment.Attachment;

import org.joda.time.DateTime;

/**
 * An event as the event sources deliver it: what it is, when it runs, how many attend or may
 * attend, and whether the user attends.
 */
public class Event {
    private final String id;
    private final String title;
    private final String description;
    private final DateTime start;
    private final DateTime end;
    private final String thumbnailUrl;
    private final int attendeeCount;
    private final boolean pending;
    private final int maxAttendees;
    private final String[] tags;
    private final boolean youAttending;
    private final boolean allDay;
    private final Attachment image;

    /**
     * Takes the values as given, with no checks: nulls are kept, start is not compared with end,
     * and attendeeCount may be larger than maxAttendees. Arguments must come in the declared
     * order; several parameters share a type, such as id, title and description, so a swap
     * compiles without notice.
     */
    public Event(String id, String title, String description, DateTime start, DateTime end, String thumbnailUrl,
                 int attendeeCount, boolean pending, int maxAttendees, String[] tags, boolean youAttending,
                 boolean allDay, Attachment image) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.start = start;
        this.end = end;
        this.thumbnailUrl = thumbnailUrl;
        this.attendeeCount = attendeeCount;
        this.pending = pending;
        this.maxAttendees = maxAttendees;
        this.tags = tags;
        this.youAttending = youAttending;
        this.allDay = allDay;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public boolean isPending() {
        return pending;
    }

    public int getMaxAttendees() {
        return maxAttendees;
    }

    /**
     * Returns the same array the constructor received, not a copy, so a change to its elements
     * shows for every caller of this getter.
     */
    public String[] getTags() {
        return tags;
    }

    public boolean isYouAttending() {
        return youAttending;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public Attachment getImage() {
        return image;
    }
}
