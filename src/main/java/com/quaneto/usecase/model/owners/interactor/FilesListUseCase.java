/*
 * Builds a Single holding one page of FileItem results from GroupApi. configure stores paging, the
 * query, the category and four filter values taken from a GroupDraft. Building then turns the
 * stored member and category lists into id lists and passes everything to the repository.
 * configure must run before building, since building reads only these fields.
 */
package com.quaneto.usecase.model.owners.interactor;

import com.quaneto.k.owners.Category;
import com.quaneto.k.owners.FileItem;
import com.quaneto.k.owners.GroupApi;
import com.quaneto.k.owners.GroupDraft;
import com.quaneto.k.owners.Member;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FilesListUseCase extends SingleUseCase<List<FileItem>> {

    private final GroupApi repository;

    private int page;
    private int pageSize;
    private String query;
    private FileItem.FileCategory fileType;

    private List<Member> tags;
    private List<Category> attachments;
    private GroupDraft.Stage filter;
    private boolean includeSubfolders;

    public FilesListUseCase(GroupApi repository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);

        this.repository = repository;
    }


    /**
     * Reads the draft immediately, so a null draft throws NullPointerException here; the list
     * references it returns are kept, and their ids are taken only when the Single is built.
     * Member ids come from getMembers and category ids from getTags.
     */
    public FilesListUseCase configure(int page, int pageSize, String query, FileItem.FileCategory fileType, GroupDraft draft) {

        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
        this.fileType = fileType;

        tags = draft.getMembers();

        attachments = draft.getTags();

        filter = draft.getStage();
        includeSubfolders = draft.isPublished();

        return this;
    }

    @Override
    public Single<List<FileItem>> buildUseCaseSingle() {

        // Ids are collected in list order, so members with ids "a" and "b" give ["a", "b"]; an
        // empty list gives an empty id list, and a null list from the draft throws
        // NullPointerException in the loop.
        List<String> memberIds = new ArrayList<>();
        for (Member member : tags) {
            memberIds.add(member.getId());
        }

        List<String> categoryIds = new ArrayList<>();
        for (Category category : attachments) {
            categoryIds.add(category.getId());
        }

        // The category goes to the repository as its enum constant name, for example "MEDIA".
        // LINKS uses getLinks, and MEDIA and DOCUMENTS share getFiles with the same
        // arguments.
        switch (fileType) {
            case LINKS:
                return repository.getLinks(page, pageSize, query, fileType.name(), memberIds, categoryIds, filter, includeSubfolders);
            case MEDIA:
            case DOCUMENTS:
                return repository.getFiles(page, pageSize, query, fileType.name(), memberIds, categoryIds, filter, includeSubfolders);
            default:
                throw new RuntimeException("Non existent file type!");
        }
    }
}
