/*
 * Robolectric tests that drive a member through an organization's tenders against one local server
 * started once for the whole class. Each test registers its own account, signs in, opens the
 * tenders screen and checks what the screens show and what the server then holds, reading it back
 * as JSON. Activities that Robolectric only records as started are built by hand from the recorded
 * intent and moved through pause, stop, restart and resume in the platform's order. Results are
 * passed back with receiveResult. Slow, dropped or counted network calls are produced by handlers
 * on the OkHttp logger, and each test removes its handler afterwards.
 */
package com.quaneto.common.app.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;
import com.quaneto.common.app.tender.filter.view.TenderFilterActivity;
import com.quaneto.common.app.tender.offer.view.EditOfferActivity;
import com.quaneto.common.app.tender.offer.view.OfferListFragment;
import com.quaneto.common.app.tender.offer.view.OfferDetailsActivity;
import com.quaneto.common.app.tender.view.TenderDetailsActivity;
import com.quaneto.common.app.tender.view.TenderListFragment;
import com.quaneto.flow.TendersFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.ui.activity.LocationPickerActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * A member opens an organisation's tenders (hub TENDERS -> TenderTabsFragment, GET search
 * type 18), opens a tender (GET tenders/{id}) and keeps it as a favourite (POST
 * tenders/{id}/favorite); sends an offer from their company (EditOfferActivity, GET
 * organizations/active?type=COMPANY, POST tenders/{id}/apply) once title and description are
 * filled in; a member with no company is warned instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class TendersTest {

    // Shared by every test in the class, so tenders added by one test stay visible to the others.
    // Each test registers a different e-mail, so no two registrations collide.
    private static MembersServer server;
    // Id of the hub organization whose tenders every test opens.
    private static String organizationId;

    // Runs once before any test. The organization it adds has the TENDERS app, which is what the
    // tenders flow opens.
    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Nairobi Water\",\"apps\":[{\"app\":\"TENDERS\"}]}");
    }

    @Test
    // a phone's screen, the words measured in their font (native graphics) as when the program runs (StartHost)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keepsATenderAsFavourite() throws Exception {
        // The tender's author is a separate account from the member who opens it and keeps it as a
        // favourite.
        Accounts.Person buyer = Accounts.register(server, "j51.ann@example.org", "Ann", "Buyer");
        // The tender carries one image attachment on the server's own base URL; the details screen
        // is expected to lay it out as a picture row.
        String tender = server.addTender("{\"author\":{\"id\":\"" + buyer.id + "\"},\"name\":\"Pipe repairs in Kibera\",\"description\":\"Three kilometres of mains\","
                + "\"statusEnum\":\"OPEN\",\"endDate\":\"2099-06-30T12:00:00.000Z\",\"organization\":{\"id\":\"" + organizationId + "\"},"
                + "\"attachments\":[{\"url\":\"" + server.getBaseUrl() + "photos/none\",\"name\":\"Site plan.jpg\",\"type\":\"image/jpeg\"}]}");
        // Registered after the tender exists, then signed in, so the hub opens as this member.
        Accounts.Person me = Accounts.register(server, "j51.ken@example.org", "Ken", "Contractor");
        Accounts.signIn(me);

        // The list loads from the server, so the wait below lasts until the tender's name is found
        // in the view tree.
        Activity tenders = HubScreens.openFeature(server, me, organizationId, new TendersFlow());
        Host.await(tenders, () -> HubScreens.find(tenders.getWindow().getDecorView(), "Pipe repairs in Kibera") != null);
        HubScreens.tapRow(tenders, "Pipe repairs in Kibera");
        // Tapping the row only records the start; the details activity is taken from that.
        Activity details = HubScreens.leave(tenders);
        assertTrue(details instanceof TenderDetailsActivity);
        // Waits for both the description and the laid-out attachment name, so the assertions below
        // measure a finished layout.
        Host.await(details, () -> Host.texts(details).contains("Three kilometres of mains") && HubScreens.sized(details, "Site plan"));
        // Without a location, no bare Address under the attachment.
        assertFalse(Host.texts(details).contains(details.getString(R.string.address)));
        // The photo's row shows a small square picture beside its name; the button below is still whole on the first page.
        View picture = details.findViewById(R.id.niv_attachment_image_sub), action = details.findViewById(R.id.btn_action);
        // Filled by getGlobalVisibleRect with the part of the action button that is on screen.
        Rect seen = new Rect();
        // 48 dp turned into pixels with the screen density, then rounded; at a density of 2.0 the
        // picture must be exactly 96 px wide and 96 px high.
        assertTrue(picture.isShown() && picture.getWidth() == Math.round(48 * details.getResources().getDisplayMetrics().density)
                && picture.getHeight() == picture.getWidth());
        // The visible height equal to the full height means the button is not clipped by the
        // screen edge, and a positive height rules out an empty view.
        assertTrue(action.isShown() && action.getGlobalVisibleRect(seen) && seen.height() == action.getHeight() && seen.height() > 0);

        // The heart is tapped directly, and success is judged only by the server's isFavorite flag
        // for this member.
        details.findViewById(R.id.iv_favorite).performClick();
        // Polls the server through favourite, because the POST completes off the main thread.
        Host.await(details, () -> favourite(me, tender));
        // Back on the tenders, the tabs show their titles; a tap on My offers opens that page.
        HubScreens.back();
        ((View) HubScreens.find(tenders.getWindow().getDecorView(), tenders.getString(R.string.my_offers)).getParent()).performClick();
        // Index 2 is the My offers page, the pager's third page.
        assertEquals(2, ((ViewPager) tenders.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Hub TENDERS, the tender's row: its details once loaded. */
    private static Activity openTender(Accounts.Person me, String name) throws Exception {
        Activity tenders = HubScreens.openFeature(server, me, organizationId, new TendersFlow());
        Host.await(tenders, () -> HubScreens.find(tenders.getWindow().getDecorView(), name) != null);
        HubScreens.tapRow(tenders, name);
        Activity details = HubScreens.leave(tenders);
        Host.await(details, () -> Host.texts(details).contains(details.getString(R.string.send_an_offer)));
        return details;
    }

    // Each call registers a new author account, so the e-mail must differ between calls. The
    // tender is OPEN, has a far-off end date and belongs to the hub organization. Name and
    // description go into the JSON unescaped, so they must not contain quotes.
    private static String addTender(String authorEmail, String name, String description) throws Exception {
        Accounts.Person buyer = Accounts.register(server, authorEmail, "Bea", "Buyer");
        return server.addTender("{\"author\":{\"id\":\"" + buyer.id + "\"},\"name\":\"" + name + "\",\"description\":\"" + description + "\","
                + "\"statusEnum\":\"OPEN\",\"endDate\":\"2099-06-30T12:00:00.000Z\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
    }

    @Test
    // a phone's screen, the words measured in their font; a scope and an offer of about 2,200 characters each
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendsAnOfferFromTheCompanyOnceTitleAndDescriptionAreFilled() throws Exception {
        // 33 characters repeated 68 times gives a 2,244-character scope, long enough to push Send
        // an offer below the first screen.
        String tender = addTender("j51.bea@example.org", "Borehole in Machakos", "Drill, case and test a borehole. ".repeat(68));
        // A COMPANY-type organization; the offer form is expected to list it as the sender.
        String company = server.addOrganization("{\"name\":\"Ken Drilling Ltd\",\"type\":\"COMPANY\"}");
        Accounts.Person me = Accounts.register(server, "j51.kim@example.org", "Kim", "Driller");
        // The member follows both the hub organization and the company before signing in, so the
        // company appears among the member's companies when the form loads them.
        Accounts.call(server, me, "PUT", "organizations/follow/" + organizationId, "{}");
        Accounts.call(server, me, "PUT", "organizations/follow/" + company, "{}");
        Accounts.signIn(me);

        // Below the long scope, Send an offer is reached by scrolling and tapped.
        Activity details = openTender(me, "Borehole in Machakos");
        View send = details.findViewById(R.id.btn_action);
        // The button must first be scrolled into view and then tapped by its label, which also
        // checks that it reads Send an offer.
        assertTrue(HubScreens.scrolledTo(send) && Taps.tap(send, details.getString(R.string.send_an_offer)));
        // The form opens once the member's companies are known.
        Activity form = HubScreens.opened(details, EditOfferActivity.class);
        Host.await(form, () -> Host.texts(form).contains("Ken Drilling Ltd"));
        // Checks that the title field is the EditText held by its TextInputLayout, so the error
        // set on the layout belongs to that field.
        assertTrue(form.findViewById(R.id.et_offer_title) == ((TextInputLayout) form.findViewById(R.id.til_offer_title)).getEditText());
        // A new offer has nothing to cancel.
        assertFalse(form.findViewById(R.id.btn_cancel_offer).isShown());

        // Sent with neither title nor description: both are marked and nothing is sent.
        ((EditText) form.findViewById(R.id.et_email)).setText("kim@kendrilling.example");
        ((EditText) form.findViewById(R.id.etPhoneNumber)).setText("712345678");
        // clickMenuItem returns true only when the Send item was found and handled.
        assertTrue(shadowOf(form).clickMenuItem(R.id.menu_send));
        // Both layouts must show an error together, so the check is not satisfied by the title
        // alone.
        assertTrue(((TextInputLayout) form.findViewById(R.id.til_offer_title)).isErrorEnabled());
        assertTrue(((TextInputLayout) form.findViewById(R.id.til_offer_description)).isErrorEnabled());
        // The form stays open, which is the sign that nothing was sent.
        assertFalse(form.isFinishing());

        // With an eight-line description the form scrolls: its last rows are reached and shown whole.
        ((EditText) form.findViewById(R.id.et_offer_description)).setText("Day 1\nDay 2\nDay 3\nDay 4\nDay 5\nDay 6\nDay 7\nDay 8");
        // Lets the layout pass caused by the new eight-line text run before anything is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // Walks up from the links row until it reaches the enclosing ScrollView, whatever wrappers
        // lie between them.
        View scroll = form.findViewById(R.id.ll_links);
        while (!(scroll instanceof ScrollView)) scroll = (View) scroll.getParent();
        // Scrolling by the child's full height goes past the end; ScrollView clamps this to its
        // last position, so the bottom rows end up in view.
        scroll.scrollTo(0, ((ScrollView) scroll).getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        // Each bottom row must be laid out and on screen at its full height, not cut off at the
        // bottom edge.
        for (String row : new String[] {form.getString(R.string.add_attachments), form.getString(R.string.add_links)}) {
            View shown = HubScreens.find(form.getWindow().getDecorView(), row);
            Rect seen = new Rect();
            assertTrue(row, HubScreens.sized(form, row) && shown.getGlobalVisibleRect(seen) && seen.height() == shown.getHeight());
        }

        ((EditText) form.findViewById(R.id.et_offer_title)).setText("Drilling at 120 m");
        // 22 characters plus 38 characters repeated 56 times gives 2,150 characters, so the offer
        // details screen has to scroll later as well.
        String plan = "Rig on site in a week." + " Casing, pump and water test included.".repeat(56);
        ((EditText) form.findViewById(R.id.et_offer_description)).setText(plan);
        assertTrue(shadowOf(form).clickMenuItem(R.id.menu_send));
        // Sending is asynchronous, so the test waits for the form to finish.
        Host.await(form, form::isFinishing);
        // The tender was created in this test, so the first entry in its offers data is the offer
        // just sent.
        JsonObject offer = JsonParser.parseString(Accounts.call(server, me, "GET", "tenders/" + tender, null)).getAsJsonObject()
                .getAsJsonObject("offers").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Drilling at 120 m", offer.get("name").getAsString());
        // The offer must carry the company's id, not the member's.
        assertEquals(company, offer.get("organizationId").getAsString());

        // My offers (the tabs' third page) lists it; its row opens the offer.
        Activity tenders = HubScreens.openFeature(server, me, organizationId, new TendersFlow());
        // Waits for the pager before the tab's title is looked up and its parent, the tab view, is
        // clicked.
        Host.await(tenders, () -> tenders.findViewById(R.id.viewpager) != null);
        ((View) HubScreens.find(tenders.getWindow().getDecorView(), tenders.getString(R.string.my_offers)).getParent()).performClick();
        Host.await(tenders, () -> HubScreens.find(tenders.getWindow().getDecorView(), "Drilling at 120 m") != null);
        HubScreens.tapRow(tenders, "Drilling at 120 m");
        // Robolectric only records the started intent, so the offer details activity is built from
        // it and set up by hand.
        ActivityController<OfferDetailsActivity> offerDetails = Robolectric.buildActivity(OfferDetailsActivity.class,
                shadowOf(tenders).getNextStartedActivity()).setup();
        Activity opened = offerDetails.get();
        // The whole 2,150-character text must be shown, so the body is not cut short.
        Host.await(opened, () -> Host.texts(opened).contains(plan));
        // Below the long offer, Edit and Cancel offer are reached by scrolling.
        assertTrue(HubScreens.scrolledTo(opened.findViewById(R.id.btn_edit)) && HubScreens.scrolledTo(opened.findViewById(R.id.btn_cancel_offer)));

        // Edit opens the offer's form, which shows Save (not Send) and Cancel offer; confirmed, the offer is cancelled and both screens close.
        assertTrue(Taps.tap(opened.findViewById(R.id.btn_edit), opened.getString(R.string.edit)));
        // The order pause, build the form, then stop follows the platform's lifecycle when one
        // activity opens another.
        offerDetails.pause();
        Activity edit = HubScreens.opened(opened, EditOfferActivity.class);
        offerDetails.stop();
        View cancel = edit.findViewById(R.id.btn_cancel_offer);
        // Waits until the loaded offer title is shown and the Cancel offer button has become
        // visible for this existing offer.
        Host.await(edit, () -> Host.texts(edit).contains("Drilling at 120 m") && cancel.isShown());
        // An existing offer shows Save in the toolbar and has no Send item at all.
        assertTrue(HubScreens.showsItem(edit, R.id.menu_save) && HubScreens.bar(edit).getMenu().findItem(R.id.menu_send) == null);
        assertTrue(HubScreens.scrolledTo(cancel) && Taps.tap(cancel, edit.getString(R.string.cancel_offer)));
        // Runs the main looper so the confirmation dialog is created before its positive button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cancelling is a server call, so the test waits for the form to finish before it reads
        // the status.
        Host.await(edit, edit::isFinishing);
        // The server must now hold the offer with status CANCELED.
        assertEquals("CANCELED", JsonParser.parseString(Accounts.call(server, me, "GET", "tenders/" + tender, null)).getAsJsonObject()
                .getAsJsonObject("offers").getAsJsonArray("data").get(0).getAsJsonObject().get("statusEnum").getAsString());
        // Hands the form's result code and data back to the offer details activity, which is
        // expected to close in turn.
        shadowOf(opened).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void aMemberWithNoCompanyIsWarned() throws Exception {
        // Nothing in this test makes the member follow a company, so the offer action has no
        // company to send from.
        addTender("j51.bo@example.org", "Road signs for Thika", "Works");
        Accounts.Person me = Accounts.register(server, "j51.lea@example.org", "Lea", "Loner");
        Accounts.signIn(me);

        Activity details = openTender(me, "Road signs for Thika");
        // Without links, attachments or an address, no additional block (nor its bare Address) shows.
        assertFalse(details.findViewById(R.id.ll_additional_container).isShown() || Host.texts(details).contains(details.getString(R.string.address)));
        details.findViewById(R.id.btn_action).performClick();
        // The warning appears after the member's companies are checked, so the test waits until
        // the latest dialog is a framework AlertDialog.
        Host.await(details, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(details.getString(R.string.offer_no_company_warning_dialog), shadowOf(warning).getMessage().toString());
    }

    @Test
    public void filtersByTypeIndustryAndStatusFromThePickers() throws Exception {
        server.addOrganization("{\"name\":\"Aqua Builders\",\"type\":\"COMPANY\",\"industry\":\"Water\"}");
        // Only the first row matches Works, Water and CLOSED. The others each differ in exactly
        // one field: type, industry or status.
        String[][] all = {{"Standpipes for Kibera", "Works", "Water", "CLOSED"}, {"Meters for Kibera", "Supplies", "Water", "CLOSED"},
                {"Solar pumps for Kibera", "Works", "Energy", "CLOSED"}, {"Taps for Kibera", "Works", "Water", "OPEN"}};
        for (String[] t : all) {
            // Tenders from the other tests are all OPEN and carry no type or industry, so the
            // filter below leaves them out too.
            server.addTender("{\"name\":\"" + t[0] + "\",\"tenderType\":\"" + t[1] + "\",\"industryType\":\"" + t[2] + "\",\"statusEnum\":\"" + t[3]
                    + "\",\"endDate\":\"2099-06-30T12:00:00.000Z\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        }
        Accounts.Person me = Accounts.register(server, "j51.pia@example.org", "Pia", "Picker");
        Accounts.signIn(me);
        Activity tenders = HubScreens.openFeature(server, me, organizationId, new TendersFlow());
        String clearAll = tenders.getString(R.string.clear_all);
        // Before any filter is applied, Clear all must not be laid out.
        Host.await(tenders, () -> HubScreens.sized(tenders, "Taps for Kibera"));
        assertFalse(HubScreens.sized(tenders, clearAll));

        HubScreens.tapItem(tenders, R.id.menu_filter);
        // The filter opens for a result, so its request intent is kept and later used to deliver
        // the answer.
        ShadowActivity.IntentForResult asked = shadowOf(tenders).getNextStartedActivityForResult();
        ActivityController<TenderFilterActivity> filter = Robolectric.buildActivity(TenderFilterActivity.class, asked.intent).setup();
        // the sort choices show their words
        for (int word : new int[] {R.string.filter_newest, R.string.filter_oldest, R.string.filter_closing_date, R.string.filter_nearest}) {
            assertTrue(HubScreens.sized(filter.get(), tenders.getString(word)));
        }
        // Each pick opens its picker, ticks the rows and passes the result back to the filter.
        pick(filter, R.id.tv_tender_type, "Works");
        pick(filter, R.id.tv_industry_type, "Water");
        // The status picker gets two taps: the Open row and then the Closed row. Only Closed is
        // expected to remain chosen, as the next check shows.
        pick(filter, R.id.tv_tender_status, tenders.getString(R.string.tender_status_open), tenders.getString(R.string.tender_status_closed));
        assertTrue(Host.texts(filter.get()).containsAll(java.util.Arrays.asList("Works", "Water", tenders.getString(R.string.tender_status_closed))));
        shadowOf(filter.get()).clickMenuItem(R.id.menu_apply);
        // Passes the filter's result back to the tenders screen, which is expected to reload its
        // list with the chosen filter.
        shadowOf(tenders).receiveResult(asked.intent, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());
        // Finishes the filter's lifecycle so it does not stay resumed beside the tenders.
        filter.pause().stop().destroy();

        // The filtered list shows the matching tender, and Clear all appears once a filter is
        // active.
        Host.await(tenders, () -> HubScreens.sized(tenders, "Standpipes for Kibera") && HubScreens.sized(tenders, clearAll));
        // For each tender, being listed must equal being the first row: the one match is shown and
        // the three near misses are not.
        for (String[] t : all) assertEquals(t[0], t == all[0], Host.texts(tenders).contains(t[0]));
    }

    @Test
    public void theLocationFieldOpensTheMapPicker() throws Exception {
        Accounts.Person me = Accounts.register(server, "j51.lou@example.org", "Lou", "Locator");
        Accounts.signIn(me);
        Activity tenders = HubScreens.openFeature(server, me, organizationId, new TendersFlow());
        HubScreens.tapItem(tenders, R.id.menu_filter);
        Activity filter = HubScreens.leave(tenders);
        View location = filter.findViewById(R.id.tv_location);
        // Waits until the location field is shown and has a height, so the click reaches a
        // laid-out view.
        Host.await(filter, () -> location.isShown() && location.getHeight() > 0);
        location.performClick();
        // Only the start is recorded, so the check compares the class name in the requested intent
        // with the map picker.
        assertEquals(LocationPickerActivity.class.getName(),
                shadowOf(filter).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theIndustryPickerTakesClearAllAndApplyBeforeItsListArrives() throws Exception {
        // A COMPANY organization with a Water industry; the picker's list is later expected to
        // contain Water.
        server.addOrganization("{\"name\":\"Dam Builders\",\"type\":\"COMPANY\",\"industry\":\"Water\"}");
        Accounts.Person me = Accounts.register(server, "j51.ivy@example.org", "Ivy", "Early");
        Accounts.signIn(me);
        Activity tenders = HubScreens.openFeature(server, me, organizationId, new TendersFlow());
        HubScreens.tapItem(tenders, R.id.menu_filter);
        ActivityController<TenderFilterActivity> filter = Robolectric.buildActivity(TenderFilterActivity.class,
                shadowOf(tenders).getNextStartedActivityForResult().intent).setup();
        // the industries are held on their way, as on a slow network, while the picker is tapped
        CountDownLatch slow = new CountDownLatch(1);
        // The pattern matches OkHttp's log line for the industry GET, so only that request is
        // held.
        Handler holding = Host.held("^--> GET \\S*/taxonomy/industry\\S*$", slow);
        try {
            ActivityController<? extends Activity> shown = openPicker(filter, R.id.tv_industry_type);
            Activity picker = shown.get();
            View clear = picker.findViewById(R.id.btn_clear_all);
            // The picker's Clear all is shown and has a size before any industries have arrived.
            assertTrue(clear.isShown() && clear.getHeight() > 0);
            clear.performClick();
            // Apply with an empty, not yet loaded list must leave the picker open rather than
            // finishing it.
            HubScreens.tapItem(picker, R.id.menu_apply);
            assertFalse(picker.isFinishing());
            // Releases the held request so the list can load and Water can appear.
            slow.countDown();
            Host.await(picker, () -> HubScreens.sized(picker, "Water"));
            shown.pause().stop().destroy();
            // Brings the filter back to resumed after the picker is destroyed.
            filter.restart().resume();
        } finally {
            // Runs even when an assertion fails, so the held request is always released and the
            // logger handler is removed before the next test.
            slow.countDown();
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(holding);
        }
    }

    /** Taps the filter's shown field, ticks or unticks the picker's shown rows and applies them, the filter paused meanwhile. */
    private static void pick(ActivityController<TenderFilterActivity> filter, int field, String... rows) throws Exception {
        // The filter is stopped behind the picker until it is restarted at the end.
        ActivityController<? extends Activity> shown = openPicker(filter, field);
        Activity picker = shown.get();
        for (String row : rows) {
            // Rows load from the server, so each one is waited for before it is tapped. The order
            // of the rows is the order of the taps.
            Host.await(picker, () -> HubScreens.sized(picker, row));
            HubScreens.find(picker.getWindow().getDecorView(), row).performClick();
        }
        shadowOf(picker).clickMenuItem(R.id.menu_apply);
        // The picker's intent stands in for the request when its result code and data are passed
        // back to the filter.
        shadowOf(filter.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shown.pause().stop().destroy();
        // restart then resume is the platform's order for a stopped activity that comes back to
        // the front.
        filter.restart().resume();
    }

    /** Taps the filter's shown field and opens the picker it asks for, the filter paused and stopped behind it. */
    private static ActivityController<? extends Activity> openPicker(ActivityController<TenderFilterActivity> filter, int field) throws Exception {
        View view = filter.get().findViewById(field);
        // The click needs the field to be shown and laid out, so the test waits for a positive
        // height.
        Host.await(filter.get(), () -> view.isShown() && view.getHeight() > 0);
        view.performClick();
        // The picker that was asked for is read from the filter's recorded starts, so any picker
        // class works here.
        ShadowActivity.IntentForResult asked = shadowOf(filter.get()).getNextStartedActivityForResult();
        filter.pause().stop();
        // Builds whichever activity the intent names, found by its class name, and sets it up with
        // that same intent.
        return Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class), asked.intent).setup();
    }

    @Test
    public void theFavouritesPageListsOnlyFavourites() throws Exception {
        String kept = addTender("j51.fay@example.org", "Water kiosks for Mathare", "Works");
        addTender("j51.fin@example.org", "Fencing for Karura", "Works");
        Accounts.Person me = Accounts.register(server, "j51.max@example.org", "Max", "Keeper");
        // Only the first tender is made a favourite, and this is done through the API before
        // signing in.
        Accounts.call(server, me, "POST", "tenders/" + kept + "/favorite", "{}");
        Accounts.signIn(me);

        FragmentActivity tenders = (FragmentActivity) HubScreens.openFeature(server, me, organizationId, new TendersFlow());
        // Waiting for the other tender's name means the all-tenders page has loaded first.
        Host.await(tenders, () -> HubScreens.find(tenders.getWindow().getDecorView(), "Fencing for Karura") != null);
        ((View) HubScreens.find(tenders.getWindow().getDecorView(), tenders.getString(R.string.favorites)).getParent()).performClick();
        // shownPage returns null until the Favorites page has a view, so it is checked first and
        // then searched again for the kept tender.
        Host.await(tenders, () -> shownPage(tenders.getSupportFragmentManager()) != null
                && Host.texts(shownPage(tenders.getSupportFragmentManager())).contains("Water kiosks for Mathare"));
        // The tender that is not a favourite must be absent from the page in view.
        assertFalse(Host.texts(shownPage(tenders.getSupportFragmentManager())).contains("Fencing for Karura"));
    }

    @Test
    public void promptsThatOnlyPauseAskNothingAndAWordIsAskedOnceAPage() throws Exception {
        Accounts.Person me = Accounts.register(server, "j51.sid@example.org", "Sid", "Seeker");
        Accounts.signIn(me);
        // The hub's Tenders tile opens the tenders; the hub pauses and stops behind them.
        ActivityController<OrganizationActivity> hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organizationId)).setup();
        // The tile tap is retried until it succeeds, because the apps list fills in after loading.
        Host.await(hub.get(), () -> Taps.tap(hub.get().findViewById(R.id.rvOrganizationApps), hub.get().getString(R.string.tenders)));
        hub.pause();
        // As with other hand-built starts, the tenders screen comes from the hub's recorded
        // intent. The hub is stopped only after it has been set up.
        ActivityController<OrganizationFeaturesActivity> screen = Robolectric.buildActivity(OrganizationFeaturesActivity.class,
                shadowOf(hub.get()).getNextStartedActivity()).setup();
        hub.stop();
        Activity tenders = screen.get();
        // the tabs show, the pages' first loads are asked for (whatever filter the class's other tests left)
        Host.await(tenders, () -> HubScreens.sized(tenders, tenders.getString(R.string.favorites)));
        // Gives the pages' first searches time to be sent before the log handler is installed, so
        // they are not counted.
        Thread.sleep(1000);

        // The search word of each tenders page asked for, from OkHttp's log of the app's calls ("null" for none).
        List<String> words = new CopyOnWriteArrayList<>();
        // The pattern matches only type=18 searches. Group 1 captures the name value when one is
        // present.
        Handler asked = Host.asked("^--> GET \\S*/search\\?type=18(?:\\S*&name=([^&\\s]*))?\\S*$", words);
        // Three prompts pause the tenders without stopping them: nothing is asked again; a word typed then is asked once
        // for each page (all, favourites).
        for (int i = 0; i < 3; i++) screen.pause().resume();
        // the app's calls go out on its io threads, in real time
        Thread.sleep(1000);
        // Runs any main-thread work those resumes posted before the list is checked to be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), words);
        HubScreens.tapItem(tenders, R.id.menu_searchview);
        ((TextView) tenders.findViewById(R.id.toolbar).findViewById(R.id.search_src_text)).setText("Culv");
        // Two is one search per page: all tenders and favourites.
        Host.await(tenders, () -> Collections.frequency(words, "Culv") >= 2);
        // Leaves time for any extra search to arrive before the exact count is checked.
        Thread.sleep(1000);
        // Removed before the assertion, so the handler does not stay on the logger after this
        // test.
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(asked);
        // The collected words form the message, so a failure shows every search that was sent.
        assertEquals(words.toString(), 2, Collections.frequency(words, "Culv"));
    }

    @Test
    public void myOffersHideTheirLoadingIndicatorWhenTheirRequestFails() throws Exception {
        Accounts.Person me = Accounts.register(server, "j51.ola@example.org", "Ola", "Offline");
        Accounts.signIn(me);
        // the offers are lost on their way, as when the network drops
        AtomicBoolean lost = new AtomicBoolean();
        // Drops only the type=19 search sorted by createdDate, which loads My offers, and sets the
        // flag once one has been dropped.
        Handler dropping = Host.dropped("^--> GET \\S*/search\\?sortBy=createdDate\\S*&type=19&\\S*$", lost);
        try {
            FragmentActivity tenders = (FragmentActivity) HubScreens.openFeature(server, me, organizationId, new TendersFlow());
            Host.await(tenders, () -> tenders.findViewById(R.id.viewpager) != null);
            ((View) HubScreens.find(tenders.getWindow().getDecorView(), tenders.getString(R.string.my_offers)).getParent()).performClick();
            // Waits until a request has been dropped and the offers page has a view.
            Host.await(tenders, () -> lost.get() && offersPage(tenders.getSupportFragmentManager()) != null);
            View loading = offersPage(tenders.getSupportFragmentManager()).findViewById(R.id.loading_pagination);
            // The pagination spinner must go away after the failure instead of staying on screen.
            Host.await(tenders, () -> !loading.isShown());
        } finally {
            // Removed in finally so later tests' requests are not dropped.
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(dropping);
        }
    }

    /** The view of the pager's My offers page, or null. */
    private static View offersPage(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof OfferListFragment && fragment.getView() != null) return fragment.getView();
            View page = offersPage(fragment.getChildFragmentManager());
            if (page != null) return page;
        }
        return null;
    }

    /** The view of the pager's page shown now. */
    private static View shownPage(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof TenderListFragment && fragment.getUserVisibleHint() && fragment.getView() != null) return fragment.getView();
            View page = shownPage(fragment.getChildFragmentManager());
            if (page != null) return page;
        }
        return null;
    }

    // Reads this member's isFavorite flag for the tender from the server. An IOException is
    // rethrown as an AssertionError, so callers declare nothing and a failed call fails the test
    // instead of reading as false.
    private static boolean favourite(Accounts.Person me, String tender) {
        try {
            return JsonParser.parseString(Accounts.call(server, me, "GET", "tenders/" + tender, null))
                    .getAsJsonObject().get("isFavorite").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
