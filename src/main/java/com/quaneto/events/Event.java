/*
 * Holds the data for one event on top of BaseItem: start and end times, attendee count, capacity,
 * tags, free and online flags, whether the user attends, and a venue. All of it is set once
 * through the constructor and read back through getters, with no setters in this class.
 */
package com.quaneto.events;

import com.quaneto.usecase.feature.base.BaseItem;
import com.quaneto.usecase.feature.venue.Venue;

import org.joda.time.DateTime;

public class Event extends BaseItem {
    private DateTime startDate;
    private DateTime endDate;
    private int attendeeCount;
    private boolean attending;
    private int capacity;
    private String[] tags;
    private boolean free;
    private boolean online;
    private Venue venue;

    /**
     * Id, title, description and image URL go through the BaseItem setters, and every other
     * argument is stored directly with no checks, so null dates or a null venue are kept as given.
     */
    public Event(String id, String title, String description, DateTime startDate, DateTime endDate, String imageUrl,
            int attendeeCount, boolean attending, int capacity, String[] tags, boolean free, boolean online,
            Venue venue) {
        setId(id);
        setTitle(title);
        setDescription(description);
        this.startDate = startDate;
        this.endDate = endDate;
        setImageUrl(imageUrl);
        this.attendeeCount = attendeeCount;
        this.attending = attending;
        this.capacity = capacity;
        this.tags = tags;
        this.free = free;
        this.online = online;
        this.venue = venue;
    }

    public Venue getVenue() {
        return venue;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * Returns the same array the constructor received, so a change made through any reference is
     * seen by every holder.
     */
    public String[] getTags() {
        return tags;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isAttending() {
        return attending;
    }
}
