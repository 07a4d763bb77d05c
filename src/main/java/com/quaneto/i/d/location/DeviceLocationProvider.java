/*
 * Supplies the device position as an Address2 whose coordinates are latitude then longitude, and
 * reports whether location is turned on in system settings. getLocation merges two Singles: one
 * that reads a cached last-known fix, and one that asks the LocationManager for a single fresh
 * update delivered on the main looper to a LocationUpdateListener. The first value or error from
 * either source decides the result, and the other source is then disposed. isEnabled reads secure
 * settings once per call and wraps the answer in an already-completed Single.
 */
package com.quaneto.i.d.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.quaneto.k.location.LocationDisabledException;
import com.quaneto.k.location.LocationProvider;
import com.quaneto.orm.model.Address2;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

public class DeviceLocationProvider implements LocationProvider {

    private final LocationManager locationManager;
    private final Context context;

    /**
     * Keeps the application context's LocationManager, plus the given context, whose
     * ContentResolver isEnabled uses.
     */
    DeviceLocationProvider(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.context = context;
    }

    @SuppressWarnings({"MissingPermission"})
    @Override
    public Single<Address2> getLocation() {
        // Both sources emit Address2 objects. The raw Single type is what lets the merged result
        // be returned as Single<Address2>.
        final Single lastKnownLocationSingle = Single.create((SingleOnSubscribe<Object>) emitter -> {
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With GPS and network both off, this error ends the merged result unless the
            // fresh-update source has already emitted.
            if (!gpsEnabled && !networkEnabled) {
                emitter.onError(new LocationDisabledException());
            }
            // getLastKnownLocation is the fastest way of getting location;
            // however, as its name states, there is no guarantee for them to be up-to-date
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Tries GPS, then network, then passive, keeping the first cached fix that is not
            // null.
            if (lastKnownLocation == null) {
                lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (lastKnownLocation == null) {
                lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }

            // If no provider has a cached fix, this source never emits, so the result depends on
            // the fresh update alone.
            if (lastKnownLocation != null) {
                Address2 location = new Address2();
                double latitude = (double) lastKnownLocation.getLatitude();
                double longitude = (double) lastKnownLocation.getLongitude();
                double[] coordinates = {latitude, longitude};
                location.setCoordinates(coordinates);
                emitter.onSuccess(location);
            }
        });
        // Requests exactly one fix, with no speed-accuracy requirement in the criteria.
        final Single requestLocationUpdatesSingle = Single.create((SingleOnSubscribe<Object>) emitter -> {
            Criteria criteria = new Criteria();
            criteria.setSpeedAccuracy(Criteria.NO_REQUIREMENT);
            LocationUpdateListener liveLocationListener= new LocationUpdateListener(DeviceLocationProvider.this, emitter);
            locationManager.requestSingleUpdate(criteria, liveLocationListener, Looper.getMainLooper());
            // Disposing the result removes the listener, so a pending update does not stay
            // registered. This happens, for example, after the cached fix has already won.
            emitter.setCancellable(() -> locationManager.removeUpdates(liveLocationListener));
            // NOTE: emitter will not be notified if no locations received
        }).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io());

        // Merge subscribes to the io-scheduled update request first, then runs the last-known
        // lookup on the subscribing thread. For example, a cached GPS fix is emitted at once and
        // the pending update is cancelled.
        return Single.merge(requestLocationUpdatesSingle, lastKnownLocationSingle).firstOrError();
    }


    @Override
    public Single<Boolean> isEnabled() {
        boolean gpsEnabled;

        // KitKat and later expose one LOCATION_MODE value. Earlier versions store the allowed
        // providers as a string, and any non-empty string counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Any mode other than off counts as enabled, including modes that do not use GPS.
                gpsEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting is reported as disabled, not as an error.
                return Single.just(false);
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            gpsEnabled = !TextUtils.isEmpty(locationProviders);
        }

        return Single.just(gpsEnabled);
    }
}
