package com.quaneto.files.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.owners.GroupApi;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;

/**
 * provideFiles is package-private, so only code in this package, such as FilesFactory, can call
 * it.
 */
public class FilesModule {

    /**
     * Provides the {@link FilesListUseCase} use case implementation.
     *
     * @param groupApi  A Files repository implementation.
     * @param threadExecutor   A {@link ThreadExecutor}.
     * @param postExecutionThread   A {@link PostExecutionThread}.
     * @return A {@link FilesListUseCase} use case.
     */
    FilesListUseCase provideFiles(GroupApi groupApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Each call builds a new instance; reuse comes only from the DoubleCheck wrapper.
        return new FilesListUseCase(groupApi, threadExecutor, postExecutionThread);
    }
}
