/*
 * Drives one owner scenario against a local members server started once for the class. Accounts,
 * the poll, the vote and the report are made by direct server calls, and then the owner's screen
 * is opened through the deep-link registry and driven by clicks. Server reads through fetch act as
 * wait conditions, so each screen step is checked against what the server stored. The sheet
 * helpers idle the main looper and lay the list out by hand, because a RecyclerView has no rows
 * until it is measured and laid out.
 */
package com.quaneto.common.app.poll;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.app.BaseApplication;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The owner's poll opened from its link (view-poll): the owner stops it, sees it marked ended,
 * publishes its result to the voters and, once it is reported, deletes it from the report panel
 * after confirming.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class PollOwnerTest {

    // Shared by the class's tests and set once before any of them runs.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void ownerStopsPublishesAndDeletesAfterConfirming() throws Exception {
        Person amy = Accounts.register(server, "amy.poll@example.org", "Amy", "Asker");
        // Formatted in UTC with milliseconds and a literal Z, one hour before now, so the poll has
        // already begun when the member votes.
        String start = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
                .format(Instant.now().minus(1, ChronoUnit.HOURS));
        // The create response's id is used for every later call and for the deep link.
        String pollId = JsonParser.parseString(Accounts.call(server, amy, "POST", "polls", "{\"type\":15,"
                + "\"name\":\"Where do we meet?\",\"startDate\":\"" + start + "\",\"options\":[{\"label\":\"Hall\"},{\"label\":\"Park\"}]}"))
                .getAsJsonObject().get("id").getAsString();
        Person ben = Accounts.register(server, "ben.poll@example.org", "Ben", "Voter");

        // A member votes and reports the poll.
        String hall = fetch(ben, pollId).getAsJsonArray("options").get(0).getAsJsonObject().get("id").getAsString();
        Accounts.call(server, ben, "POST", "polls/" + pollId + "/options/" + hall + "/vote", "{}");
        Accounts.call(server, ben, "POST", "abuse/base-item/" + pollId, "{}");
        // Taken after the vote and the report, so the later wait for exactly one more unread
        // notification singles out the one that publishing sends.
        int heard = Accounts.unreadNotifications(server, ben);

        // The owner stops the poll and publishes the result to its voters; the member's report
        // brings up the report panel, whose delete asks first.
        Accounts.signIn(amy);
        // Opened only after the owner signs in, so the screen loads the poll as its owner.
        PollDescriptionActivity own = open(pollId);
        choose(own, own.getString(R.string.stop_poll));
        // Confirms that the stop reached the server before the screen's state is checked.
        Host.await(own, () -> fetch(amy, pollId).has("endDate"));
        Host.await(own, () -> own.findViewById(R.id.ll_publish_result).getVisibility() == View.VISIBLE);
        // isShown also needs every ancestor to be visible, not just the label itself.
        Host.await(own, () -> own.findViewById(R.id.tv_poll_ended).isShown());
        own.findViewById(R.id.ll_publish_result).performClick();
        // Publishing must add exactly one notification; a count that passed heard + 1 would never
        // meet this condition.
        Host.await(own, () -> Accounts.unreadNotifications(server, ben) == heard + 1);

        // The null check comes first because the delete button may not be in the view tree until
        // the report panel shows.
        Host.await(own, () -> own.findViewById(R.id.btn_delete) != null && own.findViewById(R.id.btn_delete).isShown());
        own.findViewById(R.id.btn_delete).performClick();
        // Runs the click's posted work so that the confirmation dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(own, own::isFinishing);
        // If the GET succeeds, the AssertionError is thrown, and since it is not an IOException it
        // escapes the catch. Only a failed call whose message names 404 passes.
        try {
            Accounts.call(server, amy, "GET", "polls/" + pollId, null);
            throw new AssertionError("the poll is still there");
        } catch (IOException notFound) {
            assertTrue(notFound.getMessage().contains("404"));
        }
    }

    // Resolves a view-poll link to an intent through the app's route registry, starts the screen
    // through setup, and waits for the fixed question text. The wait only fits polls asked with
    // that name.
    private static PollDescriptionActivity open(String pollId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkData data = new DeepLinkData();
        data.setData(new JSONObject("{\"view-poll\":\"true\",\"pollId\":\"" + pollId + "\"}"));
        Intent intent = ((BaseApplication) app).getNetworkComponent().getDeepLinkRegistry().findRoute(data, true).buildIntent(app);
        PollDescriptionActivity poll = Robolectric.buildActivity(PollDescriptionActivity.class, intent).setup().get();
        Host.await(poll, () -> Host.texts(poll).contains("Where do we meet?"));
        return poll;
    }

    /** Taps the action sheet's row with that title. */
    private static void choose(Activity poll, String title) {
        // Only rows the list has laid out are searched. The first row whose texts include the
        // title is clicked, and no match fails the test.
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
        // Idling after the click lets the sheet show, so it becomes the latest dialog.
        shadowOf(poll).clickMenuItem(R.id.menu_more_info);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        layout(sheet.findViewById(R.id.recycler_view));
        return sheet;
    }

    // Collects non-empty TextView texts depth first, parent before children and in child order.
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    // Turns a failed GET into an AssertionError, so callers, wait conditions among them, need not
    // handle IOException.
    private static JsonObject fetch(Person person, String pollId) {
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "polls/" + pollId, null)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // Measures at exactly 720 wide and at most 1280 tall, then lays out at 720 by 1280, which
    // gives the list room to create its rows.
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, 1280);
    }
}
