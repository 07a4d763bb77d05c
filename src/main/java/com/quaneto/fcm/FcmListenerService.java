/*
 * Receives Firebase push messages, turns the JSON payload under the "data" key into a
 * Notification, records an analytics event for ambulance outcomes, and re-sends the Notification
 * as an ordered broadcast. The service registers its own receiver for the chat broadcast action,
 * and that receiver is active only between onCreate and onDestroy. Because the broadcast is
 * ordered, receivers with higher priority get it first. This receiver, at priority 1, shows the
 * system notification and then aborts the broadcast, so receivers with lower priority never get
 * it.
 */
package com.quaneto.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.helpers.Logger;
import com.quaneto.model.entities.Notification;
import com.quaneto.startup.NotificationHelper;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;

import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // A missing map and an absent or empty "data" value both fall through to the error log
        // below, so nothing is broadcast.
        if (data != null && !TextUtils.isEmpty(data.get("data"))) {
            if (!JsonUtils.isValidJson(data.get("data"))) {
                Logger.logError("Invalid notification: " + data);
                return;
            }
            Notification notification = JsonUtils.gson.fromJson(data.get("data"), Notification.class);

            // A switch on a null enum throws NullPointerException, so untyped notifications skip
            // the analytics step but are still broadcast.
            if (notification.getType() != null) {
                switch (notification.getType()) {
                    case AMBULANCE_ON_THE_WAY:
                    case AMBULANCE_CANCELED:
                        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Ambulance",
                                "Ambulance", "RequestOutcome", notification.getName());
                        break;
                }
            }

            Intent chatBroadcastIntent = IntentFactory.chatBroadcastIntent(notification);
            sendOrderedBroadcast(chatBroadcastIntent, null);
        }
        else {
            Logger.logError("Invalid notification: " + data);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter("com.sarcs.members.ACTION_CHAT_BROADCAST");
        intentFilter.setPriority(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps away from this receiver.
            registerReceiver(chatReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(chatReceiver);
    }

    // Shows the notification and ends the ordered broadcast.
    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects the Notification serialized under the EXTRA_NOTIFICATION key; a different
            // type stored there fails the cast with ClassCastException.
            Notification notification = (Notification) intent.getSerializableExtra("com.sarcs.members.EXTRA_NOTIFICATION");
            NotificationHelper.notifyIfAllowed(FcmListenerService.this, notification);
            abortBroadcast();
        }
    };
}
