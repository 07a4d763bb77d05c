/*
 * Use case that posts an announcement. setAnnouncement stores the entity and text, and the build
 * step passes them to AnnouncementApi.createAnnouncement, so the setter must be called first.
 */
package com.quaneto.announcement.request;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.Entity;
import com.quaneto.announcement.AnnouncementApi;

import io.reactivex.Completable;

public class CreateAnnouncementRequest<T extends Entity> extends CompletableUseCase {

    private final AnnouncementApi api;

    private String announcementText;

    /**
     * Stored as a plain Entity, although the setter accepts only T.
     */
    private Entity announcement;

    public CreateAnnouncementRequest(AnnouncementApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public CreateAnnouncementRequest setAnnouncement(T announcement, String announcementText) {
        this.announcement = announcement;
        this.announcementText = announcementText;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // Only null is rejected, so an empty text string still reaches the API. The text goes
        // first and the entity second, the reverse of the setter's order.
        if (announcement != null && announcementText != null) {
            return api.createAnnouncement(announcementText, announcement);
        } else {
            throw new RuntimeException("Create announcement request data can't be empty!");
        }
    }
}
