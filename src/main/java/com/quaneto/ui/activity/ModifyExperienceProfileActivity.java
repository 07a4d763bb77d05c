/*
 * Edits one work-experience entry of the cached user profile and uploads the whole profile when
 * the user saves. The presenter supplies the form fields through showExperienceSection, which
 * builds the adapter. Date rows open a picker that writes straight into the experience, while text
 * and checkbox rows are copied into it only on save by applyFormToExperience. A valid form is
 * merged into the profile's experience list, then resetImageView uploads the profile and, on
 * success, writes it to the cache and closes the screen. The click handlers, the save path and the
 * upload callbacks share the experience, the profile and the saveInProgress flag.
 */
package com.quaneto.ui.activity;

import android.app.DatePickerDialog;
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

import com.quaneto.common.app.profile.details.view.ProfileDetailsView;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.WorkExperience;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.app.feature.profile.ui.model.ProfileField;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.di.DaggerProfileActivityComponent;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.adapter.ProfileEditAdapter;
import com.quaneto.ui.activity.imagepicker.ImagePickerActivity;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class ModifyExperienceProfileActivity extends ImagePickerActivity implements ProfileDetailsView {

    @Inject
    public ProfileDetailsPresenter presenter;
    @Inject
    UploadFileTask saveUseCase;

    private RecyclerView recyclerView;
    private ProfileEditAdapter adapter;
    /**
     * Adapter position and field of the row last tapped, kept so the date callback can write into
     * that field and redraw that row after the dialog closes.
     */
    private int selectedPosition;
    private ProfileField currentItem;
    /**
     * Subscription of the running upload. It is disposed before a new upload starts and in
     * onDestroy, so an earlier result cannot fire its callbacks.
     */
    private Disposable saveDisposable;

    /**
     * Entry being edited. It is null when the intent carries none, and it is replaced by the entry
     * passed to showExperienceSection.
     */
    private WorkExperience experience;
    private UserProfile profile;
    /**
     * Set only by the upload success callback; finish reports Save or Cancel from it.
     */
    private boolean saved;
    /**
     * Blocks a second save while one is running. It is cleared when validation or the upload fails.
     */
    private boolean saveInProgress;
    /**
     * True when an experience came in the intent; save then overwrites the list slot at the
     * entry's id instead of appending.
     */
    private boolean isEditingExisting;

    /**
     * Handles taps on form rows. Only the two date kinds open a picker; taps on other rows do
     * nothing here.
     */
    class ExperienceItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            selectedPosition = recyclerView.getChildAdapterPosition(view);
            currentItem = adapter.getItems().get(selectedPosition);
            switch (currentItem.type) {

                case ExperienceStartDate:
                    DateTime now = DateTime.now();
                    // DatePicker months run from 0 to 11 and Joda months from 1 to 12, hence month
                    // + 1 here and - 1 for the initial value: picking March gives 2, stored as 3.
                    // The stored time is noon of the picked day. The picker opens on the current
                    // start date, or on today when none is set.
                    DatePickerDialog dialog = new DatePickerDialog(ModifyExperienceProfileActivity.this, (datePicker, year, month, dayOfMonth)->{
                        experience.setStartDate(new DateTime(year, month + 1, dayOfMonth, 12, 0));
                        // The row shows the date formatted in the device's default zone and is
                        // then redrawn through its saved position.
                        currentItem.setValue(DateFormatUtils.formatDate(ModifyExperienceProfileActivity.this, new LocalDateTime(experience.getStartDate(), DateTimeZone.getDefault()).toDate()));
                        adapter.notifyItemChanged(selectedPosition);
                    }, experience.getStartDate() == null ? now.getYear() : experience.getStartDate().getYear(),
                            (experience.getStartDate() == null ? now.getMonthOfYear() : experience.getStartDate().getMonthOfYear()) - 1,
                            (experience.getStartDate() != null ? experience.getStartDate() : now).getDayOfMonth()
                    );
                    // Days after the present moment cannot be picked.
                    dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    dialog.getDatePicker().setSpinnersShown(true);
                    dialog.show();
                    break;
                // Both end-date row kinds share one picker, which stores the end date the same way
                // the start picker stores the start date.
                case ExperienceEndDate:
                case ExperienceEndDateWithCheckbox:
                    now = DateTime.now();
                    dialog = new DatePickerDialog(ModifyExperienceProfileActivity.this, (datePicker, year, month, dayOfMonth)->{
                        experience.setEndDate(new DateTime(year, month + 1, dayOfMonth, 12, 0));
                        currentItem.setValue(DateFormatUtils.formatDate(ModifyExperienceProfileActivity.this, new LocalDateTime(experience.getEndDate(), DateTimeZone.getDefault()).toDate()));
                        adapter.notifyItemChanged(selectedPosition);
                    }, experience.getEndDate() == null ? now.getYear() : experience.getEndDate().getYear(),
                            (experience.getEndDate() == null ? now.getMonthOfYear() : experience.getEndDate().getMonthOfYear()) - 1,
                            (experience.getEndDate() != null ? experience.getEndDate() : now).getDayOfMonth());
                    dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    dialog.getDatePicker().setSpinnersShown(true);
                    dialog.show();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.modify_experience_profile_activity;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_save;
    }

    @Override
    protected int getPlaceholderViewId() {
        return 0;
    }

    @Override
    protected int getPhotoViewId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());
        showCloseButton();

        // Injection has to run before the presenter and saveUseCase are used below.
        DaggerProfileActivityComponent.Builder builder = DaggerProfileActivityComponent.builder();
        builder.component(getAppComponent());
        builder.build().inject(this);

        // A missing extra gives null, which marks a new entry.
        experience = (WorkExperience) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_EXPERIENCE");
        isEditingExisting = experience != null;

        profile = UserProfileCache.getInstance(this).getUserProfile();

        recyclerView = findViewById(R.id.rvExperience);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);


        // The presenter is attached, given no profile and started here; the form itself is
        // requested on each resume.
        presenter.attachView(this);
        presenter.setProfile(null);
        presenter.onStart();
        presenter.attach(this);

        setTitle(R.string.experience);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Disposing keeps a late upload result from writing the cache or finishing a destroyed
        // screen.
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        // Releases the presenter's subscriptions once the screen is gone.
        presenter.unsubscribe();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag is raised before validation and lowered again if validation fails, so a
        // corrected form can be saved again. A tap while an upload runs is ignored, and after a
        // valid save the flag stays raised until the upload fails.
        if (item.getItemId() == R.id.menu_save) {
            if (!saveInProgress) {
                saveInProgress = true;
                if (!applyFormToExperience()) {
                    saveInProgress = false;
                    return true;
                }
                resetImageView();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the text and checkbox rows into the experience, validates it and merges it into the
     * profile. It returns false while the form has not been built yet, and also, with a message
     * shown, when a check fails. Dates are not read from the rows because the pickers already
     * stored them.
     */
    private boolean applyFormToExperience() {
        if (adapter == null) {
            return false;
        }
        for (ProfileField item : adapter.getItems()) {
            switch (item.type) {
                case JobTitle:
                    experience.setJobTitle(item.getValue().trim());
                    break;
                case BranchCompany:
                    experience.setCompany(item.getValue().trim());
                    break;
                // Both checkbox kinds set the same flag; if both appear, the later row in the list
                // decides.
                case CurrentlyWorkingHere:
                    experience.setCurrentlyWorkingHere(item.isEnabled());
                    break;
                case ExperienceEndDateWithCheckbox:
                    experience.setCurrentlyWorkingHere(item.isEnabled());
                    break;
                case Description:
                    experience.setDescription(item.getValue().trim());
                    break;
                case References:
                    experience.setReferences(item.getValue().trim());
                    break;
            }
        }
        // Values were trimmed above, so a title or company made only of spaces fails here.
        if (TextUtils.isEmpty(experience.getJobTitle()) || TextUtils.isEmpty(experience.getCompany())) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.please_fill_in_required_fields);
            return false;
        }
        // A start date is required, it may not be after the end date, and the end date may only be missing for a current job
        if (experience.getStartDate() != null && experience.getEndDate() != null && experience.getStartDate().isAfter(experience.getEndDate().getMillis()) ||
                experience.getStartDate() == null ||
                (experience.getEndDate() == null && !experience.isCurrentlyWorkingHere())) {
            // Example: start 10 May 2020 with end 1 Jan 2019 fails; equal start and end dates pass
            // because isAfter is strict; a start date with no end date passes only when the job is
            // marked as current.
            ErrorDispatcher.getInstance(this).showMessage(R.string.please_select_a_valid_date_range);
            return false;
        }
        // A profile without an experience list gets an empty one so the merge below can run.
        if (profile.getExperiences() == null) {
            profile.setExperiences(new ArrayList<WorkExperience>());
        }
        // Modify or add the experience
        if (isEditingExisting) {
            // The entry's id is used as its index in the list.
            profile.getExperiences().set(experience.getId(), experience);
        } else if (!profile.getExperiences().contains(experience)) {
            // A retry after a failed save must not add the same entry again.
            profile.getExperiences().add(experience);
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Stops the presenter on every pause; onResume asks it for the form again.
        super.onPause();
        presenter.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the presenter to build the form for the current entry, which is null for a new one.
        presenter.showExperienceForm(experience);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("ExperienceProfileEdit");

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void finish() {
        super.finish();
        // The label is Save only when the screen closes after a successful upload, and Cancel for
        // any other way out.
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Profile",
                "Profile", "EditDone", saved ? "Save" : "Cancel");
    }

    @Override
    public void showData(Object data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_this_experience);
        builder.setPositiveButton(R.string.delete, (dialog, which)->{
            WorkExperience experience = (WorkExperience) data;
            // The entry's id is passed to the list's remove call.
            profile.getExperiences().remove(experience.getId());
            resetImageView();
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {
        // Refreshes the options menu when the presenter shows content.
        showUploadError();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showProgress() {

    }

    public void hideEmptyState() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showMessage(int messageId) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showVolunteering(String volunteering) {

    }

    @Override
    public void showTitle(String name) {

    }

    @Override
    public android.content.Context getHostContext() {
        return this;
    }

    @Override
    public com.quaneto.common.view.BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public int getProfileType() {
        return 1;
    }

    @Override
    public void showProfileInfo(UserProfile profile) {
    }

    @Override
    public void showProfileWithItems(UserProfile profile, List<ProfileField> items) {
    }

    @Override
    public void showProfileSummary(UserProfile profile) {
    }

    @Override
    public void showProfileSummaryWithItems(UserProfile profile, List<ProfileField> items) {
    }

    @Override
    public void showExperienceList(List<WorkExperience> experiences, List<ProfileField> items) {
    }

    @Override
    public void showLanguageSection(List<LanguageProfile> languages, List<ProfileField> items) {
    }

    @Override
    public void showExperienceSection(WorkExperience experience, List<ProfileField> items) {
        this.experience = experience;
        adapter = new ProfileEditAdapter(new ExperienceItemClickListener(), this);
        recyclerView.setAdapter(adapter);
        // Lets RecyclerView keep one detached view per field, so rows scrolled away are kept
        // rather than rebound.
        recyclerView.setItemViewCacheSize(items.size());
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void applyImageView(ImageView view) {

    }

    /**
     * Uploads the whole profile, both for a save and for a delete. On success it marks the edit
     * saved, writes the profile to the cache and closes the screen; on failure it clears
     * saveInProgress, hides the toolbar progress and shows the error text, so the user can try
     * again.
     */
    public void resetImageView() {
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        saveUseCase.setProfile(profile);
        saveDisposable = saveUseCase.execute(()->{
            saved = true;
            UserProfileCache.getInstance(this).saveProfile(this, profile);
            finish();
        }, throwable->{
            saveInProgress = false;
            hideToolbarProgress();
            ErrorDispatcher.getInstance(this).showError(throwable.getMessage());
        });
    }

    @Override
    public void setEditable(boolean editable) {
        // Ignores the flag and only refreshes the options menu.
        showUploadError();
    }
    private void showUploadError() {
        invalidateOptionsMenu();
    }
}
