/*
 * Creates server-side activity between two members, signs in the one who should be notified, and
 * opens the notifications screen from NotificationActivity's Intent. Both tests go through
 * tapOnlyNotification, which waits for a single row, lays the list out so the row exists as a
 * child view, clicks it, and returns the started Intent for a given Activity class. Each test then
 * checks the extra that ties that Intent to the right entity.
 */
package com.quaneto.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.common.app.notification.view.NotificationActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.presentation.app.notification.view.NotificationsActivity;
import com.quaneto.utils.PostExtras;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notifications screen as the bell opens it: a comment on the member's post (type 47) opens
 * the post; an accepted invitation (type 43) opens the profile of the member who accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentNotificationTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        Accounts.probeServer(server);
    }

    @Test
    public void tappingACommentNotificationOpensThePost() throws Exception {
        Person author = Accounts.register(server, "amina.c@example.org", "Amina", "Chebet");
        Person reader = Accounts.register(server, "peter.c@example.org", "Peter", "Kamau");
        // The post id from the creation response is what the opened post screen is checked
        // against.
        String postId = JsonParser.parseString(Accounts.call(server, author, "POST", "posts",
                "{\"type\":10,\"description\":\"First aid class on Friday\"}")).getAsJsonObject().get("id").getAsString();
        // The reader's comment is meant to give the author exactly one notification, the single
        // row that tapOnlyNotification waits for.
        Accounts.call(server, reader, "POST", "posts/" + postId + "/comment", "{\"text\":\"Count me in\"}");
        Accounts.signIn(author);

        Intent next = tapOnlyNotification("com.quaneto.common.app.post.view.PostDetailsActivity");
        PostExtras extras = (PostExtras) next.getSerializableExtra("com.sarcs.members.EXTRA_POST_EXTRAS");
        // containsValue only checks that the post id appears somewhere among the params, under any
        // key.
        assertTrue(extras.getParams().containsValue(postId));
    }

    @Test
    public void tappingAnAcceptedInvitationOpensThePersonWhoAccepted() throws Exception {
        Person owner = Accounts.register(server, "otieno.i@example.org", "Otieno", "Wafula");
        Person guest = Accounts.register(server, "zawadi.i@example.org", "Zawadi", "Achieng");
        String groupId = JsonParser.parseString(Accounts.call(server, owner, "POST", "community",
                "{\"name\":\"Rescue team Nakuru\",\"accessType\":1}")).getAsJsonObject().get("id").getAsString();
        // The owner invites the guest by id. The guest's PUT on the members endpoint is the
        // acceptance that the owner is then notified of.
        Accounts.call(server, owner, "POST", "community/" + groupId + "/members/invitation",
                "{\"userIds\":[\"" + guest.id + "\"]}");
        Accounts.call(server, guest, "PUT", "community/" + groupId + "/members", "{}");
        Accounts.signIn(owner);

        Intent next = tapOnlyNotification("com.quaneto.ui.activity.ProfileActivity");
        // The profile extra must carry the guest's id, not the owner's.
        assertEquals(guest.id, next.getStringExtra("com.sarcs.members.EXTRA_PROFILE_ID"));
    }

    /** Taps the only row of the notifications screen; answers the start of the named Activity it makes. */
    private static Intent tapOnlyNotification(String className) {
        Intent intent = NotificationActivity.createIntent(RuntimeEnvironment.getApplication(), NotificationsActivity.class, true);
        NotificationsActivity shown = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        SuperRecyclerView rows = shown.findViewById(R.id.list);
        // If the server produced any extra notification, the item count would stay above one and
        // this condition would remain false.
        Accounts.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        RecyclerView list = rows.getRecyclerView();
        // Measuring and laying out at 720 by 1280 makes the RecyclerView create a child view for
        // the row, which getChildAt(0) needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        Accounts.await(() -> {
            // Each poll drains every started Intent and keeps the last one whose component
            // matches, so other Activities started around the tap do not hide the target.
            for (Intent started; (started = shadowOf(shown).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(className)) next[0] = started;
            }
            // A one-element array carries the match out of the lambda, because a local variable
            // captured by a lambda must be effectively final.
            return next[0] != null;
        });
        return next[0];
    }
}
