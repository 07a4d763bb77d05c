package com.quaneto.startup;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quaneto.descriptor.NotificationDescriptor;
import com.quaneto.model.entities.Notification;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

/**
 * Shows a received push as a system notification, with the icon and priority its type has in
 * NotificationDescriptor. Tapping it opens the splash screen with the notification, which after
 * sign-in opens the screen IntentFactory.notificationIntent picks.
 */
public final class NotificationHelper {
    private static final String CHANNEL_ID = "com.sarcs.members.NOTIFICATIONS";

    private NotificationHelper() {
    }

    /**
     * Does nothing for a null notification or when the user has turned notifications off.
     */
    public static void notifyIfAllowed(Context context, Notification notification) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (notification == null || !manager.areNotificationsEnabled()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager systemManager = context.getSystemService(NotificationManager.class);
            systemManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }

        PendingIntent contentIntent = IntentFactory.splashNotificationPendingIntent(context, notification);

        int icon = R.drawable.ic_app_logo_notification;
        int priority = NotificationCompat.PRIORITY_DEFAULT;
        if (notification.getType() != null) {
            NotificationDescriptor descriptor = new NotificationDescriptor(notification.getType());
            icon = descriptor.getIcon(notification.getType());
            priority = descriptor.getPriority(notification.getType());
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(notification.getName())
                .setContentText(notification.getDescription())
                .setPriority(priority)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // One notification per item: a second push about the same item replaces the first.
        manager.notify(notification.getId() == null ? 0 : notification.getId().hashCode(), builder.build());
    }
}
