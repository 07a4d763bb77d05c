/*
 * Builds a Single holding the recent files of one category, from GroupApi's getRecentLinks,
 * getRecentMedia or getRecentDocuments. No id, query or page is passed; only the category stored
 * by setFileType picks the call, and it returns this for chaining.
 */
package com.quaneto.usecase.model.owners.interactor;

import com.quaneto.k.owners.FileItem;
import com.quaneto.k.owners.GroupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.List;

public class FilesListByTypeUseCase extends SingleUseCase<List<FileItem>> {

    private final GroupApi repository;

    private FileItem.FileCategory fileType;

    public FilesListByTypeUseCase(GroupApi repository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);

        this.repository = repository;
    }

    public FilesListByTypeUseCase setFileType(FileItem.FileCategory fileType) {
        this.fileType = fileType;
        return this;
    }

    @Override
    public Single<List<FileItem>> buildUseCaseSingle() {

        // setFileType must come first: a null category makes the switch throw
        // NullPointerException, and a category outside these three throws RuntimeException.
        switch (fileType) {
            case LINKS:
                return repository.getRecentLinks();
            case MEDIA:
                return repository.getRecentMedia();
            case DOCUMENTS:
                return repository.getRecentDocuments();
            default:
                throw new RuntimeException("Non existent file type!");
        }
    }
}
