/*
 * Use case that builds one page of connections by running two lookups in parallel, the user's own
 * connections and a search by query, and merging them. Both calls share the same skip and take.
 * The merged list is sorted and wrapped in a ConnectionPage. The repository field is filled only
 * by GetConnections_MembersInjector, so injection must happen before the use case is built.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.usecase.feature.follow.Connection;
import com.quaneto.usecase.feature.follow.ConnectionPage;
import com.quaneto.usecase.feature.follow.ConnectionRepository;
import com.quaneto.usecase.feature.follow.FollowStatus;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetConnections extends UseCase<ConnectionPage> {
    ConnectionRepository repository;
    private String userId;
    private String query;
    private int skip = 0;
    private int take = 25;

    public GetConnections(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<ConnectionPage> buildUseCaseObservable() {
        return loadConnections();
    }

    public Single<ConnectionPage> loadConnections() {
        // Each source subscribes on its own new thread so both requests run at once, and results
        // arrive on the post-execution scheduler; zip waits for both and fails if either fails.
        return Single.zip(repository.getConnections(userId, skip, take).observeOn(postExecutionThread.getScheduler()).subscribeOn(Schedulers.newThread()),
                repository.searchConnections(query, skip, take).observeOn(postExecutionThread.getScheduler()).subscribeOn(Schedulers.newThread()),
                (own, found) -> {
            List list = new ArrayList<>();
            String currentQuery = query;
            // the user's own connections are narrowed to the query locally
            if (currentQuery != null && !currentQuery.isEmpty()) {
                // String.contains makes the match case-sensitive; a null or empty query keeps
                // every own connection.
                list.addAll((List) com.annimon.stream.Stream.of(own.items).filter((com.annimon.stream.function.Predicate<Connection>) connection -> {
                    return connection.getName().contains(query);
                }).collect(com.annimon.stream.Collectors.toList()));
            } else {
                list.addAll(own.items);
            }
            list.addAll(found.items);
            // Counts FOLLOWING entries across the merged list. Example: a query keeps 2 of 3 own
            // connections and the search returns 5 with total 40; if 2 of those 7 are FOLLOWING,
            // the page total is 42.
            int followingCount = (int) com.annimon.stream.Stream.of(list).filter((com.annimon.stream.function.Predicate<Connection>) connection -> {
                return connection.getStatus().equals(FollowStatus.FOLLOWING);
            }).count();
            // The raw list is sorted by natural order, so each element must be Comparable or the
            // sort throws ClassCastException.
            Collections.sort(list);
            return new ConnectionPage(list, found.total + followingCount);
        });
    }

    public void setTake(int take) {
        this.take = take;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
