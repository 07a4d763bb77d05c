/*
 * Screen for creating or editing a community. It collects a name, description, location,
 * visibility and cover image, and sends every user action to a CommunityEditPresenter, which
 * updates the widgets through the EditCommunityView methods. onCreate binds the views first, then
 * builds the presenter, then the media picker, because the picker takes the presenter as both of
 * its callbacks. Results from the place search, the image cropper, the file picker and the
 * attachment editor all arrive in onActivityResult, which passes them to the presenter by request
 * code. Saving copies the two text fields into the presenter and then lets it check the connection
 * and save.
 */
package com.quaneto.common.app.group.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.community.edit.CommunityEditPresenter;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.Visibility;
import com.quaneto.model.entities.Place;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.feed.Community;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.upload.UploadState;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.SelectionState;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditCommunityActivity extends BaseActivity implements
        EditCommunityView, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Intent extra keys. The community to edit is read from the launching intent. The place, the
     * link list and the attachment data are read from results that come back to onActivityResult.
     */
    private static final String EXTRA_COMMUNITY = "com.sarcs.members.EXTRA_COMMUNITY";
    private static final String EXTRA_PLACE = "com.sarcs.members.EXTRA_PLACE";
    private static final String EXTRA_ATTACHMENT_LINKS = "com.sarcs.members.EXTRA_ATTACHMENT_LINKS";
    private static final String EXTRA_ATTACHMENTS_DATA = "com.sarcs.members.EXTRA_ATTACHMENTS_DATA";

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so they must
     * differ from each other and from CropImage's request code, because duplicate case labels
     * would not compile.
     */
    private static final int PLACE_PICKER_REQUEST = 7324;
    private static final int ATTACHMENTS_REQUEST_CODE = 4251;
    private static final int ATTACHMENTS_EDIT = 4255;

    /**
     * Widgets that the ButterKnife binding class assigns. They are null until bindViews runs, and
     * unbind sets them to null again.
     */
    EditText title;
    EditText description;
    TitleView locationTitleView;
    RelativeLayout rlPublicContainer;
    RelativeLayout rlClosedContainer;
    RelativeLayout rlPrivateContainer;
    RadioButton radioButtonPublic;
    RadioButton radioButtonPrivate;
    RadioButton radioButtonClosed;
    ImageView iconClose;
    ProgressBar imgProgress;
    View coverPlaceholder;
    ImageView imageView;
    View playVideoButton;
    NoInternetView noInternetView;
    TextView tvEdit;

    private CommunityEditPresenter presenter;

    /**
     * Shows the camera or gallery menu. It is built in setupLocationController with the presenter
     * passed as both callback arguments, and it receives every activity result before this class
     * handles it.
     */
    private MediaPickerFactory.MediaPicker mediaPicker;
    /**
     * Starts true and is cleared only when the launching intent carries a community.
     * shareCommunity passes it on to the details screen.
     */
    private boolean isCreateMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles the inflated content tree before the fields are bound to it.
        viewStyler.styleChildren((ViewGroup) getContentView());

        // Order matters. The fields must be bound before the presenter, once attached and given
        // the community, can push state into them. The presenter must exist before
        // setupLocationController hands it to the media picker.
        bindViews();
        setupPresenter();
        setupLocationController();
    }

    /**
     * Checks the camera permission. If runtime permissions apply and camera access is missing, it
     * requests the permission, and handlePermissionsResult opens the menu once it is granted.
     * Otherwise the media picker menu opens at once.
     */
    private void requestLocationPermission() {
        if(PermissionHelper.requiresRuntimePermissions() && !PermissionHelper.hasCameraPermission(this))
            PermissionHelper.requestCameraPermission(this);
        else
            mediaPicker.showMenu();
    }

    private void setupLocationController() {
        mediaPicker = MediaPickerFactory.createPickerWithUri(this, presenter, presenter);
    }

    private void setupPresenter() {
        // A missing extra (null) means a new community is being created. In that case isCreateMode
        // stays true and setCommunity receives null.
        Community community = (Community) getIntent().getSerializableExtra(EXTRA_COMMUNITY);
        if(community != null)
            isCreateMode = false;
        presenter = new CommunityEditPresenter(this);
        presenter.init();
        presenter.attachView(this);
        // The presenter is initialised and attached, then reads its length limits from resources
        // before it is handed the community.
        presenter.readMaxLength(getResources());
        presenter.setCommunity(community);

        // For an existing community, builds a cover URL sized for the cover ImageView and
        // downloads that file through FileUtils.
        if(community != null){
            ImageView imgBackground = findViewById(R.id.iv_edit_new);
            ImageLoader imageLoader = ImageLoader.getInstance();
            String urlForImg = imageLoader.buildUrlForView(imgBackground, community.getCoverUrl(), true);
            FileUtils.downloadFile(urlForImg, new FileUtils.DoneCallback() {
                @Override
                public void onDone() {

                }
            });
        }
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_save;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_community;
    }

    @Override
    protected void onFirstLaunch() {
        // empty
    }

    /**
     * Binds the annotated fields and click handlers through ButterKnife, then calls
     * showCloseButton.
     */
    private void bindViews() {
        ButterKnife.bind(this);

        showCloseButton();
    }

    @Override
    public void showEmptyNameError() {
        // Focus moves to the name field first, so the message appears next to the input that
        // failed.
        title.requestFocus();
        ErrorDispatcher.getInstance(this).showMessage(R.string.name_cannot_be_empty);
    }

    @Override
    public void showNoInternet() {
        noInternetView.reset();
    }

    /**
     * Click handler for the location row, wired up in the binding class.
     */
    void onEditLocationClick(View view) {
        presenter.openLocation();
    }

    @Override
    public void showLocation(Address2 address) {
        // An address without coordinates is shown in bold, followed by a second line from
        // user_cant_navigate. An address with coordinates is shown as plain text.
        if (address.getCoordinates() == null) {
            locationTitleView.setText(Html.fromHtml(
                "<b>" + address.getDisplayAddress(this) + "</b><br>" + getString(R.string.user_cant_navigate)));
        } else {
            locationTitleView.setText(address.getDisplayAddress(this));
        }
    }

    @Override
    public void startPlacePicker(final LatLngBounds bounds) {
        // Starts the location search only when IntentFactory returns an intent. The chosen place
        // comes back to onActivityResult under PLACE_PICKER_REQUEST.
        Intent intent = IntentFactory.searchLocationIntent(this);
        if (intent != null) {
            startActivityForResult(intent, PLACE_PICKER_REQUEST);
        }
    }

    @Override
    public void showPublicOption(boolean showView, boolean select) {
        // showView toggles the whole row, and GONE removes its space. select only switches the
        // radio button between VISIBLE and INVISIBLE, so the row keeps its layout while the button
        // is hidden.
        rlPublicContainer.setVisibility(showView ? View.VISIBLE : View.GONE);
        radioButtonPublic.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showDescriptionTooLong(int max) {
        description.requestFocus();
        ErrorDispatcher.getInstance(this).showMessage(
                getString(R.string.description_cannot_be_longer_than_n, max));
    }

    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void showError(String message) {
        ErrorDispatcher.getInstance(this).showMessage(message);
    }

    @Override
    public void onLocationPermissionNeeded() {
        requestLocationPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the media picker first, cancelled ones included, so it can handle
        // its own requests. The switch below runs only for RESULT_OK.
        mediaPicker.onActivityResult(requestCode, resultCode, data);

        // Create a new Places client instance
        PlacesClient placesClient = Places.createClient(getApplicationContext());

        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case PLACE_PICKER_REQUEST:
                    // This is the app's own Place type, not the Places SDK class with the same
                    // simple name, which is why the SDK types below are fully qualified.
                    com.quaneto.model.entities.Place place = (Place) data.getSerializableExtra(EXTRA_PLACE);

                    // With a place ID, the ID, name, coordinates, address and viewport are fetched
                    // asynchronously. On success the presenter gets the SDK place and its
                    // viewport. On failure it falls back to the place name. Without an ID, only
                    // the name is set.
                    if (place.getPlaceId() != null) {
                        // Define a Place Field Mask
                        List<com.google.android.libraries.places.api.model.Place.Field> placeFields = Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID, com.google.android.libraries.places.api.model.Place.Field.NAME, com.google.android.libraries.places.api.model.Place.Field.LAT_LNG, com.google.android.libraries.places.api.model.Place.Field.ADDRESS, com.google.android.libraries.places.api.model.Place.Field.VIEWPORT);

                        // Construct a request object, passing the place ID and fields array.
                        final FetchPlaceRequest request = FetchPlaceRequest.builder(place.getPlaceId(), placeFields).build();

                        // These listeners run later, after onActivityResult has already returned.
                        placesClient.fetchPlace(request).addOnSuccessListener( (response) -> {
                            final com.google.android.libraries.places.api.model.Place fetchedPlace = response.getPlace();
                            presenter.setPlace(fetchedPlace, fetchedPlace.getViewport());

                        }).addOnFailureListener((exception) -> {
                            presenter.setLocationName(place.getName());
                        });

                        break;
                    } else {
                        presenter.setLocationName(place.getName());
                    }

                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // The cropper's result is taken out of the intent and handed to the presenter
                    // unchanged.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    presenter.onCropped(result);
                    break;
                case ATTACHMENTS_REQUEST_CODE:
                    // Both extras may be present. In that case setAttachments is called twice:
                    // first with the link list, then with the feed item's attachments.
                    ArrayList<String> attachments = data.getStringArrayListExtra(EXTRA_ATTACHMENT_LINKS);
                    if (attachments != null) {
                        presenter.setAttachments(attachments);
                    }
                    FeedItem2 file = (FeedItem2) data.getSerializableExtra(EXTRA_ATTACHMENTS_DATA);
                    if (file != null) {
                        presenter.setAttachments(file.getAttachments());
                    }
                    break;
                case ATTACHMENTS_EDIT:
                    // Result of the attachment editor opened by openAttachments. Only the edited
                    // item's attachments are passed on.
                    FeedItem2 fileToEditAttachments = (FeedItem2) data.getSerializableExtra(EXTRA_ATTACHMENTS_DATA);
                    if (fileToEditAttachments != null) {
                        presenter.setAttachments(fileToEditAttachments.getAttachments());
                    }
                    break;
            }

        }

    }

    void onAddAttachmentClick() {
        presenter.openAttachments();
    }

    void onPlayVideoClick() {
        presenter.openCover();
    }

    void onAddLinksClick() {
        presenter.openLinks();
    }

    void onVisibilityTypeClick(View view) {
        // Maps the tapped row to its visibility. Any other view id leaves accessType null, and
        // that null is still passed to the presenter.
        Visibility accessType = null;
        switch (view.getId()) {
            case R.id.rl_edit_closed:
                accessType = Visibility.CLOSED;
                break;
            case R.id.rl_edit_private:
                accessType = Visibility.PRIVATE;
                break;
            case R.id.rl_edit_public:
                accessType = Visibility.PUBLIC;
                break;
        }
        presenter.setVisibility(accessType);
    }

    @Override
    public void showTitleTooLong() {
        title.requestFocus();
        // The message always shows a limit of 140.
        ErrorDispatcher.getInstance(this).showMessage(
                getString(R.string.name_cannot_be_longer_than_n, 140));
    }

    @Override
    public void shareCommunity(String id) {
        // Opens the details screen for the given community id and passes isCreateMode along.
        startActivity(IntentFactory.communityDetailsNewIntent(this,
                FeedType.TYPE_COMMUNITY, id, isCreateMode));
    }

    void onRemoveCoverClick(View view) {
        // Tapping the close icon over the cover asks the presenter to clearAll.
        presenter.clearAll();
    }

    @Override
    public void showPrivateOption(boolean showView, boolean select) {
        rlPrivateContainer.setVisibility(showView ? View.VISIBLE : View.GONE);
        radioButtonPrivate.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showCommunity(Community community) {
        String communityName = community.getName();
        title.setText(communityName);
        // A null or blank name selects the create title, and any other name the edit title. For
        // example, a name of "  " trims to empty and shows create_a_group.
        if (communityName == null || communityName.trim().isEmpty()) {
            // Create community
            setTitle(R.string.create_a_group);
        }
        else {
            // Edit community
            setTitle(R.string.edit_community);
        }
        description.setText(community.getDescription());
        if (community.getLocation() != null) {
            locationTitleView.setText(community.getLocation().getDisplayAddress(this));
        }
        // A missing or UNKNOWN access type is written back into the passed community as PUBLIC
        // before the radio buttons are set, so the object itself is changed.
        if (community.getAccessType() == null ||
                community.getAccessType() == Visibility.UNKNOWN) {
            community.setAccessType(Visibility.PUBLIC);
        }
        setVisibilityType(community.getAccessType());
    }

    @Override
    public void setVisibilityType(Visibility type) {
        // PUBLIC, PRIVATE and CLOSED each leave exactly one button checked. Any other value,
        // including null, leaves all three unchecked.
        radioButtonPublic.setChecked(type == Visibility.PUBLIC);
        radioButtonPrivate.setChecked(type == Visibility.PRIVATE);
        radioButtonClosed.setChecked(type == Visibility.CLOSED);
    }

    @Override
    public void handlePermissionsResult(int requestCode,
                                        String permissions[], int[] grantResults) {
        // grantResults is empty when the permission request was interrupted
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            mediaPicker.showMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // The current text of both fields is copied into the presenter before it checks the
            // connection and saves. Returning true marks the item as handled.
            presenter.setName(title.getText().toString());
            presenter.setDescription(description.getText().toString());
            presenter.checkConnectionAndSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The presenter adjusts the save menu itself. This runs again whenever
        // invalidateOptionsMenu is called, and returning true keeps the menu shown.
        presenter.onPrepareMenu(menu);
        return true;
    }

    void onEditCoverClick(View view) {
        // The edit label over the cover starts image picking. Tapping the cover area instead goes
        // through onAttachCoverClick.
        presenter.pickImage();
    }

    void onAttachCoverClick(View view) {
        presenter.requestLocationPermission();
    }

    @Override
    public void showCoverState(UploadState state) {
        // When the community is a VOD, the play button shows and the edit label hides. The state
        // switch below may then override these; for example, EMPTY and PROGRESS always hide the
        // edit label.
        playVideoButton.setVisibility(StreamUtils.isVod(presenter.getCommunity()) ? View.VISIBLE : View.GONE);
        tvEdit.setVisibility(StreamUtils.isVod(presenter.getCommunity()) ? View.GONE : View.VISIBLE);
        switch (state.getState()) {
            case EMPTY: {
                iconClose.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
                coverPlaceholder.setVisibility(View.VISIBLE);
                imgProgress.setVisibility(View.GONE);
                // Resource id 0 clears the current image.
                imageView.setImageResource(0);
                break;
            }

            case PROGRESS: {
                iconClose.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.GONE);
                imgProgress.setVisibility(View.VISIBLE);
                // A progress of 0 shows an indeterminate bar. Any other value is shown as a
                // determinate amount.
                imgProgress.setIndeterminate(state.getProgress() == 0);
                imgProgress.setProgress(state.getProgress());
                break;
            }

            case UPLOADED: {
                iconClose.setVisibility(View.VISIBLE);
                coverPlaceholder.setVisibility(View.GONE);
                imgProgress.setVisibility(View.GONE);
                String url = state.getUrl();
                // A URL for which isCommentLine is true gets an "https:" prefix. Any other
                // non-null URL is sized for the view through ImageLoader. Either result is then
                // loaded as a circle.
                if (url != null && StreamUtils.isCommentLine(url)) {
                    url = "https:" + url;
                } else if (url != null) {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    url = imageLoader.buildUrlForView(imageView, url, false);
                }
                if (url != null) {
                    ImageLoader.getInstance().loadCircle(imageView, url);
                }
                break;
            }
        }
    }

    @Override
    public void pickFiles(String[] mimeTypes) {
        // Files chosen with the given MIME types come back under ATTACHMENTS_REQUEST_CODE.
        startActivityForResult(
                IntentFactory.filePickerIntent(this, mimeTypes),
                ATTACHMENTS_REQUEST_CODE
        );
    }

    @Override
    public void openAttachments(FeedItem2 feedItem) {
        // Opens the attachment editor with the item's current attachments and links. The edited
        // item comes back under ATTACHMENTS_EDIT.
        com.quaneto.attachment.Attachment[] attachments = feedItem.getAttachments();
        String[] links = feedItem.getLinks();
        startActivityForResult(
                IntentFactory.attachmentsNoPreviewIntent(this, feedItem, attachments, links, "", 0),
                ATTACHMENTS_EDIT
        );
    }

    @Override
    public void openViewer(SelectionState selectionState) {
        startActivity(IntentFactory.viewerIntent(this, selectionState));
    }

    @Override
    public void showClosedOption(boolean showView, boolean select) {
        // Uses the same GONE versus INVISIBLE split as showPublicOption.
        rlClosedContainer.setVisibility(showView ? View.VISIBLE : View.GONE);
        radioButtonClosed.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
