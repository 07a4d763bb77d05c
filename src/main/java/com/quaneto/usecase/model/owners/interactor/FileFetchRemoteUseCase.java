/*
 * Builds a Completable from GroupApi's recentDocument, recentMedia or recentLink, selected by the
 * stored file category and given the stored file id. setFile has to be called before building, as
 * building uses only the values it stored.
 */
package com.quaneto.usecase.model.owners.interactor;

import com.quaneto.k.owners.FileItem;
import com.quaneto.k.owners.GroupApi;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class FileFetchRemoteUseCase extends CompletableUseCase {

    private final GroupApi repository;

    private String fileId;
    private FileItem.FileCategory fileType;

    public FileFetchRemoteUseCase(GroupApi repository,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);

        this.repository = repository;
    }

    /**
     * Returns this for chaining; calling it again replaces both the category and the id for the
     * next build.
     */
    public FileFetchRemoteUseCase setFile(FileItem.FileCategory fileType, String fileId) {

        this.fileType = fileType;

        this.fileId = fileId;

        return this;
    }

    @Override
    public Completable buildUseCaseCompletable() {

        // If setFile never ran, the null category makes the switch throw NullPointerException; a
        // category beyond these three throws RuntimeException.
        switch (fileType) {
            case DOCUMENTS:
                return repository.recentDocument(fileId);
            case MEDIA:
                return repository.recentMedia(fileId);
            case LINKS:
                return repository.recentLink(fileId);
            default:
                throw new RuntimeException("Non existent file type!");
        }
    }
}
