/*
 * Builds a "Called Ambulance" analytics event that carries the rescue package, incident type and
 * location, each under its own fixed parameter key.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;

public class AmbulanceCallEvent extends CleverTapEventBase {
    public AmbulanceCallEvent(
            String rescuePackage,
            String incidentType,
            String location) {
        super("Called Ambulance");
        putParam("Rescue Package", rescuePackage);
        putParam("Incident Type", incidentType);
        putParam("Location", location);
    }
}
