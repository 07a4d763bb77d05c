/*
 * Wraps a FileSource as a CompletableUseCase, so the work it builds is the source's fetch, with
 * both executors handed to the base class for scheduling.
 */
package com.quaneto.usecase.model.filesource.interactor;

import com.quaneto.usecase.model.filesource.FileSource;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class FileSourceUseCase extends CompletableUseCase {

    private final FileSource source;

    public FileSourceUseCase(FileSource source,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);

        this.source = source;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // Calls fetch() anew on each build, so every Completable built comes from a separate call
        // to the source.
        return source.fetch();
    }
}
