package com.quaneto.ui.activity.hotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quaneto.host.Accounts;
import com.quaneto.flow.HotelsFlow;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.ui.activity.BomaHotelsDetailsActivity;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * A member opens a hotel of an organisation's hotels list (hub BOMA_HOTELS -> the explore
 * list -> BomaHotelsDetailsActivity, GET boma-hotels/{id}) and books it on the hotel's site; a
 * hotel without booking details or location offers neither booking nor navigation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class HotelsTest {

    private static MembersServer server;
    private static String organizationId;
    /** The organisation's staff member who posts its hotels. */
    private static String staffId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Coast Hotels\",\"apps\":[{\"app\":\"BOMA_HOTELS\"}]}");
        staffId = Accounts.register(server, "j54.staff@example.org", "Sam", "Staff").id;
    }

    /** Hub BOMA_HOTELS (the explore list of the organisation's hotels, GET search type 6), the hotel's row: its details. */
    private Activity openHotel(String name) throws Exception {
        Accounts.Person me = Accounts.register(server, "j54." + name.replace(' ', '.') + "@example.org", "Hal", "Guest");
        Accounts.signIn(me);
        Activity hotels = HubScreens.openFeature(server, me, organizationId, new HotelsFlow(false));
        Host.await(hotels, () -> HubScreens.find(hotels.getWindow().getDecorView(), name) != null);
        assertFalse("no blank bar over the rows", hotels.findViewById(R.id.empty_page_parent).isShown());
        HubScreens.tapRow(hotels, name);
        Activity details = HubScreens.next(hotels);
        assertTrue(details instanceof BomaHotelsDetailsActivity);
        return details;
    }

    @Test
    // a phone's width, the bar's title measured in its font (native graphics) as when the program runs (StartHost)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void booksAHotelOnItsSite() throws Exception {
        server.addHotel("{\"author\":{\"id\":\"" + staffId + "\"},\"name\":\"Diani Reef Lodge\",\"description\":\"Rooms by the sea\","
                + "\"externalUrl\":\"https://booking.example/diani\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Activity details = openHotel("Diani Reef Lodge");
        Host.await(details, () -> Host.texts(details).contains("Rooms by the sea"));
        // one Contact us row (the one that mails), and no Attend or Members rows: a hotel has neither
        assertEquals(1, Collections.frequency(Host.texts(details), details.getString(R.string.contact_us)));
        assertFalse(Host.texts(details).contains(details.getString(R.string.attend)) || Host.texts(details).contains(details.getString(R.string.members)));
        // the page reads from the hotel's name down
        assertTrue(details.findViewById(R.id.tv_hotel_name).getTop() < details.findViewById(R.id.ll_booking_contact_us).getTop());

        details.findViewById(R.id.ll_hotel_booking).performClick();
        Intent booking = shadowOf(details).getNextStartedActivity();
        assertEquals("https://booking.example/diani", booking.getDataString());
        assertTrue(Taps.tap(details.getWindow().getDecorView(), details.getString(R.string.contact_us)));
        assertEquals("hotels@example.org", shadowOf(details).getNextStartedActivity().getData().getSchemeSpecificPart());
        assertTrue(HubScreens.showsItem(details, R.id.menu_report_abuse));
        // the bar shows its title whole beside its items
        assertEquals(0, HubScreens.find(HubScreens.bar(details), details.getString(R.string.hotels)).getLayout().getEllipsisCount(0));
        HubScreens.tapItem(details, R.id.menu_share);
        assertTrue(Host.shared(details).contains("Diani Reef Lodge"));
    }

    @Test
    public void aHotelWithoutBookingOrLocationHidesBothRows() throws Exception {
        server.addHotel("{\"author\":{\"id\":\"" + staffId + "\"},\"name\":\"Hill View Inn\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Activity details = openHotel("Hill View Inn");
        Host.await(details, () -> Host.texts(details).contains("Hill View Inn"));

        assertEquals(View.GONE, details.findViewById(R.id.ll_hotel_booking).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_feed_item_navigate).getVisibility());
    }
}
