/*
 * Carries one event's fields between the network layer and the domain model. EventMapper builds
 * instances through the constructor and reads them back through the getters to build domain
 * Events. There are no setters, and the constructor sets every field except cover.
 */
package com.quaneto.event.api;

import com.quaneto.attachment.Attachment;

import org.joda.time.DateTime;

public class EventDto {
    private String id;
    private String name;
    private String description;
    private DateTime startDate;
    private DateTime endDate;
    private String image;
    private int numOfParticipants;
    private boolean featured;
    private int type;
    private String[] links;
    private boolean isAttending;
    private boolean allday;
    private Attachment cover;

    /**
     * Arguments are stored in the order given. Several neighbouring parameters share a type (int,
     * boolean, String), so a swapped argument still compiles but lands in the wrong field.
     */
    public EventDto(String id, String name, String description,
                 DateTime startDate, DateTime endDate, String image,
                 int numOfParticipants, boolean featured, int type, String[] links,
                 boolean isAttending, boolean allday) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.image = image;
        this.numOfParticipants = numOfParticipants;
        this.featured = featured;
        this.type = type;
        this.links = links;
        this.isAttending = isAttending;
        this.allday = allday;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String[] getLinks() {
        return links;
    }

    public String getImage() {
        return image;
    }

    public int getNumOfParticipants() {
        return numOfParticipants;
    }

    public boolean isFeatured() {
        return featured;
    }

    public int getType() {
        return type;
    }

    public boolean isAttending() {
        return isAttending;
    }

    public boolean isAllDay() {
        return allday;
    }

    public Attachment getCover() {
        return cover;
    }
}
