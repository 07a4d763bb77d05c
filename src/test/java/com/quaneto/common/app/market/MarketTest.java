package com.quaneto.common.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.google.gson.JsonParser;
import com.quaneto.common.app.market.purchase.PreOrderResultActivity;
import com.quaneto.flow.MarketFlow;
import com.quaneto.common.app.market.purchase.PurchaseProductActivity;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 52: a member opens an organisation's market (hub MARKET -> MarketTabsFragment, its pages from
 * the organisation's market metadata), opens a product and pre-orders it; an item out of stock
 * can't be ordered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class MarketTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Kibera Makers\",\"apps\":[{\"app\":\"MARKET\"}],"
                + "\"marketMetaData\":{\"products\":true,\"coupons\":true,\"inAppPayments\":false}}");
    }

    @Test
    public void preordersAProductFromTheMarket() throws Exception {
        String lamp = server.addProduct("{\"name\":\"Solar lamp\",\"description\":\"Charges in a day\",\"price\":12.5,"
                + "\"quantity\":5,\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Accounts.Person me = Accounts.register(server, "j52.mia@example.org", "Mia", "Market");
        Accounts.signIn(me);

        Activity market = HubScreens.openFeature(server, me, organizationId, new MarketFlow(false));
        Host.await(market, () -> HubScreens.find(market.getWindow().getDecorView(), "Solar lamp") != null);
        HubScreens.tapRow(market, "Solar lamp");
        Activity details = HubScreens.next(market);
        Button order = details.findViewById(R.id.btn_action);
        Host.await(details, () -> details.getString(R.string.place_order).contentEquals(order.getText()));
        order.performClick();

        Activity purchase = HubScreens.next(details);
        assertTrue(purchase instanceof PurchaseProductActivity);
        Host.await(purchase, () -> Host.texts(purchase).contains("Solar lamp"));
        purchase.findViewById(R.id.product_confirm_payment).performClick();
        Host.await(purchase, purchase::isFinishing);
        assertTrue(HubScreens.next(purchase) instanceof PreOrderResultActivity);

        assertEquals(4, JsonParser.parseString(Accounts.call(server, me, "GET", "products/" + lamp, null))
                .getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void anItemOutOfStockCannotBeOrdered() throws Exception {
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
    }
}
