/*
 * Tests an organization's Find-a-partner and Companies features against a local members server.
 * The shared hub organization has the FIND_A_PARTNER app, and two partner companies point at it
 * through organizationId. Each test signs in a fresh member and opens the feature's activity. The
 * filter flow taps Filter, builds FiltersOrganizationActivity from the recorded intent, picks an
 * industry and presses back. The filter's result is then handed to the list through receiveResult,
 * because Robolectric does not return results between activities.
 */
package com.quaneto.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.quaneto.flow.CompaniesFlow;
import com.quaneto.flow.FindPartnersFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.activity.FiltersOrganizationActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** A member opens an organization's Find-a-partner app from its hub and searches its partner companies. */
@RunWith(RobolectricTestRunner.class)
// a phone's screen: below the hub's bars and header, Robolectric's default 320x470 holds one row
@Config(qualifiers = "w360dp-h640dp")
public class FindAPartnerTest {

    private static MembersServer server;
    /**
     * Id of the hub organization the partners belong to; set once in serve and read by every test.
     */
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The first organization is the hub; the next two point at it through organizationId and
        // carry the industries the filters count.
        organizationId = server.addOrganization("{\"name\":\"Chamber of Trade\",\"apps\":[{\"app\":\"FIND_A_PARTNER\"}]}");
        server.addOrganization("{\"name\":\"Blue Fisheries\",\"industry\":\"Fishing\",\"organizationId\":\"" + organizationId + "\"}");
        server.addOrganization("{\"name\":\"Green Farms\",\"industry\":\"Agriculture\",\"organizationId\":\"" + organizationId + "\"}");
    }

    @Test
    public void thePartnersShow() throws Exception {
        Activity hub = openPartners(Accounts.register(server, "j46.pia@example.org", "Pia", "Partner"));
        Host.await(hub, () -> Host.texts(hub).contains("Blue Fisheries") && Host.texts(hub).contains("Green Farms"));
    }

    @Test
    public void aSearchWithoutMatchesSaysThereIsNoData() throws Exception {
        Activity hub = openPartners(Accounts.register(server, "j46.sam@example.org", "Sam", "Searcher"));
        Host.await(hub, () -> Host.texts(hub).contains("Blue Fisheries"));
        // "Mining" matches neither partner's name nor its industry, so the list becomes empty.
        HubScreens.search(hub, "Mining");
        String message = hub.getString(R.string.no_data_to_display);
        Host.await(hub, () -> Host.texts(hub).contains(message));
        assertFalse(Host.texts(hub).contains("Blue Fisheries"));
    }

    @Test
    public void theCompaniesTileListsTheCompanies() throws Exception {
        // This hub has the COMPANIES app; the three companies below are typed COMPANY and are not
        // linked to it through organizationId. Two of them share the Building industry.
        String hub = server.addOrganization("{\"name\":\"Trade Board\",\"apps\":[{\"app\":\"COMPANIES\"}]}");
        server.addOrganization("{\"name\":\"Kilima Traders\",\"type\":\"COMPANY\",\"industry\":\"Retail\"}");
        server.addOrganization("{\"name\":\"Pwani Builders\",\"type\":\"COMPANY\",\"industry\":\"Building\"}");
        server.addOrganization("{\"name\":\"Mombasa Builders\",\"type\":\"COMPANY\",\"industry\":\"Building\"}");
        Accounts.Person me = Accounts.register(server, "j46.cai@example.org", "Cai", "Buyer");
        Accounts.signIn(me);
        // Location is granted up front here, unlike the next test, which answers the permission
        // request itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity companies = HubScreens.openFeature(server, me, hub, new CompaniesFlow(false));
        Host.await(companies, () -> Host.texts(companies).contains("Kilima Traders"));
        // the bar shows its back arrow and Map by its word
        assertNotNull(HubScreens.bar(companies).getNavigationIcon());
        assertEquals(companies.getString(R.string.map), HubScreens.word(HubScreens.bar(companies), R.id.menu_map));

        // filtered by an industry, the list keeps that industry's companies, and a search then finds one of them
        HubScreens.tapItem(companies, R.id.menu_filter);
        // Pops the intent Filter recorded for a result, so the filters screen can be built from it
        // by hand.
        ShadowActivity.IntentForResult asked = shadowOf(companies).getNextStartedActivityForResult();
        ActivityController<FiltersOrganizationActivity> filters = Robolectric.buildActivity(FiltersOrganizationActivity.class, asked.intent).setup();
        // The label pairs an industry with its count of companies: two companies are in Building.
        Host.await(filters.get(), () -> HubScreens.sized(filters.get(), "Building (2)"));
        HubScreens.find(filters.get().getWindow().getDecorView(), "Building (2)").performClick();
        // Back sets the filters screen's result, and the later pause and stop finish it before
        // that result is delivered to the list by hand.
        filters.get().onBackPressed();
        filters.pause().stop();
        shadowOf(companies).receiveResult(asked.intent, shadowOf(filters.get()).getResultCode(), shadowOf(filters.get()).getResultIntent());
        // Kilima Traders is in Retail, so the Building filter drops it and keeps Pwani Builders.
        Host.await(companies, () -> !Host.texts(companies).contains("Kilima Traders") && Host.texts(companies).contains("Pwani Builders"));
        // the search row opens the search field, whose clear (shown, with a size) empties it
        assertTrue(Taps.tap(companies.getWindow().getDecorView(), companies.getString(R.string.search)));
        EditText field = companies.findViewById(R.id.et_search_term);
        // The search applies within the Building filter, leaving only Mombasa Builders.
        field.setText("Mombasa");
        Host.await(companies, () -> !Host.texts(companies).contains("Pwani Builders") && Host.texts(companies).contains("Mombasa Builders"));
        View clear = companies.findViewById(R.id.iv_search_clear);
        // The clear button must be shown and have a non-zero width and height, not merely exist.
        assertTrue(field.isShown() && clear.isShown() && clear.getWidth() > 0 && clear.getHeight() > 0);
        clear.performClick();
        Host.await(companies, () -> field.getText().length() == 0 && Host.texts(companies).contains("Pwani Builders"));
    }

    /** The list asks for the member's location first; answered either way, the first filter chosen applies. */
    @Test
    public void anIndustryFilterKeepsThatIndustry() throws Exception {
        // The whole flow runs twice, first denying and then granting location; the answer goes
        // into the e-mail (-1 or 0) so each pass registers a distinct member.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            Accounts.Person me = Accounts.register(server, "j46.ida" + answer + "@example.org", "Ida", "Industry");
            Accounts.signIn(me);
            Activity hub = HubScreens.openFeature(server, me, organizationId, new FindPartnersFlow(false));
            Host.await(hub, () -> Host.texts(hub).contains("Blue Fisheries") && Host.texts(hub).contains("Green Farms"));
            // the hub's one bar shows the list's Filter and Search, each by its own word
            assertEquals(Arrays.asList("Filter", "Search"), Arrays.asList(HubScreens.word(HubScreens.bar(hub), R.id.menu_filter),
                    HubScreens.word(HubScreens.bar(hub), R.id.menu_searchview)));
            // On the granted pass, the permission is also granted to the application before the
            // result is delivered, so later permission checks agree with the answer.
            ShadowActivity.PermissionsRequest asked = shadowOf(hub).getLastRequestedPermission();
            if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            hub.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
            HubScreens.tapItem(hub, R.id.menu_filter);
            Activity filters = HubScreens.leave(hub);
            Host.await(filters, () -> HubScreens.sized(filters, "Fishing (1)"));
            HubScreens.find(filters.getWindow().getDecorView(), "Fishing (1)").performClick();
            filters.onBackPressed();
            // The filters screen's own intent stands in for the request intent when its result is
            // delivered back to the hub.
            shadowOf(hub).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
            HubScreens.back();
            // Green Farms is in Agriculture, so the Fishing filter removes it while Blue Fisheries
            // stays.
            Host.await(hub, () -> !Host.texts(hub).contains("Green Farms"));
            assertTrue(Host.texts(hub).contains("Blue Fisheries"));
        }
    }

    /**
     * Fetches the hub organization from the server as the signed-in member, parses it with the
     * app's Gson, and opens the features activity on it with FindPartnersFlow.
     */
    private static Activity openPartners(Accounts.Person me) throws Exception {
        Accounts.signIn(me);
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
        return Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new FindPartnersFlow(false), organization)).setup().get();
    }
}
