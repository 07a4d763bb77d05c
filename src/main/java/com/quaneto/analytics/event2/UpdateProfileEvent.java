/*
 * Holds a one-entry profile-update map that links "Identity" to the session user's id. It stands
 * apart from the event base and exposes the map directly.
 */
package com.quaneto.analytics.event2;

import com.quaneto.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class UpdateProfileEvent {
    private Map<String, Object> params;

    private UpdateProfileEvent(Map<String, Object> params) {
        this.params = params;
    }

    public static UpdateProfileEvent create() {
        String userId = UserSession.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("Identity",userId);
        return new UpdateProfileEvent(params);
    }

    public Map<String, Object> getParams() {
        // Returns the stored map itself, so changes a caller makes show up in later reads and in
        // toString.
        return params;
    }

    @Override
    public String toString() {
        return "CleverTapEvent{" +
                "eventName='" + "updateProfile" + '\'' +
                ", mParams=" + params +
                '}';
    }
}
