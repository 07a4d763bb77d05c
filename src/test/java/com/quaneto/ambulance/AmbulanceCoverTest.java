package com.quaneto.ambulance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.cache.UserProfileCache;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivity;
import com.quaneto.ui.activity.ambulance_membership_form.AmbulanceMembershipFormActivity;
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

/**
 * A member without cover follows the cover link (DeepLinkTest reaches
 * AmbulanceMembershipRouterActivity from the link's data): the plans screen lists the cover plans
 * (GET ambulance/memberships); the corporate plan's details lead to the form, whose details are
 * sent as the order (POST ambulance/membership/order), after which the app says the office will
 * call. A corporate form without the company's name asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class AmbulanceCoverTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        server.addAmbulancePlan("{\"id\":\"33\",\"name\":\"Company rescue cover\",\"type\":3,\"price\":120000,\"durationDays\":365,"
                + "\"benefits\":{\"items\":[\"Emergency evacuation\",\"First aid on site\"],"
                + "\"groups\":[{\"name\":\"Who is covered\",\"items\":[\"Every employee on site\"]}]}}");
    }

    @Test
    public void aCorporateCoverIsOrdered() throws Exception {
        Activity form = corporateForm("wilson.c@example.org");
        ((EditText) form.findViewById(R.id.et_ambulance_form_company_name)).setText("Lakeside Logistics");
        ((EditText) form.findViewById(R.id.et_ambulance_form_company_num_of_people)).setText("40");
        shadowOf(form).clickMenuItem(R.id.menu_next);
        Host.await(form, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainScreenActivity.class.getName(), awaitStarted(form, MainScreenActivity.class.getName()).getComponent().getClassName());
    }

    @Test
    public void aCorporateFormWithoutTheCompanyNameAsksForIt() throws Exception {
        Activity form = corporateForm("lucy.c@example.org");
        ((EditText) form.findViewById(R.id.et_ambulance_form_company_num_of_people)).setText("12");
        shadowOf(form).clickMenuItem(R.id.menu_next);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(Host.texts(form).toString(), Host.texts(form).contains(form.getString(R.string.please_enter_company_name)));
    }

    /** Signed in, from the cover link's router through the plans and the corporate plan's details to its form. */
    private static Activity corporateForm(String email) throws Exception {
        Accounts.signIn(Accounts.register(server, email, "Wilson", "Mutua"));
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(main, () -> UserProfileCache.getInstance(main).getUserProfile() != null);

        Activity router = Robolectric.buildActivity(AmbulanceMembershipRouterActivity.class,
                AmbulanceMembershipRouterActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Activity plans = launch(awaitStarted(router, "com.quaneto.ui.activity.AmbulanceMembershipPlansActivity"));
        RecyclerView list = plans.findViewById(R.id.rv_ambulance_membership_plans);
        Host.await(plans, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        Activity details = launch(awaitStarted(plans, "com.quaneto.ui.activity.AmbulanceMembershipPlanDetailsActivity"));
        details.findViewById(R.id.btn_select_membership_plan).performClick();
        Activity form = launch(awaitStarted(details, AmbulanceMembershipFormActivity.class.getName()));
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("712345678");
        return form;
    }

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
