package com.quaneto.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.quaneto.host.Accounts;
import com.quaneto.host.Accounts.Person;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.ui.activity.organization.OrganizationActivity;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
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
 * An organisation's Files tile: the documents shared in it are listed, one is marked a favourite
 * from its actions sheet, and the links tab, with none, shows its empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class SharedFilesTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void documentsAreListedAndOneBecomesAFavourite() throws Exception {
        String organization = server.addOrganization("{\"name\":\"Lakeside Rescue\",\"apps\":[{\"app\":\"FILES\"}]}");
        Person author = Accounts.register(server, "eve.files@example.org", "Eve", "Sharer");
        String report = server.addFile("{\"name\":\"Annual report.pdf\",\"mimeType\":\"application/pdf\",\"url\":\""
                + server.getBaseUrl() + "photos/none\",\"authorId\":\"" + author.id + "\"}");
        Person me = Accounts.register(server, "fay.files@example.org", "Fay", "Reader");
        Accounts.signIn(me);

        Activity hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organization)).setup().get();
        Host.await(hub, () -> Taps.tap(hub.findViewById(R.id.rvOrganizationApps), hub.getString(R.string.files)));
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(OrganizationFeaturesActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity files = Robolectric.buildActivity(OrganizationFeaturesActivity.class, opened).setup().get();

        // The links tab: nothing shared, so its empty state (the tabs come once the organisation is loaded).
        Host.await(files, () -> files.findViewById(R.id.viewpager) != null);
        ViewPager tabs = files.findViewById(R.id.viewpager);
        tabs.setCurrentItem(2);
        Host.await(files, () -> Host.texts(files).contains(files.getString(R.string.no_links_to_display_yet)));

        tabs.setCurrentItem(1);
        Host.await(files, () -> Host.texts(files).contains("Annual report.pdf"));
        assertNull("no filter, no Clear all", HubScreens.find(files.getWindow().getDecorView(), files.getString(R.string.clear_all)));
        View row = rowShowing(tabs, "Annual report.pdf");
        row.findViewById(R.id.iv_dots).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) Host.fragment(files, "FileActionsSheet");
        assertTrue(Taps.tap(sheet.getDialog().getWindow().getDecorView(), files.getString(R.string.mark_as_favorite)));
        sheet.dismiss();
        Host.await(files, () -> favourites(me).contains(report));
    }

    /** The list row (under the pager's current page) whose name is the text. */
    private static View rowShowing(ViewPager tabs, String name) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View page = tabs.getChildAt(i);
            androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.recycler_view);
            for (int j = 0; list != null && j < list.getChildCount(); j++) {
                View row = list.getChildAt(j);
                android.widget.TextView text = row.findViewById(R.id.tv_file_name);
                if (text != null && name.contentEquals(text.getText())) return row;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    private static String favourites(Person person) {
        try {
            return JsonParser.parseString(Accounts.call(server, person, "GET", "files?type=DOCUMENTS&faveOnly=true", null))
                    .toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
