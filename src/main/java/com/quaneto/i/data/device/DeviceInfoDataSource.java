/*
 * Builds a UserProfile that describes this device and returns it through a Single. The profile
 * fields carry device data: name holds the advertising or Android id, email the manufacturer,
 * phone the model, address the platform name, and status the given MessageBody. DeviceInfoMapper
 * reads the fields back under the same pairing.
 */
package com.quaneto.i.data.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import com.quaneto.messages.model.MessageBody;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.model.profile.UserProfile;

import io.reactivex.Single;

import java.io.IOException;

public class DeviceInfoDataSource implements ProfileRepository {

    Context context;

    @Override
    public Single<UserProfile> loadProfile(MessageBody token) {
        UserProfile userProfile = new UserProfile();
        userProfile.setName(readAdvertisingId());
        userProfile.setStatus(token);
        userProfile.setEmail(readManufacturer());
        userProfile.setPhone(readModel());
        userProfile.setAddress(readPlatformName());
        // Single.just takes a value already computed, so every read above runs when loadProfile is
        // called, on the caller's thread, not on subscription.
        return Single.just(userProfile);
    }

    // Advertising id when available, otherwise the Android id
    private String readAdvertisingId() {
        // Read first so that a null info, or one of the caught exceptions, still leaves the
        // Android id as the result.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null) { id = info.getId(); }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) { }
        return id;
    }

    private String readManufacturer() {
        return Build.MANUFACTURER;
    }

    private String readModel() {
        return Build.MODEL;
    }

    private String readPlatformName() {
        return "ANDROID";
    }
}
