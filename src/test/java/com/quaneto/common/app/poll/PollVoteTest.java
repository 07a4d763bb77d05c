package com.quaneto.common.app.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.app.BaseApplication;
import com.quaneto.common.app.attachment.AttachmentsActivity;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A poll opened from its link (view-poll): a member votes and takes the vote back, which is
 * offered only once voted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class PollVoteTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void memberVotesAndTakesTheVoteBack() throws Exception {
        Person amy = Accounts.register(server, "amy.poll@example.org", "Amy", "Asker");
        String start = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
                .format(Instant.now().minus(1, ChronoUnit.HOURS));
        String pollId = JsonParser.parseString(Accounts.call(server, amy, "POST", "polls", "{\"type\":15,"
                + "\"name\":\"Where do we meet?\",\"startDate\":\"" + start + "\",\"options\":[{\"label\":\"Hall\"},{\"label\":\"Park\"}]}"))
                .getAsJsonObject().get("id").getAsString();

        // A member votes for the second option; remove-vote is offered only after the vote.
        Person ben = Accounts.register(server, "ben.poll@example.org", "Ben", "Voter");
        Accounts.signIn(ben);
        // Tapping the poll's row in the feed opens it.
        Activity home = Robolectric.buildActivity(MainScreenActivity.class, IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(home, () -> Host.texts(home).contains("Where do we meet?"));
        // Its row shows just who asked, when, the question, its options and like/comment: no other row's words.
        View row = HubScreens.find(home.getWindow().getDecorView(), "Where do we meet?");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        List<String> said = Host.texts(row);
        assertTrue(said.toString(), said.size() == 7
                && said.containsAll(Arrays.asList("Amy Asker", "Where do we meet?", "Hall", "Park", "Like", "Comment")));
        // Each option shows its label alone: no spinner or empty texts around its radio.
        RecyclerView choices = row.findViewById(R.id.rv_poll_questions);
        for (int i = 0; i < 2; i++) {
            View choice = choices.getChildAt(i);
            assertTrue(Host.texts(choice).equals(Arrays.asList(i == 0 ? "Hall" : "Park"))
                    && choice.getHeight() == choice.findViewById(R.id.rb_poll_item).getHeight());
        }
        HubScreens.tapRow(home, "Where do we meet?");
        assertTrue(Host.started(home, PollDescriptionActivity.class.getName()));
        PollDescriptionActivity poll = open(pollId);
        assertFalse(menuTitles(poll).contains(poll.getString(R.string.remove_vote)));
        RecyclerView options = poll.findViewById(R.id.rv_poll_questions);
        layout(options);
        ((RadioButton) options.getChildAt(1).findViewById(R.id.rb_poll_item)).setChecked(true);
        Host.await(poll, () -> fetch(ben, pollId).has("votedOptionId"));
        Host.await(poll, () -> menuTitles(poll).contains(poll.getString(R.string.remove_vote)));
        choose(poll, poll.getString(R.string.remove_vote));
        Host.await(poll, () -> !fetch(ben, pollId).has("votedOptionId"));
    }

    /** The asker stops her poll while a member has it open: his vote is refused, and his choice shows unchosen again. */
    @Test
    public void voteRefusedByAStoppedPollIsTakenBack() throws Exception {
        Person amy = Accounts.register(server, "amy.stop@example.org", "Amy", "Asker");
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
        String pollId = JsonParser.parseString(Accounts.call(server, amy, "POST", "polls", "{\"type\":15,"
                + "\"name\":\"Where do we meet?\",\"startDate\":\"" + iso.format(Instant.now().minus(1, ChronoUnit.HOURS))
                + "\",\"options\":[{\"label\":\"Hall\"},{\"label\":\"Park\"}]}"))
                .getAsJsonObject().get("id").getAsString();
        Person ben = Accounts.register(server, "ben.stop@example.org", "Ben", "Voter");
        Accounts.signIn(ben);
        PollDescriptionActivity poll = open(pollId);
        Accounts.call(server, amy, "PUT", "polls/" + pollId, "{\"endDate\":\"" + iso.format(Instant.now().minus(1, ChronoUnit.MINUTES)) + "\"}");

        RecyclerView options = poll.findViewById(R.id.rv_poll_questions);
        layout(options);
        RadioButton park = options.getChildAt(1).findViewById(R.id.rb_poll_item);
        assertTrue(park.isShown() && park.getWidth() > 0 && park.getHeight() > 0);
        park.performClick();
        Host.await(poll, () -> {
            layout(options);
            return !((RadioButton) options.getChildAt(1).findViewById(R.id.rb_poll_item)).isChecked();
        });
        assertFalse(fetch(ben, pollId).has("votedOptionId"));
    }

    /**
     * The asker sees the result bars: her own vote's bar is as long as its share (Hall 1 of 2) and in the voted
     * colour; switched to Park, Hall's bar is empty and no longer voted-coloured, nor is Park's once taken back.
     */
    @Test
    public void askersVotedBarIsAsLongAsItsShare() throws Exception {
        Person ada = Accounts.register(server, "ada.poll@example.org", "Ada", "Asker");
        JsonObject asked = JsonParser.parseString(Accounts.call(server, ada, "POST", "polls", "{\"type\":15,\"name\":\"Where do we eat?\",\"startDate\":\"2020-01-01T00:00:00.000Z\","
                + "\"attachments\":[{\"url\":\"" + server.getBaseUrl() + "files/none\",\"name\":\"Lunch menu.pdf\",\"type\":\"application/pdf\"}],"
                + "\"options\":[{\"label\":\"Hall\"},{\"label\":\"Park\"}]}")).getAsJsonObject();
        String pollId = asked.get("id").getAsString();
        String park = asked.getAsJsonArray("options").get(1).getAsJsonObject().get("id").getAsString();
        Accounts.call(server, Accounts.register(server, "cy.poll@example.org", "Cy", "Voter"), "POST", "polls/" + pollId + "/options/" + park + "/vote", "{}");
        Accounts.signIn(ada);
        // Her poll, opened from her feed, shows each option's votes and bar beside its radio.
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup();
        Activity home = main.get();
        Host.await(home, () -> Host.texts(home).contains("Where do we eat?"));
        HubScreens.tapRow(home, "Where do we eat?");
        main.pause();
        PollDescriptionActivity own = HubScreens.opened(home, PollDescriptionActivity.class);
        main.stop();
        Host.await(own, () -> Host.texts(own).contains("1"));
        // the poll as the server has it is shown before she votes, so its load can't undo the vote
        Host.await(own, () -> own.pollPresenter.getFeedItem().isPresent());
        RecyclerView bars = own.findViewById(R.id.rv_poll_questions);
        layout(bars);
        View hall = bars.getChildAt(0).findViewById(R.id.rb_poll_item);
        assertTrue(hall.isShown() && hall.getWidth() > 0 && hall.getHeight() > 0);
        hall.performClick();
        Host.await(own, () -> fetch(ada, pollId).has("votedOptionId"));
        // the list is redrawn 5 ms after the tap, which the server's answer may come before
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        assertEquals(5000, hallBar(bars));
        assertTrue(inVotedColour(bars, 0) && !inVotedColour(bars, 1));
        // she switches to Park: its bar takes the voted colour, and Hall's, now empty, gives it back
        bars.getChildAt(1).findViewById(R.id.rb_poll_item).performClick();
        Host.await(own, () -> fetch(ada, pollId).get("votedOptionId").getAsString().equals(park));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        assertTrue(inVotedColour(bars, 1) && !inVotedColour(bars, 0));
        // the sheet offers Remove vote once the screen has reloaded the voted poll
        Host.await(own, () -> menuTitles(own).contains(own.getString(R.string.remove_vote)));
        choose(own, own.getString(R.string.remove_vote));
        Host.await(own, () -> !fetch(ada, pollId).has("votedOptionId"));
        Host.await(own, () -> hallBar(bars) == 0 && !inVotedColour(bars, 1));
        // her poll's attachments row, shown with a size, opens the poll's file on the attachments screen
        String files = own.getString(R.string.attachments);
        assertTrue(HubScreens.sized(own, files) && Taps.tap(own.getWindow().getDecorView(), files));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(own);
        assertTrue(Host.texts(HubScreens.opened(own, AttachmentsActivity.class)).contains("Lunch menu"));
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(own);
    }

    /** Whether the option's result bar is drawn in the voted colour (poll_progress_voted's #5D4037). */
    private static boolean inVotedColour(RecyclerView bars, int option) {
        layout(bars);
        ProgressBar bar = bars.getChildAt(option).findViewById(R.id.pol_voted_pb_question1);
        Drawable filled = ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress);
        Drawable shape = filled instanceof ScaleDrawable ? ((ScaleDrawable) filled).getDrawable() : null;
        return shape instanceof GradientDrawable && ((GradientDrawable) shape).getColor() != null
                && ((GradientDrawable) shape).getColor().getDefaultColor() == 0xFF5D4037;
    }

    /** The level of the first option's result bar as drawn: its progress layer's share of 10000. */
    private static int hallBar(RecyclerView bars) {
        layout(bars);
        ProgressBar bar = bars.getChildAt(0).findViewById(R.id.pol_voted_pb_question1);
        return ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getLevel();
    }

    private static PollDescriptionActivity open(String pollId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkData data = new DeepLinkData();
        data.setData(new JSONObject("{\"view-poll\":\"true\",\"pollId\":\"" + pollId + "\"}"));
        Intent intent = ((BaseApplication) app).getNetworkComponent().getDeepLinkRegistry().findRoute(data, true).buildIntent(app);
        PollDescriptionActivity poll = Robolectric.buildActivity(PollDescriptionActivity.class, intent).setup().get();
        Host.await(poll, () -> Host.texts(poll).contains("Where do we meet?"));
        return poll;
    }

    /** The texts of the poll's action sheet (toolbar "more" item), closed again. */
    private static List<String> menuTitles(Activity poll) {
        Dialog sheet = openSheet(poll);
        List<String> titles = texts(sheet.findViewById(R.id.recycler_view));
        sheet.dismiss();
        return titles;
    }

    /** Taps the action sheet's row with that title. */
    private static void choose(Activity poll, String title) {
        RecyclerView rows = openSheet(poll).findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(title + " not offered");
    }

    private static Dialog openSheet(Activity poll) {
        shadowOf(poll).clickMenuItem(R.id.menu_more_info);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        layout(sheet.findViewById(R.id.recycler_view));
        return sheet;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static JsonObject fetch(Person person, String pollId) {
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "polls/" + pollId, null)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, 1280);
    }
}
