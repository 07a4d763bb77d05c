/*
 * Edits the free-text volunteering details of the cached user profile and uploads the profile on
 * save. The text passed in the intent is loaded into the field on each resume. Save copies the
 * field into the profile and starts the upload, which on success writes the cache and closes the
 * screen.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.DaggerProfileActivityComponent;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.activity.imagepicker.ImagePickerActivity;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ModifyVolunteeringDetailsProfileActivity extends ImagePickerActivity {

    EditText detailsEditText;
    @Inject
    UploadFileTask saveUseCase;
    private Disposable saveDisposable;

    /**
     * Starting text from the intent; a null value leaves the field untouched.
     */
    private String volunteering;
    private UserProfile profile;
    private boolean saved;

    @Override
    protected int getLayoutResId() {
        return R.layout.modify_volunteering_profile_activity;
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
        DaggerProfileActivityComponent.Builder builder = DaggerProfileActivityComponent.builder();
        builder.component(getAppComponent());
        builder.build().inject(this);
        showCloseButton();

        detailsEditText = (EditText) findViewById(R.id.etVolunteerDetails);
        volunteering = getIntent().getStringExtra("com.sarcs.members.EXTRA_VOLUNTEERING");

        profile = UserProfileCache.getInstance(this).getUserProfile();
        setTitle(R.string.edit_volunteering);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late upload result from finishing a destroyed screen.
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_save) {
            // The field is copied without any check, so empty text is saved as is. Repeated taps
            // each start an upload, and only the latest one keeps its callbacks.
            profile.setVolunteering(detailsEditText.getText().toString());
            resetImageView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the field is reset to the intent value each time.
        showUploadError();
    }

    @Override
    public void finish() {
        super.finish();
        // Save is reported only if the upload succeeded before closing.
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Profile",
                "Profile", "EditDone", saved ? "Save" : "Cancel");
    }

    private void showUploadError() {
        if (volunteering != null) {
            detailsEditText.setText(volunteering);
        }
    }

    @Override
    protected void applyImageView(ImageView view) {

    }

    /**
     * Sends the profile. Success marks the edit saved, stores the profile in the cache and closes
     * the screen; an error hides the toolbar progress and shows its message.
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
            hideToolbarProgress();
            ErrorDispatcher.getInstance(this).showError(throwable.getMessage());
        });
    }

}
