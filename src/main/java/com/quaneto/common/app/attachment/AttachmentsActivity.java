/*
 * Shows a feed item's file attachments and links, lets the user pick a local file to upload, and
 * returns the edited feed item as the activity result. onCreate reads the feed item, entity status
 * and attachment and link lists from extras that createIntent packs, and inflates one row per
 * entry. A picked file goes through onActivityResult: STREAMVIBE_VOD videos are handed to an
 * UploadFragment in onResume, and other media are copied to the cache directory and uploaded, with
 * a progress bar until the result arrives. The feedItem's attachment array is the state that
 * uploads, deletions and returnResult read and rewrite. Entity status 2 hides adding and deleting.
 */
package com.quaneto.common.app.attachment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaneto.analytics.event2.ViewedContentEvent;
import com.quaneto.app.BaseApplication;
import com.quaneto.di.component2.ActivityInjector;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.upload2.UploadResult;
import com.quaneto.upload.request.UploadRequest;
import com.quaneto.payments.AttachmentDisplay;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.query.entity.LinkedEntityLoader;
import com.quaneto.i.d.upload.UploadListener;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import androidx.fragment.app.FragmentTransaction;
import io.reactivex.disposables.CompositeDisposable;

public class AttachmentsActivity extends BaseActivity implements UploadListener {

    /**
     * Links the picker launched by openFilePicker and handlePermissionsResult to the branch that
     * handles it in onActivityResult.
     */
    final static int FILE_PICK_REQUEST_CODE = 4254;
    static String FEED_ITEM_KEY = "com.sarcs.members.EXTRA_FEED_ITEM";
    private static String SINGLE_SELECTION = "com.sarcs.members.EXTRA_SINGLE_SELECTION_ATTACHMENT";
    static String TYPE_ATTACHMENTS = "TYPE_ATTACHMENTS";
    static String TYPE_LINKS = "TYPE_LINKS";
    static String ATTACHMENTS_DATA = "com.sarcs.members.EXTRA_ATTACHMENTS_DATA";
    ViewGroup attachmentsContainer;
    ViewGroup linksContainer;
    @Inject
    UploadRequest uploadService;
    @Inject
    LinkedEntityLoader entityLoader;
    View.OnClickListener fileClickListener;
    View.OnClickListener linkClickListener;
    private FeedItem2 feedItem;
    /**
     * Read from the "ENTITY_STATUS" extra, default 2. Status 2 disables adding and deleting, and
     * status 0 makes a finished upload rebind its row in place instead of going through
     * loadAttachments.
     */
    private int entityStatus;
    private String source;
    /**
     * Set in onActivityResult for videos and cleared in onResume right after the upload fragment
     * is added, so the fragment is added once per pick.
     */
    private Uri pendingVideoUri;
    /**
     * Set as a side effect of getFileName and read in onActivityResult to reject audio. It starts
     * empty, so contains works before the first pick.
     */
    private String mimeType = "";
    private UploadFragment uploadFragment;
    /**
     * True from the start of an upload until its result or error. While true, tapping a file row
     * does nothing.
     */
    private boolean uploading = false;
    private CompositeDisposable disposables = new CompositeDisposable();
    private CleverTapEventLogger tracker;
    /**
     * From the intent. When true, each new upload first clears every existing attachment.
     */
    private boolean singleSelection = false;

    private void openFilePicker() {
        // Where storage access is still missing, this only asks for it, and
        // handlePermissionsResult launches the picker once it is granted.
        if (PermissionHelper.requiresRuntimePermissions() && !PermissionHelper.hasStoragePermission(this)) {
            PermissionHelper.requestStoragePermission(this);
        } else {
            startActivityForResult(IntentFactory.anyFilePickerIntent(), FILE_PICK_REQUEST_CODE);
        }
    }

    private void clearAttachments() {
        attachmentsContainer.removeAllViews();
        // A null array is treated as empty later, by the upload callback and by onProgress.
        feedItem.setAttachments(null);
    }

    private ProgressBar createProgressBar() {
        ProgressBar pb = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        pb.setIndeterminate(true);
        return pb;
    }

    private void setupDeleteButton(View deleteView) {
        deleteView.setVisibility(View.VISIBLE);
        // The button's parent is the row, and the row's tag holds the Attachment it shows. That
        // Attachment is matched against the feed item's array to find the entry to drop.
        deleteView.setOnClickListener(v -> {
            ViewGroup currView = (ViewGroup) v.getParent();
            Attachment currAtt = (Attachment) currView.getTag();
            attachmentsContainer.removeView(currView);
            Attachment serverAtt;
            // Only the first match is removed: with two entries sharing one nonzero creation time,
            // a click deletes only the earlier one in the array.
            for(int i=0;i<feedItem.getAttachments().length;i++) {
                boolean selected = false;
                serverAtt = feedItem.getAttachments()[i];
                if(currAtt.getTimeCreation() == 0 && currAtt.getUrl().equalsIgnoreCase(serverAtt.getUrl())) {
                    // Attachments without a creation time are matched by their URL.
                    selected = true;
                }
                // This check runs only for attachments with a nonzero time, so a zero time is
                // matched by URL alone.
                if(currAtt.getTimeCreation() != 0 && currAtt.getTimeCreation() == serverAtt.getTimeCreation()) {
                    // Otherwise they are matched by their creation time.
                    selected = true;
                }
                if(selected) {
                    // Update current feedItem attachment list after deletion.
                    List<Attachment> updatedList = new ArrayList<>(Arrays.asList(feedItem.getAttachments()));
                    updatedList.remove(serverAtt);
                    feedItem.setAttachments(updatedList.toArray(new Attachment[updatedList.size()]));
                    // The row is already gone, so when the last entry is removed, the empty
                    // container is hidden too.
                    if(updatedList.isEmpty()) {
                        attachmentsContainer.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        });
    }

    // Removes the upload fragment
    private void removeUploadFragment() {
        // Called from onFinished and onProgress, and both expect the fragment that
        // showUploadFragment set to still be held in the field.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(uploadFragment);
        ft.commit();
        uploadFragment = null;
    }

    // START VIEW OPERATIONS
    private void addFileAttachments(List<Attachment> typeAttachments) {
        // A null or empty list adds no rows and leaves the container's visibility as the layout
        // sets it.
        if (typeAttachments != null && !typeAttachments.isEmpty()) {
            for (Attachment attachment : typeAttachments) {
                addFileView(attachment, null);
            }
        }
    }

    private void addLinks(List<String> typeLinks) {
        if (typeLinks != null && !typeLinks.isEmpty()) {
            for (String link : typeLinks) {
                addLink(link);
            }
        }
    }

    private void addLink(String link) {
        // The links container becomes visible only once a link is actually added.
        linksContainer.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.attachment_link_item, linksContainer, false);

        // linkClickListener reads this tag to know which URL to open.
        view.setTag(link);
        view.setOnClickListener(linkClickListener);

        bindLinkView(view, link);
        linksContainer.addView(view);
    }

    // END VIEW OPERATIONS
    public void returnResult(){
        // Only sets the result and does not finish the activity. It runs on back press and after
        // each status-0 upload, and each call replaces the previous result.
        Intent data = new Intent();
        data.putExtra(ATTACHMENTS_DATA, feedItem);
        setResult(RESULT_OK, data);
    }

    @Override
    public void onFinished() {
        // Unlike onProgress, this removes the fragment without adding an attachment.
        removeUploadFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_attachments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK picker results are handled, so a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == FILE_PICK_REQUEST_CODE) {
            Uri uri = data.getData();
            // getFileName also sets mimeType, so it has to run before the audio check below.
            String displayName = getFileName(this, data.getData());
            String extension = FileUtils.getExtension(displayName);
            // A file without a media extension, or one whose type contains "audio", gets the
            // unsupported-format message.
            if (FileUtils.hasMediaExtension(extension) && !mimeType.contains("audio")) {
                MimeType mime = MimeType.getMimeType(extension);
                // Such videos are not uploaded here: the URI is held for onResume, which hands it
                // to UploadFragment.
                if (mime == MimeType.STREAMVIBE_VOD) {
                    if (!FileUtils.isUnder800Mb(AttachmentsActivity.this, uri)){
                        ErrorDispatcher.getInstance(this).showMessage(R.string.attachment_video_too_big);
                        return;
                    }

                    pendingVideoUri = data.getData();
                    return;
                } else {
                    if (FileUtils.isUnder200Mb(AttachmentsActivity.this, uri)) {
                        // A file whose name is already on the feed item is skipped without any
                        // message.
                        if(!feedItem.hasAttachmentNamed(displayName)) {
                            uploadFile(uri, displayName, extension);
                        }
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.attachment_too_big);
                        return;
                    }
                }
            } else {
                ErrorDispatcher.getInstance(this).showMessage(R.string.not_supported_format);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Setting the result before super finishes the activity is what lets the caller receive
        // the edited feed item.
        returnResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) getContentView());
        ActivityComponentImpl.create().dependencies(getAppComponent()).build().inject(this);

        Intent starter = getIntent();
        if (starter == null) {
            finish();
            return;
        }

        ActivityComponentImpl.create().dependencies(getAppComponent()).build().inject(this);
        // A missing extra falls back to 2, the mode with no adding or deleting.
        entityStatus = starter.getIntExtra("ENTITY_STATUS", 2);
        source = starter.getStringExtra("SOURCE");
        singleSelection = starter.getBooleanExtra(SINGLE_SELECTION, false);
        tracker = ((BaseApplication) getApplication()).getAppComponent().cleverTapEventLogger();
        source = getIntent().getStringExtra("SOURCE");
        showHomeButton();
        setTitle(R.string.attachments);
        // feedItem is used below without a null check, so callers must always supply it, as
        // createIntent does.
        feedItem = (FeedItem2) starter.getSerializableExtra(FEED_ITEM_KEY);

        if (entityStatus == 2) {
            findViewById(R.id.add_attachment).setVisibility(View.GONE);
        } else {
            findViewById(R.id.add_attachment).setOnClickListener(v -> openFilePicker());
        }


        fileClickListener = view -> {
            Attachment attachment = (Attachment) view.getTag();
            // Taps are ignored while an upload is running.
            if (!uploading) {
                AttachmentItemView.openAttachment(view.getContext(), tracker,
                            attachment, feedItem, source);
            }
        };

        linkClickListener = view -> {
            String link = (String) view.getTag();
            // The analytics event is logged only for items that have a type, but the link is
            // opened either way.
            if (feedItem.getType() != null) {
                tracker.logCleverTapEvent(ViewedContentEvent.createWithContent(feedItem, link, source));
            }
            startActivity(IntentFactory.webUrlIntent(AttachmentsActivity.this, link));
        };

        // Attachments passed in the intent take priority, and the feed item's own array is used
        // only when none were passed. For example, createIntent with null attachments and a feed
        // item holding 3 attachments shows those 3 rows.
        List<Attachment> typeAttachments = (ArrayList<Attachment>) starter.getSerializableExtra(TYPE_ATTACHMENTS);
        if ((typeAttachments == null || typeAttachments.isEmpty()) && feedItem.getAttachments() != null && feedItem.getAttachments().length > 0) {
            typeAttachments = Arrays.asList(feedItem.getAttachments());
        }

        attachmentsContainer = (ViewGroup) findViewById(R.id.ll_attachments_container);
        addFileAttachments(typeAttachments);

        // Links come only from the intent, never from the feed item.
        List<String> typeLinks = starter.getStringArrayListExtra(TYPE_LINKS);
        linksContainer = (ViewGroup) findViewById(R.id.ll_attachments_links_container);
        addLinks(typeLinks);
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Disposing the upload and reload subscriptions tied to this activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The URI is cleared after use, so the fragment is added only once per picked video.
        if (pendingVideoUri != null) {
            showUploadFragment(pendingVideoUri);
            pendingVideoUri = null;
        }
    }

    private void showUploadFragment(Uri uri) {
        // The field keeps the reference that removeUploadFragment later removes.
        uploadFragment = UploadFragment.newInstance(uri);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.root_view, uploadFragment, "upload");
        fragmentTransaction.commit();
    }

    /**
     * Packs the arguments into the extras that onCreate reads. Arrays are wrapped in ArrayLists,
     * and a null array is left out, so onCreate then falls back to the feed item's attachments or
     * shows no links.
     */
    public static Intent createIntent(Activity activity, FeedItem2 feedItem,
                                      Attachment[] attachments, String[] links, String source, int entityStatus,
                                      boolean singleSelection) {
        Intent i = new Intent(activity, AttachmentsActivity.class);
        i.putExtra(FEED_ITEM_KEY, feedItem);
        i.putExtra("ENTITY_STATUS", entityStatus);
        i.putExtra(SINGLE_SELECTION, singleSelection);

        if (attachments != null) {
            i.putExtra(TYPE_ATTACHMENTS, new ArrayList<>(Arrays.asList(attachments)));
        }

        if (links != null) {
            i.putStringArrayListExtra(TYPE_LINKS, new ArrayList<>(Arrays.asList(links)));
        }
        i.putExtra("SOURCE", source);
        return i;
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and a denial does nothing. The host must route
        // permission results here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(IntentFactory.anyFilePickerIntent(), FILE_PICK_REQUEST_CODE);
        }
    }

    /**
     * Finds the placeholder row whose tagged Attachment has the same creation time, rebinds it
     * with the uploaded attachment and retags it. It also gives the row its delete button and ends
     * the uploading state.
     */
    private void replaceAttachmentView(Attachment attachment) {
        if (this.entityStatus == 2) {
            return;
        }

        for(int i=0;i<attachmentsContainer.getChildCount();i++) {
            View view = attachmentsContainer.getChildAt(i);

            Attachment temp = (Attachment) view.getTag();
            if (temp != null && temp.getTimeCreation() == attachment.getTimeCreation()) {
                View deleteView = view.findViewById(R.id.iv_attachment_delete);
                setupDeleteButton(deleteView);
                View result = bindFileView(view, attachment);
                result.setTag(attachment);
                uploading = false;
                break;
            }
        }

    }

    /**
     * With a progress bar, the bar is added under the row and the delete button is left off until
     * replaceAttachmentView rebinds the row. Without one, the row gets a delete button unless the
     * status is 2.
     */
    private void addFileView(Attachment attachment, ProgressBar pb) {
        attachmentsContainer.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.attachment_file_item, attachmentsContainer, false);
        ViewUtils.applyStyle((ViewGroup) view);
        view.setTag(attachment);

        view.setOnClickListener(fileClickListener);
        bindFileView(view, attachment);
        attachmentsContainer.addView(view);

        if (pb != null) {
            int height = (int) getResources().getDimension(R.dimen.horizontal_pb_width);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            attachmentsContainer.addView(pb, params);
        } else {
            if (entityStatus != 2) {
                View deleteView = view.findViewById(R.id.iv_attachment_delete);
                setupDeleteButton(deleteView);
            }
        }
    }

    private View bindFileView(View view, Attachment attachment) {
        AttachmentDisplay attachmentDisplay = new AttachmentDisplay(attachment);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView subheader = (TextView) view.findViewById(R.id.subheader);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView ivVideoPlay = (ImageView) view.findViewById(R.id.ivVideoPlay);

        // Reset first, because replaceAttachmentView rebinds an existing row that may be showing
        // the play overlay.
        ivVideoPlay.setVisibility(View.GONE);

        // Images load from the URL, documents and unknown types show a fixed icon, and videos load
        // their thumbnail with the play overlay visible.
        switch (attachmentDisplay.getAttachmentType()) {
            case IMAGE_PNG:
            case IMAGE_JPG:
            case IMAGE_JPEG:
            case GIF:
                ImageLoader.getInstance().loadCircleWithPlaceholder(image, attachment.getUrl(), attachmentDisplay.getIconResource());
                break;
            case PDF:
            case TEXT:
            case WORD:
            case POWER_POINT:
            case OFFICE:
            case UNKNOWN:
                image.setImageResource(attachmentDisplay.getIconResource());
                break;
            case STREAMVIBE_VOD:
                ivVideoPlay.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCircleWithPlaceholder(image, attachment.getThumbnail(), attachmentDisplay.getIconResource());
                break;
        }
        title.setText(AttachmentItemView.getDisplayName(attachment));
        subheader.setText(AttachmentItemView.getFileExtension(attachment));

        return view;
    }

    private View bindLinkView(View view, String link) {
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(link);
        return view;
    }

    // START ACTIVITY OPERATIONS
    private static void copyStreamToFile(InputStream is, String outFile) throws IOException {
        // Copies in 1 KB chunks until read returns no more bytes. The input stream is closed in
        // finally even when writing fails, and the IOException is rethrown to uploadFile's catch.
        try {
            byte[] buf = new byte[1024];
            int len;
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                while ((len = is.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } finally {
            is.close();
        }
    }

    /**
     * Copies the picked content into the cache directory, shows a placeholder row with a progress
     * bar, and uploads the copy. On success, the uploaded attachment is put first in feedItem's
     * array.
     */
    private void uploadFile(Uri uri, final String displayName, String extension) {
        try {

            InputStream is = getContentResolver().openInputStream(uri);
            // keep only the last path segment so the copy stays inside the cache directory
            String outFile = getCacheDir() + "/" + new File(displayName).getName();
            // write stream to file
            copyStreamToFile(is, outFile);

            // Clearing runs only after the copy succeeds, so a failed copy keeps the existing
            // attachments.
            if(singleSelection) {
                clearAttachments();
            }

            final File file = new File(outFile);

            // create an attachment
            uploading = true;
            final MimeType mime = MimeType.fromString(extension);
            final Attachment attachment = new Attachment("", "", file.getName(), mime);
            // The placeholder and the server attachment share this timestamp, which is how
            // replaceAttachmentView finds the row to rebind.
            final long timeCreated = System.currentTimeMillis();
            attachment.setTimeCreation(timeCreated);
            final ProgressBar pb = createProgressBar();
            addFileView(attachment, pb);

            pb.setVisibility(View.VISIBLE);
            // The upload's MIME type comes from the URI, separately from the extension-based
            // MimeType the attachment carries.
            disposables.add(uploadService
                    .setFileAndType(file, getMimeType(uri))
                    .execute(new ResultConsumer<UploadResult>() {
                        @Override
                        public void onNext(UploadResult uploadResult) {
                            // The cached file keeps the display name, so this type is taken from
                            // the same extension the user picked.
                            final MimeType mimeFromAbsolutePath = MimeType.fromString(FileUtils.getSimpleExtension(file.getAbsolutePath()));

                            List<Attachment> oldAtt;
                            if(feedItem.getAttachments() != null) {
                                oldAtt = new ArrayList<>(Arrays.asList(feedItem.getAttachments()));
                            } else {
                                oldAtt = new ArrayList<>();
                            }

                            Attachment newAtt = new Attachment(uploadResult.getUrl(), file.getName(), mimeFromAbsolutePath, timeCreated);
                            // Inserting at index 0 keeps the newest upload first, and a null array
                            // after clearAttachments is treated as empty.
                            oldAtt.add(0, newAtt);
                            feedItem.setAttachments(oldAtt.toArray(new Attachment[oldAtt.size()]));

                            // Status 0 rebinds the row locally and refreshes the result. Other
                            // statuses hand the updated item to loadAttachments, and the
                            // placeholder row stays as it is.
                            if(entityStatus == 0) {
                                pb.setVisibility(View.GONE);
                                replaceAttachmentView(newAtt);
                                returnResult();
                            } else {
                                loadAttachments(pb);
                            }

                        }
                        @Override
                        public void onError(Throwable throwable) {
                            // The placeholder row stays with its bar hidden, and feedItem is left
                            // unchanged.
                            uploading = false;
                            pb.setVisibility(View.GONE);
                            ErrorDispatcher.getInstance(AttachmentsActivity.this).showError(throwable.getMessage());
                        }
                    }));
        } catch (IOException e) {
            // A failed copy reaches here before addFileView runs, so no row is added.
            e.printStackTrace();
            ErrorDispatcher.getInstance(AttachmentsActivity.this).showError(e.getMessage());
        }
    }

    private void loadAttachments(final ProgressBar pb) {
        // Points the loader at feedItem's endpoint and caches the updated item before running it.
        // Both outcomes only end the uploading state and hide the bar, and the returned item is
        // not used.
        entityLoader.setContext(this);
        entityLoader.setEndpointFromEntity(feedItem);
        entityLoader.cacheEntity(feedItem);

            disposables.add(entityLoader.execute(new ResultConsumer<FeedItem2>() {
                @Override
                public void onNext(FeedItem2 item) {
                    uploading = false;
                    pb.setVisibility(View.GONE);
                }
                @Override
                public void onError(Throwable throwable) {
                    uploading = false;
                    pb.setVisibility(View.GONE);

                }
            }));

    }

    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    private String getFileName(Context ctx, Uri uri) {
        String result = null;
        // For content URIs, the provider's DISPLAY_NAME is used. If no type can be guessed from
        // it, the subtype of the provider's MIME type is added as the extension and kept in
        // mimeType: for example, "scan" with "image/jpeg" becomes "scan.jpeg".
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = ctx.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    String type = URLConnection.guessContentTypeFromName(result);
                    if (type == null) {
                        mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE));
                        result = result + "." + mimeType.substring(mimeType.indexOf("/")+1);
                    } else {
                        mimeType = type;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null)
                        cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Falls back to the last path segment, so "/storage/docs/a.pdf" gives "a.pdf" and a path
        // with no slash is kept whole. mimeType is then guessed from that name and can be null.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
            mimeType = URLConnection.guessContentTypeFromName(result);
        }
        return result;
    }
    // END ACTIVITY OPERATIONS

    @Override
    public void onProgress(Attachment attachment) {
        // Called from the video upload flow: prepends the attachment to feedItem as a finished
        // upload does, removes the fragment and adds a final row. Unlike the status-0 path of
        // uploadFile, this does not call returnResult, so the result is refreshed on back press.
        List<Attachment> oldAtt;
        if(feedItem.getAttachments() != null) {
            oldAtt = new ArrayList<>(Arrays.asList(feedItem.getAttachments()));
        } else {
            oldAtt = new ArrayList<>();
        }
        oldAtt.add(0, attachment);
        feedItem.setAttachments(oldAtt.toArray(new Attachment[oldAtt.size()]));
        removeUploadFragment();
        addFileView(attachment, null);
    }
}
