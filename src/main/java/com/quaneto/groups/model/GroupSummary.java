/*
 * Holds a group's id, name, description and muted flag, all set once in the constructor; getId
 * returns groupId, so setFilter compares groups by it.
 */
package com.quaneto.groups.model;

import com.quaneto.model.Entity;

/**
 * Simple data object for representing group
 * mute status.
 */

public class GroupSummary extends Entity<GroupSummary> {
    private String groupId, groupName, description;
    private boolean muted;

    public GroupSummary(String groupId, String groupName,
                        String description, boolean muted) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.muted = muted;
    }

    public String getName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    @Override public String getId() {
        return groupId;
    }

    /**
     * The presenters read true as posting comments and likes as the organization.
     */
    public boolean isMuted() {
        return muted;
    }
}
