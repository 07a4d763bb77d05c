package com.quaneto.host;

import com.google.firebase.iid.FirebaseInstanceId;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The device's Firebase Instance ID service, as a test sees it. Robolectric has neither Google Play
 * services nor a Firebase project (the app's FirebaseApp is never initialized here), so
 * FirebaseInstanceId.getInstance() would throw and every step that needs the push token (sign-in,
 * registration, device registration) would fail. With this shadow the instance hands out one
 * fixed push token, as a device with Play services does. Use it with
 * {@code @Config(shadows = ShadowFirebaseInstanceId.class)}.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    /** The push token the device's Firebase service hands the app. */
    public static final String TOKEN = "robolectric-fcm-token";

    private static FirebaseInstanceId instance;

    @Implementation
    protected static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = Shadow.newInstanceOf(FirebaseInstanceId.class);
        return instance;
    }

    @Implementation
    protected String getToken(String authorizedEntity, String scope) {
        return TOKEN;
    }

    @Implementation
    protected String getToken() {
        return TOKEN;
    }
}
