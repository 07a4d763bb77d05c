/*
 * Creates a community as one member, has a second member join it, and opens the group chat for the
 * creator from IntentFactory's community Intent. Two sends are made back to back, the first of
 * blanks only and the second padded with spaces. The outcome is judged from the second member's
 * messages and unread count on the server, plus the state of the input field.
 */
package com.quaneto.messages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.host.Host;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.orm.feed.Community;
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

/**
 * The send rules of a group chat: input of blanks sends nothing and stays; a message is sent to
 * the community (not to people), trimmed, and counts as unread for the other member.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        Accounts.probeServer(server);
    }

    @Test
    public void blankInputIsNotSentAndMessageGoesToTheCommunity() throws Exception {
        Person ann = Accounts.register(server, "ann.g@example.org", "Ann", "Njeri");
        Person ben = Accounts.register(server, "ben.g@example.org", "Ben", "Otieno");
        // The new community's id is read from the creation response and reused both for joining
        // and for the chat Intent.
        String choir = JsonParser.parseString(Accounts.call(server, ann, "POST", "community",
                "{\"name\":\"Choir\",\"accessType\":1}")).getAsJsonObject().get("id").getAsString();
        // The second member joins with an empty body, giving the group message a recipient other
        // than the sender.
        Accounts.call(server, ben, "POST", "community/" + choir + "/members", "{}");
        Accounts.signIn(ann);

        Intent intent = IntentFactory.chatIntentForCommunity(RuntimeEnvironment.getApplication(), new Community(choir, "Choir", null));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        EditText input = chat.findViewById(R.id.chat_new_message_edittext);
        // Typing starts only after the community name appears among the screen's texts, so both
        // sends happen once the chat has loaded.
        Accounts.await(() -> Host.texts(chat).contains("Choir"));

        input.setText("   ");
        // If this blank input were sent, it would be the earliest message, and get(0) below would
        // not hold the rehearsal text.
        chat.findViewById(R.id.send_imagebutton).performClick();
        input.setText("  Rehearsal at six ");
        chat.findViewById(R.id.send_imagebutton).performClick();
        // This is checked right after the click with no await, so the send must clear the field
        // synchronously.
        assertEquals("", input.getText().toString());
        Accounts.await(() -> messagesOf(ben).size() == 1);

        JsonObject sent = messagesOf(ben).get(0).getAsJsonObject();
        assertEquals("Rehearsal at six", sent.get("text").getAsString());
        // The type field marks the message as addressed to the community rather than to a person.
        assertEquals("GROUP", sent.get("type").getAsString());
        // One unread message for the recipient matches the single message that was actually sent.
        assertEquals(1, JsonParser.parseString(Accounts.call(server, ben, "GET", "messages/count", null))
                .getAsJsonObject().get("total").getAsInt());
    }

    /**
     * Runs the same query as in the one-to-one chat test: up to 50 messages, oldest first, with an
     * IOException failing the test.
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
