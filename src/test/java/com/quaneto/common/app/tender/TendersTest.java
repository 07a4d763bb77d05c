package com.quaneto.common.app.tender;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.quaneto.common.app.tender.view.TenderDetailsActivity;
import com.quaneto.flow.TendersFlow;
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
 * Job 51 (its tender part): a member opens an organisation's tenders (hub TENDERS ->
 * TenderTabsFragment, GET search type 18), opens a tender (GET tenders/{id}) and keeps it as a
 * favourite (POST tenders/{id}/favorite).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class TendersTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Nairobi Water\",\"apps\":[{\"app\":\"TENDERS\"}]}");
    }

    @Test
    public void keepsATenderAsFavourite() throws Exception {
        Accounts.Person buyer = Accounts.register(server, "j51.ann@example.org", "Ann", "Buyer");
        String tender = server.addTender("{\"author\":{\"id\":\"" + buyer.id + "\"},\"name\":\"Pipe repairs in Kibera\",\"description\":\"Three kilometres of mains\","
                + "\"statusEnum\":\"OPEN\",\"endDate\":\"2099-06-30T12:00:00.000Z\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Accounts.Person me = Accounts.register(server, "j51.ken@example.org", "Ken", "Contractor");
        Accounts.signIn(me);

        Activity tenders = HubScreens.openFeature(server, me, organizationId, new TendersFlow());
        Host.await(tenders, () -> HubScreens.find(tenders.getWindow().getDecorView(), "Pipe repairs in Kibera") != null);
        HubScreens.tapRow(tenders, "Pipe repairs in Kibera");
        Activity details = HubScreens.next(tenders);
        assertTrue(details instanceof TenderDetailsActivity);
        Host.await(details, () -> Host.texts(details).contains("Three kilometres of mains"));

        details.findViewById(R.id.iv_favorite).performClick();
        Host.await(details, () -> favourite(me, tender));
    }

    private static boolean favourite(Accounts.Person me, String tender) {
        try {
            return JsonParser.parseString(Accounts.call(server, me, "GET", "tenders/" + tender, null))
                    .getAsJsonObject().get("isFavorite").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
