package com.quaneto.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One place suggestion from the places autocomplete response. A place typed in by hand has a name
 * and no place id.
 */
public class Place implements Serializable {

    @SerializedName("description")
    private String name;

    @SerializedName("place_id")
    private String placeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * The suggestion list shows each place by its name.
     */
    @Override
    public String toString() {
        return name;
    }
}
