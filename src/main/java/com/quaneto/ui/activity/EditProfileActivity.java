/*
 * Edits the cached user profile as a list of field rows, with a photo editor on top of
 * ImagePickerActivity. onCreate loads the profile from UserProfileCache and attaches the injected
 * presenter, which sends the rows to showProfileWithItems. Tapping a row opens a date, choice,
 * map, country-code or blood-group picker, and each result is written into both the profile and
 * the tapped row. Saving runs in order: validateAndCollectInput copies and checks every row,
 * confirmSave asks the user, an address lookup may run, and resetImageView hands the profile to
 * UploadFileTask, caches it and finishes. The save item stays hidden until the presenter has
 * called both showContent and setEditable(true).
 */
package com.quaneto.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.app.profile.details.view.ProfileDetailsView;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.feature.country.presenter.CountryCodeMapper;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.app.feature.profile.ui.model.ProfileField;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.PhoneFormatter;
import com.quaneto.h.l.filter.ExcludedFieldFilter;
import com.quaneto.descriptor.EducationResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.di.DaggerProfileActivityComponent;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.country.lookup.Country;
import com.quaneto.country.lookup.task.CountryCodeTask;
import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.profile.enums.Gender;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.model3.WorkExperience;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.labels.MemberLabelResolver;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.ui.adapter.ProfileEditAdapter;
import com.quaneto.session.UserSession;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.enums.EducationLevel;
import com.quaneto.ui.activity.imagepicker.ImagePickerActivity;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.base.AbstractDateTime;

public class EditProfileActivity extends ImagePickerActivity implements View.OnClickListener, ProfileDetailsView {

    /**
     * Attached in onCreate and asked to reload on each resume that is not skipped; it sends the
     * rows back through showProfileWithItems.
     */
    @Inject
    public ProfileDetailsPresenter presenter;
    /**
     * Given the profile in resetImageView; its success callback caches the profile and closes the
     * screen.
     */
    @Inject
    UploadFileTask profileSaver;

    /**
     * Used only while collecting a CountryCode row when no country has been picked, and then
     * waited on synchronously.
     */
    @Inject
    CountryCodeTask countryCodeLoader;

    /**
     * Turns the Country from countryCodeLoader into a CountryCodeItem; selectCountryFromPhone
     * builds its own mapper instead.
     */
    @Inject
    CountryCodeMapper countryCodeMapper;

    private ImageView editPhotoButton;
    private ImageView removePhotoButton;
    private ImageView avatarImage;
    private UserProfile profile;
    private ProfileEditAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Last crop result; showUploadError replays its rectangle and rotation, and removing the photo
     * clears it.
     */
    private CropImage.ActivityResult cropResult;
    /**
     * Image the cropper reopens, set by onFileReady or by the avatar download in loadAvatar; while
     * it is null the edit-photo button does nothing.
     */
    private File photoFile;
    /**
     * Set only when a save succeeds, and read by finish to pick the analytics label.
     */
    private boolean saveRequested;

    /**
     * Row last tapped; activity results and dialog callbacks write into it, so it and
     * clickedPosition must still refer to the row that opened the picker.
     */
    private ProfileField selectedItem;
    /**
     * First CountryCode row and its index, found in showProfileWithItems and refreshed by
     * setSelectedCountry.
     */
    private ProfileField countryCodeItem;
    private int clickedPosition;
    private int countryCodeRow;
    private CountryCodeItem selectedCountry;
    /**
     * Set by onActivityResult and handlePermissionsResult, so the onResume that follows a picker
     * or permission dialog skips the reload that would overwrite unsaved edits; it is cleared
     * after one use.
     */
    private boolean skipNextResume = false;
    /**
     * Always recomputed as photoReady && detailsLoaded in updateSaveMenu.
     */
    private boolean canSave;
    private boolean photoReady;
    private boolean detailsLoaded;
    /**
     * Shared by both address lookups (save path and location picker); cancelPendingRequests
     * disposes it before each new lookup and in onStop.
     */
    private io.reactivex.disposables.Disposable loadDisposable;
    private io.reactivex.disposables.Disposable saveDisposable;

    /**
     * Prints the stack trace, turns the throwable into user text through ErrorMessages and shows
     * it through ErrorDispatcher.
     */
    private void showError(Throwable throwable) {
        throwable.printStackTrace();
        String message = ErrorMessages.getErrorMessage(this, throwable);
        ErrorDispatcher.getInstance(this).showError(message);
    }

    /**
     * Reopens the cropper on photoFile with an oval 1:1 window and auto-zoom off. If an earlier
     * crop exists, its rectangle and rotation are restored so the user continues from that crop.
     * With no file yet it returns without doing anything. The result comes back under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE, which has no case in this class's onActivityResult.
     */
    private void showUploadError() {
        if (photoFile == null) return;

        Uri uri = Uri.fromFile(photoFile);
        Intent cropIntent;
        if (cropResult != null) {
            CropImage.ActivityBuilder builder = CropImage.activity(uri);
            builder.setCropShape(CropImageView.CropShape.OVAL);
            builder.setAspectRatio(1, 1);
            builder.setInitialCropWindowRectangle(cropResult.getCropRect());
            builder.setInitialRotation(cropResult.getRotation());
            builder.setActivityTitle(getString(R.string.edit_image));
            builder.setAutoZoomEnabled(false);
            cropIntent = builder.getIntent(this);
        } else {
            CropImage.ActivityBuilder builder = CropImage.activity(uri);
            builder.setCropShape(CropImageView.CropShape.OVAL);
            builder.setAspectRatio(1, 1);
            builder.setAutoZoomEnabled(false);
            builder.setActivityTitle(getString(R.string.edit_image));
            cropIntent = builder.getIntent(this);
        }
        startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Resolves the location's address first and saves only once that finishes. The address string
     * itself is not used. If the lookup fails, the error is shown to the user and no save happens.
     */
    private void uploadPhotoThenSave() {
        cancelPendingRequests();
        // Keeping the subscription in loadDisposable lets onStop or a later lookup cancel it; once
        // cancelled, resetImageView is never reached and nothing is saved.
        loadDisposable = profile.getLocation().getAddressAsync(this).subscribe(new ResultConsumer<String>() {
            @Override
            public void onNext(String value) {
                resetImageView();
            }

            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    /**
     * Chooses the save path: with a location, the save waits for the address lookup; without one,
     * it starts right away.
     */
    private void saveWithOptionalUpload() {
        boolean needsUpdate = profile.getLocation() != null;
        if (needsUpdate) {
            uploadPhotoThenSave();
        } else {
            resetImageView();
        }

    }

    /**
     * Reached only after validateAndCollectInput passed, so the profile already holds the edited
     * values; Cancel leaves them in the in-memory profile without saving.
     */
    private void confirmSave() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.save_profile_confirmation);
        alert.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> saveWithOptionalUpload());
        alert.setNegativeButton(R.string.cancel, null);
        alert.show();
    }

    /**
     * Disposes only loadDisposable; resetImageView and onDestroy dispose saveDisposable.
     */
    private void cancelPendingRequests() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu read canSave again. For example,
     * setEditable(true) before showContent gives true && false, so save stays hidden until the
     * rows load.
     */
    private void updateSaveMenu() {
        canSave = photoReady && detailsLoaded;
        invalidateOptionsMenu();
    }

    /**
     * Copies each row's trimmed value into the profile by field type, then checks names, email and
     * phone in that order. It stops at the first failure after showing a message. Values are
     * already written into the profile even when it returns false. It also returns false when no
     * rows have loaded yet (adapter is null).
     */
    private boolean validateAndCollectInput() {

        if (getImageUrl() != null) {
            profile.setAvatar(getImageUrl());
        }

        if (adapter == null) {
            return false;
        }

        List<ProfileField> items = adapter.getItems();

        // Filled from the phone rows; if several rows set them, the last one wins, and they stay
        // empty when there is no phone row.
        String code = "";
        String dialCode = "";
        String number = "";

        for (ProfileField item : items) {
            switch (item.type) {
                case FirstName:
                    profile.setFirstName(item.getValue().trim());
                    break;
                case MiddleName:
                    profile.setMiddleName(item.getValue().trim());
                    break;
                case LastName:
                    profile.setLastName(item.getValue().trim());
                    break;
                case JobTitle:
                    profile.setJobTitle(item.getValue().trim());
                    break;
                case AboutMe:
                    profile.setDescription(item.getValue().trim());
                    break;
                // With no country picked, the default region is loaded with blockingSingle on the
                // calling thread, and the result is kept in selectedCountry so this happens only
                // once.
                case CountryCode:
                    if (selectedCountry == null) {
                        countryCodeLoader.withRegionCode(getString(R.string.default_region_code));
                        countryCodeLoader.withResources(getResources(), UserSession.getInstance().getRegionCode(""));
                        Country countryCode = countryCodeLoader.getObservable().blockingSingle();
                        selectedCountry = countryCodeMapper.toData(countryCode);
                    }
                    code = selectedCountry.getCode();
                    dialCode = selectedCountry.getDialCode();
                    break;
                case PhoneNumber:
                    number = item.getValue().trim();
                    break;
                // With no country picked, code becomes just the digits of the whole entered text,
                // and number is that same text.
                case PhoneNumberOneLine:
                    if (selectedCountry != null) {
                        code = selectedCountry.getCode();
                        dialCode = selectedCountry.getDialCode();
                    } else {
                        code = PhoneFormatter.digitsOnly(item.getValue().trim());
                    }
                    number = item.getValue().trim();
                    break;
                case Email:
                    profile.setEmail(item.getValue().trim());
                    break;
                case PermanentResidence:
                    profile.setPermanentResidence(item.getValue().trim());
                    break;
                case IdPassPortNumber:
                    profile.setPassportNumber(item.getValue().trim());
                    break;
                case EducationSchool:
                    profile.setInstitution(item.getValue().trim());
                    break;
                case Profession:
                    profile.setProfession(item.getValue().trim());
                    break;
                case ProfessionalCertifications:
                    profile.setAwards(item.getValue().trim());
                    break;
                case ProfessionalAssociations:
                    profile.setAssociations(item.getValue().trim());
                    break;
                case Hobbies:
                    profile.setHobbies(item.getValue().trim());
                    break;
                case Volunteering:
                    profile.setVolunteering(item.getValue().trim());
                    break;
            }
        }

        // First and last name are required; middle name may be empty.
        if (TextUtils.isEmpty(profile.getFirstName()) || TextUtils.isEmpty(profile.getLastName())) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.please_fill_in_required_fields);
            return false;
        }


        // An empty email passes; a non-empty one must be valid.
        if (!StringUtils.isValidEmail(profile.getEmail()) && !StringUtils.isEmpty2(profile.getEmail())) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_a_valid_email);
            return false;
        }

        String phoneE164 = PhoneFormatter.formatE164(code, dialCode, number);

        // Whether any number was typed is passed separately from the formatted value.
        boolean valid = PhoneFormatter.isValidNumber(!TextUtils.isEmpty(number), dialCode, phoneE164);
        if (!valid) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.please_enter_a_valid_phone_number);
            return false;
        }

        // Reached only after every check passed, so the stored phone fields change only for input
        // that validated.
        savePhoneRegion(code, dialCode, number);

        return true;

    }

    /**
     * Shows the edit and remove buttons, and copies the new image URL into the profile so a later
     * save includes it.
     */
    @Override
    protected void onImageUploaded() {
        super.onImageUploaded();
        editPhotoButton.setVisibility(View.VISIBLE);
        removePhotoButton.setVisibility(View.VISIBLE);
        if (getImageUrl() != null) {
            profile.setAvatar(getImageUrl());
        }
    }

    /**
     * The label is Save only after a successful save; leaving any other way reports Cancel.
     */
    @Override
    public void finish() {
        super.finish();
        GoogleAnalyticsTracker.getInstance()
                .sendEventWithLabel("Profile", "Profile", "EditDone", saveRequested ? "Save" : "Cancel");
    }

    @Override
    protected void onUploadError(Throwable throwable) {
        super.onUploadError(throwable);
    }

    /**
     * Performs the actual save. Any earlier save is disposed first, so only one runs at a time. On
     * success it marks saveRequested, caches the profile and finishes. On failure it hides the
     * toolbar progress and shows the message, and the screen stays open so the user can try again.
     */
    public void resetImageView() {

        if (saveDisposable != null) {
            saveDisposable.dispose();
        }

        profileSaver.setProfile(profile);

        saveDisposable = profileSaver.execute(() -> {
            saveRequested = true;
            UserProfileCache.getInstance(this).saveUserProfile(this, profile);
            finish();
        }, throwable -> {
            hideToolbarProgress();

            String message = ErrorMessages.getErrorMessage(this, throwable);

            ErrorDispatcher.getInstance(this)
                    .showError(message);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every result, including cancelled ones, because onResume runs next either way.
        skipNextResume = true;

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Blood-group result from the picker started with this code in ItemClickListener;
                // the label is resolved from the updated profile.
                case 4261:

                    BloodGroup bg = (BloodGroup) data.getSerializableExtra("com.sarcs.members.EXTRA_GIVE_BLOOD_EDIT");
                    profile.setBloodGroup(bg);
                    selectedItem.setValue(getString(MemberLabelResolver.getBloodGroupLabel(profile)));
                    adapter.notifyItemChanged(clickedPosition);

                    break;

                // Location result: the coordinates become the postal address at once. The readable
                // address for the row arrives asynchronously, and on failure the error is only
                // printed and the row keeps its old text.
                case 7821:

                    LatLng loc = data.getExtras()
                                     .getParcelable("com.sarcs.members.EXTRA_LOCATION");

                    Address2 address = new Address2(loc.latitude, loc.longitude);
                    profile.setPostalAddress(address);

                    if (profile.getPostalAddress().hasCoordinates()) {
                        // Disposes any pending lookup, including one a save is waiting on.
                        cancelPendingRequests();

                        loadDisposable = address.getAddressAsync(this).subscribe(new ResultConsumer<String>() {
                            @Override
                            public void onNext(String value) {
                                selectedItem.setValue(value);
                                adapter.notifyItemChanged(clickedPosition);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                    }

                    break;

                // Country picked in PickCountryCodeActivity, applied through setSelectedCountry so
                // the country-code row is refreshed too.
                case 8827:
                    setSelectedCountry((CountryCodeItem) data.getSerializableExtra("extraCountryCode"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEditPhoto:
                showUploadError();
                break;

            case R.id.edit_profile_avatar:
                checkPermissionAndPick();
                break;

            // Clears the avatar to an empty string and forgets the file and crop, so the edit
            // button cannot reopen the removed image.
            case R.id.ivRemovePhoto:
                avatarImage.setImageResource(R.drawable.ic_placeholder_user);
                profile.setAvatar("");

                editPhotoButton.setVisibility(View.GONE);
                removePhotoButton.setVisibility(View.GONE);

                photoFile = null;
                cropResult = null;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup root = (ViewGroup) getContentView();
        viewStyler.styleChildren(root);

        showCloseButton();

        // Injection must happen before the presenter is used a few lines below.
        DaggerProfileActivityComponent.builder()
                                      .component(getAppComponent())
                                      .build()
                                      .inject(this);


        editPhotoButton = findViewById(R.id.ivEditPhoto);
        editPhotoButton.setOnClickListener(this);

        removePhotoButton = findViewById(R.id.ivRemovePhoto);
        removePhotoButton.setOnClickListener(this);

        avatarImage = findViewById(R.id.edit_profile_avatar);
        avatarImage.setOnClickListener(this);

        // The profile must be loaded before selectCountryFromPhone and the avatar check below read
        // it.
        profile = UserProfileCache.getInstance(this)
                                       .getUserProfile();

        recyclerView = findViewById(R.id.edit_profile_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        presenter.attachView(this);
        presenter.setProfile(null);
        presenter.onStart();
        presenter.attach(this);

        setTitle(R.string.personal_information);

        // No rows exist yet here, so setSelectedCountry stores the country but cannot update a
        // row; collection and the country picker still use it.
        selectCountryFromPhone(profile.getPhoneFormatted());

        // Downloading the avatar to a local file lets the edit button reopen it in the cropper.
        if (!TextUtils.isEmpty(profile.getAvatar())) {
            loadAvatar(this, profile.getAvatar());
        }
    }

    /**
     * Visibility of the save item is decided in onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        presenter.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.menu_save) {
            return super.onOptionsItemSelected(item);
        }

        // On failure the event is still consumed; the validation message has already been shown.
        boolean valid = validateAndCollectInput();
        if (!valid) {
            return true;
        }

        confirmSave();

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_save).setVisible(canSave);

        return true;
    }

    /**
     * Reloads the profile unless a picker or permission result just came back. For example,
     * returning from the map picker sets the flag, and this call clears it without reloading, so
     * the new location row survives.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!skipNextResume) {
            presenter.loadProfile();
        } else {
            skipNextResume = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance()
                              .sendScreenView("ProfileEdit");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If a save is waiting on the address lookup, disposing it here means that save never
        // starts.
        cancelPendingRequests();
    }

    @Override
    public void showContent() {
        detailsLoaded = true;
        updateSaveMenu();
    }

    /**
     * Stores the country even when there is no row yet; the row text is updated only once both the
     * country and the country-code row exist.
     */
    public void setSelectedCountry(CountryCodeItem country) {
        selectedCountry = country;

        if (selectedCountry == null || countryCodeItem == null) {
            return;
        }

        countryCodeItem.setValue(selectedCountry.getDisplayName());
        adapter.notifyItemChanged(countryCodeRow);
    }

    @Override
    public void setEditable(boolean editable) {
        // Together with showContent, decides whether save is offered.
        photoReady = editable;
        updateSaveMenu();
    }

    @Override
    public void showProfileSummary(UserProfile userProfile) {
        ImageLoader.getInstance()
                   .loadCircleWithPlaceholder(avatarImage, userProfile.getAvatar(), R.drawable.ic_placeholder_user);

        // Edit and remove are offered only when the profile has an avatar.
        if (TextUtils.isEmpty(userProfile.getAvatar())) {
            editPhotoButton.setVisibility(View.GONE);
            removePhotoButton.setVisibility(View.GONE);
        } else {
            editPhotoButton.setVisibility(View.VISIBLE);
            removePhotoButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        setProgressShown("showLoading", false);
    }

    /**
     * Builds a URL sized for the avatar view and downloads it into the cache; success sets
     * photoFile, and failure goes through showError.
     */
    private void loadAvatar(Context context, String avatarUrl) {

        String imageUrl = ImageLoader.getInstance()
                                     .buildUrlForView(avatarImage, avatarUrl, true);

        FileUtils.downloadToCache(imageUrl, new FileUtils.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                photoFile = file;
            }

            @Override
            public void onError(Throwable error) {
                showError(error);
            }
        }, context);
    }

    @Override
    public void showProgress() {
        setProgressShown("showLoading", true);
    }

    @Override
    public void onFileReady(File file) {
        super.onFileReady(file);
        photoFile = file;
    }

    @Override
    public void onCropped(CropImage.ActivityResult result) {
        super.onCropped(result);
        // Kept so showUploadError can reopen the cropper at this crop.
        cropResult = result;
    }

    @Override
    protected void applyImageView(ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_placeholder_user);
    }

    /**
     * When no PhoneNumber can be built from the parts, both the formatted and the plain phone are
     * cleared instead of keeping stale values.
     */
    private void savePhoneRegion(String numberWithCode, String dialCode, String number) {
        PhoneNumber phoneFormatted = PhoneFormatter.buildPhoneNumber(numberWithCode, dialCode, number);

        if (profile != null) {
            if (phoneFormatted != null) {
                String phone = PhoneFormatter.formatE164(numberWithCode, dialCode, number);
                profile.setPhoneFormatted(phoneFormatted);
                profile.setPhone(phone);
            } else {
                profile.setPhoneFormatted((PhoneNumber) null);
                profile.setPhone(null);
            }
        }
    }

    /**
     * Rebuilds the country from the stored number's region and country codes; with no stored
     * number the selection is left as it was.
     */
    private void selectCountryFromPhone(PhoneNumber phoneFormatted) {
        if (phoneFormatted != null) {
            String countryForPhone = PhoneFormatter.getCountryFromCode(this, phoneFormatted.getRegionCode());

            CountryCodeMapper countryMapper = new CountryCodeMapper(this);

            Country country = new Country(phoneFormatted.getCountryCode(), countryForPhone, phoneFormatted.getRegionCode());
            CountryCodeItem myCountry = countryMapper.toData(country);

            setSelectedCountry(myCountry);
        }
    }

    @Override
    public void showProfileWithItems(UserProfile userProfile, List<ProfileField> items) {
        // Rows come from the presenter and are filtered before use; only the first CountryCode row
        // is tracked.
        List<ProfileField> newItems = new ExcludedFieldFilter(items).filter();

        for (int i = 0; i < newItems.size(); i++) {
            ProfileField newItem = newItems.get(i);
            if (newItem.type == ProfileField.FieldType.CountryCode) {
                countryCodeItem = newItem;
                countryCodeRow = i;
                break;
            }
        }

        // A new adapter is created on every call, so each reload replaces the rows and drops any
        // unsaved row edits.
        adapter = new ProfileEditAdapter(new ItemClickListener());
        recyclerView.setAdapter(adapter);
        // An item view cache as large as the row count keeps off-screen rows cached instead of
        // rebound while scrolling.
        recyclerView.setItemViewCacheSize(newItems.size());

        adapter.setItems(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.handlePermissionsResult(requestCode, permissions, grantResults);
        // Same reason as in onActivityResult: the onResume that follows must not reload.
        skipNextResume = true;
    }

    /**
     * This and the other empty view callbacks below have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_profile_activity;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_save;
    }

    @Override
    public void showExperienceSection(WorkExperience workExperience, List<ProfileField> items) {

    }

    @Override
    public void showProfileInfo(UserProfile userProfile) {

    }

    @Override
    public void showLanguageSection(List<LanguageProfile> languages, List<ProfileField> items) {

    }

    @Override
    public void showProfileSummaryWithItems(UserProfile userProfile, List<ProfileField> items) {

    }

    @Override
    public void showExperienceList(List<WorkExperience> experiences, List<ProfileField> items) {

    }

    @Override
    public void showMessage(int resourceId) {

    }

    @Override
    protected int getPlaceholderViewId() {
        return R.id.edit_profile_avatar;
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public int getProfileType() {
        return 1;
    }

    @Override
    protected int getPhotoViewId() {
        return 0;
    }

    @Override
    public void showVolunteering(String volunteering) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public android.content.Context getHostContext() {
        return this;
    }

    @Override
    public com.quaneto.common.view.BaseActivity getBaseActivity() {
        return this;
    }

    class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Resolves the tapped row from its adapter position; the pickers and results below
            // write back into it.
            clickedPosition = recyclerView.getChildAdapterPosition(v);

            selectedItem = adapter.getItems()
                                  .get(clickedPosition);

            // cases are ordinals of ProfileField.FieldType
            switch (selectedItem.type.ordinal()) {
                case 13:
                    // date of birth
                    AbstractDateTime date = profile.getDob() == null ? DateTime.now() : profile.getDob();

                    DatePickerDialog dateDialog = new DatePickerDialog(EditProfileActivity.this, (view, year, month, dayOfMonth) -> {
                        // DatePicker months start at 0 and Joda months at 1, so picking March 5
                        // gives month 2 and becomes DateTime(year, 3, 5, 12, 0) at noon.
                        profile.setDob(new DateTime(year, month + 1, dayOfMonth, 12, 0));
                        selectedItem.setValue(DateFormatUtils.formatDate(EditProfileActivity.this, new LocalDateTime(profile.getDob(), DateTimeZone.getDefault()).toDate()));
                        adapter.notifyItemChanged(clickedPosition);

                    }, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());

                    // Birth dates in the future cannot be picked.
                    dateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                    dateDialog.getDatePicker().setSpinnersShown(true);

                    dateDialog.show();
                    break;
                case 19:
                    // education level
                    AlertDialog.Builder levelAlertDialog = new AlertDialog.Builder(EditProfileActivity.this);
                    levelAlertDialog.setTitle(R.string.education_level);
                    levelAlertDialog.setItems(getResources().getStringArray(R.array.education_level_values), (dialog, item) -> {
                        // The list index is shifted by one, so the first entry maps to values()[1]
                        // and values()[0] cannot be chosen here.
                        profile.setEducationLevel(EducationLevel.values()[item + 1]);
                        FieldBinder resources = new EducationResources(profile.getEducationLevel());
                        selectedItem.setValue(getString((Integer) resources.readField(EducationResources.EducationField.LABEL)));
                        adapter.notifyItemChanged(clickedPosition);
                    });
                    levelAlertDialog.show();
                    break;

                case 14:
                    // gender
                    AlertDialog.Builder genderAlertDialog = new AlertDialog.Builder(EditProfileActivity.this);
                    genderAlertDialog.setTitle(R.string.gender);
                    genderAlertDialog.setItems(getResources().getStringArray(R.array.gender_values), (dialog, item) -> {
                        // Same one-step shift; the label shows male for MALE and female for any
                        // other value.
                        profile.setGender(Gender.values()[item + 1]);
                        selectedItem.setValue(getString(profile.getGender() == Gender.MALE ? R.string.male : R.string.female));
                        adapter.notifyItemChanged(clickedPosition);
                    });
                    genderAlertDialog.show();
                    break;

                case 16:
                    // location
                    Intent mapIntent = IntentFactory.locationPickerIntent(EditProfileActivity.this);

                    // If no location picker intent is available, the tap does nothing.
                    if (mapIntent != null) {
                        startActivityForResult(mapIntent, 7821);
                    }
                    break;

                case 9:
                    // country code
                    countryCodeRow = clickedPosition;
                    startActivityForResult(PickCountryCodeActivity.createIntent(EditProfileActivity.this, selectedCountry), 8827);
                    break;

                case 17:
                    // blood donation details
                    startActivityForResult(IntentFactory.giveBloodEditIntent(EditProfileActivity.this), 4261);
                    break;
            }
        }
    }

}
