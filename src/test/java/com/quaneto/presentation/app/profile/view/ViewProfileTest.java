/*
 * Follows what ProfileDetailsActivity does when opened from a post's avatar in the main screen's
 * feed or straight from a member id: another member's profile offers Follow and a chat, the
 * member's own profile shows edit controls, and a guest is pointed toward signing up. The tests
 * build the main screen with Robolectric, wait through Host.await until feed() finds the
 * FeedFragment showing the post, click the avatar, then take the intent the main screen started
 * and build the profile from it. Results are checked on the screen and, through call(), on the
 * local members server started once for the class.
 */
package com.quaneto.presentation.app.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.fragment.feed.FeedFragment;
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
import org.robolectric.shadows.ShadowDialog;

/** A member taps a post author's avatar in the feed, follows the author and opens a chat with them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class ViewProfileTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void memberFollowsAndMessagesAPostAuthor() throws Exception {
        Accounts.Person ana = Accounts.register(server, "j40.ana@example.org", "Ana", "Author");
        Accounts.call(server, ana, "POST", "posts", "{\"type\":10,\"description\":\"First aid tips\"}");
        Accounts.Person me = Accounts.register(server, "j40.ben@example.org", "Ben", "Reader");
        Accounts.signIn(me);
        FragmentActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        // feed() answers null until the main screen has attached the feed fragment, so it is
        // checked before the post's text.
        Host.await(main, () -> feed(main) != null && Host.texts(main).contains("First aid tips"));
        feed(main).getView().findViewById(R.id.recyclerview).findViewById(R.id.iv_avatar_post).performClick();
        // Robolectric does not start the next activity by itself; the intent is taken from the
        // shadow and the profile is built from it below.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), open.getComponent().getClassName());

        FragmentActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class, open).setup().get();
        TextView follow = profile.findViewById(R.id.tvFollow);
        // Waits for the profile to load Ana's name and the Follow label before tapping it.
        Host.await(profile, () -> Host.texts(profile).contains("Ana Author")
                && profile.getString(R.string.follow).equals(follow.getText().toString()));
        follow.performClick();
        // The wait ends only when the server reports the reader following Ana and the label has
        // turned to Following, so both the request and the screen are checked.
        Host.await(profile, () -> JsonParser.parseString(call(me, "users/" + ana.id)).getAsJsonObject().get("follow").getAsBoolean()
                && profile.getString(R.string.following).equals(follow.getText().toString()));

        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        // the profile's menu holds just what it handles: report and send message
        assertEquals(2, toolbar.getMenu().size());
        // On another member's profile the send-message item is visible, and it starts the chat
        // activity, which is checked by class name.
        assertTrue(toolbar.getMenu().findItem(R.id.menu_send_message).isVisible());
        shadowOf(profile).clickMenuItem(R.id.menu_send_message);
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.quaneto.ui.activity.ChatActivity", chat.getComponent().getClassName());
    }

    /** The member's own post opens the member's own profile: edit controls, no Follow. */
    @Test
    public void ownPostOpensOwnProfile() throws Exception {
        Accounts.Person me = Accounts.register(server, "j40.dee@example.org", "Dee", "Poster");
        Accounts.call(server, me, "POST", "posts", "{\"type\":10,\"description\":\"My own tips\"}");
        Accounts.signIn(me);
        FragmentActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                IntentFactory.mainScreenIntent(RuntimeEnvironment.getApplication())).setup().get();
        Host.await(main, () -> feed(main) != null && Host.texts(main).contains("My own tips"));
        feed(main).getView().findViewById(R.id.recyclerview).findViewById(R.id.iv_avatar_post).performClick();

        FragmentActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.await(profile, () -> Host.texts(profile).contains("Dee Poster") && profile.findViewById(R.id.ivEditInfo).hasOnClickListeners());
        // Own profile: the Follow label appears nowhere among the screen's texts.
        assertFalse(Host.texts(profile).contains(profile.getString(R.string.follow)));
        // Every edit or add control must sit in the same parent as its section's label.
        besideItsSection(profile, R.id.ivEditInfo, R.string.personal_information);
        besideItsSection(profile, R.id.ivAddExperience, R.string.experience);
        besideItsSection(profile, R.id.ivEditLanguage, R.string.languages);
        besideItsSection(profile, R.id.ivAddSkills, R.string.click_add_skills);
        besideItsSection(profile, R.id.ivAddVolunteer, R.string.click_add_volunteering);
    }

    /** On the member's own profile with no skills, adding skills opens an empty skills editor. */
    @Test
    public void addingSkillsStartsEmpty() throws Exception {
        Accounts.Person me = Accounts.register(server, "j40.sid@example.org", "Sid", "Skillless");
        Accounts.signIn(me);
        // Opened directly from the member's own id rather than from a post.
        FragmentActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class,
                IntentFactory.profileDetailsByIdIntent(RuntimeEnvironment.getApplication(), me.id)).setup().get();
        Host.await(profile, () -> Host.texts(profile).contains("Sid Skillless") && profile.findViewById(R.id.ivAddSkills).hasOnClickListeners());
        besideItsSection(profile, R.id.ivAddSkills, R.string.click_add_skills);
        profile.findViewById(R.id.ivAddSkills).performClick();
        Intent editor = shadowOf(profile).getNextStartedActivity();
        // With no skills, the skills extra handed to the editor is an empty string, not null.
        assertEquals("", editor.getStringExtra("com.sarcs.members.EXTRA_SKILLS"));
    }

    /** The edit control is shown with a size in the row that names its section. */
    private static void besideItsSection(FragmentActivity profile, int control, int words) {
        // The control must be shown with a nonzero width and height, and its parent's texts must
        // include the section label; the failure message lists those texts.
        View view = profile.findViewById(control);
        assertTrue(Host.texts((View) view.getParent()).toString(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && Host.texts((View) view.getParent()).contains(profile.getString(words)));
    }

    /** A guest who taps Follow on a profile is asked to sign up; nothing is followed. */
    @Test
    public void guestFollowingIsAskedToSignUp() throws Exception {
        Accounts.Person cy = Accounts.register(server, "j40.cy@example.org", "Cy", "Coach");
        // Host.start answers the first activity; skipping the introduction and choosing later
        // enters the app without an account.
        FragmentActivity auth = (FragmentActivity) Host.start();
        auth.findViewById(R.id.tv_introduction_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.choose_connect_btn_later).performClick();
        // Waits until the auth screen has started MainScreenActivity, so the guest is past
        // sign-in.
        Host.await(auth, () -> Host.started(auth, MainScreenActivity.class.getName()));

        FragmentActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class,
                IntentFactory.profileDetailsByIdIntent(auth, cy.id)).setup().get();
        Host.await(profile, () -> Host.texts(profile).contains("Cy Coach"));
        profile.findViewById(R.id.tvFollow).performClick();
        // Runs posted work so the dialog the tap raises is showing.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(profile.getString(R.string.sign_up), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Cy's own follower count on the server is still 0, so the guest's tap sent no follow.
        assertEquals(0, JsonParser.parseString(call(cy, "me")).getAsJsonObject().getAsJsonObject("followers").get("count").getAsInt());
    }

    // Turns the checked IOException into an AssertionError that fails the test, so the call can
    // sit inside the await lambdas without a throws clause.
    private static String call(Accounts.Person as, String path) {
        try {
            return Accounts.call(server, as, "GET", path, null);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // Looks two levels deep, in each top-level fragment's child fragments, and answers the first
    // FeedFragment found, or null before one is attached.
    private static Fragment feed(FragmentActivity main) {
        for (Fragment screen : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                if (child instanceof FeedFragment) return child;
            }
        }
        return null;
    }
}
