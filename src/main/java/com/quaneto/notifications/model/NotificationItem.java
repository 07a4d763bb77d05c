package com.quaneto.notifications.model;

import com.quaneto.notification.data.EntityDetails;
import com.quaneto.offer.model.OfferGroups;

import org.joda.time.DateTime;

/**
 * View model for one notification row. NotificationMapper fills the public fields directly. Only
 * read changes afterwards, through setRead, when items are marked read.
 */
public class NotificationItem {
    public DateTime time;
    public EntityDetails category;
    public boolean read;
    public String text;
    public String id;
    public OfferGroups author;
    public com.quaneto.notification.model.NotificationItem.NotificationKind type;
    public String link;

    public DateTime getTime() {
        return time;
    }

    public EntityDetails getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public OfferGroups getAuthor() {
        return author;
    }

    public com.quaneto.notification.model.NotificationItem.NotificationKind getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    // NotificationMapper fills link from the record's supported version (the DTO's
    // version_supported), the lowest app version the notification can be opened with.
    public String getMinVersion() {
        return link;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSubtitle(String subtitle) {
        // The subtitle is not kept.
    }
}
