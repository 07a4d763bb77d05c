// Stand-in for the Places SDK's Place (com.google.android.libraries.places:places 2.x, which no
// registry serves). The details of one place; a value not fetched is null.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class Place {

    /** The details a fetch may ask for. */
    public enum Field {
        ID,
        NAME,
        LAT_LNG,
        ADDRESS,
        VIEWPORT
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final LatLngBounds viewport;

    public Place(String id, String name, String address, LatLng latLng, LatLngBounds viewport) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.viewport = viewport;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public LatLngBounds getViewport() {
        return viewport;
    }
}
