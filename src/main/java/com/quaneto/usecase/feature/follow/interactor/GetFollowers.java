/*
 * Use case that returns a user's followers from the injected FollowerSource, newest first, in a
 * FollowerList whose count is the list size. followerSource is set only by
 * GetFollowers_MembersInjector, which must run before the use case is built.
 */
package com.quaneto.usecase.feature.follow.interactor;

import com.annimon.stream.Collectors;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.usecase.feature.follow.FollowerList;

import io.reactivex.Single;

import java.util.List;

public class GetFollowers extends UseCase<FollowerList> {
    FollowerSource followerSource;
    private String userId;

    public GetFollowers(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<FollowerList> buildUseCaseObservable() {
        // newest first
        List list = com.annimon.stream.Stream.of(followerSource.getFollowers(userId))
                .sorted((first, second) -> second.getTimestamp().compareTo(first.getTimestamp())).collect(Collectors.toList());
        // Followers are fetched and sorted when the Single is built, not when it is subscribed;
        // Single.just only emits the ready list. Example: timestamps 5, 9, 7 come out as 9, 7, 5.
        return Single.just(new FollowerList(list, list.size()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
