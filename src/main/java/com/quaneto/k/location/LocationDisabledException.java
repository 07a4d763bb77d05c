package com.quaneto.k.location;

/**
 * Raised when neither GPS nor network location is enabled on the device.
 */
public class LocationDisabledException extends RuntimeException {

    public LocationDisabledException() {
        super("Location is disabled");
    }
}
