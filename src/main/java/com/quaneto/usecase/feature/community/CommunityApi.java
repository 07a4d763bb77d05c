/*
 * Declares the community calls that the tasks in this package run. Calls that return no data give
 * an RxJava Completable, and calls that return data give a Single.
 */
package com.quaneto.usecase.feature.community;

import com.quaneto.orm.feed.Community;
import com.quaneto.usecase.model.communityusers.CommunityUsers;
import com.quaneto.utils.ListResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Community operations the community tasks run; the network data source implements it.
 */
public interface CommunityApi {

    Completable inviteMembersToCommunity(String communityId, CommunityUsers users);

    /**
     * JoinCommunityTask calls this method with its communityId.
     */
    Completable acceptCommunityInvitation(String communityId);

    Completable leaveCommunity(String communityId);

    /**
     * MuteCommunityTask calls this method with its communityId.
     */
    Completable joinCommunity(String communityId);

    Single<Object> fetchCommunityDetails(String communityId);

    Completable removeMember(String communityId, String userId);

    /**
     * RemoveCommunityTask passes its whole Community here.
     */
    Completable updateCommunity(Object community);

    /**
     * FetchCommunityTask calls this method with the Community it was given.
     */
    Single<Object> createCommunity(Object community);

    Single<ListResponse<Community>> searchCommunityResults(String userId, String query, Boolean showInvitations, int pageNumber, int pageSize, Boolean sortByDate);

    /**
     * FetchCommunityPageTask passes its query, offset and limit into these three parameters, in
     * that order.
     */
    Single<List<Object>> fetchCommunityPage(String userId, int cursor, int pageSize);

    /**
     * Takes the same parameters as searchCommunityResults, but the items come back untyped.
     */
    Single<List<Object>> searchCommunities(String userId, String query, Boolean showInvitations, int pageNumber, int pageSize, Boolean sortByDate);
}
