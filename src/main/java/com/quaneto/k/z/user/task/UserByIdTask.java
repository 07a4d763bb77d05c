/*
 * Completable use case that passes the value stored by setUserId to the source's subscribe call.
 * The field is read when the Completable is built, so setUserId must come first; otherwise null is
 * passed.
 */
package com.quaneto.k.z.user.task;

import com.quaneto.k.z.user.UserSource;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

/**
 * Follows the user set by setUserId.
 */
public class UserByIdTask extends CompletableUseCase {

    private final UserSource source;
    private String userId;

    public UserByIdTask(UserSource source, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.source = source;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        return source.subscribe(userId);
    }
}
