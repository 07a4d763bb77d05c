/*
 * Use case that searches the member directory through DirectoryRepository.search and yields a Page
 * of MemberEntity. Query, filter, skip and take are set with chained setters. Skip and take
 * default to 0, and unlike the event use cases no check rejects a zero take. The repository comes
 * through the constructor and may be replaced by SearchMembers_MembersInjector.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.orm.entity.MemberEntity;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.usecase.feature.directory.DirectoryRepository;
import com.quaneto.utils.Page;

import io.reactivex.Single;

public class SearchMembers extends UseCase<Page<MemberEntity>> {
    private String query;
    private String filter;
    private Boolean active;
    private Boolean visible;
    private int skip;
    private int take;
    DirectoryRepository repository;

    public SearchMembers(DirectoryRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public SearchMembers setFilter(String filter) {
        this.filter = filter;
        return this;
    }

    public SearchMembers setTake(int take) {
        this.take = take;
        return this;
    }

    public SearchMembers setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public SearchMembers setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    protected Single<Page<MemberEntity>> buildUseCaseObservable() {
        // Values are read at build time and passed as query, filter, active, skip, take, visible,
        // the order search declares.
        return repository.search(query, filter, active, skip, take, visible);
    }
}
