/*
 * Robolectric tests of an organization's Training app against a local members server, on a 360x640
 * dp screen. In each test a trainer posts trainings through the server's API. A learner then opens
 * the organization's features activity through openTrainings, which signs in, fetches the
 * organization's JSON and builds the intent. Once a training's name appears, tapping its row opens
 * its details. The first two tests check what Sign up does with and without a course link. The
 * third opens the full list, applies a level filter through the filter activity's result and
 * forces a refresh.
 */
package com.quaneto.ui.fragment.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.flow.TrainingFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilterActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * A member opens an organization's Training app from its hub: trainings show under their
 * category, and a training's Sign up opens its course; one without any material says there is no
 * training information when taken.
 */
@RunWith(RobolectricTestRunner.class)
// a phone's screen: below the hub's bars and header, Robolectric's default 320x470 holds one row
@Config(qualifiers = "w360dp-h640dp")
public class FindTrainingsTest {

    private static MembersServer server;
    /**
     * The id of "First Aid School", used by the first two tests. The third test creates its own
     * organization.
     */
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // addOrganization returns the new organization's id, which openTrainings later puts in the
        // organizations/ path.
        organizationId = server.addOrganization("{\"name\":\"First Aid School\",\"apps\":[{\"app\":\"TRAINING\"}]}");
    }

    @Test
    // the bar's title measured in its font (native graphics) as when the program runs (StartHost)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trainingsShowByCategory() throws Exception {
        Accounts.Person trainer = Accounts.register(server, "j16.tia@example.org", "Tia", "Trainer");
        // The externalUrl is what Sign up is expected to open.
        Accounts.call(server, trainer, "POST", "trainings", "{\"type\":3,\"name\":\"CPR basics\",\"trainingType\":1,"
                + "\"externalUrl\":\"https://example.org/cpr\"}");
        Activity hub = openTrainings(Accounts.register(server, "j16.lea@example.org", "Lea", "Learner"));
        Host.await(hub, () -> Host.texts(hub).contains("CPR basics"));
        // its action row, an in-class training's "Sign up", opens the course's page
        Activity details = details(hub, "CPR basics");
        assertTrue(HubScreens.sized(details, details.getString(R.string.sign_up)));
        assertTrue(Taps.tap(details.getWindow().getDecorView(), details.getString(R.string.sign_up)));
        // Robolectric records started intents instead of opening them, so the course link is read
        // from the next started intent's data.
        assertEquals("https://example.org/cpr", shadowOf(details).getNextStartedActivity().getDataString());
        // the bar shows its title whole beside its items; Copy link, from the overflow, copies the training's link
        assertEquals(0, HubScreens.find(HubScreens.bar(details), details.getString(R.string.class_training)).getLayout().getEllipsisCount(0));
        HubScreens.tapItem(details, R.id.menu_copy_link);
        Host.copied(details);
        // another member may report the training; Share sends its link.
        assertTrue(HubScreens.showsItem(details, R.id.menu_report_abuse));
        HubScreens.tapItem(details, R.id.menu_share);
        Host.shared(details);
    }

    @Test
    public void aTrainingWithoutMaterialSaysSo() throws Exception {
        Accounts.Person trainer = Accounts.register(server, "j16.tom@example.org", "Tom", "Trainer");
        // This is the same kind of training as in the first test but without an externalUrl, so
        // Sign up has no link to open and should show the message instead.
        Accounts.call(server, trainer, "POST", "trainings", "{\"type\":3,\"name\":\"Knots\",\"trainingType\":1}");
        Activity hub = openTrainings(Accounts.register(server, "j16.leo@example.org", "Leo", "Learner"));
        Host.await(hub, () -> Host.texts(hub).contains("Knots"));
        Activity details = details(hub, "Knots");
        assertTrue(Taps.tap(details.getWindow().getDecorView(), details.getString(R.string.sign_up)));
        String message = details.getString(R.string.no_training_info);
        Host.await(details, () -> Host.texts(details).contains(message));
        // The training's name still shows beside the message.
        assertTrue(Host.texts(details).contains("Knots"));
    }

    @Test
    public void aLevelFilterKeepsThatLevelAfterARefresh() throws Exception {
        String academy = server.addOrganization("{\"name\":\"Rescue Academy\",\"apps\":[{\"app\":\"TRAINING\"}]}");
        Accounts.Person trainer = Accounts.register(server, "j16.tess@example.org", "Tess", "Trainer");
        // Each entry ends a name and adds a category. Three trainings are in category 0 and Trauma
        // care is in 1; after ticking the basic-training box the test expects only category 0 to
        // remain.
        for (String training : new String[]{"\"Bandaging\",\"trainingCategory\":0", "\"Splints\",\"trainingCategory\":0",
                "\"Burns\",\"trainingCategory\":0", "\"Trauma care\",\"trainingCategory\":1"}) {
            // The organization id inside the JSON ties each training to the academy rather than to
            // the shared school.
            Accounts.call(server, trainer, "POST", "trainings", "{\"type\":3,\"trainingType\":0,\"organization\":{\"id\":\"" + academy + "\"},\"name\":" + training + "}");
        }
        // the member let the app use their location before (else the list asks first)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity hub = openTrainings(Accounts.register(server, "j16.lia@example.org", "Lia", "Learner"), academy);
        Host.await(hub, () -> Host.texts(hub).contains("Trauma care"));
        // Show all starts another activity. Its class is taken from the recorded intent and built
        // by reflection, so the test never names it.
        assertTrue(Taps.tap(hub.getWindow().getDecorView(), hub.getString(R.string.show_all)));
        Intent open = shadowOf(hub).getNextStartedActivity();
        FragmentActivity explore = (FragmentActivity) Robolectric.buildActivity(Class.forName(open.getComponent().getClassName())
                .asSubclass(Activity.class), open).setup().get();
        Host.await(explore, () -> Host.texts(explore).contains("Burns") && Host.texts(explore).contains("Trauma care"));

        shadowOf(explore).clickMenuItem(R.id.menu_filter);
        // The filter activity is started for a result. The test builds it from the recorded
        // intent, ticks the box and applies. It then hands the result back to the list itself,
        // because Robolectric does not route results between activities built separately.
        ShadowActivity.IntentForResult asked = shadowOf(explore).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(TrainingFilterActivity.class, asked.intent).setup().get();
        ((CheckBox) filter.findViewById(R.id.cb_basic_training)).performClick();
        shadowOf(filter).clickMenuItem(R.id.menu_apply);
        shadowOf(explore).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ((SwipeRefreshLayout.OnRefreshListener) Host.fragment(explore, "ExploreFragment")).onRefresh();

        // The reload finishes later, so the test waits for Trauma care to leave the list before
        // checking that Burns stayed.
        Host.await(explore, () -> !Host.texts(explore).contains("Trauma care"));
        assertTrue(Host.texts(explore).contains("Burns"));
    }

    /** The user taps the training's row on the list: its details. */
    private static Activity details(Activity hub, String name) throws ClassNotFoundException {
        HubScreens.tapRow(hub, name);
        return HubScreens.next(hub);
    }

    private static Activity openTrainings(Accounts.Person me) throws Exception {
        // Opens the shared "First Aid School" organization.
        return openTrainings(me, organizationId);
    }

    private static Activity openTrainings(Accounts.Person me, String organizationId) throws Exception {
        Accounts.signIn(me);
        // The organization is fetched as this member and parsed with the app's Gson into the same
        // model the intent carries.
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
        return Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new TrainingFlow(false), organization)).setup().get();
    }
}
