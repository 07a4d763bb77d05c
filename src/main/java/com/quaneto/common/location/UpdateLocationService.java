/*
 * A worker started by the repeating alarm. It injects its dependencies from the application
 * component and checks the session. It then turns the last known location into an Address2 with
 * the mapper and hands it to the location task, which runs with callbacks that only log.
 */
package com.quaneto.common.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.quaneto.app.BaseApplication;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.k.z.location.task.LocationLoadTask;
import com.quaneto.account.repository.SessionApi;

/**
 * Background service started by the alarm set in {@link BootReceiver}; passes the last known
 * location to the location task.
 */
public class UpdateLocationService extends IntentService {

    /**
     * These fields are package-private so that UpdateLocationServiceInjector, in the same package,
     * can assign them.
     */
    LocationLoadTask repository;

    LocationMapper mapper;

    SessionApi session;

    public UpdateLocationService() {
        super("UpdateLocationService");
    }

    /**
     * IntentService runs this on its worker thread. Injection has to come first, because session,
     * mapper and repository stay null until it has run.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        ((BaseApplication) getApplication()).getAppComponent().inject(this);
        // stops location updates once there is no session
        if (!session.hasSession())
            return;
        // This can be null, for example when no fix exists yet. In that case nothing is sent and
        // the task is not run.
        Location lastKnownLocation = LocationHelper.getLastKnownLocation(this);
        Log.d(UpdateLocationService.class.getSimpleName(), "lastKnownLocation = " + lastKnownLocation);
        if (lastKnownLocation != null) {
            repository.setLocation(mapper.toDomain(lastKnownLocation));
            // The completion and error callbacks only write debug logs, so a failure is neither
            // retried nor surfaced.
            repository.execute(() -> {
                Log.d(UpdateLocationService.class.getSimpleName(), "completed");
            }, throwable -> {
                Log.d(UpdateLocationService.class.getSimpleName(), "onError");
            });
        }
    }
}
