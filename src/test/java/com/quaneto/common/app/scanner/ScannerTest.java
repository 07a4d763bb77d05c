/*
 * Drives the scanner feature end to end under Robolectric against one local server and one
 * organisation, both created before any test runs. The data the scanner reads (games, bought
 * tickets, an approved and paid licence) is seeded through the server or through API calls, and
 * then a newly registered steward signs in and opens the feature from the hub. Robolectric only
 * records activities started for a result, so answer() plays each picker or entry screen itself.
 * It builds the started screen, lets the test act on it, waits for it to finish and hands its
 * result back to the screen that asked. The order matters: the result exists only after the screen
 * finishes. The tap() and enter() helpers first wait for a control to be shown with a size, so a
 * tap never lands on a view a user could not reach.
 */
package com.quaneto.common.app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quaneto.common.app.games.view.ticket_details.ScannerStatusActivity;
import com.quaneto.flow.ScannerFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Staff of an organisation validate a ticket at the entrance (hub SCANNER ->
 * ScannerSettingsFragment -> SelectGameActivity -> SelectPositionActivity -> ManualScannerActivity
 * -> ScannerStatusActivity, POST games/{id}/tickets/scan); without a game the scan doesn't start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ScannerTest {

    // Shared by every test; each test registers its own accounts and game names, so the tests
    // don't read each other's records.
    private static MembersServer server;
    // Id of the organisation whose hub exposes the SCANNER app; every test opens the feature
    // through it.
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"AFC Leopards\",\"apps\":[{\"app\":\"SCANNER\"}]}");
    }

    /** Starts the screen the fragment asked for, lets the step act on it and hands its result back. */
    private static void answer(Activity scanner, java.util.function.Consumer<Activity> step) throws Exception {
        // Taking the recorded intent consumes it, so a later call sees only screens started after
        // this one.
        ShadowActivity.IntentForResult asked = shadowOf(scanner).getNextStartedActivityForResult();
        // The class to build comes from the intent's component, so the same helper serves the game
        // picker, the position picker and the manual entry screen, each built through the full
        // lifecycle by setup.
        Activity screen = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                .asSubclass(Activity.class), asked.intent).setup().get();
        step.accept(screen);
        // The result code and data are read only after the screen finishes itself, which happens
        // once the step has picked or confirmed something.
        Host.await(screen, screen::isFinishing);
        // The original intent is passed back so the scanner receives the result for the request it
        // made.
        shadowOf(scanner).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void redeemsATicketAtTheEntrance() throws Exception {
        // One free zone with 100 tickets gives the fan something to buy; the zone name is checked
        // again later so that it does not linger on the status screen.
        String game = server.addGame("{\"name\":\"Leopards v Gor Mahia\",\"startDate\":\"2099-03-01T15:00:00.000Z\",\"stadium\":{\"name\":\"Nyayo Stadium\"},"
                + "\"zoneTickets\":[{\"zoneName\":\"North stand\",\"remainingTickets\":100,\"ticketPrice\":0}]}");
        Accounts.Person fan = Accounts.register(server, "j56.fan@example.org", "Faith", "Fan");
        // The purchase answers a data array; the first element's ticketNumber is the number the
        // steward types in.
        String ticket = JsonParser.parseString(Accounts.call(server, fan, "POST", "games/" + game + "/tickets",
                "{\"zones\":[{\"zoneName\":\"North stand\",\"ticketAmount\":1}]}")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("ticketNumber").getAsString();
        Accounts.Person steward = Accounts.register(server, "j56.sue@example.org", "Sue", "Steward");
        Accounts.signIn(steward);

        // The steward's own session opens the scanner; the fan's account is used only through the
        // API above.
        Activity scanner = HubScreens.openFeature(server, steward, organizationId, new ScannerFlow());
        Host.await(scanner, () -> scanner.findViewById(R.id.btnEnterNumber) != null);
        // tap() also asserts that the selector still shows its Select game hint before it is
        // tapped.
        tap(scanner, R.id.tv_game_selector, R.string.select_game);
        answer(scanner, games -> {
            Host.await(games, () -> HubScreens.find(games.getWindow().getDecorView(), "Leopards v Gor Mahia") != null);
            HubScreens.tapRow(games, "Leopards v Gor Mahia");
        });
        // Pressing Enter number before a position is chosen must not start entry; it prompts for a
        // position instead.
        scanner.findViewById(R.id.btnEnterNumber).performClick();
        assertTrue(Host.texts(scanner).contains(scanner.getString(R.string.select_a_position)));
        tap(scanner, R.id.tv_position_selector, R.string.select_position);
        answer(scanner, positions -> HubScreens.tapRow(positions, positions.getString(R.string.entrance)));
        // Choosing the entrance switches the explanation to the redeem-and-validate message before
        // the number is entered.
        assertTrue(Host.texts(scanner).contains(scanner.getString(R.string.tickets_will_be_redeemed_and_validated)));
        scanner.findViewById(R.id.btnEnterNumber).performClick();
        answer(scanner, manual -> {
            ((EditText) manual.findViewById(R.id.etTicketNumber)).setText(ticket);
            manual.findViewById(R.id.btnConfirm).performClick();
        });

        // Confirming the number moves the scanner on to the status screen, which leave returns.
        Activity status = HubScreens.leave(scanner);
        assertTrue(status instanceof ScannerStatusActivity);
        Host.await(status, () -> Host.texts(status).contains("Ticket redeemed"));

        // The same ticket again: used, and no success shown.
        status.findViewById(R.id.btnEnterNumber).performClick();
        answer(status, manual -> {
            ((EditText) manual.findViewById(R.id.etTicketNumber)).setText(ticket);
            manual.findViewById(R.id.btnConfirm).performClick();
        });
        Host.await(status, () -> Host.texts(status).contains("This ticket was used already"));
        // Neither the redeemed text nor the generic success string may appear for a used ticket.
        assertFalse(Host.texts(status).contains("Ticket redeemed") || Host.texts(status).contains(status.getString(R.string.success)));

        // Then an unknown number: its message alone, no holder, stand or number of the ticket before.
        enter(status, "999999");
        Host.await(status, () -> HubScreens.sized(status, "No ticket 999999 for this game"));
        // After the unknown number, none of the earlier ticket's stand, number or holder name may
        // still show.
        assertFalse(Host.texts(status).contains("North stand") || Host.texts(status).contains(ticket) || Host.texts(status).contains("Faith Fan"));
        HubScreens.back();
    }

    @Test
    public void showsTheCardOfAValidLicenceAndRefusesAnUnknownOne() throws Exception {
        // The game is linked to the organisation by id and has no zones, so this test deals only
        // in licences.
        server.addGame("{\"name\":\"Leopards v Tusker\",\"startDate\":\"2099-04-01T15:00:00.000Z\",\"stadium\":{\"name\":\"Kasarani\"},\"organization\":{\"id\":\"" + organizationId + "\"}}");
        String plan = server.addMembershipPlan("{\"name\":\"Player licence\",\"organizationId\":\"" + organizationId + "\",\"type\":\"LICENSE\","
                + "\"planType\":\"FAN\",\"price\":0,\"icon\":\"" + ICON + "\"}");
        Accounts.Person player = Accounts.register(server, "j56.pam@example.org", "Pam", "Player");
        // Enrolment, approval and payment are all posted directly as the player; together they
        // produce the enrolment whose cardId serves as the licence number.
        Accounts.call(server, player, "POST", "organizations/" + organizationId + "/join/enroll",
                "{\"type\":\"LICENSE\",\"planId\":\"" + plan + "\",\"formData\":{\"firstName\":\"Pam\",\"lastName\":\"Player\"}}");
        Accounts.call(server, player, "PUT", "organizations/" + organizationId + "/enrollments/" + player.id, "{\"type\":\"LICENSE\",\"status\":\"APPROVED\"}");
        // the player paid the licence by card (what the payment status screen posts after the card form)
        Accounts.call(server, player, "POST", "payments/braintree/enrollment/checkout",
                "{\"itemId\":\"" + plan + "\",\"amount\":0,\"payment_method_nonce\":\"fake-valid-visa-nonce\"}");
        // The licence number is the cardId of the player's first enrolment in the organisation.
        String licence = JsonParser.parseString(Accounts.call(server, player, "GET", "organizations/" + organizationId, null))
                .getAsJsonObject().getAsJsonArray("enrollments").get(0).getAsJsonObject().get("cardId").getAsString();
        Accounts.Person steward = Accounts.register(server, "j56.lou@example.org", "Lou", "Steward");
        Accounts.signIn(steward);

        Activity scanner = HubScreens.openFeature(server, steward, organizationId, new ScannerFlow());
        Host.await(scanner, () -> scanner.findViewById(R.id.btnEnterNumber) != null);
        tap(scanner, R.id.tv_game_selector, R.string.select_game);
        answer(scanner, games -> {
            Host.await(games, () -> HubScreens.find(games.getWindow().getDecorView(), "Leopards v Tusker") != null);
            HubScreens.tapRow(games, "Leopards v Tusker");
        });
        // Tickets is the mode ticked once a game is picked.
        assertTrue(((RadioButton) scanner.findViewById(R.id.radio_tickets)).isChecked());
        // Switching to licences should hide the position selector, so Enter number can go straight
        // to manual entry.
        tap(scanner, R.id.radio_licenses, R.string.licenses);
        // Licences untick Tickets and need no position.
        assertFalse(((RadioButton) scanner.findViewById(R.id.radio_tickets)).isChecked() || scanner.findViewById(R.id.tv_position_selector).isShown());
        scanner.findViewById(R.id.btnEnterNumber).performClick();
        answer(scanner, manual -> {
            ((EditText) manual.findViewById(R.id.etTicketNumber)).setText(licence);
            manual.findViewById(R.id.btnConfirm).performClick();
        });

        Activity status = HubScreens.next(scanner);
        // A valid licence shows the holder's first and last names on separate lines together with
        // the valid message.
        Host.await(status, () -> Host.texts(status).contains("Pam\nPlayer") && Host.texts(status).contains("Licence valid"));
        assertEquals(View.VISIBLE, status.findViewById(R.id.rlPlayerCard).getVisibility());

        status.findViewById(R.id.btnEnterNumber).performClick();
        answer(status, manual -> {
            ((EditText) manual.findViewById(R.id.etTicketNumber)).setText("999999");
            manual.findViewById(R.id.btnConfirm).performClick();
        });
        // An unknown licence shows the error card and hides the player card, so the previous
        // holder's card cannot stay on screen.
        Host.await(status, () -> status.findViewById(R.id.cvError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, status.findViewById(R.id.rlPlayerCard).getVisibility());
        // No player of the licence before, and no ticket's words in licence mode.
        assertFalse(Host.texts(status).contains("Pam\nPlayer") || Host.texts(status).contains(status.getString(R.string.ticket_number)));
    }

    @Test
    public void tappingTicketsAgainAsksForThePositionAgain() throws Exception {
        server.addGame("{\"name\":\"Leopards v Bandari\",\"startDate\":\"2099-05-01T15:00:00.000Z\",\"stadium\":{\"name\":\"Nyayo Stadium\"},"
                + "\"zoneTickets\":[{\"zoneName\":\"South stand\",\"remainingTickets\":100,\"ticketPrice\":0}]}");
        Accounts.Person steward = Accounts.register(server, "j56.ray@example.org", "Ray", "Steward");
        Accounts.signIn(steward);
        Activity scanner = HubScreens.openFeature(server, steward, organizationId, new ScannerFlow());
        Host.await(scanner, () -> scanner.findViewById(R.id.btnEnterNumber) != null);
        tap(scanner, R.id.tv_game_selector, R.string.select_game);
        answer(scanner, games -> {
            Host.await(games, () -> HubScreens.find(games.getWindow().getDecorView(), "Leopards v Bandari") != null);
            HubScreens.tapRow(games, "Leopards v Bandari");
        });
        tap(scanner, R.id.tv_position_selector, R.string.select_position);
        answer(scanner, positions -> HubScreens.tapRow(positions, positions.getString(R.string.entrance)));
        // The mode button is tapped again after a position has already been chosen; the existing
        // comment below gives the expected effect.
        tap(scanner, R.id.radio_tickets, R.string.tickets);

        // Tickets again starts an empty request, so a position is asked for before a number.
        scanner.findViewById(R.id.btnEnterNumber).performClick();
        // No screen is started for a result, so the request stops at the position error.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.tvPositionErrorMessage).getVisibility());
        assertEquals(null, shadowOf(scanner).getNextStartedActivityForResult());
    }

    /** Taps the shown view with a size that shows the words (its text, or its hint while empty). */
    private static void tap(Activity activity, int id, int words) {
        TextView view = activity.findViewById(id);
        // The wait requires the view to be shown with a width and height, so a tap on a hidden or
        // unlaid view fails here instead of passing silently.
        Host.await(activity, () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // An empty selector shows its hint, so the expected words are compared against the hint
        // until some text is set.
        assertEquals(activity.getString(words), (view.length() > 0 ? view.getText() : view.getHint()).toString());
        view.performClick();
    }

    /** Taps the status screen's shown Enter number and enters the number. */
    private static void enter(Activity status, String number) throws Exception {
        View button = status.findViewById(R.id.btnEnterNumber);
        // The button may only appear once the previous result has loaded, so the wait comes before
        // the click.
        Host.await(status, () -> button.isShown() && button.getHeight() > 0);
        button.performClick();
        answer(status, manual -> {
            ((EditText) manual.findViewById(R.id.etTicketNumber)).setText(number);
            manual.findViewById(R.id.btnConfirm).performClick();
        });
    }

    /** A plan's icon as the app reads it: a Base64 PNG (one white pixel). */
    private static final String ICON = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC";

    // Pressing Enter number before any game is chosen must only show the game error.
    @Test
    public void withoutAGameTheScanDoesNotStart() throws Exception {
        Accounts.Person steward = Accounts.register(server, "j56.tom@example.org", "Tom", "Steward");
        Accounts.signIn(steward);
        Activity scanner = HubScreens.openFeature(server, steward, organizationId, new ScannerFlow());
        Host.await(scanner, () -> scanner.findViewById(R.id.btnEnterNumber) != null);

        scanner.findViewById(R.id.btnEnterNumber).performClick();

        // The game error becomes visible and the select-a-game prompt shows, while the tickets
        // option stays hidden because no game has been picked.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.tvGameErrorMessage).getVisibility());
        assertTrue(Host.texts(scanner).contains(scanner.getString(R.string.select_a_game)));
        assertFalse(scanner.findViewById(R.id.radio_tickets).isShown());
        // No screen was started for a result, so the manual entry step never began.
        assertEquals(null, shadowOf(scanner).getNextStartedActivityForResult());
    }
}
