/*
 * Describes a feed entry by id, organization and a raw type string, plus a separately mapped
 * feedItemType. getFeedType matches the raw string to the nested FeedType by display name,
 * ignoring case, and returns UNKNOWN for null or unmatched types. isValidType checks a string
 * against the same display names with exact case.
 */
package com.quaneto.orm.model;

import com.google.gson.annotations.SerializedName;
import com.quaneto.enums.FeedType;

import java.io.Serializable;

public class FeedItem implements Serializable {
    private String id;
    private String type;
    /**
     * Typed with the package-level com.quaneto.enums.FeedType, not the nested FeedType below, and
     * filled from the JSON key entityTypeId.
     */
    @SerializedName("entityTypeId")
    private com.quaneto.enums.FeedType feedItemType;
    private String organizationId;

    public FeedItem(String type) {
        this.type = type;
    }

    public void setFeedItemType(com.quaneto.enums.FeedType feedItemType) {
        this.feedItemType = feedItemType;
    }

    public com.quaneto.enums.FeedType getFeedItemType() {
        return feedItemType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * Changes the stored type as a side effect. After a match on "poll", getType returns "POLL", a
     * string that equalsName rejects for POL.
     */
    public FeedType getFeedType() {
        if (type != null) {
            for (FeedType feedType : FeedType.values()) {
                // Display names need not match constant names (POL is "Poll"), so match on the
                // display name ignoring case and keep the stored value upper-cased.
                if (feedType.toString().equalsIgnoreCase(type)) {
                    type = type.toUpperCase();
                    return feedType;
                }
            }
        }
        return FeedType.UNKNOWN;
    }

    public String getType() {
        return type;
    }

    // The raw entity type as received ("Poll", "Volunteer" ...), the name the notification screen reads it by.
    public String getEntityType() {
        return type;
    }

    public String getId() {
        return id;
    }

    /**
     * Checks the argument, not the field, exactly and with case. "USER" and "Poll" pass, while
     * "user" and "POLL" fail.
     */
    public boolean isValidType(String type) {
        FeedType[] feedTypes = FeedType.values();
        for (FeedType feedType : feedTypes) {
            if (feedType.equalsName(type)) {
                return true;
            }
        }
        return false;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public enum FeedType {
        COMMUNITY("COMMUNITY"),
        VOLUNTEER("VOLUNTEER"),
        USER("USER"),
        POL("Poll"),
        UNKNOWN("UNKNOWN");

        private final String name;

        private FeedType(String displayName) {
            name = displayName;
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
