/*
 * Drives three ways of connecting with an organisation, using real Activities under Robolectric
 * and one local members server. The server starts once for the class, so organisations and people
 * added by one test remain for the others. Each test seeds organisations and a registered person,
 * signs that person in, and then moves between screens. At each step it takes the Intent the
 * current Activity started and builds the next Activity from it, waiting with Host.await for loads
 * that finish later. The follow state is checked on screen and also on the server, through the
 * follows flag of GET organizations/{id}.
 */
package com.quaneto.ui.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.common.app.main.view.MainScreenFragment;
import com.quaneto.flow.ConnectFlow;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.activity.ConnectExploreActivity;
import com.quaneto.ui.activity.ConnectGroupByAllActivity;
import com.quaneto.utils.IntentFactory;
import com.roughike.bottombar.BottomBar;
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
 * A member connects with an organisation from the main screen: For you -> the organisations to
 * follow -> the organisation's hub, where they follow it and open a tile from its apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class FollowOrganizationTest {

    // Shared by every test and never reset between them, so each test registers its own e-mail
    // address and names its own organisations.
    private static MembersServer server;

    // Runs once before the first test and starts the local server that all three tests seed and
    // query.
    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void followAnOrganisationFromTheMainScreenAndOpenATileOfItsHub() throws Exception {
        // The single PROJECTS app is what gives the hub exactly one tile, as asserted further
        // down.
        String organizationId = server.addOrganization("{\"name\":\"Kenya Red Cross\",\"shortName\":\"KRCS\","
                + "\"about\":\"Humanitarian aid\",\"apps\":[{\"app\":\"PROJECTS\"}]}");
        // A second organisation with no apps; later it is the search target that narrows the
        // organisations list to one row.
        server.addOrganization("{\"name\":\"Zanzibar Kite Club\"}");
        // Registering creates the person on the server; signing in afterwards makes the screens
        // load as this person.
        Person me = Accounts.register(server, "fay@example.org", "Fay", "Follower");
        Accounts.signIn(me);

        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        BottomBar tabs = main.findViewById(R.id.bb_main);
        // The bottom bar's tabs appear only after the activity has set itself up, so the For you
        // tab is awaited before it is clicked.
        Host.await(main, () -> tabs.getTabWithId(R.id.flow_id_for_you) != null);
        tabs.getTabWithId(R.id.flow_id_for_you).performClick();
        // The For you list must hold three sections; the third one, at position 2, is the one
        // whose See all opens the organisations list.
        Host.await(main, () -> main.findViewById(R.id.rvForYou) != null
                && ((RecyclerView) main.findViewById(R.id.rvForYou)).getAdapter().getItemCount() == 3);
        RecyclerView sections = main.findViewById(R.id.rvForYou);
        // Scrolling first makes the list bind a holder for position 2, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        sections.scrollToPosition(2);
        Host.await(main, () -> sections.findViewHolderForAdapterPosition(2) != null);
        sections.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvSeeAll).performClick();

        // The class is named as a string and checked against the component of the Intent that main
        // started; open fails if another Activity was started instead.
        Activity organizations = open(main, "com.quaneto.ui.activity.OrganizationsActivity");
        Host.await(organizations, () -> Host.texts(organizations).contains("Kenya Red Cross"));
        // Kept so the same list can be checked after the search at the end of the test.
        RecyclerView rows = organizations.findViewById(R.id.rvOrganizations);
        HubScreens.tapRow(organizations, "Kenya Red Cross");

        Activity hub = open(organizations, OrganizationActivity.class.getName());
        TextView follow = hub.findViewById(R.id.tvFollow);
        // A non-null tag on the follow view is taken as the sign that the hub has loaded the
        // organisation, before its label is read.
        Host.await(hub, () -> follow.getTag() != null);
        assertEquals(hub.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        // The label turns to Following only after the follow call returns, so it is awaited rather
        // than read at once.
        Host.await(hub, () -> hub.getString(R.string.following).equals(follow.getText().toString()));
        // The server must record the follow as well; a changed label alone does not pass.
        assertTrue(JsonParser.parseString(Accounts.call(server, me, "GET", "organizations/" + organizationId, null))
                .getAsJsonObject().get("follows").getAsBoolean());

        RecyclerView tiles = hub.findViewById(R.id.rvOrganizationApps);
        // One tile, matching the single PROJECTS app the organisation was created with.
        assertEquals(1, tiles.getAdapter().getItemCount());
        Host.await(hub, () -> tiles.findViewHolderForAdapterPosition(0) != null);
        // The tile's card holds its icon and name, and is tapped where the name shows.
        View card = tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvApp);
        // A card height above zero rules out a collapsed card before the tap.
        assertTrue(card.getHeight() > 0 && Taps.tap(card, hub.getString(R.string.projects)));
        Activity features = open(hub, OrganizationFeaturesActivity.class.getName());
        // the tile's screen: the organisation's projects list
        Host.await(features, () -> features.findViewById(R.id.rv_feed) != null
                && Host.texts(features).contains(features.getString(R.string.projects)));
        // one bar, with the tile's title and one back arrow
        Toolbar bar = HubScreens.bar(features);
        // The bar's title is the tile's name, the same projects string that was tapped.
        assertEquals(features.getString(R.string.projects), bar.getTitle().toString());
        assertNotNull(bar.getNavigationIcon());

        // Back on the organisations list, its toolbar search (its one item) finds the one searched for.
        assertEquals(1, shadowOf(organizations).getOptionsMenu().size());
        // The organisations Activity built earlier is still alive, so its options menu can be
        // driven after the hub and features screens were opened.
        MenuItem search = shadowOf(organizations).getOptionsMenu().findItem(R.id.menu_searchview);
        // The search item is expanded first, so its SearchView is active before the query is set.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Zanzibar Kite Club", false);
        // Of all the organisations on the shared server, only Zanzibar Kite Club matches, so the
        // list must shrink to that one row.
        Host.await(organizations, () -> rows.getAdapter().getItemCount() == 1 && Host.texts(organizations).contains("Zanzibar Kite Club"));
    }

    @Test
    public void theConnectTabListsOrganisationsOpensOneAndFollowsAnother() throws Exception {
        String rowing = server.addOrganization("{\"name\":\"Nairobi Rowing Club\",\"apps\":[{\"app\":\"PROJECTS\"}]}");
        String chess = server.addOrganization("{\"name\":\"Mombasa Chess Club\",\"apps\":[{\"app\":\"PROJECTS\"}]}");
        Person me = Accounts.register(server, "gil@example.org", "Gil", "Joiner");
        // The person follows the rowing club on the server before signing in, so it is listed on
        // the Connect tab; the chess club stays unfollowed for the explore screen.
        Accounts.call(server, me, "PUT", "organizations/follow/" + rowing, "{}");
        Accounts.signIn(me);

        // The Connect tab, as a bottom-bar tap on it selects it, lists the organisation followed.
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The fragment is looked up by its tag and only used once it exists.
        Host.await(main, () -> Host.fragment(main, "MainScreenFragment") != null);
        ((MainScreenFragment) Host.fragment(main, "MainScreenFragment")).onSelect(new ConnectFlow());
        // Waiting for a sized view with the name ensures the card is laid out before its height is
        // read.
        Host.await(main, () -> HubScreens.sized(main, "Nairobi Rowing Club"));
        // Its card holds the row and opens the organisation's first feature.
        View card = main.findViewById(R.id.cvOrganization);
        assertTrue(card.getHeight() > 0 && HubScreens.find(card, "Nairobi Rowing Club") != null
                && Taps.tap(card, "Nairobi Rowing Club"));
        // Only checks which Activity was started; the test stays on main to use its menu next.
        assertTrue(Host.started(main, OrganizationFeaturesActivity.class.getName()));

        // Its add item opens the organisations to explore, where Follow turns to Following.
        HubScreens.tapItem(main, R.id.menu_add_new);
        // The explore Activity is built from what main started after the add item was tapped.
        Activity explore = HubScreens.opened(main, ConnectExploreActivity.class);
        Host.await(explore, () -> HubScreens.sized(explore, "Mombasa Chess Club") && HubScreens.sized(explore, "Follow"));
        // Its group's See all lists the group's organisations; a row opens the organisation's first feature.
        assertTrue(Taps.tap(explore.getWindow().getDecorView(), explore.getString(R.string.see_all)));
        Activity group = HubScreens.opened(explore, ConnectGroupByAllActivity.class);
        Host.await(group, () -> HubScreens.sized(group, "Mombasa Chess Club"));
        assertTrue(Taps.tap(group.getWindow().getDecorView(), "Mombasa Chess Club"));
        assertTrue(Host.started(group, OrganizationFeaturesActivity.class.getName()));
        // Explore is still alive after the group screen opened. The loop that follows climbs from
        // the text view holding the name up to its cvOrganization card, so the Follow tap lands on
        // the chess club's card and on no other.
        View chessCard = HubScreens.find(explore.getWindow().getDecorView(), "Mombasa Chess Club");
        while (chessCard.getId() != R.id.cvOrganization) chessCard = (View) chessCard.getParent();
        assertTrue(Taps.tap(chessCard, "Follow"));
        // The card's label changes at once, while the server's record is polled separately because
        // the follow call completes later.
        assertTrue(HubScreens.find(chessCard, "Following") != null);
        Host.await(explore, () -> follows(me, chess));
    }

    @Test
    public void aGroupSearchThatFindsNoOrganisationShowsAnEmptyList() throws Exception {
        // Never followed, so the ORGANIZATIONS group has at least this row to list before the
        // search.
        server.addOrganization("{\"name\":\"Kisumu Swim Club\"}");
        Accounts.signIn(Accounts.register(server, "ida@example.org", "Ida", "Seeker"));

        Activity group = Robolectric.buildActivity(ConnectGroupByAllActivity.class,
                IntentFactory.connectGroupByNameIntent(RuntimeEnvironment.getApplication(), "ORGANIZATIONS")).setup().get();
        // The group lists the organisations not followed yet; a search that none matches empties it.
        RecyclerView rows = group.findViewById(R.id.rvOrganizations);
        // Waiting for rows and a sized Follow label means the later count of zero comes from the
        // search, not from a list that had not loaded yet.
        Host.await(group, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && HubScreens.sized(group, group.getString(R.string.follow)));
        MenuItem search = shadowOf(group).getOptionsMenu().findItem(R.id.menu_searchview);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("No club of this name", false);
        // The adapter is null-checked again because the search result may be shown through a
        // different adapter.
        Host.await(group, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 0);
    }

    // Reads this person's follows flag from the server for the Host.await poll. An IOException is
    // rethrown as an AssertionError, so the helper throws no checked exception and can sit in a
    // lambda.
    private static boolean follows(Person me, String organizationId) {
        try {
            return JsonParser.parseString(Accounts.call(server, me, "GET", "organizations/" + organizationId, null))
                    .getAsJsonObject().get("follows").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The Activity that the given one started last, created as Android creates it. */
    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, String className) throws ClassNotFoundException {
        // getNextStartedActivity removes the Intent from the queue, so each started Activity can
        // be opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(className + " not started", intent);
        assertEquals(className, intent.getComponent().getClassName());
        // Class.forName lets callers name Activities that are not imported here, such as
        // OrganizationsActivity; the cast is unchecked, hence the suppression.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(className), intent).setup().get();
    }
}
