/*
 * Describes the running device: a fixed platform name, the advertising id, the manufacturer and
 * the model, plus an optional Firebase messaging token. All values are gathered once in the
 * constructor, and the getters only read them back.
 */
package com.quaneto.model4;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.helpers.DeviceUtils;
import com.sarcs.members.R;

import java.io.IOException;

public class DeviceInfo {
    private String os;
    private String uuid;
    private String make;
    private String model;
    private String registrationId;

    public DeviceInfo(Context context, boolean withToken) {
        os = "ANDROID";
        uuid = DeviceUtils.getAdvertisingId(context);
        make = DeviceUtils.getDeviceManufacturer();
        model = DeviceUtils.getDeviceModel();

        // getToken(senderId, scope) blocks while it fetches the token, so building with withToken
        // true should happen off the main thread.
        if (withToken) {
            try {
                registrationId = FirebaseInstanceId.getInstance().getToken(context.getString(R.string.fcm_defaultSenderId), "FCM");

            } catch (IOException e) {
                CrashReporter.recordException(e);
                e.printStackTrace();
            }
        }
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getUuid() {
        return uuid;
    }
}
