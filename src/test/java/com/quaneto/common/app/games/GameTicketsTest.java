/*
 * Buys game tickets through the app's screens against a local members server, with one
 * organisation that has the games app and games added straight to the server by addGame. payByCard
 * walks from the games list through a game's details and checkout, raising the quantity to two. It
 * then hosts the payment status screen and its card form by hand, building the card form from the
 * status screen's request and passing the form's result back to it. The answer set on
 * BraintreePaymentActivity before the call decides the outcome, and ticketsOf reads the member's
 * ticket count from the server to confirm what was bought.
 */
package com.quaneto.common.app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braintreepayments.api.BraintreePaymentActivity;
import com.google.gson.JsonParser;
import com.quaneto.common.app.games.view.game_details.GameDetailsActivity;
import com.quaneto.common.app.games.view.game_details.PurchaseGameTicketActivity;
import com.quaneto.common.app.games.view.ticket_details.MyTicketsDetailsActivity;
import com.quaneto.flow.TicketingFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.ui.activity.BraintreeActivityWrapper;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.activity.PaymentStatusTest;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * A fan opens an organisation's games (hub GAMES -> GamesTabsFragment), a game
 * (GameDetailsActivity), buys tickets of a paid zone by card (PurchaseGameTicketActivity ->
 * PaymentStatusActivity -> the card form -> POST payments/braintree/game/checkout) and views them
 * (MyTicketsDetailsActivity, GET games/{id}/my_tickets). A card form left unpaid buys nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class GameTicketsTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Gor Mahia FC\",\"apps\":[{\"app\":\"GAMES\"}]}");
    }

    /** Hub GAMES, the game's row, its Buy button, Proceed on the checkout; the status screen with the card form's answer. */
    private static Activity payByCard(Accounts.Person me, String game) throws Exception {
        Activity games = HubScreens.openFeature(server, me, organizationId, new TicketingFlow());
        Host.await(games, () -> HubScreens.find(games.getWindow().getDecorView(), game) != null);
        HubScreens.tapRow(games, game);
        Activity details = HubScreens.next(games);
        assertTrue(details instanceof GameDetailsActivity);
        // The Buy ticket label shows once the game's details have loaded.
        Host.await(details, () -> Host.texts(details).contains(details.getString(R.string.buy_ticket)));
        details.findViewById(R.id.btn_action).performClick();
        Activity checkout = HubScreens.next(details);
        assertTrue(checkout instanceof PurchaseGameTicketActivity);
        // Proceed is enabled once the checkout is ready; the quantity is only raised after that.
        Host.await(checkout, () -> checkout.findViewById(R.id.product_confirm_payment).isEnabled());
        // "+" raises the quantity to two tickets
        View plus = checkout.findViewById(R.id.game_ticket_quantity_add);
        assertTrue(plus.isShown() && plus.getWidth() > 0 && plus.getHeight() > 0);
        plus.performClick();
        // One press takes the quantity from one to two, so a paid purchase buys two tickets.
        assertEquals("2", ((TextView) checkout.findViewById(R.id.game_ticket_selected_quantity)).getText().toString());
        checkout.findViewById(R.id.product_confirm_payment).performClick();
        // A one-element array holds the captured intent, because the lambda may write to an array
        // slot but not to a local variable. Each poll takes the next started intent, and polling
        // goes on until one targets PaymentStatusActivity.
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        Host.await(checkout, () -> (opened[0] = shadowOf(checkout).getNextStartedActivityForResult()) != null
                && opened[0].intent.getComponent() != null && opened[0].intent.getComponent().getClassName().equals(PaymentStatusActivity.class.getName()));
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, opened[0].intent).setup().get();
        // Right after setup, the status screen has asked for a result from the card form; that
        // request is taken here.
        ShadowActivity.IntentForResult card = shadowOf(status).getNextStartedActivityForResult();
        // The card form is only created. Its result code and intent, as it has set them, are
        // delivered to the status screen as the answer to its request.
        Activity cardForm = Robolectric.buildActivity(BraintreeActivityWrapper.class, card.intent).create().get();
        shadowOf(status).receiveResult(card.intent, shadowOf(cardForm).getResultCode(), shadowOf(cardForm).getResultIntent());
        // Idling runs the status screen's handling of that answer before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return status;
    }

    private static String addGame(String name, String description) {
        // Each game has a single paid VIP zone of 50 tickets at 500. The method returns the id
        // that addGame gives the game.
        return server.addGame("{\"name\":\"" + name + "\",\"description\":\"" + description + "\",\"startDate\":\"2099-03-01T15:00:00.000Z\",\"stadium\":{\"name\":\"Nyayo Stadium\"},"
                + "\"organization\":{\"id\":\"" + organizationId + "\"},"
                + "\"zoneTickets\":[{\"zoneName\":\"VIP\",\"remainingTickets\":50,\"ticketPrice\":500}]}");
    }

    private static int ticketsOf(Accounts.Person me, String game) throws Exception {
        return JsonParser.parseString(Accounts.call(server, me, "GET", "games/" + game + "/my_tickets", null))
                .getAsJsonObject().get("count").getAsInt();
    }

    @Test
    public void buysTicketsByCardAndViewsThem() throws Exception {
        String game = addGame("Gor Mahia v AFC Leopards", "Derby");
        Accounts.Person me = Accounts.register(server, "j55.tom@example.org", "Tom", "Fan");
        Accounts.signIn(me);

        // A Visa card answer is set before paying, so the card form reports a paid card.
        BraintreePaymentActivity.answerForTest(new PaymentStatusTest.Card("Visa"));
        Activity status = payByCard(me, "Gor Mahia v AFC Leopards");
        Host.await(status, () -> Host.texts(status).contains(status.getString(R.string.payment_completed)));
        // Two tickets, from payByCard's one press of "+".
        assertEquals(2, ticketsOf(me, game));

        // View tickets opens the tickets and closes the status screen (which, as the task's root here, also starts the splash).
        status.findViewById(R.id.btn_payment).performClick();
        Intent opened;
        // Started intents are taken one by one until the tickets screen's intent is found,
        // skipping the splash the status screen also starts.
        do {
            opened = shadowOf(status).getNextStartedActivity();
        } while (!MyTicketsDetailsActivity.class.getName().equals(opened.getComponent().getClassName()));
        Activity tickets = Robolectric.buildActivity(MyTicketsDetailsActivity.class, opened).setup().get();
        Host.await(tickets, () -> Host.texts(tickets).contains("VIP") && Host.texts(tickets).contains("Gor Mahia v AFC Leopards"));

        // Back on the games, the tabs show their titles; a tap on My tickets opens that page.
        Activity games = HubScreens.openFeature(server, me, organizationId, new TicketingFlow());
        // The tab's title text sits inside the tab view, so its parent is clicked on the next
        // line.
        Host.await(games, () -> HubScreens.find(games.getWindow().getDecorView(), games.getString(R.string.my_tickets)) != null);
        ((View) HubScreens.find(games.getWindow().getDecorView(), games.getString(R.string.my_tickets)).getParent()).performClick();
        // Page 1, the second tab, is My tickets.
        assertEquals(1, ((ViewPager) games.findViewById(R.id.games_viewpager)).getCurrentItem());
    }

    @Test
    public void aCardFormLeftUnpaidBuysNoTickets() throws Exception {
        String game = addGame("Gor Mahia v Tusker", "League");
        Accounts.Person me = Accounts.register(server, "j55.ivy@example.org", "Ivy", "Fan");
        Accounts.signIn(me);

        // No card answer is set in this test, and the status screen must show payment_canceled
        // while the server holds no tickets for this member.
        Activity status = payByCard(me, "Gor Mahia v Tusker");
        assertTrue(Host.texts(status).contains(status.getString(R.string.payment_canceled)));
        assertEquals(0, ticketsOf(me, game));
    }

    /** A free zone with no tickets left makes no free game: only the paid zone is left, so the game is bought. */
    @Test
    public void aGameWhoseFreeZoneIsEmptyIsBought() throws Exception {
        // Terrace costs 0 but has no tickets left, and VIP is paid with 50 left.
        server.addGame("{\"name\":\"Gor Mahia v Sofapaka\",\"description\":\"Cup\",\"startDate\":\"2099-04-01T15:00:00.000Z\",\"stadium\":{\"name\":\"Nyayo Stadium\"},"
                + "\"organization\":{\"id\":\"" + organizationId + "\"},"
                + "\"zoneTickets\":[{\"zoneName\":\"Terrace\",\"remainingTickets\":0,\"ticketPrice\":0},{\"zoneName\":\"VIP\",\"remainingTickets\":50,\"ticketPrice\":500}]}");
        Accounts.Person me = Accounts.register(server, "j55.sam@example.org", "Sam", "Fan");
        Accounts.signIn(me);

        Activity games = HubScreens.openFeature(server, me, organizationId, new TicketingFlow());
        Host.await(games, () -> HubScreens.find(games.getWindow().getDecorView(), "Gor Mahia v Sofapaka") != null);
        HubScreens.tapRow(games, "Gor Mahia v Sofapaka");
        Activity details = HubScreens.leave(games);
        // The button's text is empty until the game loads, so the test waits for it to be set
        // before comparing.
        Host.await(details, () -> ((TextView) details.findViewById(R.id.btn_action)).getText().length() > 0);
        assertEquals(details.getString(R.string.buy_ticket), ((TextView) details.findViewById(R.id.btn_action)).getText().toString());
    }

    @Test
    // a phone's screen, the words measured in their font (native graphics) as when the program runs (StartHost)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongDescriptionScrollsToBuyTicket() throws Exception {
        // The sentence repeated 100 times makes the description long, so Buy ticket lies below the
        // first screenful at 640 dp.
        addGame("Gor Mahia v Bandari", "Gates open at noon. ".repeat(100));
        Accounts.Person me = Accounts.register(server, "j55.eve@example.org", "Eve", "Fan");
        Accounts.signIn(me);

        Activity games = HubScreens.openFeature(server, me, organizationId, new TicketingFlow());
        Host.await(games, () -> HubScreens.find(games.getWindow().getDecorView(), "Gor Mahia v Bandari") != null);
        HubScreens.tapRow(games, "Gor Mahia v Bandari");
        Activity details = HubScreens.leave(games);
        Host.await(details, () -> Host.texts(details).contains(details.getString(R.string.buy_ticket)));
        // The game has no place, so no Navigate row is shown.
        assertFalse(Host.texts(details).contains(details.getString(R.string.navigate)));
        // The page below the bar scrolls to its end, as a swipe does: Buy ticket is shown whole.
        View buy = details.findViewById(R.id.btn_action);
        // scrolledTo must bring Buy ticket fully into view before it is clicked.
        assertTrue(HubScreens.scrolledTo(buy));
        buy.performClick();
        Activity checkout = HubScreens.next(details);
        assertTrue(checkout instanceof PurchaseGameTicketActivity);
        // Reaching the checkout with Proceed enabled shows that the scrolled button works.
        Host.await(checkout, () -> checkout.findViewById(R.id.product_confirm_payment).isEnabled());
    }
}
