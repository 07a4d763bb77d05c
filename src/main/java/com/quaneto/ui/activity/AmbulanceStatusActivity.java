/*
 * Shows the ambulance status fragment built from the launching extras. While the screen is
 * started, it listens for the app's chat broadcast, and ambulance-related notifications push a
 * status screen for the notification's entity id. The receiver is registered in onStart and
 * unregistered in onStop, so updates arrive only while the screen is visible.
 */
package com.quaneto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.quaneto.enums.NotificationType;
import com.quaneto.model.entities.Notification;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class AmbulanceStatusActivity extends FragmentHostActivity {

    /**
     * Broadcasts with no notification, no type or a type outside the seven ambulance cases are
     * ignored. When the entity details are missing, the id stays null and the status fragment is
     * pushed with a null id.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {

            Notification notification = (Notification) intent.getSerializableExtra("com.sarcs.members.EXTRA_NOTIFICATION");
            String ambulanceId = null;
            if (notification != null && notification.getEntityDetails() != null) {
                ambulanceId = notification.getEntityDetails().getId();
            }
            if (notification == null) {
                return;
            }
            NotificationType type = notification.getType();
            if (type == null) {
                return;
            }
            switch (type) {
                case AMBULANCE_ON_THE_WAY:
                case AMBULANCE_REQUEST_DENIED:
                case AMBULANCE_CANCELED:
                case AMBULANCE_CANCELLED_CALLER:
                case AMBULANCE_CANCELLED_STAFF:
                case NEW_AMBULANCE_REQUEST:
                case NEW_AMBULANCE_REQUEST_FOR_STAFF:
                    showAmbulanceStatus(ambulanceId);
                    break;
            }
        }
    };

    /**
     * The bundle carries the id under EXTRA_AMBULANCE_ID for the status fragment.
     */
    private void showAmbulanceStatus(String ambulanceId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.sarcs.members.EXTRA_AMBULANCE_ID", ambulanceId);
        pushFragment(ScreenType.AMBULANCE_STATUS, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCloseButton();
        pushFragment(ScreenType.AMBULANCE_STATUS, getIntent().getExtras());
    }

    @Override protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.sarcs.members.ACTION_CHAT_BROADCAST");
        // Priority 3 sets this receiver's place among receivers of the same action when the
        // broadcast is delivered in order.
        filter.setPriority(3);
        // The export flag exists from API 33 on; NOT_EXPORTED keeps broadcasts from other apps
        // away from this receiver. Older versions use the call without the flag.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter);
        }
    }

    @Override protected void onStop() {
        super.onStop();
        // This must pair with the registration in onStart, because unregistering a receiver that
        // is not registered throws.
        unregisterReceiver(statusReceiver);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ambulance_status;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
