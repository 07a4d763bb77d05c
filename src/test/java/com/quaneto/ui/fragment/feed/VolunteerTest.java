/*
 * Robolectric tests of volunteering, run against a local members server that serve() starts once
 * per class. Each test registers people on that server, signs one in, builds activities with
 * Robolectric, drives their views, and checks the outcome both on screen and through REST calls.
 * The helpers status, call and openHub talk to the server through the shared static fields, so
 * serve() must run before any test. The row and explored helpers read the list screen's view
 * pager, whose child 0 is the member's own volunteering and child 1 the Explore tab.
 */
package com.quaneto.ui.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quaneto.common.app.group.view.EditCommunityActivity;
import com.quaneto.flow.VolunteerAnchorFlow;
import com.quaneto.flow.VolunteerFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.orm.feed.Organization;
import com.quaneto.presentation.app.about.view.ContactUsActivity;
import com.quaneto.presentation.app.volunteer.VolunteerInfoActivity;
import com.quaneto.session.UserSession;
import com.quaneto.ui.activity.DonateActivity;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A member asks to volunteer through an organization's Volunteer app; a guest is asked to sign up instead. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerTest {

    /**
     * Shared by every test and helper in the class.
     */
    private static MembersServer server;
    /**
     * Id of the organization with the plain Volunteer app; status and openHub read it, while the
     * last two tests create their own organizations.
     */
    private static String organizationId;

    /**
     * Runs once, before any test, because status and openHub need the server and organizationId
     * already set.
     */
    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // addOrganization returns the new organization's id; the volunteering details give the hub
        // its volunteer section.
        organizationId = server.addOrganization("{\"name\":\"Food Bank\",\"apps\":[{\"app\":\"VOLUNTEER\"}],"
                + "\"volunteeringDetails\":{\"about\":\"Sort and pack food parcels\"}}");
    }

    /**
     * Clicks the join button, waits for the server to record the request, then opens a fresh hub
     * to check that the pending state is shown from the server's data.
     */
    @Test
    public void askingToVolunteerLeavesTheRequestPending() throws Exception {
        Accounts.Person me = Accounts.register(server, "j49.val@example.org", "Val", "Volunteer");
        Accounts.signIn(me);
        Activity hub = openHub(me);
        // Clicking before a listener is attached would do nothing, so the test waits for both the
        // button and its listener.
        Host.await(hub, () -> hub.findViewById(R.id.btn_become_member) != null && hub.findViewById(R.id.btn_become_member).hasOnClickListeners());
        hub.findViewById(R.id.btn_become_member).performClick();
        // The request runs asynchronously after the click, so the server's status is polled until
        // it reads PENDING.
        Host.await(hub, () -> "PENDING".equals(status(me)));

        // back in the app later, the request shows as pending
        Activity again = openHub(me);
        // Both views must have switched: the pending row shown and the join row gone.
        Host.await(again, () -> again.findViewById(R.id.ll_pending) != null && again.findViewById(R.id.ll_pending).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.ll_become).getVisibility() == View.GONE);
    }

    @Test
    public void aGuestIsAskedToSignUp() throws Exception {
        Accounts.Person me = Accounts.register(server, "j49.gil@example.org", "Gil", "Guest");
        Accounts.signIn(me);
        // the guest session, as the connect screen's "later" choice sets it
        UserSession.getInstance().setGuest(true);
        Activity hub = openHub(me);
        Host.await(hub, () -> hub.findViewById(R.id.btn_become_member) != null && hub.findViewById(R.id.btn_become_member).hasOnClickListeners());
        hub.findViewById(R.id.btn_become_member).performClick();
        // The prompt the guest click shows is the most recently created dialog.
        Dialog signUp = ShadowDialog.getLatestDialog();
        // Reset before the assertions, so that a failing assertion does not leave the singleton in
        // guest mode for later tests.
        UserSession.getInstance().setGuest(false);
        assertTrue(signUp != null && signUp.isShowing());
        // UNKNOWN on the server shows that no volunteer request was sent.
        assertEquals("UNKNOWN", status(me));
    }

    /**
     * An organization's Volunteer app (VOLUNTEER_ANCHOR) lists its opportunities; a member asks to
     * volunteer from one's details (pending until the organizer accepts), then leaves from the list.
     * On a small screen the details scroll to the Volunteer row.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void volunteeringInAnOpportunityAndLeavingIt() throws Exception {
        // The organizer owns both opportunities and later accepts the member's application.
        Accounts.Person organizer = Accounts.register(server, "j49.ora@example.org", "Ora", "Organizer");
        String anchor = server.addOrganization("{\"name\":\"Coast Trust\",\"apps\":[{\"app\":\"VOLUNTEER_ANCHOR\"}]}");
        // the video's picture, as the streaming service serves it for a stream the organizer started
        String thumbnail = server.getBaseUrl() + "streaming/thumbnails/"
                + JsonParser.parseString(call(organizer, "GET", "streaming/upload")).getAsJsonObject().get("streamId").getAsString();
        // The first opportunity has a video cover with a thumbnail; its id is kept for the
        // organizer's accept call near the end.
        String cleanUp = server.addVolunteering("{\"name\":\"Beach clean-up\",\"description\":\"Saturday mornings\","
                + "\"cover\":{\"url\":\"http://127.0.0.1:9/clean-up.mp4\",\"thumbnail\":\"" + thumbnail + "\",\"type\":\"video/mp4\"},\"ownerId\":\""
                + organizer.id + "\",\"organization\":{\"id\":\"" + anchor + "\",\"name\":\"Coast Trust\"}}");
        // A second opportunity, so Explore first counts 2 and the search can be seen narrowing it
        // to 1.
        server.addVolunteering("{\"name\":\"Tree planting\",\"ownerId\":\"" + organizer.id + "\",\"organization\":{\"id\":\"" + anchor + "\",\"name\":\"Coast Trust\"}}");
        Accounts.Person me = Accounts.register(server, "j49.vic@example.org", "Vic", "Volunteer");
        Accounts.signIn(me);

        Activity list = HubScreens.openFeature(server, me, anchor, new VolunteerAnchorFlow(false));
        // explored returns -1 until both tabs exist, so this waits for the tabs and for both
        // opportunities to load.
        Host.await(list, () -> explored(list) == 2);
        HubScreens.search(list, "Beach");
        Host.await(list, () -> explored(list) == 1);
        // Tab 1 is Explore, where the searched opportunity appears.
        View opportunity = row(list, 1, "Beach clean-up");
        // Its video cover shows a play button that can be seen, centred over the picture.
        View play = opportunity.findViewById(R.id.play_video_button);
        View thumb = opportunity.findViewById(R.id.community_item_image);
        // Waits until the same row view is still found, so it was not rebound, and the thumbnail
        // has been laid out with a height.
        Host.await(list, () -> row(list, 1, "Beach clean-up") == opportunity && thumb.getHeight() > 0);
        assertTrue(play.isShown() && play.getWidth() > 0 && play.getHeight() > 0);
        // getLocationInWindow fills index 0 with x and index 1 with y.
        int[] playAt = new int[2], thumbAt = new int[2];
        play.getLocationInWindow(playAt);
        thumb.getLocationInWindow(thumbAt);
        // The play button's box must lie wholly inside the thumbnail's box.
        assertTrue(playAt[0] >= thumbAt[0] && playAt[0] + play.getWidth() <= thumbAt[0] + thumb.getWidth()
                && playAt[1] >= thumbAt[1] && playAt[1] + play.getHeight() <= thumbAt[1] + thumb.getHeight());
        // Centres must match within 1 px. For example, a thumbnail at x 16 and 448 wide has its
        // centre at 240, and a 48 wide button at x 216 has its centre at 240 as well.
        assertEquals(thumbAt[0] + thumb.getWidth() / 2f, playAt[0] + play.getWidth() / 2f, 1f);
        assertEquals(thumbAt[1] + thumb.getHeight() / 2f, playAt[1] + play.getHeight() / 2f, 1f);
        opportunity.findViewById(R.id.community_item_view_button).performClick();
        // Robolectric only records started activities, so the details screen is built from the
        // recorded intent. The controller is kept so its lifecycle can be driven later.
        ActivityController<VolunteerInfoActivity> details = Robolectric.buildActivity(VolunteerInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        Activity info = details.get();
        // The Volunteer row gets its listener once the details load, and the later tap needs it.
        Host.await(info, () -> info.findViewById(R.id.ll_feed_item_volunteer).hasOnClickListeners());
        // Volunteer is its one join action; there is no Attend button
        assertFalse(Host.texts(info).contains(info.getString(R.string.attend)));
        // Its cover keeps the 16:9 shape, with the play button over the picture.
        View picture = info.findViewById(R.id.iv_feed_item_image);
        View button = info.findViewById(R.id.play_video_button);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        // Width over height must be within 0.02 of 16/9; for example, 320 by 180 gives about
        // 1.778.
        assertEquals(16 / 9f, picture.getWidth() / (float) picture.getHeight(), 0.02f);
        assertTrue(button.getLeft() >= picture.getLeft() && button.getRight() <= picture.getRight()
                && button.getTop() >= picture.getTop() && button.getBottom() <= picture.getBottom());
        View join = info.findViewById(R.id.ll_feed_item_volunteer);
        // On the 320x470 dp screen the Volunteer row starts below the fold, so it must be scrolled
        // to before the tap.
        assertTrue(HubScreens.scrolledTo(info.findViewById(R.id.tv_join)) && Taps.tap(join, info.getString(R.string.volunteer)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pending shows the request is waiting for the organizer.
        Host.await(info, () -> Host.texts(info).contains(info.getString(R.string.pending)));
        // Donate opens the donation form; Contact us the organization's contacts
        View donate = info.findViewById(R.id.ll_feed_item_donate);
        assertTrue(HubScreens.scrolledTo(donate) && Taps.tap(donate, info.getString(R.string.donate)));
        // The donation form must have been started from the details.
        assertTrue(Host.started(info, DonateActivity.class.getName()));
        // the details pause and stop behind the donation form; back from it, they restart and resume
        details.pause().stop().restart().resume();
        View contact = info.findViewById(R.id.ll_feed_item_contact_us);
        assertTrue(HubScreens.scrolledTo(contact) && Taps.tap(contact, info.getString(R.string.contact_us)));
        Intent contactUs = shadowOf(info).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), contactUs.getComponent().getClassName());
        // The contact screen receives the anchor organization's id in this extra.
        assertEquals(anchor, contactUs.getStringExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID"));

        // Once the organizer accepts the applicant, the opportunity appears in the member's own
        // tab, index 0.
        Accounts.call(server, organizer, "PUT", "community/" + cleanUp + "/applicants/" + me.id, "{}");
        Activity again = HubScreens.openFeature(server, me, anchor, new VolunteerAnchorFlow(false));
        View mine = row(again, 0, "Beach clean-up");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.community_item_leave_button).getVisibility());
        // Leaving is confirmed on the server: the member's volunteers list must become empty.
        mine.findViewById(R.id.community_item_leave_button).performClick();
        // Polls until the data array of the member's volunteers has no element left.
        Host.await(again, () -> !JsonParser.parseString(call(me, "GET", "users/" + me.id + "/volunteers"))
                .getAsJsonObject().getAsJsonArray("data").iterator().hasNext());
    }

    /** At 360 dp the organizer's opportunity reads its name whole on the bar; Edit, in the overflow, opens its form. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOrganizersBarKeepsTheNameWholeAndEditInTheOverflow() throws Exception {
        // Runs at 360 dp as the organizer, who gets an Edit item on the details screen.
        Accounts.Person organizer = Accounts.register(server, "j49.oti@example.org", "Oti", "Organizer");
        String anchor = server.addOrganization("{\"name\":\"River Trust\",\"apps\":[{\"app\":\"VOLUNTEER_ANCHOR\"}]}");
        server.addVolunteering("{\"name\":\"River clean-up\",\"ownerId\":\"" + organizer.id
                + "\",\"organization\":{\"id\":\"" + anchor + "\",\"name\":\"River Trust\"}}");
        Accounts.signIn(organizer);
        Activity list = HubScreens.openFeature(server, organizer, anchor, new VolunteerAnchorFlow(false));
        row(list, 0, "River clean-up").findViewById(R.id.community_item_view_button).performClick();
        // The details screen is the activity that the view button opened.
        Activity details = HubScreens.leave(list);
        // Waits until the title is laid out with a size and the search item shows on the bar.
        Host.await(details, () -> HubScreens.sized(details, "River clean-up") && HubScreens.showsItem(details, R.id.menu_searchview));
        assertEquals(0, HubScreens.find(HubScreens.bar(details), "River clean-up").getLayout().getEllipsisCount(0));
        HubScreens.tapItem(details, R.id.menu_edit);
        Activity edit = HubScreens.opened(details, EditCommunityActivity.class);
        // The edit form opens with the opportunity's current name filled in.
        assertEquals("River clean-up", ((EditText) edit.findViewById(R.id.et_edit_title)).getText().toString());
    }

    /** The row showing the name in the list's tab (0 my volunteering, 1 explore), laid out as a screen of 480x800 lays it. */
    private static View row(Activity list, int tab, String name) {
        // One-element array, because the lambda cannot assign to a local variable.
        View[] found = new View[1];
        Host.await(list, () -> {
            ViewGroup pager = list.findViewById(R.id.community_list_viewpager);
            // Not ready while the pager or the requested tab is missing.
            if (pager == null || pager.getChildCount() <= tab) return false;
            // Measures and lays out the pager at a fixed 480x800 so that the RecyclerView creates
            // its child rows; without a layout pass it has none to search.
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 480, 800);
            ViewGroup rows = pager.getChildAt(tab).findViewById(R.id.recyclerview);
            // Goes through the visible rows only; if several match, the last one wins.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (Host.texts(rows.getChildAt(i)).contains(name)) found[0] = rows.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** How many opportunities the Explore tab holds. */
    private static int explored(Activity list) {
        // Returns -1 while the pager or its second tab is missing, so that a wait comparing
        // against a count cannot succeed too early.
        ViewGroup pager = list.findViewById(R.id.community_list_viewpager);
        return pager == null || pager.getChildCount() < 2 ? -1
                : ((RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /**
     * Turns the checked IOException into an AssertionError, so the call can be used inside await
     * conditions such as the one that checks leaving.
     */
    private static String call(Accounts.Person as, String method, String path) {
        try {
            return Accounts.call(server, as, method, path, null);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The member's volunteer status as the organization's volunteeringDetails report it to that
     * member.
     */
    private static String status(Accounts.Person me) {
        try {
            return JsonParser.parseString(Accounts.call(server, me, "GET", "organizations/" + organizationId, null)).getAsJsonObject()
                    .getAsJsonObject("volunteeringDetails").get("status").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the organization's hub with the Volunteer flow, from the organization as the server
     * returns it to this member, and runs it through setup to the resumed state.
     */
    private static Activity openHub(Accounts.Person me) throws Exception {
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
        return Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new VolunteerFlow(false), organization)).setup().get();
    }
}
