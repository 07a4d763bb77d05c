/*
 * Holds one event record as plain fields, mostly filled from JSON through Gson, with getters and a
 * few setters for callers to read or adjust it. Its only logic derives a lifecycle Status from the
 * start and end dates against the current clock, and isActive builds on that result. Nothing is
 * cached, so the answer can change between calls as time passes.
 */
package com.quaneto.orm.feed;

import com.google.gson.annotations.SerializedName;

import com.quaneto.enums.ShopCategory;
import com.quaneto.model.Entity;
import com.quaneto.attachment.Attachment;
import com.quaneto.upload2.CropResult;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.Searchable;
import com.quaneto.utils.ItemList;

import org.joda.time.DateTime;

public class Event extends Entity<Event> implements Searchable {

    private static final long serialVersionUID = 1L;

    private ShopCategory category;

    private String name;

    private String description;

    private String image;

    private CropResult photos[];

    private Address2 location;

    /**
     * Gson reads and writes this count under the JSON key numOfLikes, and the two counts below
     * follow the same pattern.
     */
    @SerializedName("numOfLikes")
    private int likesCount;

    @SerializedName("numOfParticipants")
    private int participantsCount;

    @SerializedName("numOfComments")
    private int commentsCount;

    /**
     * Gson writes the key allDay and, when reading, also accepts allday, so either spelling fills
     * this flag.
     */
    @SerializedName(alternate = "allday", value = "allDay")
    private boolean allDay;

    private boolean featured;

    private String community;

    private boolean isAttending;

    private String[] links;

    private Attachment[] attachments;

    private DateTime startDate;

    private DateTime endDate;

    private ItemList<String[]> participants;

    private String registrationLink;

    private Member author;

    private ItemList<String[]> items;

    /**
     * Lifecycle phase computed on demand by getStatus and never stored.
     */
    public enum Status {

        UNKNOWN,

        UPCOMING,

        CURRENT,

        PAST;

    }

    public Event() {}

    public void participantsCount(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    public void endDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void description(String description) {
        this.description = description;
    }

    public void name(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public Member getAuthor() {
        return author;
    }

    public ShopCategory getCategory() {
        return category;
    }

    public String getCommunity() {
        return community;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * Each check asks the clock again, so a boundary crossed between checks can change the result;
     * for example a start of yesterday and an end of tomorrow gives CURRENT.
     */
    public Status getStatus() {
        // Without both dates no phase can be judged.
        if (startDate == null || endDate == null) {
            return Status.UNKNOWN;
        }
        if (startDate.isBeforeNow() && endDate.isBeforeNow()) {
            return Status.PAST;
        }
        if (startDate.isBeforeNow() && endDate.isAfterNow()) {
            return Status.CURRENT;
        }
        // Both dates must still lie ahead.
        if (startDate.isAfterNow() && endDate.isAfterNow()) {
            return Status.UPCOMING;
        }
        // Reached when either date equals the current instant, or when the start lies ahead but
        // the end has already passed, as with an end earlier than the start.
        return Status.UNKNOWN;
    }

    public ItemList<String[]> getItems() {
        return items;
    }

    public Address2 getLocation() {
        return location;
    }

    public ItemList<String[]> getParticipants() {
        return participants;
    }

    public int getParticipantsCount() {
        return participantsCount;
    }

    public CropResult[] getPhotos() {
        return photos;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isAttending() {
        return isAttending;
    }

    /**
     * Only UPCOMING and CURRENT count as active, so missing or unordered dates, which yield
     * UNKNOWN, are treated as inactive just like a past event.
     */
    public boolean isActive() {
        Status status = getStatus();
        return status == Status.UPCOMING || status == Status.CURRENT;
    }

    public void setCategory(ShopCategory category) {
        this.category = category;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setItems(ItemList<String[]> items) {
        this.items = items;
    }

    public void setParticipants(ItemList<String[]> participants) {
        this.participants = participants;
    }

    public void setPhotos(CropResult[] photos) {
        this.photos = photos;
    }

    public void setAuthor(Member author) {
        this.author = author;
    }

    public void setAttending(boolean isAttending) {
        this.isAttending = isAttending;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }
}
