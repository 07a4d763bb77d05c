/*
 * Checks the emergency action button's sheet on the main screen. The test signs in a member, waits
 * until the configured anchor organisation is stored and the main fragment exists, then calls
 * onSelect with ActionButtonFlow and reads the sheet from the fragment manager. Robolectric
 * records started activities instead of running them, so each button is checked by popping the
 * next started intent and comparing its action, data or component. The shadows in @Config stand in
 * for the Firebase instance id and device account manager.
 */
package com.quaneto.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.app.main.view.MainScreenFragment;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.flow.ActionButtonFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.utils.AppPreferences;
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
 * The emergency action button: selecting it on the main screen shows EmergencyContactsSheet, whose
 * buttons dial the emergency numbers and whose rows open the anchor organisation's bots.
 * <p>
 * No tab list of this build holds ACTION_BUTTON (TabCatalog's lists name none), so the test starts
 * from the flow that opens it: the main screen's MainScreenFragment.onSelect with ActionButtonFlow,
 * the call a bottom-bar tap makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class EmergencyButtonTest {

    // Started once before the test and given the configuration the sheet reads.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // The anchor organisation has exactly one bot, so the sheet's bot list has a single row,
        // whose name is read back from the started intent; the other configuration lists are left
        // empty.
        server.setConfiguration("{\"anchorOrganization\":{\"id\":\"anchor-2\",\"name\":\"Red Help Mombasa\","
                + "\"chatBotsMetadata\":[{\"id\":\"bot-1\",\"name\":\"First aid assistant\",\"url\":\"https://bots.example/first-aid\"}]},"
                + "\"contactSupportOptions\":[],\"chatBotsMetadata\":[],\"abuseOptions\":[]}");
    }

    @Test
    public void theActionButtonDialsAndOpensTheBot() throws Exception {
        Accounts.signIn(Accounts.register(server, "esther.e@example.org", "Esther", "Atieno"));
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Both must hold before onSelect: the fragment is needed to make the call, and the anchor
        // organisation must be stored for its bot to be listed.
        Host.await(main, () -> AppPreferences.getInstance().getAnchorOrganization(main) != null
                && Host.fragment(main, "MainScreenFragment") != null);
        ((MainScreenFragment) Host.fragment(main, "MainScreenFragment")).onSelect(new ActionButtonFlow());
        // Idling runs the pending fragment transaction, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        EmergencyContactsSheet sheet = (EmergencyContactsSheet) main.getSupportFragmentManager()
                .findFragmentByTag("ActionButtonBottomSheetDialog");
        View content = sheet.getView();
        // Earlier starts are discarded, so the next intent popped is the one the ambulance button
        // makes.
        drainStarts(main);

        content.findViewById(R.id.tvAmbulance).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.em_ambulance), dial.getDataString());
        assertEquals(View.GONE, content.findViewById(R.id.tvRescueService).getVisibility());
        // The police button is found by its label text rather than by id, and dials the em_police
        // number.
        Taps.tap(content, main.getString(R.string.police_number));
        assertEquals("tel:" + main.getString(R.string.em_police), shadowOf(main).getNextStartedActivity().getDataString());

        RecyclerView bots = content.findViewById(R.id.chatbot_recyclerview);
        // A RecyclerView creates its rows only when laid out; without this measure and layout at
        // 720 wide and up to 1280 tall, getChildAt(0) would return null.
        bots.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        bots.layout(0, 0, 720, 1280);
        bots.getChildAt(0).performClick();
        Intent bot = shadowOf(main).getNextStartedActivity();
        assertEquals("com.quaneto.ui.activity.ChatsBotActivity", bot.getComponent().getClassName());
        // The bot reaches the chat screen as a serializable ConfigurationOption under this extra
        // key.
        assertEquals("First aid assistant", ((ConfigurationOption) bot.getSerializableExtra("com.sarcs.members.EXTRA_BOT_DATA")).getName());
    }

    // Pops recorded starts until none remain; the loop body is intentionally empty.
    private static void drainStarts(MainScreenActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own starts (a permission request) are passed over
        }
    }
}
