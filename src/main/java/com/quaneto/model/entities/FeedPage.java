package com.quaneto.model.entities;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;
import com.quaneto.orm.feed.FeedItem2;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Page of feed items read from the JSON "data" array, together with a count and the group type the
 * page belongs to.
 */
public class FeedPage extends Entity<FeedPage> implements Serializable {
    @SerializedName("data")
    private List<FeedItem2> feedItemList;
    private int count;
    private GroupType groupValue;

    /**
     * Builds a new set on each call; it holds all three GroupType constants.
     */
    private Set<GroupType> allowedGroupTypes() {
        Set<GroupType> groupTypes = new HashSet<>();
        groupTypes.add(GroupType.EVENTS);
        groupTypes.add(GroupType.GROUPS);
        groupTypes.add(GroupType.ORGANIZATIONS);
        return groupTypes;
    }

    public List<FeedItem2> getFeedItemList() {
        return feedItemList;
    }

    public GroupType getGroupValue() {
        return groupValue;
    }

    public boolean isGroupValueAllowed() {
        // Because the set holds every constant, this returns true exactly when groupValue is
        // non-null, and HashSet.contains(null) gives false.
        return allowedGroupTypes().contains(groupValue);
    }
    public enum GroupType {
        EVENTS("EVENTS"),
        GROUPS("GROUPS"),
        ORGANIZATIONS("ORGANIZATIONS");

        String value;
        GroupType(String value) {
            this.value = value;
        }
    }
}
