/*
 * Fetches a single organization by id and parses the response body into an Organization. Ids are
 * queued with enqueueOrganizationId and consumed first in, first out by buildUseCaseSingle. fetch
 * and subscribe both start the inherited execute with the caller's consumer. apiService is
 * supplied by OrganizationRequestMembersInjector.
 */
package com.quaneto.api.request;

import com.quaneto.orm.feed.Organization;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.profile.lookup.ProfileLookup;
import com.quaneto.utils.JsonUtils;

import java.util.LinkedList;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Fetches one organization per run, taking the next id from a queue.
 */
public class OrganizationRequest extends SingleUseCase<Organization> {
    ProfileLookup apiService;

    /**
     * Holds the id taken for the most recent build and is overwritten on every build.
     */
    private String organizationId;
    private LinkedList<String> pendingIds = new LinkedList<>();

    public OrganizationRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<Organization> buildUseCaseSingle() {
        // Removes the id, so each build consumes one. Two enqueued ids serve two builds; a third
        // build finds the queue empty, gets null, and throws below.
        this.organizationId = this.pendingIds.pollFirst();

        // A null from an empty queue, a queued null, or a blank id all fail here with
        // IllegalArgumentException, thrown from the build itself.
        if (this.organizationId == null || organizationId.trim().isEmpty()) {
            throw new IllegalArgumentException("Organization id must be set");
        }
        return this.apiService.getOrganization(this.organizationId).map(new Function<String, Organization>() {
            @Override
            public Organization apply(String json) throws Exception {
                return JsonUtils.gson.fromJson(json, Organization.class);
            }
        });
    }

    public void enqueueOrganizationId(String id) {
        // Duplicates are kept, so the same id queued twice is fetched twice.
        pendingIds.addLast(id);
    }

    // The names the donation and recruiter screens run this request by.
    public io.reactivex.disposables.Disposable fetch(io.reactivex.functions.BiConsumer<Organization, ? super Throwable> resultConsumer) {
        return execute(resultConsumer);
    }

    /**
     * Identical to fetch; both return the Disposable from execute.
     */
    public io.reactivex.disposables.Disposable subscribe(io.reactivex.functions.BiConsumer<Organization, ? super Throwable> resultConsumer) {
        return execute(resultConsumer);
    }
}
