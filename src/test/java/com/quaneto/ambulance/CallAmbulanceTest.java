package com.quaneto.ambulance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.AmbulanceMembershipPlansActivity;
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivity;
import com.quaneto.ui.activity.AmbulanceStatusActivity;
import com.quaneto.ui.activity.CallAmbulanceActivity;
import com.quaneto.ui.activity.ambulanceinfo.AmbulanceInfoEvacuationActivity;
import com.quaneto.ui.activity.ambulanceinfo.AmbulanceMembershipAboutActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A member without ambulance cover follows the cover link (DeepLinkTest reaches
 * AmbulanceMembershipRouterActivity from the link's data): the plans screen offers to call an
 * ambulance; the call form shows a picked photo until its close clears it, sends the request with
 * the phone's location and the status screen polls it, and the member cancels it within the
 * window. Without a location the form says so; a non-member calling from a service's page gets
 * the form without the membership flow's sign-up footer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class CallAmbulanceTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    // the form decodes the picked photo's file into its preview (ImageView.setImageURI), which
    // only native graphics do on this SDK, as when the program runs (StartHost)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCalledAmbulanceIsTrackedAndCancelled() throws Exception {
        Person caller = signedIn("mercy.a@example.org");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-1.2921);
        here.setLongitude(36.8219);
        here.setTime(System.currentTimeMillis());

        Activity form = callForm(here);
        // a picked photo shows in the preview until its close clears it
        Host.attachPhoto(form, form.findViewById(R.id.iv_call_ambulance_pick_photo), "knee.png");
        View preview = form.findViewById(R.id.ll_call_ambulance_preview);
        View thumbnail = form.findViewById(R.id.iv_call_ambulance_preview_thumbnail);
        Host.await(form, () -> preview.isShown() && thumbnail.getWidth() > 0 && thumbnail.getHeight() > 0);
        View close = form.findViewById(R.id.iv_call_ambulance_preview_close);
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        assertFalse(preview.isShown());
        form.findViewById(R.id.tv_call_ambulance_incident_type).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("712345678");
        shadowOf(form).clickMenuItem(R.id.menu_send);
        Intent status = awaitStarted(form, AmbulanceStatusActivity.class.getName());
        String id = status.getStringExtra("com.sarcs.members.EXTRA_AMBULANCE_ID");
        JsonObject sent = JsonParser.parseString(Accounts.call(server, caller, "GET", "ambulance/" + id, null)).getAsJsonObject();
        assertEquals(1, sent.get("status").getAsInt());
        assertFalse(sent.has("photoUrl"));

        Activity tracking = Robolectric.buildActivity(AmbulanceStatusActivity.class, status).setup().get();
        TextView header = tracking.findViewById(R.id.tv_ambulance_status_header);
        Host.await(tracking, () -> "Ambulance requested".contentEquals(header.getText()));
        tracking.findViewById(R.id.tv_ambulance_status_cancel).performClick();
        Host.await(tracking, () -> "Ambulance canceled".contentEquals(header.getText()));
        assertEquals(4, JsonParser.parseString(Accounts.call(server, caller, "GET", "ambulance/" + id, null))
                .getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void withoutALocationNothingIsSent() throws Exception {
        signedIn("daniel.a@example.org");
        Activity form = callForm(null);
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("712345678");
        shadowOf(form).clickMenuItem(R.id.menu_send);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(Host.texts(form).contains("Please enter a valid location"));
        assertTrue(!Host.started(form, AmbulanceStatusActivity.class.getName()));
        // The membership flow's form offers sign-up; a non-member calling from a service's page
        // (the plans' About, then Evacuation) is outside that flow, and the form has no footer.
        assertTrue(HubScreens.sized(form, form.getString(R.string.sign_up)));
        ActivityController<Activity> plans = leave(Robolectric.buildActivity(AmbulanceMembershipRouterActivity.class,
                AmbulanceMembershipRouterActivity.createIntent(RuntimeEnvironment.getApplication())).setup(), AmbulanceMembershipPlansActivity.class);
        HubScreens.tapItem(plans.get(), R.id.menu_about);
        ActivityController<Activity> about = leave(plans, AmbulanceMembershipAboutActivity.class);
        assertTrue(Taps.tap(about.get().getWindow().getDecorView(), about.get().getString(R.string.services_1_title)));
        ActivityController<Activity> evacuation = leave(about, AmbulanceInfoEvacuationActivity.class);
        assertTrue(Taps.tap(evacuation.get().getWindow().getDecorView(), evacuation.get().getString(R.string.call_an_ambulance)));
        Activity outside = leave(evacuation, CallAmbulanceActivity.class).get();
        assertFalse(outside.findViewById(R.id.ll_subscribe_eplus).isShown());
    }

    /** The user leaves a screen for the one of that class it starts: it pauses and stops behind it. */
    private static ActivityController<Activity> leave(ActivityController<? extends Activity> from, Class<? extends Activity> next) {
        from.pause();
        ActivityController<Activity> opened = Robolectric.buildActivity((Class<Activity>) next, awaitStarted(from.get(), next.getName())).setup();
        from.stop();
        return opened;
    }

    /** Signs the person in and opens the main screen, which caches their profile. */
    private static Person signedIn(String email) throws Exception {
        Person person = Accounts.register(server, email, "Amani", "Njoroge");
        Accounts.signIn(person);
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(main, () -> UserProfileCache.getInstance(main).getUserProfile() != null);
        return person;
    }

    /**
     * The cover link's router, the plans it opens without cover, and the call form from there, on
     * a phone whose last known location is the given one (none when null).
     */
    private static Activity callForm(Location here) {
        Activity router = Robolectric.buildActivity(AmbulanceMembershipRouterActivity.class,
                AmbulanceMembershipRouterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Activity plans = launch(awaitStarted(router, "com.quaneto.ui.activity.AmbulanceMembershipPlansActivity"));
        plans.findViewById(R.id.ll_call_an_ambulance_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = awaitStarted(plans, CallAmbulanceActivity.class.getName());
        ActivityController<CallAmbulanceActivity> form = Robolectric.buildActivity(CallAmbulanceActivity.class, call).create();
        if (here != null) {
            shadowOf((LocationManager) form.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        }
        return form.start().postCreate(null).resume().visible().get();
    }

    /** The next start of the named Activity (other starts, such as a permission request, passed over). */
    private static Intent awaitStarted(Activity activity, String className) {
        Intent[] found = new Intent[1];
        Host.await(activity, () -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Activity launch(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
