/*
 * Saves the user profile record together with a file through PhoneNumberApi, then marks the
 * profile as filled.
 */
package com.quaneto.auth.tasks;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model3.PhoneNumberApi;

import io.reactivex.Completable;

import java.io.File;

public class UploadFileTask extends CompletableUseCase {

    /**
     * Package-visible so UploadFileTaskInjector can set it before the task is built.
     */
    PhoneNumberApi fileApi;
    private UserProfile profile;
    private File file;

    public UploadFileTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // defer delays the setProfileFilled call until the save completes, so a failed save skips
        // it.
        return fileApi.saveRecordWithFile(profile, file).andThen(Completable.defer(() -> fileApi.setProfileFilled()));
    }

    public UploadFileTask setProfile(UserProfile profile){
        this.profile = profile;
        return this;
    }
}
