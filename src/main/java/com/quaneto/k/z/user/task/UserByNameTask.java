/*
 * Completable use case that passes the value stored by setName to the source's unsubscribe call.
 * The field is read when the Completable is built, so setName must come first; otherwise null is
 * passed.
 */
package com.quaneto.k.z.user.task;

import com.quaneto.k.z.user.UserSource;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

/**
 * Unfollows the user set by setName.
 */
public class UserByNameTask extends CompletableUseCase {

    private final UserSource source;
    private String name;

    public UserByNameTask(UserSource source, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.source = source;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        return source.unsubscribe(name);
    }
}
