/*
 * Gson-bound payload for one group as returned by GroupApi; Gson fills the fields by reflection,
 * and GroupMapper reads them through the getters.
 */
package com.quaneto.i.d.groups;

import com.google.gson.annotations.SerializedName;

class GroupDto {

    private String id;

    private String name;

    private String avatar;

    private String description;

    private int activeMembersCount;

    /**
     * Null when the JSON omits the field or holds a value not listed in AccessType; GroupMapper
     * checks for this.
     */
    private AccessType accessType;

    public AccessType getAccessType() {
        return accessType;
    }

    public int getActiveMembersCount() {
        return activeMembersCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Wire values 0 to 3 bind to these constants through SerializedName; GroupMapper maps them to
     * ChatRoom.RoomVisibility by position, so declaration order matters.
     */
    public enum AccessType {
        @SerializedName("0")
        UNKNOWN,
        @SerializedName("1")
        PUBLIC,
        @SerializedName("2")
        PRIVATE,
        @SerializedName("3")
        CLOSED;

    }
}
