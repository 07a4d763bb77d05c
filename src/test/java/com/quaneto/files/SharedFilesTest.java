package com.quaneto.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.quaneto.attachments.AttachmentsTest;
import com.quaneto.common.app.attachment.ViewerActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * An organisation's Files tile: the documents shared in it are listed, one is marked a favourite
 * from its actions sheet, and the links tab, with none, shows its empty state; the lists refill when
 * the viewer or the filter screen over them is left, and when the tile is opened again; a search asks
 * for each list once, also after prompts that only paused the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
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
        server.addFile("{\"name\":\"Team photo.jpg\",\"mimeType\":\"image/jpeg\",\"url\":\""
                + server.getBaseUrl() + "photos/none\",\"authorId\":\"" + author.id + "\"}");
        Person me = Accounts.register(server, "fay.files@example.org", "Fay", "Reader");
        Accounts.signIn(me);

        Activity hub = Robolectric.buildActivity(OrganizationActivity.class,
                IntentFactory.organizationIntent(RuntimeEnvironment.getApplication(), organization)).setup().get();
        Host.await(hub, () -> Taps.tap(hub.findViewById(R.id.rvOrganizationApps), hub.getString(R.string.files)));
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(OrganizationFeaturesActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<OrganizationFeaturesActivity> screen = Robolectric.buildActivity(OrganizationFeaturesActivity.class, opened).setup();
        FragmentActivity files = screen.get();

        // The pages' names show; a tap on Links opens its page: nothing shared, so its empty state
        // (the tabs come once the organisation is loaded).
        Host.await(files, () -> HubScreens.sized(files, files.getString(R.string.media)) && HubScreens.sized(files, files.getString(R.string.documents))
                && HubScreens.sized(files, files.getString(R.string.links)));
        ViewPager tabs = files.findViewById(R.id.viewpager);
        ((View) HubScreens.find(files.getWindow().getDecorView(), files.getString(R.string.links)).getParent()).performClick();
        assertEquals(2, tabs.getCurrentItem());
        Host.await(files, () -> Host.texts(files).contains(files.getString(R.string.no_links_to_display_yet)));

        tabs.setCurrentItem(1);
        Host.await(files, () -> Host.texts(files).containsAll(Arrays.asList("Annual report.pdf", "Team photo.jpg")));
        assertNull("no filter, no Clear all", HubScreens.find(files.getWindow().getDecorView(), files.getString(R.string.clear_all)));
        View row = rowShowing(tabs, "Annual report.pdf");
        View dots = row.findViewById(R.id.iv_dots);
        assertTrue(dots.isShown() && dots.getWidth() > 0 && dots.getHeight() > 0);
        dots.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) Host.fragment(files, "FileActionsSheet");
        assertTrue(Taps.tap(sheet.getDialog().getWindow().getDecorView(), files.getString(R.string.mark_as_favorite)));
        // The report is attached to nothing: its "Attached to" line opens no screen.
        assertTrue(Taps.tap(sheet.getDialog().getWindow().getDecorView(), files.getString(R.string.attached_to)));
        assertNull(shadowOf(files).getNextStartedActivity());
        sheet.dismiss();
        Host.await(files, () -> favourites(me).contains(report));

        // The report opens in the viewer over Files, its pages' scroll view taking the page below the bar
        // beside the spinner (till the download ends) and Back/Next;
        // back, the lists refill: its row under the recently opened one.
        rowShowing(tabs, "Annual report.pdf").findViewById(R.id.rl_files_container).performClick();
        screen.pause();
        ViewerActivity viewer = HubScreens.opened(files, ViewerActivity.class);
        screen.stop();
        AttachmentsTest.fillsThePage(viewer, R.id.svPhotoView, R.id.viewer_progress, R.id.bottom_pass);
        assertEquals(viewer.findViewById(R.id.svPhotoView), viewer.findViewById(R.id.photoView).getParent());
        screen.restart().resume();
        Host.await(files, () -> Collections.frequency(Host.texts(files), "Annual report.pdf") == 2 && rowShowing(tabs, "Annual report.pdf") != null);
        // A tap on the recently opened report's card opens it in the viewer again.
        TextView recent = HubScreens.find(tabs, "Annual report.pdf");
        assertTrue(recent.getId() == R.id.tv_document_name && recent.getHeight() > 0 && Taps.tap(tabs, "Annual report.pdf"));
        screen.pause();
        assertTrue(HubScreens.sized(HubScreens.opened(files, ViewerActivity.class), "Annual report.pdf"));
        screen.stop();
        screen.restart().resume();

        // The filter screen over Files: favourites only, so the photo goes and the report stays.
        HubScreens.tapItem(files, R.id.menu_filter);
        screen.pause();
        Activity filter = HubScreens.next(files);
        screen.stop();
        filter.findViewById(R.id.cb_show_favorites_only).performClick();
        HubScreens.tapItem(filter, R.id.menu_apply);
        screen.restart();
        shadowOf(files).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        screen.resume();
        Host.await(files, () -> !Host.texts(files).contains("Team photo.jpg") && rowShowing(tabs, "Annual report.pdf") != null);

        // Prompts over Files (the download's storage permission) pause it without stopping it; after three, each word
        // typed in the search still asks for each tab's page (media, documents, links) once.
        List<String> words = new CopyOnWriteArrayList<>();
        Handler searches = Host.asked("^--> GET \\S*/(?:files|links)\\?\\S*name=([^&\\s]*)\\S*$", words);
        for (int i = 0; i < 3; i++) screen.pause().resume();
        HubScreens.tapItem(files, R.id.menu_searchview);
        for (String typed : Arrays.asList("A", "An", "Ann", "Annu")) {
            ((TextView) files.findViewById(R.id.toolbar).findViewById(R.id.search_src_text)).setText(typed);
            Host.await(files, () -> Collections.frequency(words, typed) >= 3);
        }
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(searches);
        for (String typed : Arrays.asList("A", "An", "Ann", "Annu")) assertEquals(typed, 3, Collections.frequency(words, typed));

        // Back to the hub, and the tile opened a second time lists the files again.
        screen.pause().stop().destroy();
        FragmentActivity again = Robolectric.buildActivity(OrganizationFeaturesActivity.class, opened).setup().get();
        Host.await(again, () -> Host.texts(again).containsAll(Arrays.asList("Annual report.pdf", "Team photo.jpg")));
        assertFalse(Host.texts(again).contains(again.getString(R.string.no_internet_connection)));
    }

    /** The list row (under the pager's pages) whose name is the text, or null. */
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
        return null;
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
