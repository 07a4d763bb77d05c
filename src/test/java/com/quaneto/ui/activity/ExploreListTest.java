/*
 * Adds one organization whose apps include PROJECTS and one with none, plus one project for each,
 * then signs in a new person. The test opens the first organization's hub, taps its first tile,
 * and builds OrganizationFeaturesActivity from the recorded intent. It waits for that
 * organization's project, checks that it is the only row, opens it, and waits until the details
 * screen shows its GIF button. The open helper builds each next screen from the intent the
 * previous one started.
 */
package com.quaneto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.ui.activity.organization.OrganizationActivity;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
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

/**
 * One item type explored as a list: an organisation's hub (as For you and the organisations list
 * open it) -> its Projects tile lists that organisation's projects at once, without a search;
 * tapping one opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ExploreListTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void projectsTileListsTheOrganisationsProjectsAndOpensOne() throws Exception {
        String organizationId = server.addOrganization("{\"name\":\"Water for All\",\"apps\":[{\"app\":\"PROJECTS\"}]}");
        // A second organization with its own project, so the list shows that it keeps to one
        // organization.
        String other = server.addOrganization("{\"name\":\"Other Trust\",\"apps\":[]}");
        // The first project's cover has the type image/gif, which the details screen's GIF button
        // depends on.
        server.addItem("{\"type\":1,\"name\":\"Boreholes in Kisumu\",\"description\":\"Clean water\","
                + "\"cover\":{\"url\":\"http://127.0.0.1:9/boreholes.gif\",\"type\":\"image/gif\"},"
                + "\"organization\":{\"id\":\"" + organizationId + "\",\"name\":\"Water for All\"}}");
        server.addItem("{\"type\":1,\"name\":\"School roofs\",\"description\":\"Dry classrooms\","
                + "\"organization\":{\"id\":\"" + other + "\",\"name\":\"Other Trust\"}}");
        Person me = Accounts.register(server, "eva.explore@example.org", "Eva", "Explorer");
        Accounts.signIn(me);

        Activity hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup().get();
        RecyclerView tiles = hub.findViewById(R.id.rvOrganizationApps);
        // The tile row exists only once the hub's apps are loaded; PROJECTS is the only app, so
        // position 0 is its tile.
        Host.await(hub, () -> tiles.findViewHolderForAdapterPosition(0) != null);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity projects = open(hub, OrganizationFeaturesActivity.class.getName());
        Host.await(projects, () -> Host.texts(projects).contains("Boreholes in Kisumu"));
        RecyclerView rows = projects.findViewById(R.id.rv_feed);
        // Exactly one row: School roofs belongs to the other organization.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The click goes to the list_item_feed view inside the row rather than to the row itself.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item_feed).performClick();
        Activity details = open(projects, ProjectDetailsActivity.class.getName());
        // Its GIF cover shows its button to tap.
        View gif = details.findViewById(R.id.play_gif_button);
        // Waits until the play button is shown with a width and height.
        Host.await(details, () -> gif.isShown() && gif.getWidth() > 0 && gif.getHeight() > 0);
    }

    /** The Activity that the given one started last, created as Android creates it. */
    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, String className) throws ClassNotFoundException {
        // Reads the next intent the given activity started, as Robolectric recorded it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(className + " not started", intent);
        assertEquals(className, intent.getComponent().getClassName());
        // The cast is unchecked; the assertion above has matched the class name. setup runs the
        // activity through create, start and resume.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(className), intent).setup().get();
    }
}
