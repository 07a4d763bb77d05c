/*
 * Builds what the ambulance membership form needs from an AppComponent and writes it into the
 * activity. Builder is the only way to get an instance: appComponent must be set before build().
 * After that, inject(activity) creates the presenter, the file upload task and the crop upload
 * request, and passes each to AmbulanceMembershipFormActivityInjector's static setters. Every
 * value taken from the AppComponent is null-checked at the moment it is used.
 */
package com.quaneto.ui.activity.ambulance_membership_form.di;

import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.auth.tasks.UploadFileTaskFactory;
import com.quaneto.auth.tasks.UploadFileTaskInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.activity.ambulance_membership_form.AmbulanceMembershipFormActivity;
import com.quaneto.ui.activity.ambulance_membership_form.AmbulanceMembershipFormActivityInjector;
import com.quaneto.ui.activity.ambulance_membership_form.AmbulanceMembershipPresenter;
import com.quaneto.upload.request.CropUploadRequest;

import dagger.internal.Preconditions;

/**
 * Injects the ambulance membership form: a new presenter per inject call, built on the app
 * component's membership order API and threads, the task that saves the member's profile first, and
 * the request that uploads the member's photo.
 */
public final class AmbulanceMembershipComponent {

    /**
     * Set once from the builder. Each provide method reads its dependencies through it at call
     * time, not at build time.
     */
    private final AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build(), which has already checked
     * appComponent.
     */
    private AmbulanceMembershipComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private AmbulanceMembershipPresenter providePresenter() {
        // Each checkNotNull throws a NullPointerException with the given message if the
        // AppComponent method returns null, so a missing binding fails here rather than later
        // inside the presenter.
        return new AmbulanceMembershipPresenter(
                Preconditions.checkNotNull(appComponent.productApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    private UploadFileTask provideFileUploadTask() {
        // The factory supplies the threads; the file API is set afterwards but before the task is
        // returned, so the activity never receives a task without it.
        UploadFileTask task = UploadFileTaskFactory.create(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        // memberRepository() is handed to UploadFileTaskInjector.injectFileApi, which sets it on
        // the new task.
        UploadFileTaskInjector.injectFileApi(task,
                Preconditions.checkNotNull(appComponent.memberRepository(), "Cannot return null from a non-@Nullable component method"));
        return task;
    }

    public void inject(AmbulanceMembershipFormActivity activity) {
        // Order is presenter, then upload task, then crop request. The three are independent, so
        // the order only decides which null check fails first.
        AmbulanceMembershipFormActivityInjector.injectPresenter(activity, providePresenter());
        AmbulanceMembershipFormActivityInjector.injectFileUploadTask(activity, provideFileUploadTask());
        // A new CropUploadRequest is built on every inject call from the upload repository and the
        // two thread dependencies.
        AmbulanceMembershipFormActivityInjector.injectCropUploadRequest(activity, new CropUploadRequest(
                Preconditions.checkNotNull(appComponent.uploadRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here at once with a NullPointerException instead of being
            // deferred to build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AmbulanceMembershipComponent build() {
            // Reached only if appComponent() was never called; the message names the fully
            // qualified AppComponent class.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AmbulanceMembershipComponent(this);
        }
    }
}
