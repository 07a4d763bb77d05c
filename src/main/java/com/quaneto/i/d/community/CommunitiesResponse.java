/*
 * Gson-mapped page of communities from the communities endpoint, read from the JSON keys count and
 * data.
 */
package com.quaneto.i.d.community;

import com.google.gson.annotations.SerializedName;
import com.quaneto.orm.feed.Community;

import java.io.Serializable;

public class CommunitiesResponse implements Serializable {
    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private Community[] data;

    /**
     * Returns the parsed array itself, which CommunityRepository wraps as a list.
     */
    public Community[] getData() {
        return data;
    }
}
