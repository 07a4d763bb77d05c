/*
 * Robolectric tests check two things. A boot broadcast schedules a repeating alarm only for a
 * signed-in member. The service that alarm starts uploads the simulated GPS fix to the local
 * members server. Each test sends ACTION_BOOT_COMPLETED and drains the main looper so the receiver
 * runs, then reads the shadow AlarmManager. The signed-in test goes on to start
 * UpdateLocationService with the alarm's own saved intent, and polls the member's "me" record
 * until a location appears.
 */
package com.quaneto.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * After the phone restarts, BootReceiver sets the repeating alarm that starts
 * UpdateLocationService, which uploads the last known location (PUT user/location). Nobody signed
 * in: no alarm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class BackgroundLocationTest {

    // One server is shared by both tests; it is started once, before any test runs.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void afterARestartTheLastLocationIsUploaded() throws Exception {
        Person person = Accounts.register(server, "halima.l@example.org", "Halima", "Hassan");
        Accounts.signIn(person);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-0.0917);
        here.setLongitude(34.7680);
        here.setTime(System.currentTimeMillis());
        // Sets the GPS provider's last known fix in the shadow LocationManager, which is the fix
        // the service reads.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // The receiver runs only when the main looper is drained; without this no alarm would be
        // scheduled yet.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 4 × 3,600,000 ms gives a repeat interval of 14,400,000 ms.
        assertEquals(4 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());

        // The alarm's PendingIntent wraps the service intent, so the service starts exactly as the
        // alarm would start it.
        Intent start = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(UpdateLocationService.class, start).create().startCommand(0, 1);
        // The upload is asynchronous, so this polls until the server's record shows a location.
        Accounts.await(() -> me(person).has("location"));
        // Coordinate 0 is compared with the latitude set above, with a tolerance of 1e-6.
        assertEquals(-0.0917, me(person).getAsJsonObject("location").getAsJsonArray("coordinates").get(0).getAsDouble(), 1e-6);
    }

    @Test
    public void withoutASessionNoAlarmIsSet() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    // Returns the member's own record from GET me. An IOException becomes an AssertionError so
    // callers, such as the await lambdas, need no checked-exception handling.
    private static JsonObject me(Person person) {
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "me", null)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
