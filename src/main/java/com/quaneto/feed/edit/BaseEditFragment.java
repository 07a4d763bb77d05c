/*
 * Runs the shared parts of a feed item editor inside a host activity. The host calls attach and
 * setFeedItem, optionally setModifyMode, then restoreState, which injects the loaders and upload
 * requests and builds the views. Picker results arrive through onActivityResult and are written
 * into the shared feedItem, while uploader callbacks move uploadStatus, which enables or disables
 * the save menu items. submit validates the input, runs the create or update loader, and on
 * success finishes the host with RESULT_OK.
 */
package com.quaneto.feed.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.FileUploadRequest;
import com.quaneto.attachment.MimeType;
import com.quaneto.attachment.StreamRequest;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.core.di.component.attachment.AttachmentComponent;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.helpers.FileNameResolver;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.MediaPickerFactory.MediaPicker;
import com.quaneto.helpers.MenuItemHelper;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Address2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.query.entity.EntityLoader;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.LinkedEntityLoader;
import com.quaneto.upload.ImageUploader;
import com.quaneto.upload.UploadState;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.upload2.UploadResult;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Delegate that ModifyEntityActivity hosts for creating or editing one feed item. It inflates the
 * subclass layout, owns the shared rows (location, links, attachments, cover image, post as
 * organization) and the upload of the cover, and saves the item through the injected loaders: a
 * new item is created, an item in modify mode is updated.
 */
public abstract class BaseEditFragment implements MediaPicker.MediaPickerCallback, MediaPicker.UriCallback,
        ImageUploader.UploadCallbacks {

    /**
     * Same limit as the max_message_length resource that the community editor applies.
     */
    public static final int MAX_DESCRIPTION_LENGTH = 1000;

    // 80 is routed back by ModifyEntityActivity.handlePermissionsResult to onLocationPermissionGranted.
    private static final int REQUEST_LOCATION_PERMISSION = 80;
    /**
     * onActivityResult switches on these codes to route each picker result to its handler, so the
     * values must stay distinct.
     */
    private static final int REQUEST_LOCATION = 7821;
    private static final int REQUEST_LINKS = 7822;
    private static final int REQUEST_ATTACHMENTS = 7823;

    /**
     * Set by the injectView call in restoreState and still null before it, so nothing may use them
     * earlier.
     */
    FileUploadRequest fileUploadRequest;
    CropUploadRequest cropUploadRequest;
    StreamRequest streamRequest;
    KeyedEntityLoader keyedEntityLoader;
    EntityLoader entityLoader;
    LinkedEntityLoader linkedEntityLoader;

    /**
     * Cleared in onDestroy and set again by attach and onResume, which is why the save callbacks
     * check it for null before touching the host.
     */
    protected BaseActivity activity;
    /**
     * The edited item. entity and feedItem always hold the same instance.
     */
    protected FeedItem2 feedItem;
    protected FeedItem2 entity;
    /**
     * The inflated layout. view and rootView always hold the same instance.
     */
    protected View rootView;
    protected View view;
    /**
     * Selects the update loader in submit and suppresses create tracking; it must be set before
     * restoreState, because hidePostTo is computed from it there.
     */
    protected boolean modifyMode;
    /**
     * True when the item already belongs to a group or is being modified, so no target can be
     * picked.
     */
    protected boolean hidePostTo;

    protected ImageView editNewImage;
    protected ViewGroup imageParent;
    protected View coverPlaceholder;
    protected ImageView closeImage;
    protected TextInputLayout descriptionLayout;
    protected Switch orgSwitch;
    protected TextView orgSwitchTitle;
    protected TextView orgSwitchDescription;

    /**
     * Created in restoreState; releaseSubscriptions checks it for null because restoreState may
     * not have run.
     */
    private ImageUploader imageUploader;
    private MediaPicker mediaPicker;
    /**
     * Starts out null, and onPrepareOptionsMenu treats null as not uploading, so saving is enabled
     * before any cover is chosen.
     */
    private UploadState.UploadStatus uploadStatus;
    /**
     * Holds the running save; releaseSubscriptions calls clear rather than dispose, so the
     * composite stays usable and a later submit can still add to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract int getMenuId();

    /**
     * A false result stops submit before any loader is prepared or run.
     */
    public abstract boolean validateInput();

    /**
     * Called whenever feedItem holds a location to show: a stored one in setupCommonViews, a newly
     * picked one in onActivityResult.
     */
    public abstract void updateLocationTitle();

    public void attach(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Both aliases are set here, so code using either name edits the same item, which every picker
     * and upload callback changes in place.
     */
    public void setFeedItem(FeedItem2 feedItem) {
        this.feedItem = feedItem;
        this.entity = feedItem;
    }

    public void setModifyMode(boolean modifyMode) {
        this.modifyMode = modifyMode;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Inflates the layout, injects the loaders and upload requests and binds the views. attach and
     * setFeedItem must have run before.
     */
    public void restoreState(Bundle savedInstanceState) {
        // Injection has to come first: the uploader created next takes fileUploadRequest and
        // streamRequest, which are null until injectView fills them.
        AttachmentComponent.builder().appComponent(activity.getComponent()).build().injectView(this);
        imageUploader = new ImageUploader(activity, this, fileUploadRequest, streamRequest);
        mediaPicker = MediaPickerFactory.createPickerWithUri(activity, this, this);
        // Example: any item in modify mode gives true, a new item with a non-blank community id
        // gives true, and a new item with a blank community id gives false.
        hidePostTo = modifyMode || !TextBlankUtils.isBlank(feedItem.getCommunityId());
        // Inflated with no parent and not attached, so the host decides where the view is placed.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
        view = rootView;
        setupViews(savedInstanceState);
        // Runs after setupViews, so the style also reaches the views that subclasses bound there.
        ViewUtils.applyStyle((ViewGroup) rootView);
    }

    /**
     * Subclasses call this first and then bind their own views.
     */
    public void setupViews(Bundle savedInstanceState) {
        // findViewById returns null when a subclass layout lacks this id, so descriptionLayout can
        // be null.
        descriptionLayout = rootView.findViewById(R.id.til_edit_description);
    }

    /**
     * Shows the stored location and sets up the post-as-organization row.
     */
    protected void setupCommonViews() {
        // Only a stored location needs its title shown now; a newly picked one gets it in
        // onActivityResult.
        if (feedItem.getLocation() != null) {
            updateLocationTitle();
        }
        configureOrgSwitch();
    }

    /**
     * Offers updating as the item's organization when the item's actions allow it. Layouts without
     * the row are left alone.
     */
    public void configureOrgSwitch() {
        ViewGroup switchParent = rootView.findViewById(R.id.feed_as_org_parent_container);
        if (switchParent == null) {
            return;
        }
        orgSwitch = rootView.findViewById(R.id.sw_edit_org);
        orgSwitchDescription = rootView.findViewById(R.id.tv_edit_org);
        orgSwitchTitle = rootView.findViewById(R.id.tv_switch_text);
        Organization org = feedItem.getOrganization();
        // The row is offered only when the item has an organization and its UI actions include
        // UPDATE_AS_ORG; otherwise the whole row is hidden.
        if (org != null && PermissionManager.getInstance().hasAction(feedItem.getUiActions(), "UPDATE_AS_ORG")) {
            orgSwitchTitle.setText(activity.getResources().getString(R.string.as_organization_update_title, org.getName()));
            orgSwitchDescription.setText(activity.getResources().getString(R.string.as_organization_description, org.getName()));
            // The listener is set before setChecked, so restoring the stored value may write it
            // back to feedItem, which leaves the item unchanged.
            orgSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> feedItem.setPostAsOrganization(isChecked));
            orgSwitch.setChecked(feedItem.isPostAsOrganization());
        } else {
            switchParent.setVisibility(View.GONE);
        }
    }

    /**
     * Validates, then creates the item (or updates it in modify mode) and closes the screen.
     */
    public void submit() {
        if (!validateInput()) {
            return;
        }
        // Both branches prepare their loader the same way, with context, endpoint from the item,
        // and the item passed to cacheEntity; only the chosen loader differs.
        SingleUseCase<FeedItem2> task;
        if (modifyMode) {
            linkedEntityLoader.setContext(activity);
            linkedEntityLoader.setEndpointFromEntity(feedItem);
            linkedEntityLoader.cacheEntity(feedItem);
            task = linkedEntityLoader;
        } else {
            entityLoader.setContext(activity);
            entityLoader.setEndpointFromEntity(feedItem);
            entityLoader.cacheEntity(feedItem);
            task = entityLoader;
        }
        // Each outcome below, success or error, turns the progress indicator off again.
        onLoadingChanged(true);
        disposables.add(task.execute(saved -> {
            onLoadingChanged(false);
            // Only newly created items are tracked; an update in modify mode sends no analytics
            // event.
            if (!modifyMode) {
                trackCreate(feedItem);
            }
            // activity is null once onDestroy has run; in that case the result is dropped and the
            // host is not finished.
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }, e -> {
            onLoadingChanged(false);
            if (activity != null) {
                ErrorDispatcher.getInstance(activity).showMessage(ErrorMessages.getErrorMessage(activity, e));
            }
        }));
    }

    protected void trackCreate(FeedItem2 item) {
        // The event action is Write followed by the item type's constant name, so a type constant
        // named X gives WriteX.
        GoogleAnalyticsTracker.getInstance().sendEvent("General", "General", "Write" + getCategoryName());
    }

    protected String getCategoryName() {
        // Throws NullPointerException when the item has no type, since name is called on the
        // result.
        return feedItem.getType().name();
    }

    public String getDisplayName() {
        return feedItem.getName();
    }

    /**
     * Shows the host's progress while a save runs.
     */
    public void onLoadingChanged(boolean loading) {
        if (activity != null) {
            activity.setProgressShown(this, loading);
        }
    }

    /**
     * The save action depends on the upload state, so the menu is rebuilt when the screen shows.
     */
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser && activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Re-attaches the host on each resume so that a recreated activity replaces the stored
     * reference, then rebuilds the menu.
     */
    public void onResume(BaseActivity activity) {
        attach(activity);
        onUserVisibilityChanged(true);
    }

    public void onStop() {
        onUserVisibilityChanged(false);
    }

    /**
     * Clearing keeps pending save callbacks from reaching a torn-down view and cancels any running
     * cover upload; the uploader is null if restoreState never ran.
     */
    public void releaseSubscriptions() {
        disposables.clear();
        if (imageUploader != null) {
            imageUploader.cancelUploads();
        }
    }

    public void onDestroyView() {
        releaseSubscriptions();
    }

    /**
     * Stops subscriptions and uploads and releases the picker before dropping the host reference.
     */
    public void onDestroy() {
        onDestroyView();
        if (mediaPicker != null) {
            mediaPicker.release();
        }
        activity = null;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any of the three save ids submits; returning false lets the host handle every other
        // item.
        if (id == R.id.menu_send || id == R.id.menu_save || id == R.id.menu_apply) {
            submit();
            return true;
        }
        return false;
    }

    /**
     * Sending stays disabled while the cover is uploading.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Example: uploadStatus PROGRESS gives false, which disables the items; EMPTY, UPLOADED or
        // the initial null give true.
        boolean enabled = uploadStatus != UploadState.UploadStatus.PROGRESS;
        for (int id : new int[]{R.id.menu_send, R.id.menu_save, R.id.menu_apply}) {
            MenuItem item = menu.findItem(id);
            if (item != null) {
                MenuItemHelper.setItemEnabled(item, enabled);
            }
        }
        return false;
    }

    public void onLocationPermissionGranted() {
        // Opens the location picker; its answer comes back as REQUEST_LOCATION in
        // onActivityResult.
        activity.startActivityForResult(IntentFactory.locationPickerIntent(activity), REQUEST_LOCATION);
    }

    /**
     * The location request is answered through onLocationPermissionGranted. Any other granted
     * request came from the media picker, which is offered again.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Example: a granted result with code 80 is skipped here; a granted result with any other
        // code reopens the picker menu; a denied or empty result does nothing.
        if (requestCode != REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mediaPicker != null) {
            mediaPicker.showMenu();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the media picker first, before the RESULT_OK check, so it also
        // sees cancelled results and the codes handled below.
        if (mediaPicker != null) {
            mediaPicker.onActivityResult(requestCode, resultCode, data);
        }
        // Cancelled results, or results without data, leave the item unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LOCATION:
                LatLng latLng = data.getParcelableExtra("com.sarcs.members.EXTRA_LOCATION");
                if (latLng != null) {
                    // Only the coordinates are kept; the Address2 is built from latitude and
                    // longitude alone.
                    feedItem.setLocation(new Address2(latLng.latitude, latLng.longitude));
                    updateLocationTitle();
                }
                break;
            case REQUEST_LINKS:
                ArrayList<String> links = data.getStringArrayListExtra("com.sarcs.members.EXTRA_ATTACHMENT_LINKS");
                if (links != null) {
                    // Replaces the links entirely with the returned list, so an empty list clears
                    // them.
                    feedItem.setLinks(links.toArray(new String[0]));
                }
                break;
            case REQUEST_ATTACHMENTS:
                // The attachments screen returns a whole edited item; only its attachments and
                // links are copied, and the rest of that item is ignored.
                FeedItem2 edited = (FeedItem2) data.getSerializableExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA");
                if (edited != null) {
                    feedItem.setAttachments(edited.getAttachments());
                    feedItem.setLinks(edited.getLinks());
                }
                break;
        }
    }

    /**
     * Shows the cover image, the upload progress or the empty placeholder.
     */
    public void showUploadState(UploadState state) {
        // The menu is rebuilt only when the status actually changes, so repeated progress states
        // do not refresh it each time.
        if (uploadStatus != state.getState()) {
            uploadStatus = state.getState();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
        switch (state.getState()) {
            case EMPTY:
                setVisible(closeImage, false);
                setVisible(coverPlaceholder, true);
                if (editNewImage != null) {
                    // Resource id 0 clears the shown cover image.
                    editNewImage.setImageResource(0);
                }
                break;
            case PROGRESS:
                // During an upload the close button is shown so the upload can be cancelled
                // through clearCover; the placeholder and image are left as they were.
                setVisible(closeImage, true);
                break;
            case UPLOADED:
                setVisible(closeImage, true);
                setVisible(coverPlaceholder, false);
                // A missing URL keeps the previous image but still hides the placeholder.
                if (editNewImage != null && state.getUrl() != null) {
                    ImageLoader.getInstance().loadResized(editNewImage, state.getUrl());
                }
                break;
        }
    }

    private static void setVisible(View target, boolean visible) {
        if (target != null) {
            target.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void pickCover() {
        mediaPicker.showMenu();
    }

    private void clearCover() {
        // Uploads are cancelled first, then cover and image are both cleared, so the item holds
        // neither value, and the view returns to its empty state.
        imageUploader.cancelUploads();
        feedItem.setCover(null);
        feedItem.setImage(null);
        showUploadState(UploadState.empty());
    }

    @Override
    public void onFileReady(File file) {
        if (file == null) {
            return;
        }
        // Each upload source sets PROGRESS before starting, which disables saving until the
        // uploader reports a new state through onStateChanged.
        showUploadState(UploadState.inProgress());
        imageUploader.uploadFile(file);
    }

    @Override
    public void onCropped(CropImage.ActivityResult result) {
        if (result == null) {
            return;
        }
        showUploadState(UploadState.inProgress());
        imageUploader.uploadCropped(result);
    }

    @Override
    public void onImageError(String error) {
        ErrorDispatcher.getInstance(activity).showMessage(error);
    }

    @Override
    public void onUriPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        // Videos over the size limit are refused before any upload starts, and the upload state is
        // left unchanged.
        if (!FileUtils.isUnder800Mb(activity, uri)) {
            ErrorDispatcher.getInstance(activity).showMessage(R.string.attachment_video_too_big);
            return;
        }
        showUploadState(UploadState.inProgress());
        imageUploader.uploadVideo(uri);
    }

    @Override
    public void onStateChanged(UploadState state) {
        showUploadState(state);
    }

    @Override
    public void onImageReady(File file, UploadResult result) {
        // The mime type is derived from the file's extension; cover and image both get the
        // uploaded URL, while the attachment keeps the local file name.
        MimeType mimeType = MimeType.fromString(FileUtils.getSimpleExtension(file.getAbsolutePath()));
        feedItem.setCover(new Attachment(result.url, file.getName(), mimeType));
        feedItem.setImage(result.url);
    }

    @Override
    public void onVideoReady(Uri uri, String thumbnailUrl, String videoUrl) {
        String fileName = FileNameResolver.getFileName(activity, uri);
        // For a video the cover holds both the video and thumbnail URLs and the image field gets
        // the thumbnail; an unresolved file name becomes an empty string.
        feedItem.setCover(new Attachment(videoUrl, thumbnailUrl, fileName == null ? "" : fileName, MimeType.STREAMVIBE_VOD));
        feedItem.setImage(thumbnailUrl);
    }

    /**
     * Click handler for the shared rows. Location asks for the location permission first.
     */
    public class SimpleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // With the permission held, the picker opens directly; otherwise the request with code
            // 80 leads back to onLocationPermissionGranted once the host routes the grant. Ids not
            // matched below are ignored.
            if (id == R.id.ll_edit_location) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                }
            } else if (id == R.id.ll_feed_add_links) {
                activity.startActivityForResult(IntentFactory.editLinksIntent(activity, feedItem.getLinks()), REQUEST_LINKS);
            } else if (id == R.id.llAttachmentWidget) {
                // Passes the whole item along with its attachments and links; the edited result
                // comes back as REQUEST_ATTACHMENTS.
                activity.startActivityForResult(IntentFactory.attachmentsIntent(activity, feedItem,
                        feedItem.getAttachments(), feedItem.getLinks(), "", 0), REQUEST_ATTACHMENTS);
            } else if (id == R.id.parent_img_edit) {
                pickCover();
            } else if (id == R.id.iv_close) {
                clearCover();
            }
        }
    }
}
