/*
 * Edits one language entry of the cached user profile through a name field and a proficiency radio
 * group, with a delete link when an entry was passed in. onResume fills the form from the entry or
 * creates an empty one, so the entry exists before save can be tapped. Saving copies the form into
 * the entry, checks the name, merges the entry into the profile's language list and uploads the
 * whole profile through resetImageView; success writes the cache and closes the screen.
 */
package com.quaneto.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quaneto.model3.ApiMode;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.DaggerProfileActivityComponent;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.activity.imagepicker.ImagePickerActivity;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class ModifyLanguageProfileActivity extends ImagePickerActivity {

    EditText languageEditText;
    RadioGroup radioGroup;
    TextView deleteView;
    @Inject
    UploadFileTask saveUseCase;

    private Disposable saveDisposable;

    private LanguageProfile language;
    private UserProfile profile;
    private boolean saved;
    private boolean isEditingExisting;
    /**
     * Blocks a second save while one runs; it is lowered again when validation or the upload
     * fails.
     */
    private boolean saveInProgress;

    @Override
    protected int getLayoutResId() {
        return R.layout.modify_language_profile_activity;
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
        // Injection runs before any use of saveUseCase.
        DaggerProfileActivityComponent.Builder builder = DaggerProfileActivityComponent.builder();
        builder.component(getAppComponent());
        builder.build().inject(this);
        showCloseButton();
        languageEditText = findViewById(R.id.etLanguage);
        radioGroup = findViewById(R.id.rgProficiency);

        deleteView = findViewById(R.id.tvDelete);

        // A present extra means an existing entry that may be deleted; otherwise the delete link
        // is hidden.
        language = (LanguageProfile) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_LANGUAGE");
        if (language != null) {
            isEditingExisting = true;
            // Deleting passes the entry's id to the list's remove call and then uploads the
            // profile. The profile field is read only when the button is pressed, after onCreate
            // has set it.
            deleteView.setOnClickListener(view->new AlertDialog.Builder(view.getContext())
                    .setMessage(R.string.delete_this_language)
                    .setPositiveButton(R.string.delete, (dialog, which)->{
                        profile.getLanguages().remove(language.getId());
                        resetImageView();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show());
        } else {
            deleteView.setVisibility(View.GONE);
        }
        profile = UserProfileCache.getInstance(this).getUserProfile();
        setTitle(R.string.language);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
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
            // The flag is raised before validation and lowered when validation fails, so taps
            // during an upload are ignored but a corrected form can be saved.
            if (!saveInProgress) {
                saveInProgress = true;
                if (!applyFormToLanguage()) {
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
     * Copies the name and proficiency into the entry, checks that the name is not empty and merges
     * the entry into the profile. The name is not trimmed, so a name of spaces passes the check.
     */
    private boolean applyFormToLanguage() {

        language.setLang(languageEditText.getText().toString());
        // With no button checked, the id matches no case and the earlier proficiency stays.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbBasic:
                language.setProficiency(ApiMode.BASIC);
                break;
            case R.id.rbNative:
                language.setProficiency(ApiMode.NATIVE);
                break;
            case R.id.rbCommon:
                language.setProficiency(ApiMode.GOOD_COMMAND);
                break;
        }
        if (TextUtils.isEmpty(language.getLang())) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.please_fill_in_required_fields);
            return false;
        }

        // Modify or add the language
        if (profile.getLanguages() == null) {
            profile.setLanguages(new ArrayList<>());
        }
        // An edited entry overwrites the list slot at its id; a new one is appended only once,
        // even across retries.
        if (isEditingExisting) {
            profile.getLanguages().set(language.getId(), language);
        } else if (!profile.getLanguages().contains(language)) {
            // A retry after a failed save must not add the same entry again.
            profile.getLanguages().add(language);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the form is reloaded from the entry each time.
        showUploadError();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("LanguageProfileEdit");

    }

    @Override
    public void finish() {
        super.finish();
        // Reports Save only when the upload succeeded.
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Profile",
                "Profile", "EditDone", saved ? "Save" : "Cancel");
    }

    /**
     * Loads the entry into the form, or creates an empty entry when none was passed; the save path
     * needs that entry.
     */
    private void showUploadError() {
        if (language != null) {
            languageEditText.setText(language.getLang());
            switch (language.getProficiency()) {
                case NATIVE:
                    radioGroup.check(R.id.rbNative);
                    break;
                case GOOD_COMMAND:
                    radioGroup.check(R.id.rbCommon);
                    break;
                case BASIC:
                    radioGroup.check(R.id.rbBasic);
                    break;
            }
        } else {
            language = new LanguageProfile();
        }
    }

    @Override
    protected void applyImageView(ImageView view) {

    }

    /**
     * Uploads the whole profile for both save and delete, disposing any earlier upload first so
     * only one set of callbacks remains. On failure the flag is cleared so the user can retry.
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
            saveInProgress = false;
            ErrorDispatcher.getInstance(this).showError(throwable.getMessage());
        });
    }

}
