/*
 * Gson model of one likes page, holding a count and the entity array, and only the array has a
 * getter.
 */
package com.quaneto.api.common.likes;

import com.google.gson.annotations.SerializedName;
import com.quaneto.orm.feed.NamedEntity;

import java.io.Serializable;

public class UserLikesResponse implements Serializable {
    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private NamedEntity[] data;

    public NamedEntity[] getData() {
        return data;
    }
}
