/*
 * Drives one member through an organization's Projects app against a local members server that
 * serve starts once for the class and seeds with the organization and one project item. openHub
 * reads the organization back from the server as the signed-in member and opens the hub with it.
 * The test then walks from the hub to the list, the details and a paid donation, handing the
 * donate screen to PaymentStatusTest.paidCardDonation. A second openHub in the same test checks
 * that the introduction is gone, so the two visits must stay in that order; shows searches nested
 * fragments to see what the hub displays.
 */
package com.quaneto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quaneto.enums.FeedType;
import com.quaneto.flow.ProjectsFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.fragment.IntroProjectsFragment;
import com.quaneto.ui.fragment.select.explore.ExploreFragment;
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
 * A member opens an organization's Projects app from its hub: the introduction shows the first
 * time only and leads to the projects list, where a project's details offer a donation.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /**
     * Shared by the class; serve fills both fields before any test runs.
     */
    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The projectMetaData body is the text the test later waits for on the hub's introduction.
        organizationId = server.addOrganization("{\"name\":\"Water Aid\",\"apps\":[{\"app\":\"PROJECTS\"}],"
                + "\"projectMetaData\":{\"body\":\"Our projects bring water to villages\"}}");
        // The item points at the organization by its generated id and allows donations, so its
        // details offer the Donate row the test taps.
        server.addItem("{\"type\":1,\"name\":\"Wells in Tana\",\"description\":\"A well for each village\",\"isDonationAllowed\":true,"
                + "\"postAsOrganization\":true,\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Water Aid\"}}");
    }

    @Test
    public void theIntroShowsOnceAndLeadsToTheProjects() throws Exception {
        Accounts.Person me = Accounts.register(server, "j19.dee@example.org", "Dee", "Donor");
        Accounts.signIn(me);

        Activity hub = openHub(me);
        Host.await(hub, () -> Host.texts(hub).contains("Our projects bring water to villages"));
        hub.findViewById(R.id.btn_view_projects).performClick();
        Intent list = shadowOf(hub).getNextStartedActivity();
        assertEquals(FeedItemListActivity.class.getName(), list.getComponent().getClassName());
        // The list learns which feed to show from this int extra, which holds the enum's ordinal;
        // the -1 default makes a missing extra fail the check.
        assertEquals(FeedType.TYPE_PROJECT.ordinal(), list.getIntExtra("com.sarcs.members.EXTRA_FEED_ITEM_ID", -1));

        // the list, a project's details and its donate button
        Activity projects = Robolectric.buildActivity(FeedItemListActivity.class, list).setup().get();
        Host.await(projects, () -> Host.texts(projects).contains("Wells in Tana"));
        assertTrue(Host.texts(projects).contains(projects.getString(R.string.by_x, "Water Aid")));
        HubScreens.tapRow(projects, "Wells in Tana");
        Activity details = HubScreens.next(projects);
        assertEquals(ProjectDetailsActivity.class, details.getClass());
        Host.await(details, () -> details.findViewById(R.id.ll_feed_item_donate).getVisibility() == View.VISIBLE);
        // no Members row: a project has no members list to open
        assertFalse(Host.texts(details).contains(details.getString(R.string.members)));
        assertTrue(HubScreens.showsItem(details, R.id.menu_report_abuse));
        HubScreens.tapItem(details, R.id.menu_share);
        assertTrue(Host.shared(details).contains("Wells in Tana"));
        details.findViewById(R.id.ll_feed_item_donate).performClick();
        // The tap starts the donate screen, and HubScreens.next hands it over; the helper then
        // pays 15 with the test's card answer and returns once the payment shows completed.
        PaymentStatusTest.paidCardDonation((FragmentActivity) HubScreens.next(details), "15");

        // the second time the hub goes straight to the projects
        Activity again = openHub(me);
        // The explore list may sit inside another fragment, so the check searches the whole
        // fragment tree rather than only the top level.
        Host.await(again, () -> shows(((FragmentActivity) again).getSupportFragmentManager(), ExploreFragment.class));
        assertFalse(shows(((FragmentActivity) again).getSupportFragmentManager(), IntroProjectsFragment.class));
    }

    /**
     * Searches depth first over the manager's fragments and each one's child manager. It returns
     * true at the first instance of the type, and false when nothing in the tree matches,
     * including when the manager is empty.
     */
    private static boolean shows(FragmentManager fragments, Class<?> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment) || shows(fragment.getChildFragmentManager(), type)) return true;
        }
        return false;
    }

    private static Activity openHub(Accounts.Person me) throws Exception {
        // The organization is fetched as this member and parsed with the app's own Gson, so the
        // hub gets the model that answer yields.
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
        return Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new ProjectsFlow(false), organization)).setup().get();
    }
}
