/*
 * Drives the chat screen under Robolectric against a local members server that is started once for
 * the class. Two accounts are registered, one messages the other, and the recipient is signed in
 * before the chat Activity is built from the chat Intent that IntentFactory makes. Server state is
 * read back through the helper's HTTP calls. Each asynchronous result is awaited by polling a
 * condition rather than asserted at once. The same test then opens a second chat in which the
 * signed-in member sends first, and checks the row that the conversations list, reached from the
 * main screen's bottom bar, shows for it.
 */
package com.quaneto.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quaneto.host.Host;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.HubScreens;
import com.quaneto.host.Taps;
import com.quaneto.common.app.messages.view.ChatContactsActivity;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.activity.ChatActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The chat with a member, opened with the Intent the program builds for it: the member's unread
 * message is shown and counted read on the server, and a reply typed and sent reaches the member.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Set once in serve before any test runs, and read by both static helpers below as well as by
     * the test.
     */
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // Called right after the server starts and before any test registers accounts on it.
        Accounts.probeServer(server);
    }

    @Test
    public void receivedMessageIsShownReadAndReplyIsSent() throws Exception {
        Person ann = Accounts.register(server, "ann.c@example.org", "Ann", "Njeri");
        Person ben = Accounts.register(server, "ben.c@example.org", "Ben", "Otieno");
        // The message is posted before sign-in, so it is already on the server when the chat
        // screen first loads.
        Accounts.message(server, ben, ann, "Hello Ann");
        Accounts.signIn(ann);

        // The chat is addressed by the sender's server id. The Member carries only that id and a
        // display name, and its third argument is null.
        Intent intent = IntentFactory.chatIntentForUser(RuntimeEnvironment.getApplication(), new Member(ben.id, "Ben Otieno", null));
        ActivityController<ChatActivity> toBen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = toBen.get();
        RecyclerView messages = chat.findViewById(R.id.chat_message_list_recyclerview);
        // Waits for the adapter to exist and hold exactly one row, the message sent before
        // sign-in. Opening the chat is then expected to bring the unread total to zero.
        Accounts.await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        Accounts.await(() -> unreadMessages(ann) == 0);

        ((EditText) chat.findViewById(R.id.chat_new_message_edittext)).setText("Hi Ben");
        // The click sends whatever text the field holds at that moment.
        chat.findViewById(R.id.send_imagebutton).performClick();
        Accounts.await(() -> messagesOf(ben).size() == 2);
        // Index 1 relies on messagesOf sorting by createdDate, so the reply comes after the
        // earlier greeting at index 0.
        assertEquals("Hi Ben", messagesOf(ben).get(1).getAsJsonObject().get("text").getAsString());
        // Pausing and stopping this chat before the next one is built leaves only one chat
        // Activity resumed at a time.
        toBen.pause().stop();

        // Ann starts a chat with Cai herself: Recent lists it too.
        Person cai = Accounts.register(server, "cai.c@example.org", "Cai", "Wanjiru");
        ActivityController<ChatActivity> toCai = Robolectric.buildActivity(ChatActivity.class, IntentFactory.chatIntentForUser(
                RuntimeEnvironment.getApplication(), new Member(cai.id, "Cai Wanjiru", null))).setup();
        ((EditText) toCai.get().findViewById(R.id.chat_new_message_edittext)).setText("Hi Cai");
        toCai.get().findViewById(R.id.send_imagebutton).performClick();
        // The new member had no messages before this, so a count of one means the send reached
        // them.
        Accounts.await(() -> messagesOf(cai).size() == 1);
        toCai.pause().stop();

        // Back on the main screen, the member's Messages tab opens the conversations.
        Activity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The assertion needs tap to report true for the bottom-bar item that carries the messages
        // label.
        assertTrue(Taps.tap(main.findViewById(R.id.bb_main), main.getString(R.string.messages)));
        Activity recent = HubScreens.opened(main, ChatContactsActivity.class);
        // Polls until the row for the chat started above is sized on the list screen, which the
        // visibility checks below depend on.
        Host.await(recent, () -> HubScreens.sized(recent, "Cai Wanjiru"));
        // The chat's row shows whole: its name and last message are not cut by the list.
        for (String said : new String[] {"Cai Wanjiru", "Hi Cai"}) {
            android.graphics.Rect seen = new android.graphics.Rect();
            android.widget.TextView text = HubScreens.find(recent.getWindow().getDecorView(), said);
            // getGlobalVisibleRect fills seen with the on-screen part of the view. When that
            // height equals the view's full height, no part of the text is clipped. The text
            // itself is the assertion message, so a failure names the row.
            assertTrue(said, text != null && text.getGlobalVisibleRect(seen) && seen.height() == text.getHeight());
        }
    }

    /**
     * Returns the server's unread message total for the person. An IOException is wrapped in an
     * AssertionError, so a network error fails the test and callers need no throws clause.
     */
    private static int unreadMessages(Person person) {
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "messages/count", null)).getAsJsonObject()
                    .get("total").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the data array of the person's messages, oldest first by createdDate, capped at the
     * first 50. That cap is far above the two messages this test expects.
     */
    private static JsonArray messagesOf(Person person) {
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "messages?sortBy=createdDate&skip=0&take=50", null))
                    .getAsJsonObject().getAsJsonArray("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
