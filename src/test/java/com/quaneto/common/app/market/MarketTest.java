/*
 * Robolectric tests of the market feature, all using one local MembersServer started for the
 * class, with Firebase instance id and the device account manager replaced by the shadows named in
 * Config. Each test adds the organizations and products it needs straight to the server, registers
 * and signs in a new member, and opens the hub's MARKET feature through MarketFlow. Screens
 * started for a result are built by hand from the captured intent, and their result is handed back
 * with receiveResult. Stock is read back over the API after orders. Some tests watch okhttp's log
 * through Host handlers that collect, hold or drop requests, and remove those handlers afterwards.
 */
package com.quaneto.common.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.braintreepayments.api.BraintreePaymentActivity;

import com.google.gson.JsonParser;
import com.quaneto.common.app.attachment.AttachmentsActivity;
import com.quaneto.common.app.market.product.filter.view.ProductFilterActivity;
import com.quaneto.common.app.market.purchase.PreOrderResultActivity;
import com.quaneto.flow.MarketFlow;
import com.quaneto.common.app.market.purchase.PurchaseProductActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.about.view.ContactUsActivity;
import com.quaneto.presentation.app.deeplink.view.DeepLinkActivity;
import com.quaneto.ui.activity.BraintreeActivityWrapper;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.activity.PaymentStatusTest;
import com.quaneto.ui.activity.organization.OrganizationActivity;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * A member opens an organisation's market (hub MARKET -> MarketTabsFragment, its pages from
 * the organisation's market metadata), opens a product and pre-orders it; an item out of stock
 * can't be ordered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class MarketTest {

    // Shared by all tests, so every list can also show other tests' organizations and products;
    // the scroll test names its stalls with this in mind.
    private static MembersServer server;
    // Kibera Makers, the market used by the pre-order, links, out-of-stock and seller-picker
    // tests.
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // In-app payments are off here; products in this market show Place order, while the card
        // test's shop, with inAppPayments true, shows Buy.
        organizationId = server.addOrganization("{\"name\":\"Kibera Makers\",\"apps\":[{\"app\":\"MARKET\"}],"
                + "\"marketMetaData\":{\"products\":true,\"coupons\":true,\"inAppPayments\":false}}");
    }

    @Test
    public void preordersAProductFromTheMarket() throws Exception {
        // Five in stock and posted as the organization, so the seller row shows Kibera Makers. The
        // final check expects 5 − 2 ordered = 3.
        String lamp = server.addProduct("{\"name\":\"Solar lamp\",\"description\":\"Charges in a day\",\"price\":12.5,"
                + "\"quantity\":5,\"postAsOrganization\":true,\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Accounts.Person me = Accounts.register(server, "j52.mia@example.org", "Mia", "Market");
        Accounts.signIn(me);

        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        // Products load from the server after the market opens, so the row is awaited before the
        // tap.
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Solar lamp") != null);
        HubScreens.tapRow(market, "Solar lamp");
        Activity details = HubScreens.next(market);
        Button order = details.findViewById(R.id.btn_action);
        // contentEquals compares the button's CharSequence with the string. The text turns to
        // Place order once the product has loaded.
        Host.await(details, () -> details.getString(R.string.place_order).contentEquals(order.getText()));
        // the seller's row shows the organisation and opens it, on the details and on the result
        assertTrue(HubScreens.sized(details, "Kibera Makers") && Taps.tap(details.getWindow().getDecorView(), "Kibera Makers"));
        // Checks that the tap started the organization screen; the details screen stays the
        // current one.
        assertTrue(Host.started(details, OrganizationActivity.class.getName()));
        // the organisation's product offers Contact us, which opens the organisation's contacts
        assertTrue(HubScreens.sized(details, details.getString(R.string.contact_us))
                && Taps.tap(details.getWindow().getDecorView(), details.getString(R.string.contact_us)));
        Intent contact = shadowOf(details).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        // The organization travels to the contacts screen as this string extra.
        assertEquals(organizationId, contact.getStringExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID"));
        // nothing attached: no More information row
        assertFalse(HubScreens.sized(details, details.getString(R.string.more_information)));
        // Place order leads to the purchase screen, taken next from the details screen.
        assertTrue(Taps.tap(details.getWindow().getDecorView(), details.getString(R.string.place_order)));

        Activity purchase = HubScreens.next(details);
        assertTrue(purchase instanceof PurchaseProductActivity);
        Host.await(purchase, () -> Host.texts(purchase).contains("Solar lamp"));
        // no discount, no discount row
        assertFalse(purchase.findViewById(R.id.tv_discount_value).isShown() || Host.texts(purchase).contains(purchase.getString(R.string.discount)));
        View plus = purchase.findViewById(R.id.product_quantity_add);
        // "+" raises the quantity to two
        Host.await(purchase, () -> plus.isShown() && plus.getWidth() > 0 && plus.getHeight() > 0);
        plus.performClick();
        assertTrue(Taps.tap(purchase.getWindow().getDecorView(), purchase.getString(R.string.confirm_and_preorder)));
        // The purchase screen finishes after the pre-order is sent; the result screen is taken
        // only then.
        Host.await(purchase, purchase::isFinishing);
        Activity result = HubScreens.next(purchase);
        assertTrue(result instanceof PreOrderResultActivity);
        assertTrue(HubScreens.sized(result, "Kibera Makers") && Taps.tap(result.getWindow().getDecorView(), "Kibera Makers"));
        assertTrue(Host.started(result, OrganizationActivity.class.getName()));

        // The stock fell from 5 to 3, which shows the quantity raised to two was the one ordered.
        assertEquals(3, JsonParser.parseString(Accounts.call(server, me, "GET", "products/" + lamp, null))
                .getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void aProductWithOnlyLinksOpensItsMoreInformation() throws Exception {
        // A product with only links and no attachments; a More information row should still appear
        // for it.
        server.addProduct("{\"name\":\"Rain barrel\",\"price\":15,\"quantity\":2,\"links\":[\"https://barrels.example\"],"
                + "\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Accounts.Person me = Accounts.register(server, "j52.lin@example.org", "Lin", "Links");
        Accounts.signIn(me);

        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Rain barrel") != null);
        HubScreens.tapRow(market, "Rain barrel");
        Activity details = HubScreens.next(market);
        Button order = details.findViewById(R.id.btn_action);
        Host.await(details, () -> details.getString(R.string.place_order).contentEquals(order.getText()));
        String more = details.getString(R.string.more_information);
        // The row lies below the first screen, so it is scrolled into view before the tap.
        assertTrue(HubScreens.scrolledTo(HubScreens.find(details.getWindow().getDecorView(), more))
                && Taps.tap(details.getWindow().getDecorView(), more));
        assertTrue(Host.started(details, AttachmentsActivity.class.getName()));
    }

    @Test
    public void aPriceRangeNarrowsTheList() throws Exception {
        // A new shop with only the two products below, so the price range spans exactly 5 to 45.
        String shop = server.addOrganization("{\"name\":\"Gikomba Traders\",\"apps\":[{\"app\":\"MARKET\"}],"
                + "\"marketMetaData\":{\"products\":true,\"inAppPayments\":false}}");
        server.addProduct("{\"name\":\"Clay pot\",\"price\":5,\"quantity\":9,\"organization\":{\"id\":\"" + shop + "\"}}");
        server.addProduct("{\"name\":\"Copper kettle\",\"price\":45,\"quantity\":9,\"organization\":{\"id\":\"" + shop + "\"}}");
        Accounts.Person me = Accounts.register(server, "j52.pia@example.org", "Pia", "Price");
        Accounts.signIn(me);

        Activity market = HubScreens.openFeature(server, me, shop, new MarketFlow(false));
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Copper kettle") != null);
        // The filter is taken from its started-for-result intent and built by hand, so its result
        // can be passed back below.
        shadowOf(market).clickMenuItem(R.id.menu_filter);
        ShadowActivity.IntentForResult asked = shadowOf(market).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(ProductFilterActivity.class, asked.intent).setup().get();
        RangeBar prices = filter.findViewById(R.id.range_price);
        // the bar spans the shop's prices once both ends are known; the right thumb is dragged to the middle
        Host.await(filter, () -> Host.texts(filter).contains(filter.getString(R.string.ambulance_membership_range_from_to, 5, 45)));
        assertTrue(HubScreens.sized(filter, filter.getString(R.string.filter_newest)));
        // Starts one pixel inside the right padding, where the right thumb sits at the top price;
        // for example, a width of 400 with 20 padding drags from 379 to 200.
        drag(prices, prices.getWidth() - prices.getPaddingRight() - 1, prices.getWidth() / 2f);
        shadowOf(filter).clickMenuItem(R.id.menu_apply);
        // The filter's result goes back to the market as the answer to the intent it was started
        // with.
        shadowOf(market).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // The top price has moved below 45, so the kettle drops out of the list and the 5 pot
        // stays.
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Copper kettle") == null);
        assertTrue(HubScreens.find(market.getWindow().getDecorView(), "Clay pot") != null);
    }

    @Test
    public void withDiscountsListsJustTheDiscountedProducts() throws Exception {
        String shop = server.addOrganization("{\"name\":\"Toi Stalls\",\"apps\":[{\"app\":\"MARKET\"}],"
                + "\"marketMetaData\":{\"products\":true,\"inAppPayments\":false}}");
        // Declared 10 less 20 percent gives the price of 8; the basket below has no discount.
        server.addProduct("{\"name\":\"Kikoi wrap\",\"price\":8,\"declaredPrice\":10,\"declaredDiscount\":20,"
                + "\"declaredDiscountType\":\"PERCENT\",\"quantity\":4,\"organization\":{\"id\":\"" + shop + "\"}}");
        server.addProduct("{\"name\":\"Sisal basket\",\"price\":6,\"quantity\":4,\"organization\":{\"id\":\"" + shop + "\"}}");
        Accounts.Person me = Accounts.register(server, "j52.dee@example.org", "Dee", "Deal");
        Accounts.signIn(me);

        Activity market = HubScreens.openFeature(server, me, shop, new MarketFlow(false));
        Host.await(market, () -> HubScreens.sized(market, "Sisal basket") && HubScreens.sized(market, "Kikoi wrap"));
        HubScreens.filter(market, R.string.with_discounts, R.id.menu_apply);

        // The list has changed once the basket is gone; the discounted wrap must still be there.
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Sisal basket") == null && HubScreens.sized(market, "Kikoi wrap"));
    }

    @Test
    public void aSellerTickedStaysTickedThroughASearch() throws Exception {
        // A second seller, so the search below has one name to keep and Kibera Makers to drop.
        server.addOrganization("{\"name\":\"Ngong Road Crafts\",\"apps\":[{\"app\":\"MARKET\"}]}");
        Accounts.Person me = Accounts.register(server, "j52.sal@example.org", "Sal", "Seller");
        Accounts.signIn(me);

        Activity filter = sellerPicked(me);
        // The sellers list opened from the filter's seller row.
        Activity sellers = HubScreens.next(filter);
        Host.await(sellers, () -> HubScreens.sized(sellers, "Ngong Road Crafts"));
        HubScreens.tapRow(sellers, "Ngong Road Crafts");
        // a search reloads the list; the seller ticked before it is still the one applied
        HubScreens.search(sellers, "Ngong");
        // Kibera Makers does not match "Ngong", so its absence shows the search has reloaded the
        // list.
        Host.await(sellers, () -> HubScreens.find(sellers.getWindow().getDecorView(), "Kibera Makers") == null);
        HubScreens.tapItem(sellers, R.id.menu_apply);
        // The sellers list's result goes back to the filter, which then names the seller that was
        // kept.
        shadowOf(filter).receiveResult(sellers.getIntent(), shadowOf(sellers).getResultCode(), shadowOf(sellers).getResultIntent());
        assertTrue(Host.texts(filter).toString(), HubScreens.sized(filter, "Ngong Road Crafts"));
    }

    @Test
    public void theSellerPickerTakesClearAllBeforeItsListArrives() throws Exception {
        Accounts.Person me = Accounts.register(server, "j52.eve@example.org", "Eve", "Early");
        Accounts.signIn(me);
        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        HubScreens.tapItem(market, R.id.menu_filter);
        // The controller is kept, so the filter can be paused, stopped and then restarted around
        // the sellers screen.
        ActivityController<ProductFilterActivity> filter = Robolectric.buildActivity(ProductFilterActivity.class,
                shadowOf(market).getNextStartedActivityForResult().intent).setup();
        View seller = filter.get().findViewById(R.id.tv_seller);
        Host.await(filter.get(), () -> seller.isShown() && seller.getWidth() > 0 && seller.getHeight() > 0);
        // the sellers are held on their way, as on a slow network, while Clear all is tapped
        CountDownLatch slow = new CountDownLatch(1);
        // Matches the sellers list request; that request waits on the latch until countDown.
        Handler holding = Host.held("^--> GET \\S*/organizations\\?\\S*hasEntityType\\S*$", slow);
        try {
            seller.performClick();
            Intent asked = shadowOf(filter.get()).getNextStartedActivityForResult().intent;
            // Moves the filter into the background, as when the sellers screen covers it.
            filter.pause().stop();
            // The sellers screen is built from the class the intent names.
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(
                    Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked).setup();
            Activity sellers = shown.get();
            View clear = sellers.findViewById(R.id.btn_clear_all);
            // Clear all is shown and has a height while the list is still on its way.
            assertTrue(clear.isShown() && clear.getHeight() > 0);
            clear.performClick();
            // The held list is let go only after Clear all was tapped, so its answer arrives after
            // the clear.
            slow.countDown();
            // the first page arrives with nothing ticked, which hides Clear all
            Host.await(sellers, () -> !clear.isShown());
            shown.pause().stop().destroy();
            // Brings the filter back after the sellers screen closes, with the clear already
            // applied.
            filter.restart().resume();
        } finally {
            // Releases the request even if an assertion failed; a countDown on a latch already at
            // zero does nothing.
            slow.countDown();
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(holding);
        }
    }

    @Test
    public void aSellerPageLostOnTheNetworkIsAskedAgainOnTheNextScroll() throws Exception {
        // named to come after the other cases' sellers, which the list sorts by name
        for (int i = 10; i < 40; i++) server.addOrganization("{\"name\":\"Zawadi Stall " + i + "\",\"apps\":[{\"app\":\"MARKET\"}]}");
        Accounts.Person me = Accounts.register(server, "j52.zed@example.org", "Zed", "Scroller");
        Accounts.signIn(me);
        Activity filter = sellerPicked(me);
        Activity sellers = HubScreens.next(filter);
        RecyclerView rows = sellers.findViewById(R.id.recycler_view);
        // The first page holds 25 sellers, which is why the dropped request below asks with
        // skip=25.
        Host.await(sellers, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 25 && rows.getHeight() > 0);
        // the second page is lost on its way, as when the network drops, until the network is back
        AtomicBoolean lost = new AtomicBoolean();
        // Only the second page's request is dropped; lost is set when it happens.
        Handler dropping = Host.dropped("^--> GET \\S*/organizations\\?\\S*hasEntityType\\S*&skip=25&\\S*$", lost);
        try {
            // A long scroll reaches the end of the 25 rows and asks for the next page.
            rows.scrollBy(0, 20000);
            // the list takes the failure in (SellerFilterPresenter logs it) before the user scrolls again
            Host.await(sellers, () -> lost.get() && !ShadowLog.getLogsForTag("SellerFilter").isEmpty());
            // Removed before the next scroll so the repeated request goes through; the second
            // removal in finally has no effect if this one ran.
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(dropping);
            // scrolled back a little and down again, the list asks for the page again and shows it
            rows.scrollBy(0, -200);
            rows.scrollBy(0, 20000);
            // More than 25 rows means the second page was asked for again and shown.
            Host.await(sellers, () -> rows.getAdapter().getItemCount() > 25);
        } finally {
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(dropping);
        }
    }

    /** Opens the market's filter from the hub and taps its shown seller row: the filter, left for the sellers' list. */
    private static Activity sellerPicked(Accounts.Person me) throws Exception {
        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        HubScreens.tapItem(market, R.id.menu_filter);
        Activity filter = HubScreens.leave(market);
        View seller = filter.findViewById(R.id.tv_seller);
        // The seller row must be laid out with a size before it is clicked.
        Host.await(filter, () -> seller.isShown() && seller.getWidth() > 0 && seller.getHeight() > 0);
        seller.performClick();
        return filter;
    }

    /** A finger put down at one point of the view and lifted at another. */
    private static void drag(View view, float fromX, float toX) {
        // One uptime base for down time and event times, with the events 50 ms apart.
        long now = android.os.SystemClock.uptimeMillis();
        // Touches run along the view's vertical middle, so every event stays on the bar.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void aProductPaidByCardLowersTheStock() throws Exception {
        String shop = server.addOrganization("{\"name\":\"Kibera Card Shop\",\"apps\":[{\"app\":\"MARKET\"}],"
                + "\"marketMetaData\":{\"products\":true,\"inAppPayments\":true}}");
        // Three in stock; one paid order should leave 2.
        String radio = server.addProduct("{\"name\":\"Wind-up radio\",\"price\":20,\"quantity\":3,\"organization\":{\"id\":\"" + shop + "\"}}");
        Accounts.Person me = Accounts.register(server, "j52.cal@example.org", "Cal", "Card");
        Accounts.signIn(me);

        Activity market = HubScreens.openFeature(server, me, shop, new MarketFlow(false));
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Wind-up radio") != null);
        HubScreens.tapRow(market, "Wind-up radio");
        Activity details = HubScreens.next(market);
        Button buy = details.findViewById(R.id.btn_action);
        Host.await(details, () -> details.getString(R.string.buy_product).contentEquals(buy.getText()));
        buy.performClick();
        Activity purchase = HubScreens.next(details);
        // Confirm payment turns enabled once the purchase screen has loaded.
        Host.await(purchase, () -> purchase.findViewById(R.id.product_confirm_payment).isEnabled());
        // Set before the click, so the card answer is ready when payment is asked for.
        BraintreePaymentActivity.answerForTest(new PaymentStatusTest.Card("Visa"));
        purchase.findViewById(R.id.product_confirm_payment).performClick();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda keep the intent. Each poll takes the next
        // started-for-result intent, so others are passed over until PaymentStatusActivity's
        // shows.
        Host.await(purchase, () -> (opened[0] = shadowOf(purchase).getNextStartedActivityForResult()) != null
                && opened[0].intent.getComponent() != null && opened[0].intent.getComponent().getClassName().equals(PaymentStatusActivity.class.getName()));
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, opened[0].intent).setup().get();
        ShadowActivity.IntentForResult card = shadowOf(status).getNextStartedActivityForResult();
        // The card form only needs creating here; its result is read right away and passed back to
        // the status screen.
        Activity cardForm = Robolectric.buildActivity(BraintreeActivityWrapper.class, card.intent).create().get();
        shadowOf(status).receiveResult(card.intent, shadowOf(cardForm).getResultCode(), shadowOf(cardForm).getResultIntent());
        Host.await(status, () -> Host.texts(status).contains(status.getString(R.string.payment_completed)));

        // Stock went from 3 to 2 after the single card payment.
        assertEquals(2, JsonParser.parseString(Accounts.call(server, me, "GET", "products/" + radio, null))
                .getAsJsonObject().get("quantity").getAsInt());
    }


    @Test
    public void anItemOutOfStockCannotBeOrdered() throws Exception {
        // Zero in stock, so the details screen must not allow an order.
        server.addProduct("{\"name\":\"Sold-out kettle\",\"price\":30,\"quantity\":0,"
                + "\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Accounts.Person me = Accounts.register(server, "j52.ola@example.org", "Ola", "Late");
        Accounts.signIn(me);

        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Sold-out kettle") != null);
        HubScreens.tapRow(market, "Sold-out kettle");
        Activity details = HubScreens.next(market);
        Host.await(details, () -> Host.texts(details).contains("Sold-out kettle"));

        assertFalse(details.findViewById(R.id.btn_action).isEnabled());
        // The screen still offers reporting the product, though it cannot be ordered.
        assertTrue(HubScreens.showsItem(details, R.id.menu_report_abuse));
    }

    @Test
    public void aLinkToAProductNoLongerSoldShowsNoSellerPickupOrButton() throws Exception {
        Accounts.signIn(Accounts.register(server, "j52.gus@example.org", "Gus", "Gone"));
        // A list the log handler can add to while the waiting check reads it.
        List<String> answers = new CopyOnWriteArrayList<>();
        // Group 1 records the status code of each answer for this product's path.
        Handler asked = Host.asked("^<-- (\\d+) .*/products/sold-lamp", answers);
        // The deep link opens the details screen, which is taken as the next activity.
        Activity details = HubScreens.next(Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/products/sold-lamp"))).create().get());
        // A 404 means the server has answered that the product is gone, so the screen has settled.
        Host.await(details, () -> answers.contains("404"));
        // Removed once the answer is seen, so later requests are not collected.
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(asked);
        List<String> shown = Host.texts(details);
        // The failure message lists every text shown.
        assertFalse(shown.toString(), shown.contains(details.getString(R.string.organization_name)) || shown.contains(details.getString(R.string.navigate))
                || details.findViewById(R.id.btn_action).isShown());
    }
}
