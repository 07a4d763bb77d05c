/*
 * Schedules a repeating alarm that starts UpdateLocationService, but only while the session API
 * reports a session. onReceive hands any broadcast it gets to the static scheduler, which other
 * code can also call directly.
 */
package com.quaneto.common.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quaneto.app.BaseApplication;

/**
 * When the phone reboots, schedules {@link UpdateLocationService} to run every 4 hours,
 * as long as there is a session.
 */
public class BootReceiver extends BroadcastReceiver {


    public static void scheduleLocationUpdates(Context context) {
        // Without a session no alarm is set, and any alarm set earlier is left as it is.
        if (!((BaseApplication) context.getApplicationContext()).getAppComponent().sessionApi().hasSession())
            return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent repeatingIntent = new Intent(context, UpdateLocationService.class);
        // Request code 0 with the same service intent gives the same PendingIntent each time, so
        // scheduling again replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, repeatingIntent, PendingIntent.FLAG_IMMUTABLE);
        // Despite its name, this holds 4 × 3,600,000 ms = 14,400,000 ms.
        long oneDay = 4 * AlarmManager.INTERVAL_HOUR;
        // execute every 4 hours
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), oneDay, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so every broadcast this receiver gets reschedules
        // the alarm.
        scheduleLocationUpdates(context);
    }

}
