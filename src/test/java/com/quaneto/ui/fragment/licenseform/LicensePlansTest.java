package com.quaneto.ui.fragment.licenseform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.quaneto.flow.LicenseFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member without a licence opens a sports organization's Licence app from its hub: the
 * organization's licence plans show, and picking one opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class LicensePlansTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Rugby Union\",\"apps\":[{\"app\":\"LICENSE\"}]}");
        server.addMembershipPlan("{\"name\":\"Senior player\",\"organizationId\":\"" + organizationId
                + "\",\"type\":\"LICENSE\",\"price\":40}");
    }

    @Test
    public void theOrganizationsLicencePlansShow() throws Exception {
        Accounts.Person me = Accounts.register(server, "j45.rex@example.org", "Rex", "Player");
        Accounts.signIn(me);
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
        Activity hub = Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new LicenseFlow(false), organization)).setup().get();
        Host.await(hub, () -> Host.texts(hub).contains("Senior player"));

        ((ViewGroup) hub.findViewById(R.id.rvPlans)).getChildAt(0).performClick();
        Host.await(hub, () -> Host.started(hub, "com.quaneto.ui.activity.LicensePlanDetailsActivity"));
    }
}
