package com.quaneto.ui.activity.hotels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.ui.activity.BomaHotelsDetailsActivity;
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
 * Job 54: a member opens a hotel of an organisation's hotels list (BomaHotelsDetailsActivity, GET
 * boma-hotels/{id}) and books it on the hotel's site; a hotel without booking details or location
 * offers neither booking nor navigation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class HotelsTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Coast Hotels\",\"apps\":[{\"app\":\"BOMA_HOTELS\"}]}");
    }

    /** Opens the hotel's details as the explore list and the hotel's notifications do: with the item's type and id. */
    private Activity openHotel(String hotelId) throws Exception {
        Accounts.Person me = Accounts.register(server, "j54." + hotelId + "@example.org", "Hal", "Guest");
        Accounts.signIn(me);
        FeedItem2 item = new FeedItem2(FeedType.TYPE_BOMA_HOTELS);
        item.setId(hotelId);
        return Robolectric.buildActivity(BomaHotelsDetailsActivity.class,
                IntentFactory.bomaHotelsDetailsIntent(RuntimeEnvironment.getApplication(), item)).setup().get();
    }

    @Test
    public void booksAHotelOnItsSite() throws Exception {
        String lodge = server.addHotel("{\"name\":\"Diani Reef Lodge\",\"description\":\"Rooms by the sea\","
                + "\"externalUrl\":\"https://booking.example/diani\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Activity details = openHotel(lodge);
        Host.await(details, () -> Host.texts(details).contains("Rooms by the sea"));

        details.findViewById(R.id.ll_hotel_booking).performClick();
        Intent booking = shadowOf(details).getNextStartedActivity();
        assertEquals("https://booking.example/diani", booking.getDataString());
    }

    @Test
    public void aHotelWithoutBookingOrLocationHidesBothRows() throws Exception {
        String inn = server.addHotel("{\"name\":\"Hill View Inn\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Activity details = openHotel(inn);
        Host.await(details, () -> Host.texts(details).contains("Hill View Inn"));

        assertEquals(View.GONE, details.findViewById(R.id.ll_hotel_booking).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_feed_item_navigate).getVisibility());
    }
}
