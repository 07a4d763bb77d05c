package com.quaneto.ambulance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivity;
import com.quaneto.ui.activity.AmbulanceStatusActivity;
import com.quaneto.ui.activity.CallAmbulanceActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A member without ambulance cover follows the cover link (DeepLinkTest reaches
 * AmbulanceMembershipRouterActivity from the link's data): the plans screen offers to call an
 * ambulance; the call form sends the request with the phone's location and the status screen
 * polls it, and the member cancels it within the window. Without a location the form says so.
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
    public void aCalledAmbulanceIsTrackedAndCancelled() throws Exception {
        Person caller = signedIn("mercy.a@example.org");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-1.2921);
        here.setLongitude(36.8219);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Activity form = callForm();
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("712345678");
        shadowOf(form).clickMenuItem(R.id.menu_send);
        Intent[] status = new Intent[1];
        Host.await(form, () -> (status[0] = shadowOf(form).getNextStartedActivity()) != null
                && status[0].getComponent().getClassName().equals(AmbulanceStatusActivity.class.getName()));
        String id = status[0].getStringExtra("com.sarcs.members.EXTRA_AMBULANCE_ID");
        assertEquals(1, JsonParser.parseString(Accounts.call(server, caller, "GET", "ambulance/" + id, null))
                .getAsJsonObject().get("status").getAsInt());

        Activity tracking = Robolectric.buildActivity(AmbulanceStatusActivity.class, status[0]).setup().get();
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
        Activity form = callForm();
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("712345678");
        shadowOf(form).clickMenuItem(R.id.menu_send);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter a valid location", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(form).getNextStartedActivity() == null);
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

    /** The cover link's router, the plans it opens without cover, and the call form from there. */
    private static Activity callForm() {
        Activity router = Robolectric.buildActivity(AmbulanceMembershipRouterActivity.class,
                AmbulanceMembershipRouterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Intent[] plansIntent = new Intent[1];
        Host.await(router, () -> (plansIntent[0] = shadowOf(router).getNextStartedActivity()) != null);
        assertEquals("com.quaneto.ui.activity.AmbulanceMembershipPlansActivity", plansIntent[0].getComponent().getClassName());
        Activity plans = launch(plansIntent[0]);
        plans.findViewById(R.id.ll_call_an_ambulance_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = shadowOf(plans).getNextStartedActivity();
        assertEquals(CallAmbulanceActivity.class.getName(), call.getComponent().getClassName());
        return Robolectric.buildActivity(CallAmbulanceActivity.class, call).setup().get();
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
