/*
 * Exercises the market's coupons screens against one local members server, set up once for the
 * class with an organisation whose market shows coupons and lets members create them. Sellers make
 * coupons either through the edit form, filled in by newCoupon and type, or straight through the
 * server's coupons endpoint. The coupons helper reads a member's own coupons back from the search
 * endpoint, and the tests take its first entry as the coupon made last. Members then open the
 * list, details, filter and redeem screens through HubScreens. The server and its coupons outlive
 * each test, so every test registers its own members, and the discount-order test deletes the
 * coupons it made.
 */
package com.quaneto.common.app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.common.app.coupon.edit.view.EditCouponActivity;
import com.quaneto.flow.MarketFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The coupons page of an organisation's market. A seller of the organisation adds a coupon
 * (refused without a promo code) and it is listed; a member redeems one and sees its code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class CouponsTest {

    private static MembersServer server;
    // Set in serve and shared by every test. Its JSON turns the market app on with coupons shown
    // and products off, and grants CREATE on Coupon.
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Mombasa Traders\",\"apps\":[{\"app\":\"MARKET\"}],"
                + "\"marketMetaData\":{\"products\":false,\"coupons\":true},"
                + "\"permissions\":{\"entities\":[{\"type\":\"Coupon\",\"actions\":[\"CREATE\"]}]}}");
    }

    @Test
    public void aSellersCouponNeedsAPromoCodeAndIsThenListed() throws Exception {
        Accounts.Person seller = Accounts.register(server, "j53.sam@example.org", "Sam", "Seller");
        Accounts.signIn(seller);
        // openFeature opens this organisation's market as the given member; the same screen is
        // reopened later to see fresh lists.
        Activity market = HubScreens.openFeature(server, seller, organizationId, new MarketFlow(false));
        // the list has loaded: its empty text, or the coupons the other tests left
        Host.await(market, () -> Host.texts(market).contains(market.getString(R.string.empty_coupons_text))
                || market.findViewById(R.id.recycler_view) != null && ((RecyclerView) market.findViewById(R.id.recycler_view)).getChildCount() > 0);
        // The seller options untouched: the website one is picked.
        EditCouponActivity form = newCoupon(market, "Ten off sandals");
        // "sandals shop" contains a space, so the web address check rejects it. The promo code is
        // still empty for this same submit.
        type(form, R.id.til_seller_website, "sandals shop");
        shadowOf(form).clickMenuItem(R.id.menu_apply);
        TextInputLayout promoCode = form.findViewById(R.id.til_promo_code);
        // Both errors must show at once, the promo code's enabled error and the website's message,
        // and the server must hold no coupon for this seller.
        assertTrue("the promo code is asked for", promoCode.isErrorEnabled());
        assertEquals("Please enter a valid web address", String.valueOf(((TextInputLayout) form.findViewById(R.id.til_seller_website)).getError()));
        assertEquals(0, coupons(seller).size());
        type(form, R.id.til_seller_website, "sandals.example");
        type(form, R.id.til_promo_code, "SANDAL10");
        shadowOf(form).clickMenuItem(R.id.menu_apply);
        Host.await(form, form::isFinishing);
        // get(0) is the coupon just saved. It kept the website option, which the form starts with.
        assertEquals("SELLER_WEBSITE", coupons(seller).get(0).getAsJsonObject().get("conversionMethod").getAsString());

        // The store option hides the website field and asks for the seller's details.
        EditCouponActivity store = newCoupon(market, "Five off belts");
        View storeOption = store.findViewById(R.id.rb_seller_store);
        // The radio button is clicked only once it is shown with a height, since the new form may
        // still be laying out.
        Host.await(store, () -> storeOption.isShown() && storeOption.getHeight() > 0);
        storeOption.performClick();
        // The store option hides the website field, so only the seller's details and the code are
        // filled in.
        assertFalse(store.findViewById(R.id.til_seller_website).isShown());
        type(store, R.id.til_seller_details, "Stall 4, old market");
        type(store, R.id.til_promo_code, "BELT5");
        shadowOf(store).clickMenuItem(R.id.menu_apply);
        Host.await(store, store::isFinishing);
        // The newest coupon is now the belts one, saved with the store option.
        assertEquals("Five off belts", coupons(seller).get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("SELLER_STORE", coupons(seller).get(0).getAsJsonObject().get("conversionMethod").getAsString());

        // Its seller opens it from the list and edits it through the shown Edit item.
        Activity list = HubScreens.openFeature(server, seller, organizationId, new MarketFlow(false));
        // The new market screen's list must include the belts coupon before its row is tapped.
        Host.await(list, () -> HubScreens.find(list.getWindow().getDecorView(), "Five off belts") != null);
        HubScreens.tapRow(list, "Five off belts");
        Activity details = HubScreens.next(list);
        Host.await(details, () -> Host.texts(details).contains("Five off belts"));
        HubScreens.tapItem(details, R.id.menu_edit);
        // The seller sees Edit on their own coupon's details, and tapping it opens the edit form.
        EditCouponActivity edit = (EditCouponActivity) HubScreens.next(details);
        // The edit form is ready once it shows the saved promo code.
        Host.await(edit, () -> Host.texts(edit).contains("BELT5"));
        type(edit, R.id.til_title, "Six off belts");
        shadowOf(edit).clickMenuItem(R.id.menu_apply);
        Host.await(edit, edit::isFinishing);
        // Renaming updates the coupon in place: the seller's newest coupon is still this one, now
        // under its new name.
        assertEquals("Six off belts", coupons(seller).get(0).getAsJsonObject().get("name").getAsString());
    }

    /** The market's add item: a new coupon's form, filled in but for its promo code and seller. */
    private static EditCouponActivity newCoupon(Activity market, String title) throws Exception {
        shadowOf(market).clickMenuItem(R.id.menu_add_new);
        EditCouponActivity form = (EditCouponActivity) HubScreens.next(market);
        type(form, R.id.til_title, title);
        // The discount value on the next line is set on its EditText by id, without the wait that
        // type does for a laid-out box.
        type(form, R.id.til_description, "All leather");
        ((EditText) form.findViewById(R.id.et_discount_value)).setText("10");
        type(form, R.id.til_quantity, "20");
        // Expiry is handed straight to the form's date and time callbacks, a week from today at
        // 18:00, with no pickers opened.
        form.onDateChosen(LocalDate.now().plusDays(7));
        form.onTimeChosen(new LocalTime(18, 0));
        return form;
    }

    /** Types into the field of the shown box (with a size) that its label names. */
    private static void type(Activity form, int box, String text) {
        // Waits until the box is shown and has a height before setting the text of its EditText,
        // since the field may not be laid out yet.
        TextInputLayout layout = form.findViewById(box);
        Host.await(form, () -> layout.isShown() && layout.getHeight() > 0);
        layout.getEditText().setText(text);
    }

    @Test
    // a phone's screen, the words measured in their font (native graphics) as when the program runs (StartHost)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMemberRedeemsACouponAndSeesItsCode() throws Exception {
        Accounts.Person seller = Accounts.register(server, "j53.tia@example.org", "Tia", "Seller");
        // The sentence repeated 105 times makes the description long, so Get coupon lies below the
        // first screenful at 640 dp. SELLER_STORE with a seller description gives the details page
        // its seller section.
        Accounts.call(server, seller, "POST", "coupons", "{\"name\":\"Half-price chai\",\"description\":\"" + "Any cup, any size. ".repeat(105) + "\","
                + "\"promoCode\":\"CHAI50\",\"percentDiscount\":50,\"totalQuantity\":5,\"conversionMethod\":\"SELLER_STORE\","
                + "\"sellerDescription\":\"Tia's kiosk\",\"endDate\":\"2099-01-01T00:00:00.000Z\"}");
        String couponId = coupons(seller).get(0).getAsJsonObject().get("id").getAsString();
        Accounts.Person me = Accounts.register(server, "j53.ivy@example.org", "Ivy", "Buyer");
        Accounts.signIn(me);

        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Half-price chai") != null);
        HubScreens.tapRow(market, "Half-price chai");
        Activity details = HubScreens.next(market);
        Host.await(details, () -> Host.texts(details).contains("Half-price chai"));
        // Before redeeming, the promo code must not appear anywhere on the page.
        assertFalse(Host.texts(details).contains("CHAI50"));
        // The seller's details show under their label.
        assertTrue(HubScreens.sized(details, details.getString(R.string.seller_details_colon)) && HubScreens.sized(details, "Tia's kiosk"));
        // its menu holds just what the screen handles, delete and edit, both hidden from a member
        Menu menu = shadowOf(details).getOptionsMenu();
        // Exactly two items are in the menu, and a member who is not the seller sees neither of
        // them.
        assertTrue(menu.size() == 2 && !menu.findItem(R.id.menu_delete).isVisible() && !menu.findItem(R.id.menu_edit).isVisible());
        // A long description: the page below the bar scrolls to its end, as a swipe does, and Get coupon is shown whole.
        View get = details.findViewById(R.id.btn_get_coupon);
        // scrolledTo must bring the button fully into view before it is clicked.
        assertTrue(HubScreens.scrolledTo(get));
        get.performClick();
        // Getting the coupon reveals its code on the same page.
        Host.await(details, () -> Host.texts(details).contains("CHAI50"));

        // The server records the redemption: this member is a participant, and one of the five
        // coupons is used.
        JsonObject redeemed = JsonParser.parseString(Accounts.call(server, me, "GET", "coupons/" + couponId, null)).getAsJsonObject();
        assertTrue(redeemed.get("isParticipant").getAsBoolean());
        assertEquals(1, redeemed.get("usedQuantity").getAsInt());
    }

    @Test
    public void showYourCouponsListsJustTheMembersOwnUntilCleared() throws Exception {
        Accounts.Person seller = Accounts.register(server, "j53.uma@example.org", "Uma", "Seller");
        for (String name : new String[]{"Free samosa", "Juice for two"}) {
            Accounts.call(server, seller, "POST", "coupons", "{\"name\":\"" + name + "\",\"description\":\"At the stall\",\"promoCode\":\"UMA\","
                    + "\"totalQuantity\":5,\"organization\":{\"id\":\"" + organizationId + "\"},\"endDate\":\"2099-01-01T00:00:00.000Z\"}");
        }
        Accounts.Person me = Accounts.register(server, "j53.ned@example.org", "Ned", "Keeper");
        // The member checks out the seller's first listed coupon, which the filter below expects
        // to be Juice for two, the later one posted.
        Accounts.call(server, me, "PUT", "coupons/" + coupons(seller).get(0).getAsJsonObject().get("id").getAsString() + "/checkout", "{}");
        Accounts.signIn(me);
        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        Host.await(market, () -> HubScreens.sized(market, "Free samosa") && HubScreens.sized(market, "Juice for two"));
        // the filter's sort and organisation controls show their words; closed, it changes nothing
        HubScreens.tapItem(market, R.id.menu_filter);
        // leave returns the filter screen that the market started.
        Activity filter = HubScreens.leave(market);
        Host.await(filter, () -> HubScreens.sized(filter, filter.getString(R.string.filter_newest))
                && HubScreens.sized(filter, filter.getString(R.string.show_coupons_created_by_my_organization)));
        // The filter is closed without applying, and the market must still show both coupons
        // afterwards.
        filter.finish();
        HubScreens.back();

        // Show your coupons leaves only the coupon this member checked out.
        HubScreens.filter(market, R.string.show_your_coupons, R.id.menu_apply);
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Free samosa") == null && HubScreens.sized(market, "Juice for two"));
        // Clear all restores the full list with both coupons.
        HubScreens.filter(market, R.string.clear_all, R.id.menu_apply);
        Host.await(market, () -> HubScreens.sized(market, "Free samosa") && HubScreens.sized(market, "Juice for two"));
    }

    @Test
    public void highestDiscountListsTheLargerDiscountFirst() throws Exception {
        Accounts.Person seller = Accounts.register(server, "j53.hal@example.org", "Hal", "Seller");
        // Ninety is posted before Eighty, so the newest-first order lists Eighty above Ninety
        // until the filter changes it.
        for (String[] coupon : new String[][]{{"Ninety off mats", "90"}, {"Eighty off mugs", "80"}}) {
            Accounts.call(server, seller, "POST", "coupons", "{\"name\":\"" + coupon[0] + "\",\"description\":\"At the stall\",\"promoCode\":\"HAL\","
                    + "\"percentDiscount\":" + coupon[1] + ",\"totalQuantity\":5,\"organization\":{\"id\":\"" + organizationId + "\"},"
                    + "\"endDate\":\"2099-01-01T00:00:00.000Z\"}");
        }
        Accounts.Person me = Accounts.register(server, "j53.fay@example.org", "Fay", "Finder");
        Accounts.signIn(me);
        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        // newest first, then the larger discount first
        Host.await(market, () -> HubScreens.sized(market, "Ninety off mats") && HubScreens.sized(market, "Eighty off mugs")
                && top(market, "Eighty off mugs") < top(market, "Ninety off mats"));
        // The waits check that both names are sized before calling top, and && stops at the first
        // false, so top never looks up text that is not on screen.
        HubScreens.filter(market, R.string.highest_discount, R.id.menu_apply);
        Host.await(market, () -> HubScreens.sized(market, "Ninety off mats") && HubScreens.sized(market, "Eighty off mugs")
                && top(market, "Ninety off mats") < top(market, "Eighty off mugs"));
        // the list is left as the other tests find it: newest first, without these two
        HubScreens.filter(market, R.string.clear_all, R.id.menu_apply);
        // Every coupon the search returns for this seller is deleted, which here means the two
        // posted above.
        for (com.google.gson.JsonElement coupon : coupons(seller)) {
            Accounts.call(server, seller, "DELETE", "coupons/" + coupon.getAsJsonObject().get("id").getAsString(), null);
        }
    }

    /** Where on the screen the shown text's top is. */
    private static int top(Activity activity, String text) {
        // Returns the y of the view's on-screen location, so a smaller value means higher up.
        // Callers make sure the text is shown first, since find is checked against null elsewhere.
        int[] at = new int[2];
        HubScreens.find(activity.getWindow().getDecorView(), text).getLocationOnScreen(at);
        return at[1];
    }

    private static com.google.gson.JsonArray coupons(Accounts.Person as) throws Exception {
        // Searches, as the given member, for coupons by that member's id and returns the "data"
        // array, newest first as the tests rely on it.
        return JsonParser.parseString(Accounts.call(server, as, "GET", "search?type=20&users=" + as.id, null))
                .getAsJsonObject().getAsJsonArray("data");
    }
}
