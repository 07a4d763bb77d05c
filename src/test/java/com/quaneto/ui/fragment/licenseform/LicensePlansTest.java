package com.quaneto.ui.fragment.licenseform;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.quaneto.flow.LicenseFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.ui.activity.LicensePlanDetailsActivity;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
                + "\",\"type\":\"LICENSE\",\"price\":40,\"benefits\":[\"Match insurance\"]}");
    }

    @Test
    public void theOrganizationsLicencePlansShow() throws Exception {
        Accounts.Person me = Accounts.register(server, "j45.rex@example.org", "Rex", "Player");
        Accounts.signIn(me);
        Activity hub = HubScreens.openFeature(server, me, organizationId, new LicenseFlow(false));
        Host.await(hub, () -> Host.texts(hub).contains("Senior player"));

        ((ViewGroup) hub.findViewById(R.id.rvPlans)).getChildAt(0).performClick();
        Activity plan = HubScreens.leave(hub);
        // A plan without a season shows no empty season row under its name.
        assertTrue(plan instanceof LicensePlanDetailsActivity && HubScreens.sized(plan, "Senior player") && !plan.findViewById(R.id.tvSeason).isShown());
        // Select sits at the bottom, below the plan's scrolling details.
        assertTrue(HubScreens.sized(plan, "Match insurance") && plan.findViewById(R.id.btnSelectPlan).getTop() >= plan.findViewById(R.id.svPlan).getBottom());
    }
}
