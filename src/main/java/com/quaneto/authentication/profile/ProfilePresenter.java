/*
 * Validates a ProfileModel and saves it through one of two tasks chosen by its contact type,
 * caching the returned profile and reporting to a ProfileView. saveProfile checks first name, last
 * name, phone and email in that order and stops at the first failure, so only that field shows an
 * error. updateProfile then maps the model with ProfileRequestMapper, shows progress, configures
 * the task and keeps its subscription. attachView must come before saving because validation and
 * callbacks use the view; detachView disposes the current run and drops the cache callback, which
 * attachView recreates.
 */
package com.quaneto.authentication.profile;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.k.z.auth.VerificationRequest;
import com.quaneto.k.z.auth.ResponseCallback;
import com.quaneto.auth.tasks.LoginTask;
import com.quaneto.auth.tasks.SessionSetupTask;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

public class ProfilePresenter implements ProfileContract {

    private ProfileView view;
    /**
     * Starts already disposed, so detachView can call dispose even when nothing has run.
     */
    private io.reactivex.disposables.Disposable disposable = io.reactivex.disposables.Disposables.disposed();
    /**
     * Package-private, like the two tasks below, so ProfilePresenterMembersInjector can assign
     * them.
     */
    ProfileRequestMapper mapper;
    SessionSetupTask emailUseCase;
    LoginTask phoneUseCase;
    /**
     * Saves the profile a task hands back into UserProfileCache; it reads view at call time, so a
     * view must be attached.
     */
    private ResponseCallback<UserProfile> cacheProfileCallback = userProfile -> {
        UserProfileCache.getInstance(view.getContext()).save(view.getContext(), userProfile);
    };

    /**
     * Email is optional: null or empty passes, and only a non-empty value that fails the check
     * shows an error and returns false.
     */
    private boolean isEmailValid(ProfileModel profileModel) {
        boolean returnValue = true;

        String email = profileModel.getEmail();
        if (!TextUtils.isEmpty(email)) {
            if (StringUtils.isValidEmail(email)) {
                returnValue = true;
            } else {
                view.showEmailError(R.string.invalid_email);
                returnValue = false;
            }
        }

        return returnValue;
    }

    private boolean isFirstNameValid(ProfileModel profileModel) {
        if (TextUtils.isEmpty(profileModel.getFirstName())) {
            view.showFirstNameError(R.string.enter_first_name);
            return false;
        } else {
            return true;
        }
    }

    private boolean isLastNameValid(ProfileModel profileModel) {
        if (TextUtils.isEmpty(profileModel.getLastName())) {
            view.showLastNameError(R.string.enter_last_name);
            return false;
        } else {
            return true;
        }
    }

    /**
     * "phone" maps to a VerificationRequest for LoginTask and "email" maps to AuthCredentials for
     * SessionSetupTask; any other type does nothing and shows no progress.
     */
    private void updateProfile(ProfileModel model) {
        switch (model.getContactType()) {
            case "phone":
                VerificationRequest verificationRequest = mapper.toPhoneRequest(model);
                // The phone path needs a non-null phone number because its formatted text is shown
                // in the progress message.
                view.showLoadingRes(R.string.updating, model.getPhoneNumber().getFormattedNumber());
                phoneUseCase.setCredentials(verificationRequest);
                phoneUseCase.setAvatarFile(model.getFile());
                phoneUseCase.setCallback(cacheProfileCallback);
                // Only the latest run is kept for detachView to dispose.
                disposable = phoneUseCase.execute(new SaveObserver(view));
                break;
            case "email":
                AuthCredentials credentials = mapper.toEmailRequest(model);
                view.showLoadingRes(R.string.updating, model.getEmail());
                emailUseCase.setCredentials(credentials);
                emailUseCase.setFile(model.getFile());
                emailUseCase.setCallback(cacheProfileCallback);
                disposable = emailUseCase.execute(new SaveObserver(view));
                break;
        }
    }


    /**
     * Static so it holds only the view it was given, not the presenter. Any success value, true or
     * false, leads to onProfileSaved; a failure hides progress and then shows the error.
     */
    private static class SaveObserver extends LifecycleResultObserver<LifecycleOwner, Boolean> {
        private ProfileView view;

        SaveObserver(ProfileView view) {
            super(view.getViewLifecycleOwner());
            this.view = view;
        }

        @Override
        public void onSuccess(Boolean saved) {
            view.onProfileSaved();
        }

        @Override
        public void onFailure(Throwable e) {
            dismissProgress();
            view.showError(e);
        }

        private void dismissProgress() {
            view.hideLoading();
        }
    }

    @Override
    public void attachView(ProfileView view) {
        this.view = view;
        // Recreates the callback that an earlier detachView cleared, so the presenter can be
        // attached again.
        if (cacheProfileCallback == null) {
            cacheProfileCallback = userProfile -> {
                UserProfileCache.getInstance(view.getContext()).save(view.getContext(), userProfile);
            };
        }
    }

    private boolean validateProfile(ProfileModel profile) {
        // The && chain short-circuits, so later checks, and their error messages, run only when
        // earlier ones pass.
        return isFirstNameValid(profile) &&
                isLastNameValid(profile) &&
                isPhoneNumberValid() &&
                isEmailValid(profile);
    }

    public void saveProfile(ProfileModel profile) {
        if (validateProfile(profile)) {
            updateProfile(profile);
        }
    }

    /**
     * Phone validity is asked of the view, not read from the model.
     */
    private boolean isPhoneNumberValid() {
        if (view.isPhoneValid()) {
            return true;
        } else {
            view.showPhoneError(R.string.please_enter_a_valid_phone_number);
            return false;
        }
    }

    @Override
    public void detachView() {
        disposable.dispose();
        // The callback stays null until the next attachView.
        cacheProfileCallback = null;
    }
}
