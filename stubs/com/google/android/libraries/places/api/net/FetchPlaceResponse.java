// Stand-in for the Places SDK's FetchPlaceResponse (com.google.android.libraries.places:places 2.x,
// which no registry serves).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
