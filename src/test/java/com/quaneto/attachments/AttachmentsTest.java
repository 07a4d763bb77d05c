package com.quaneto.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;

import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.common.app.attachment.AttachmentsActivity;
import com.quaneto.common.app.attachment.ViewerActivity;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.quaneto.orm.feed.FeedItem2;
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

import java.io.File;
import java.io.FileOutputStream;

/**
 * The attachments screen as post editing opens it: a picked photo goes up through POST
 * photos/upload and comes back attached, and a picked video's row shows its play mark; opened read-only (status 2)
 * it offers no adding. A tap on an attachment opens it in the viewer, whose view for it takes the page
 * below the bar; a PDF the member gives no storage leave for shows the message, not the spinner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class AttachmentsTest {

    private static MembersServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
    }

    @Test
    public void pickedPhotoIsUploadedAndAttached() throws Exception {
        Accounts.signIn(Accounts.register(server, "gus.attach@example.org", "Gus", "Poster"));
        // The member has let the app read their files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItem2 post = new FeedItem2();
        Intent opened = IntentFactory.attachmentsIntent(editor, post, post.getAttachments(), post.getLinks(), "", 0);
        org.robolectric.android.controller.ActivityController<AttachmentsActivity> controller =
                Robolectric.buildActivity(AttachmentsActivity.class, opened).setup();
        AttachmentsActivity screen = controller.get();

        assertTrue(Taps.tap(screen.getWindow().getDecorView(), screen.getString(R.string.add_attachments)));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = Host.pickedPhoto("harbour.png");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Host.await(screen, () -> shadowOf(screen).getResultIntent() != null);
        FeedItem2 result = (FeedItem2) shadowOf(screen).getResultIntent().getSerializableExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA");
        Attachment attached = result.getAttachments()[0];
        assertTrue(attached.getUrl(), attached.getUrl().startsWith(server.getBaseUrl() + "photos/"));
        assertTrue(Host.texts(screen).contains("harbour"));

        // A tap on the photo opens it in the viewer: its zoom view takes the page below the bar.
        assertTrue(Taps.tap(screen.getWindow().getDecorView(), "harbour"));
        controller.pause();
        ViewerActivity viewer = HubScreens.opened(screen, ViewerActivity.class);
        controller.stop();
        fillsThePage(viewer, R.id.pv_zoom);
    }

    @Test
    public void pickedVideoGoesUpInChunks() throws Exception {
        Accounts.signIn(Accounts.register(server, "ida.video@example.org", "Ida", "Filmer"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItem2 post = new FeedItem2();
        org.robolectric.android.controller.ActivityController<AttachmentsActivity> controller = Robolectric.buildActivity(
                AttachmentsActivity.class, IntentFactory.attachmentsIntent(editor, post, null, null, "", 0)).setup();
        AttachmentsActivity screen = controller.get();
        assertTrue(Taps.tap(screen.getWindow().getDecorView(), screen.getString(R.string.add_attachments)));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked/regatta.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[300 * 1024]);
        }
        // The picker hands the video back; the screen uploads it once it is in front again.
        controller.pause();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        controller.resume();

        Host.await(screen, () -> Host.texts(screen).contains("regatta"));
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("upload"));
        // the video's row shows the play mark, 24 dp, over its picture
        ImageView play = screen.findViewById(R.id.ivVideoPlay);
        View picture = screen.findViewById(R.id.image);
        assertTrue(play.isShown() && play.getDrawable() != null && play.getParent() == picture.getParent()
                && play.getWidth() == Math.round(24 * screen.getResources().getDisplayMetrics().density) && play.getHeight() == play.getWidth()
                && play.getTop() >= picture.getTop() && play.getBottom() <= picture.getBottom());

        // A tap on the video plays it in the viewer's web view, which takes the page below the bar.
        assertTrue(Taps.tap(screen.getWindow().getDecorView(), "regatta"));
        controller.pause();
        ViewerActivity viewer = HubScreens.opened(screen, ViewerActivity.class);
        controller.stop();
        WebView web = viewer.findViewById(R.id.viewer_web);
        Host.await(viewer, () -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        fillsThePage(viewer, R.id.viewer_web);
    }

    @Test
    public void readOnlyScreenOffersNoAdding() throws Exception {
        Activity poll = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItem2 item = new FeedItem2();
        AttachmentsActivity screen = Robolectric.buildActivity(AttachmentsActivity.class,
                IntentFactory.attachmentsIntent(poll, item, new Attachment[]{new Attachment("https://files.example/minutes.pdf",
                        "minutes.pdf", MimeType.PDF), new Attachment("https://files.example/budget.pdf", "budget.pdf", MimeType.PDF)},
                        new String[]{"https://example.org/agenda"}, "", 2)).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.add_attachment).getVisibility());
        assertFalse(Host.texts(screen).contains(screen.getString(R.string.add_attachments)));
        // the two files and the link show one below the other, each with a size
        Rect minutes = new Rect(), budget = new Rect(), agenda = new Rect();
        View page = screen.getWindow().getDecorView();
        assertTrue(HubScreens.find(page, "minutes").getGlobalVisibleRect(minutes) && HubScreens.find(page, "budget").getGlobalVisibleRect(budget)
                && HubScreens.find(page, "https://example.org/agenda").getGlobalVisibleRect(agenda)
                && minutes.height() > 0 && budget.top >= minutes.bottom && budget.height() > 0 && agenda.top >= budget.bottom && agenda.height() > 0);
    }

    @Test
    public void deletingTheSecondFileKeepsTheFirst() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItem2 post = new FeedItem2();
        post.setAttachments(new Attachment[]{new Attachment("https://files.example/minutes.pdf", "minutes.pdf", MimeType.PDF),
                new Attachment("https://files.example/budget.pdf", "budget.pdf", MimeType.PDF)});
        AttachmentsActivity screen = Robolectric.buildActivity(AttachmentsActivity.class,
                IntentFactory.attachmentsIntent(editor, post, post.getAttachments(), null, "", 0)).setup().get();
        View row = HubScreens.find(screen.getWindow().getDecorView(), "budget");
        while (!(row.getTag() instanceof Attachment)) row = (View) row.getParent();
        View delete = row.findViewById(R.id.iv_attachment_delete);
        assertTrue(delete.isShown() && delete.getWidth() > 0);
        delete.performClick();
        screen.onBackPressed();
        FeedItem2 result = (FeedItem2) shadowOf(screen).getResultIntent().getSerializableExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA");
        assertEquals(1, result.getAttachments().length);
        assertEquals("https://files.example/minutes.pdf", result.getAttachments()[0].getUrl());
    }

    @Test
    public void pdfWithoutStorageLeaveDropsTheSpinner() throws Exception {
        Activity poll = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItem2 item = new FeedItem2();
        org.robolectric.android.controller.ActivityController<AttachmentsActivity> controller = Robolectric.buildActivity(AttachmentsActivity.class,
                IntentFactory.attachmentsIntent(poll, item, new Attachment[]{new Attachment(server.getBaseUrl() + "photos/none",
                        "minutes.pdf", MimeType.PDF)}, item.getLinks(), "", 2)).setup();
        AttachmentsActivity screen = controller.get();
        // A tap on the PDF opens the viewer, which asks for storage; the member says no: the message shows, the spinner
        // goes and the pages' scroll view takes the page below the bar beside Back/Next.
        assertTrue(Taps.tap(screen.getWindow().getDecorView(), "minutes"));
        controller.pause();
        ViewerActivity viewer = HubScreens.opened(screen, ViewerActivity.class);
        controller.stop();
        Host.await(viewer, () -> shadowOf(viewer).getLastRequestedPermission() != null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(viewer).getLastRequestedPermission();
        viewer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write"));
        assertEquals(View.GONE, viewer.findViewById(R.id.viewer_progress).getVisibility());
        fillsThePage(viewer, R.id.svPhotoView, R.id.bottom_pass);
    }

    /**
     * The viewer's view for its mode (an id in activity_viewer), once shown and loaded, spans the page's width
     * and its height below the bar, less the shown views beside it (measured: Robolectric's WebView keeps no
     * frame); the other modes' views are gone.
     */
    public static void fillsThePage(Activity viewer, int shown, int... beside) {
        View page = viewer.findViewById(android.R.id.content);
        View bar = viewer.findViewById(R.id.toolbar);
        View view = viewer.findViewById(shown);
        Host.await(viewer, () -> view.isShown() && view.getMeasuredHeight() > 0);
        int height = page.getHeight() - bar.getHeight();
        for (int id : beside) {
            assertTrue(viewer.findViewById(id).isShown());
            height -= viewer.findViewById(id).getHeight();
        }
        int whole = height;
        Host.await(viewer, () -> view.getMeasuredHeight() == whole);
        assertEquals(page.getWidth(), view.getMeasuredWidth());
        for (int other : new int[]{R.id.viewer_web, R.id.pv_zoom, R.id.svPhotoView}) {
            if (other != shown) assertEquals(View.GONE, viewer.findViewById(other).getVisibility());
        }
    }
}
