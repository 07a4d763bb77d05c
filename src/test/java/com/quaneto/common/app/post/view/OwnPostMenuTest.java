/*
 * Checks the author's menu on a post detail screen reached through a post-inGroup deep link. The
 * post is created and later read back by direct calls to a local server started once for the
 * class. Menu visibility is read by running the activity's create and prepare callbacks on a menu
 * built by hand, and the actions are then tapped through a helper. Delete is tried twice, first
 * cancelled and then confirmed, and each time the server is asked whether the post still exists.
 */
package com.quaneto.common.app.post.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.google.gson.JsonParser;
import com.quaneto.app.BaseApplication;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.ui.activity.ModifyEntityActivity;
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

/**
 * The author's own post, opened from its link: the menu offers edit and delete (not report); the
 * edit is saved; delete asks first, a cancel keeps the post, a confirm removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class OwnPostMenuTest {

    // Shared by the class's tests and set once before them.
    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void authorEditsAndDeletesAfterConfirming() throws Exception {
        Person eve = Accounts.register(server, "eve.menu@example.org", "Eve", "Owner");
        // The id from the create response names the post in the deep link and in the later reads.
        String postId = JsonParser.parseString(Accounts.call(server, eve, "POST", "posts",
                "{\"type\":10,\"description\":\"Bake sale moved to Monday\"}")).getAsJsonObject().get("id").getAsString();
        Accounts.signIn(eve);
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkData data = new DeepLinkData();
        data.setData(new JSONObject("{\"post-inGroup\":\"true\",\"postId\":\"" + postId + "\",\"groupId\":\"g1\"}"));
        Intent open = ((BaseApplication) app).getNetworkComponent().getDeepLinkRegistry().findRoute(data, true).buildIntent(app);
        Activity details = Robolectric.buildActivity(PostDetailsActivity.class, open).setup().get();
        // The menu below is prepared only after the description shows, that is, for a loaded post.
        Host.await(details, () -> Host.texts(details).contains("Bake sale moved to Monday"));

        // Running the options panel's create and prepare callbacks on a fresh menu gives the
        // visibility the activity sets, without opening any toolbar.
        Menu menu = new MenuBuilder(details);
        details.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        details.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertTrue(menu.findItem(R.id.menu_delete).isVisible());
        assertTrue(menu.findItem(R.id.menu_edit).isVisible());
        assertFalse(menu.findItem(R.id.menu_report_abuse).isVisible());

        // Edit opens the post's editor; the changed text is saved.
        HubScreens.tapItem(details, R.id.menu_edit);
        // The shadow only records the start, so the editor is built by hand from the intent the
        // details screen last started.
        Activity editor = Robolectric.buildActivity(ModifyEntityActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.ed_link_preview)).setText("Bake sale moved to Tuesday");
        shadowOf(editor).clickMenuItem(R.id.menu_send);
        // The editor finishing marks the save as done, so the server read that follows should see
        // the new text.
        Host.await(editor, editor::isFinishing);
        assertEquals("Bake sale moved to Tuesday", JsonParser.parseString(Accounts.call(server, eve, "GET", "posts/" + postId, null))
                .getAsJsonObject().get("description").getAsString());

        // Share sends the post's link; Copy link copies it.
        HubScreens.tapItem(details, R.id.menu_share);
        Host.shared(details);
        HubScreens.tapItem(details, R.id.menu_copy_link);
        Host.copied(details);

        // Delete asks first; cancelling keeps the post.
        HubScreens.tapItem(details, R.id.menu_delete);
        // The dialog may be the framework AlertDialog or the androidx one; button handles both.
        Host.await(details, () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        button(DialogInterface.BUTTON_NEGATIVE);
        // Lets the cancel's posted work run before the server is asked about the post.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exists(eve, postId));

        HubScreens.tapItem(details, R.id.menu_delete);
        // isShowing is required because the cancelled dialog can stay the latest one until a new
        // dialog appears.
        Host.await(details, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        button(DialogInterface.BUTTON_POSITIVE);
        Host.await(details, details::isFinishing);
        assertFalse(exists(eve, postId));
    }

    // Clicks the given button on the latest dialog, cast to the androidx class when it is one and
    // to the framework class otherwise.
    private static void button(int which) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(which).performClick();
        else ((android.app.AlertDialog) dialog).getButton(which).performClick();
    }

    // Any IOException from the GET counts as the post being gone, not only a 404.
    private static boolean exists(Person person, String postId) {
        try {
            Accounts.call(server, person, "GET", "posts/" + postId, null);
            return true;
        } catch (IOException notFound) {
            return false;
        }
    }
}
