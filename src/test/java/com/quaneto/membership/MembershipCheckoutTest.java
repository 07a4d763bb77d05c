package com.quaneto.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.BraintreePaymentActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.ui.activity.BraintreeActivityWrapper;
import com.quaneto.ui.activity.LocationPickerActivity;
import com.quaneto.ui.activity.MembershipFormActivity;
import com.quaneto.ui.activity.MembershipPlanDetailsActivity;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.activity.PaymentStatusTest;
import com.quaneto.ui.activity.organization.OrganizationActivity;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * A member with the profile cached as the main screen caches it taps an organisation's
 * MEMBERSHIP tile, picks a plan, confirms the form with a phone (PUT me) and pays on the payment
 * screen by card: the payment status screen opens the card form. Unpaid (the billing stand-in's
 * own answer) leaves the member without membership; a paid answer's checkout gives the member the
 * plan, and the details the member then confirms carry the places picked on the map. On the
 * payment screen Confirm goes on with the card method the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class MembershipCheckoutTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        server.addMembershipPlan("{\"id\":\"3\",\"name\":\"Ordinary\",\"price\":20,\"type\":1,\"durationDays\":365}");
        organizationId = server.addOrganization("{\"name\":\"Red Cross\",\"apps\":[{\"app\":\"MEMBERSHIP\"}]}");
        // The organisation the membership screens belong to (configuration's anchorOrganization).
        server.setConfiguration("{\"anchorOrganization\":{\"id\":\"" + organizationId + "\",\"name\":\"Red Cross\"},"
                + "\"contactSupportOptions\":[],\"chatBotsMetadata\":[],\"abuseOptions\":[]}");
    }

    @Test
    // the confirmation screen's rows stand one under another, the last below a 470dp screen's end
    @Config(qualifiers = "h800dp")
    public void unpaidCheckoutLeavesMembershipUnpaidAndPaidOneGivesThePlan() throws Exception {
        Accounts.Person me = member("j23.una@example.org", "Una");
        Activity unpaid = payOnPaymentScreen()[1];
        assertTrue(Host.texts(unpaid).toString(), Host.texts(unpaid).contains(unpaid.getString(R.string.payment_canceled)));
        assertFalse(profile(me).has("membershipDetails"));
        assertEquals("the phone typed on the form", "821234567", profile(me).getAsJsonObject("phoneFormatted").get("nationalNumber").getAsString());

        // The member tries again, and this time the card is taken.
        BraintreePaymentActivity.answerForTest(new PaymentStatusTest.Card("Visa"));
        Activity[] paying = payOnPaymentScreen();
        Activity paid = paying[1];
        Host.await(paid, () -> Host.texts(paid).contains(paid.getString(R.string.payment_completed)));
        assertFalse(Host.texts(paid).contains(paid.getString(R.string.control_donation_message)));
        assertEquals("3", profile(me).getAsJsonObject("membershipDetails").get("membershipPlanId").getAsString());

        // Back from the paid status, the member confirms their details: the location and the
        // postal address picked on the map are sent with them.
        Activity form = paying[0];
        paid.onBackPressed();
        shadowOf(form).receiveResult(paid.getIntent(), shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        pickOnMap(form, R.id.ll_membership_location_button, new LatLng(-1.2921, 36.8219));
        pickOnMap(form, R.id.tv_postal_address, new LatLng(-0.0917, 34.768));
        HubScreens.tapItem(form, R.id.menu_apply);
        Host.await(form, form::isFinishing);
        JsonObject confirmed = profile(me);
        assertEquals("[-1.2921,36.8219]", confirmed.getAsJsonObject("location").get("coordinates").toString());
        assertEquals("[-0.0917,34.768]", confirmed.getAsJsonObject("postalAddress").get("coordinates").toString());
    }

    /** Taps the shown row, and the map picker it opens answers the point tapped on the map. */
    private static void pickOnMap(Activity form, int row, LatLng point) {
        View[] view = new View[1];
        Host.await(form, () -> (view[0] = form.findViewById(row)) != null && view[0].isShown() && view[0].getHeight() > 0);
        view[0].performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(LocationPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("com.sarcs.members.EXTRA_LOCATION", point));
    }

    /** Registers and signs in a member with a branch in their profile; the main screen caches the profile. */
    private static Accounts.Person member(String email, String first) throws Exception {
        Accounts.Person me = Accounts.register(server, email, first, "Member");
        Accounts.call(server, me, "PUT", "me", "{\"firstName\":\"" + first + "\",\"lastName\":\"Member\",\"email\":\"" + email
                + "\",\"branch\":{\"id\":\"b1\",\"name\":\"Nairobi\"}}");
        Accounts.signIn(me);
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(main, () -> com.quaneto.utils.AppPreferences.getInstance().getAnchorOrganization(main) != null
                && com.quaneto.cache.UserProfileCache.getInstance(main).getUserProfile() != null
                && first.equals(com.quaneto.cache.UserProfileCache.getInstance(main).getUserProfile().getFirstName()));
        return me;
    }

    /** Hub MEMBERSHIP tile, the Ordinary plan, Select, a phone and Next on the form, Confirm by card; the form screen, and the status screen with the card form's answer. */
    private static Activity[] payOnPaymentScreen() throws Exception {
        OrganizationActivity hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
        RecyclerView tiles = hub.findViewById(R.id.rvOrganizationApps);
        Host.await(hub, () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        lay(tiles);
        tiles.getChildAt(0).performClick();
        FragmentActivity plans = (FragmentActivity) next(hub);
        View[] plan = new View[1];
        Host.await(plans, () -> Host.texts(plans).contains(plans.getString(R.string.individual)));
        Host.await(plans, () -> (plan[0] = tagged(plans.getWindow().getDecorView())) != null);
        plan[0].performClick();
        Activity details = Robolectric.buildActivity(MembershipPlanDetailsActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.btn_select_membership_plan).performClick();
        FragmentActivity form = (FragmentActivity) Robolectric.buildActivity(MembershipFormActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.findViewById(R.id.et_first_name) == ((TextInputLayout) form.findViewById(R.id.til_first_name)).getEditText());
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("821234567");
        assertTrue(shadowOf(form).clickMenuItem(R.id.menu_next));
        Host.await(form, () -> form.findViewById(R.id.btn_confirm_payment) != null);
        form.findViewById(R.id.btn_confirm_payment).performClick();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        Host.await(form, () -> (opened[0] = shadowOf(form).getNextStartedActivityForResult()) != null
                && opened[0].intent.getComponent().getClassName().equals(PaymentStatusActivity.class.getName()));
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, opened[0].intent).setup().get();
        ShadowActivity.IntentForResult card = shadowOf(status).getNextStartedActivityForResult();
        Activity cardForm = Robolectric.buildActivity(BraintreeActivityWrapper.class, card.intent).create().get();
        assertEquals("the form describes the plan", "Ordinary", String.valueOf(cardForm.getTitle()));
        shadowOf(status).receiveResult(card.intent, shadowOf(cardForm).getResultCode(), shadowOf(cardForm).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return new Activity[]{form, status};
    }

    private static Activity next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The first shown view whose tag is a membership plan (the plan rows of the plans screen's lists). */
    private static View tagged(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView && view.getHeight() == 0) lay(view);
        if (view.getTag() instanceof com.quaneto.model4.SubscriptionPlan) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays out a list the screen's container gives no height (the hub's container is the hub part's layout). */
    private static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static JsonObject profile(Accounts.Person me) throws Exception {
        return JsonParser.parseString(Accounts.call(server, me, "GET", "me", null)).getAsJsonObject();
    }
}
