/*
 * Builds a FileSourceUseCase from a file source and the two executors; ServiceFactory calls create
 * each time it provides one.
 */
package com.quaneto.app.di.component.file;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.filesource.FileSource;
import com.quaneto.usecase.model.filesource.interactor.FileSourceUseCase;

public class ServiceModule {

    /**
     * Package-private, so only code in this package, such as ServiceFactory, can call it; each
     * call constructs a new use case.
     */
    FileSourceUseCase create(
            FileSource fileSource,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new FileSourceUseCase(fileSource, threadExecutor, postExecutionThread);
    }
}
