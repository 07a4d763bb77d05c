/*
 * Backs the screen that creates or edits a community. It keeps one Community object and copies
 * each edit from the view into it. On save, a community with an id goes through
 * removeCommunityTask, and one without an id goes through fetchCommunityTask; both paths update
 * ContactCache and close the view. Cover images and videos go through ImageUploader, whose
 * callbacks return to onStateChanged, onImageReady and onVideoReady, and the upload status kept
 * here enables or disables the save menu item. setView and setCommunity must run before the
 * setters and open methods, which read view and community without null checks.
 */
package com.quaneto.community.edit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.core.di.component.attachment.AttachmentComponent;
import com.quaneto.helpers.FileNameResolver;
import com.quaneto.helpers.MediaPickerFactory.MediaPicker;
import com.quaneto.helpers.MenuItemHelper;
import com.quaneto.app.mvp.Presenter;
import com.quaneto.upload.ImageUploader;
import com.quaneto.upload.UploadState;
import com.quaneto.common.app.group.view.EditCommunityView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.Visibility;
import com.quaneto.cache.ContactCache;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.FileUploadRequest;
import com.quaneto.attachment.MimeType;
import com.quaneto.attachment.StreamRequest;
import com.quaneto.upload2.UploadResult;
import com.quaneto.usecase.feature.community.task.FetchCommunityTask;
import com.quaneto.usecase.feature.community.task.RemoveCommunityTask;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.SelectionState;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class CommunityEditPresenter implements Presenter<EditCommunityView>,
        MediaPicker.MediaPickerCallback, MediaPicker.UriCallback, ImageUploader.UploadCallbacks {

    /**
     * Built in the constructor only after injection, because it is handed the injected
     * fileUploadRequest and streamRequest; this presenter is its callback target.
     */
    private final ImageUploader imageUploader;
    CleverTapEventLogger eventLogger;
    FileUploadRequest fileUploadRequest;
    StreamRequest streamRequest;
    ConnectivityProvider connectivityProvider;
    FetchCommunityTask fetchCommunityTask;
    RemoveCommunityTask removeCommunityTask;
    private final BaseActivity activity;
    private EditCommunityView view;
    private Community community;
    private int maxMessageLength;
    private LatLngBounds bounds;
    /**
     * Last status passed to onStateChanged; onPrepareMenu disables save while it is PROGRESS. It
     * is null until the first state arrives, and that leaves save enabled.
     */
    private UploadState.UploadStatus uploadStatus;
    /**
     * Local file the cropper is pointed at; created lazily by pickImage and replaced by
     * onFileReady.
     */
    private File imageFile;
    /**
     * Last crop result, kept so that reopening the cropper starts from the previous crop window
     * and rotation.
     */
    private CropImage.ActivityResult cropResult;
    /**
     * Holds the save subscriptions so they can be cleared when the owning activity is destroyed.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public CommunityEditPresenter(BaseActivity activity) {
        this.activity = activity;
        // Injection has to come first: the next line reads fileUploadRequest and streamRequest,
        // which stay null until this call fills them.
        AttachmentComponent.builder().appComponent(activity.getComponent()).build().injectFragment(this);
        imageUploader = new ImageUploader(activity, this, fileUploadRequest, streamRequest);
        // Ties disposal to the activity's lifecycle. When this presenter's activity is destroyed,
        // pending save subscriptions are cleared and the callback unregisters itself; the
        // destruction of any other activity is ignored.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                if (a == CommunityEditPresenter.this.activity) {
                    disposables.clear();
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public void start() {

    }

    private void clearAvatar() {
        community.setAvatar(null);
    }

    /**
     * Validation runs first and returns early after showing its own error. A non-blank id means
     * the community already exists; otherwise it is new and takes its id from the task result.
     * Both branches show the error body of an HTTP failure, or the exception message for any other
     * failure.
     */
    private void saveCommunity() {
        if (!isValid(community)) {
            return;
        }
        if (!TextBlankUtils.isBlank(community.id)) {
            RemoveCommunityTask task = removeCommunityTask;
            task.setCommunity(community);
            // On success the cached entry is replaced with the edited community, and the screen
            // closes with RESULT_OK.
            disposables.add(task.execute(() -> {
                ContactCache.getInstance(activity).updateCommunity(activity, community);
                view.finishWithResult(Activity.RESULT_OK);
            }, result -> {
                HttpException exception = result instanceof HttpException ? (HttpException) result : null;
                if (exception == null) {
                    view.showError(result.getMessage());
                } else {
                    view.showError(exception.response().errorBody().string());
                }
            }));
        } else {
            FetchCommunityTask task = fetchCommunityTask;
            task.setCommunity(community);
            // The result is cast to Community and only its id is used; the presenter's own
            // community, not the returned object, is what gets cached.
            disposables.add(task.execute(result -> saveCommunityWithOwner((Community) result), result -> {
                HttpException exception = result instanceof HttpException ? (HttpException) result : null;
                if (exception == null) {
                    view.showError(result.getMessage());
                } else {
                    view.showError(exception.response().errorBody().string());
                }
            }));
        }
    }


    public void setView(EditCommunityView view) {
        this.view = view;
    }

    // The names EditCommunityActivity binds and starts the presenter by.
    public void attachView(EditCommunityView view) {
        setView(view);
    }

    public void init() {
        start();
    }

    public void setDescription(String description) {
        community.setDescription(description);
    }

    /**
     * Both branches fix a 16:9 rectangle and turn off auto zoom. When an earlier crop result
     * exists, its crop rectangle and rotation are restored as well.
     */
    public void pickImage() {
        // The file has a fixed name in the files directory, so every pick in this presenter reuses
        // the same path.
        if (imageFile == null) {
            imageFile = new File(FileUtils.getFilesDirectory(), "file.png");
        }
        Uri uri = Uri.fromFile(imageFile);
        Intent cropIntent;
        if (cropResult != null) {
            CropImage.ActivityBuilder builder = CropImage.activity(uri);
            builder.setCropShape(CropImageView.CropShape.RECTANGLE);
            builder.setAspectRatio(16, 9);
            builder.setInitialCropWindowRectangle(cropResult.getCropRect());
            builder.setInitialRotation(cropResult.getRotation());
            builder.setActivityTitle(activity.getString(R.string.edit_image));
            builder.setAutoZoomEnabled(false);
            cropIntent = builder.getIntent(activity);
        } else {
            CropImage.ActivityBuilder builder = CropImage.activity(uri);
            builder.setCropShape(CropImageView.CropShape.RECTANGLE);
            builder.setAspectRatio(16, 9);
            builder.setAutoZoomEnabled(false);
            builder.setActivityTitle(activity.getString(R.string.edit_image));
            cropIntent = builder.getIntent(activity);
        }
        // The crop result returns to the activity's onActivityResult.
        activity.startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    public void setName(String name) {
        // The name is stored trimmed, so isValid's 140-character limit ignores leading and
        // trailing spaces; name must not be null.
        community.setName(name.trim());
    }


    public void openAttachments() {
        // The attachments are wrapped in a community-typed FeedItem2 so they can be passed to the
        // view's openAttachments, which takes a feed item.
        FeedItem2 feedItem = new FeedItem2();
        feedItem.setType(FeedType.TYPE_COMMUNITY);
        feedItem.setAttachments(community.getAttachments());
        view.openAttachments(feedItem);
    }


    public void openLinks() {
        view.pickFiles(community.getLinks());
    }

    public void openLocation() {
        // bounds stays null until setPlace has stored the area of an earlier pick.
        view.startPlacePicker(bounds);
    }


    public void openCover() {
        Attachment cover = community.getCover();
        SelectionState selection = new SelectionState(cover);
        view.openViewer(selection);
    }

    public void checkConnectionAndSave() {
        // Only the first connectivity value is used, so a later change in the connection does not
        // start another save.
        connectivityProvider.provide().firstElement().subscribe(connectivity -> {
            if (connectivity.isConnected()) {
                saveCommunity();
            } else {
                view.showNoInternet();
            }
        });
    }


    /**
     * Any running upload is cancelled before the empty state is emitted, so the view shows an
     * empty cover and save is enabled again.
     */
    public void clearAll() {
        community.setCover(null);
        community.setAvatar(null);
        if (imageUploader != null) {
            imageUploader.cancelUploads();
        }

        onStateChanged(UploadState.empty());
    }


    public void setVisibility(Visibility visibility) {
        community.setAccessType(visibility);
        view.setVisibilityType(visibility);
    }


    public Community getCommunity() {
        return community;
    }

    /**
     * A community without a cover URL shows the empty state; otherwise its cover is shown as
     * already uploaded, which also updates uploadStatus and the menu.
     */
    private void showCover(Community community) {
        String imageUrl = community.getCoverUrl();
        if (imageUrl == null) {
            onStateChanged(UploadState.empty());
        } else {
            onStateChanged(UploadState.uploadedFrom(imageUrl, community));
        }
    }

    /**
     * Decides which of the three access types the user may choose. For a new community (null),
     * each type comes from the organization's CREATE permission; for an existing one, from its
     * allowed access-type transitions, with all three allowed if that list is null. The avatar is
     * cleared on every call, existing communities included.
     */
    public void setCommunity(Community community) {
        boolean isPublicAvailable = true;
        boolean isClosedAvailable = true;
        boolean isPrivateAvailable = true;
        if (community == null) {
            isPublicAvailable = PermissionManager.getInstance().canPerformOnEntity(
                    PermissionManager.getInstance().getCurrentOrganizationId(), "Community.PUBLIC", "CREATE");
            isClosedAvailable = PermissionManager.getInstance().canPerformOnEntity(
                    PermissionManager.getInstance().getCurrentOrganizationId(), "Community.CLOSED", "CREATE");

            isPrivateAvailable = PermissionManager.getInstance().canPerformOnEntity(
                    PermissionManager.getInstance().getCurrentOrganizationId(), "Community.PRIVATE", "CREATE");


        } else {
            List<com.quaneto.orm.model.Visibility> transitions = community.getAccessTypeTransitions();
            if (transitions != null) {
                isPublicAvailable = transitions.contains(com.quaneto.orm.model.Visibility.PUBLIC);
                isClosedAvailable = transitions.contains(com.quaneto.orm.model.Visibility.CLOSED);
                isPrivateAvailable = transitions.contains(com.quaneto.orm.model.Visibility.PRIVATE);
            }
        }
        // The second argument tells each option whether any other option is available; for
        // example, with only PUBLIC allowed, showPublicOption gets (true, false).
        view.showPublicOption(isPublicAvailable, isClosedAvailable || isPrivateAvailable);
        view.showClosedOption(isClosedAvailable, isPublicAvailable || isPrivateAvailable);
        view.showPrivateOption(isPrivateAvailable, isPublicAvailable || isClosedAvailable);
        if (community == null) {
            // A new community gets the first allowed type in the order PUBLIC, PRIVATE, CLOSED;
            // when none is allowed it still falls back to CLOSED.
            community = newCommunity(isPublicAvailable, isClosedAvailable, isPrivateAvailable);
        }
        this.community = community;
        clearAvatar();
        view.showCommunity(community);
        showCover(community);
    }


    /**
     * Checks run in order and stop at the first failure, so only one error is shown: blank name,
     * then a name over 140 characters, then a non-blank description over maxMessageLength.
     * readMaxLength must run first; until then the limit is 0 and any non-blank description fails.
     */
    private boolean isValid(Community community) {
        if (TextBlankUtils.isBlank(community.getName())) {
            view.showEmptyNameError();
            return false;
        } else if (community.getName().length() > 140) {
            view.showTitleTooLong();
            return false;
        }

        if (!TextBlankUtils.isBlank(community.getDescription()))
            if (community.getDescription().length() > maxMessageLength) {
                view.showDescriptionTooLong(maxMessageLength);
                return false;
            }
        return true;
    }

    /**
     * Falls back to an empty string so the video cover always gets a non-null file name.
     */
    private String resolveFileName(Uri uri) {
        String name = FileNameResolver.getFileName(activity, uri);
        if (name == null) {
            name = "";
        }
        return name;
    }

    private Community newCommunity(boolean isPublic, boolean isClosed, boolean isPrivate) {
        Community community = new Community();
        Visibility visibility;
        if (isPublic) {
            visibility = Visibility.PUBLIC;
        } else if (isPrivate) {
            visibility = Visibility.PRIVATE;
        } else {
            visibility = Visibility.CLOSED;
        }
        community.setAccessType(visibility);
        return community;
    }

    /**
     * Makes the current user the only member, with the owner role, on the local community and
     * copies the id from the persisted result. The community is then cached and shared, and the
     * screen closes with RESULT_OK.
     */
    private void saveCommunityWithOwner(Community persistent) {
        Member owner = new Member();
        UserProfile profile = UserProfileCache.getInstance(activity).getUserProfile();
        owner.setRole(CommunityRole.ROLE_OWNER);
        owner.id = profile.id;
        owner.setAvatar(profile.getAvatar());
        owner.setName(profile.getFullName());

        Community.Members members = new Community.Members();
        members.count = 1;
        members.data = new Member[]{owner};
        community.setMembers(members);
        community.id = persistent.getId();

        ContactCache.getInstance(activity).updateCommunity(activity, community);
        view.shareCommunity(community.id);
        view.finishWithResult(Activity.RESULT_OK);
    }


    public void readMaxLength(Resources resources) {
        // The description limit comes from an integer resource; this must be set before saving.
        maxMessageLength = resources.getInteger(R.integer.max_message_length);
    }

    public void setPlace(Place place, LatLngBounds bounds) {
        // The bounds are kept so the next place picker opens over the same area.
        this.bounds = bounds;
        Address2 address = new Address2(place);
        community.setLocation(address);
        view.showLocation(address);
    }


    public void setLocationName(String address) {
        // Builds the location from free text alone and leaves bounds unchanged.
        Address2 location = new Address2(address);
        this.community.setLocation(location);
        view.showLocation(location);
    }

    public void requestLocationPermission() {
        view.onLocationPermissionNeeded();
    }

    @Override
    public void onFileReady(File file) {
        // A null file is ignored. Otherwise the state moves to in progress, which disables save,
        // before the upload starts.
        if (file == null) {
            return;
        }
        this.imageFile = file;
        onStateChanged(UploadState.inProgress());
        imageUploader.uploadFile(file);
    }

    @Override
    public void onCropped(CropImage.ActivityResult result) {
        if (result == null) {
            return;
        }
        // The result is kept for the next pickImage before its cropped image is uploaded.
        this.cropResult = result;
        onStateChanged(UploadState.inProgress());
        imageUploader.uploadCropped(result);
    }

    @Override
    public void onStateChanged(UploadState state) {
        // The menu is invalidated only when the status changes, so repeated progress updates
        // redraw the cover state without rebuilding the menu; onPrepareMenu then reads
        // uploadStatus.
        if (uploadStatus != state.getState()) {
            uploadStatus = state.getState();
            view.invalidateOptionsMenu();
        }
        view.showCoverState(state);
    }

    @Override
    public void onImageReady(File file, UploadResult result) {
        // A new cover replaces any avatar; the MIME type is taken from the file's extension.
        community.setAvatar(null);
        MimeType mimeType = MimeType.fromString(
                FileUtils.getSimpleExtension(file.getAbsolutePath()));
        community.setCover(new Attachment(result.url, file.getName(), mimeType));
    }

    @Override
    public void onVideoReady(Uri uri, String thumbnailUrl, String videoUrl) {
        community.setAvatar(null);
        // The uploaded video becomes the cover, with its thumbnail URL and a name resolved from
        // the picked URI.
        String fileName = resolveFileName(uri);
        community.setCover(new Attachment(videoUrl, thumbnailUrl, fileName, MimeType.STREAMVIBE_VOD));
    }

    @Override
    public void onImageError(String error) {
    }

    public void setAttachments(ArrayList<String> linkList) {
        // Converts the list into the array Community stores; an empty list gives an empty array.
        String[] links = new String[linkList.size()];
        links = linkList.toArray(links);
        community.setLinks(links);
    }

    public void setAttachments(Attachment[] attachments) {
        community.setAttachments(attachments);
    }

    @Override
    public void onUriPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        // A file is rejected with a message when FileUtils.isUnder800Mb returns false, before any
        // state change, so the upload status stays as it was.
        if (!FileUtils.isUnder800Mb(activity, uri)) {
            ErrorDispatcher.getInstance(activity).showMessage(R.string.attachment_video_too_big);
            return;
        }
        onStateChanged(UploadState.inProgress());
        imageUploader.uploadVideo(uri);
    }

    public void onPrepareMenu(Menu menu) {
        // Save is disabled only while an upload is in progress; every other status, including null
        // before the first upload, enables it.
        boolean disable = uploadStatus == UploadState.UploadStatus.PROGRESS;
        if (disable) {
            setMenuSaveEnabled(menu, false);
        } else {
            setMenuSaveEnabled(menu, true);
        }
    }

    private void setMenuSaveEnabled(Menu menu, boolean enabled) {
        MenuItem saveMenu = menu.findItem(R.id.menu_save);
        MenuItemHelper.setItemEnabled(saveMenu, enabled);
    }
}
