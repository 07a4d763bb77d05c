/*
 * Implements CommunityRepository by forwarding each call to the matching CommunityApi endpoint,
 * which it gets from the ApiServiceProvider on every call. Each method returns the Rx type
 * unchanged or lightly mapped. Methods typed with Object cast their argument to Community, and
 * list searches copy the page items into a List<Object>. No state is held beyond the provider.
 */
package com.quaneto.i.d.community2;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.orm.feed.Community;
import com.quaneto.usecase.model.community.CommunityRepository;
import com.quaneto.usecase.model.communityusers.CommunityUsers;
import com.quaneto.utils.ListResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CommunityDataSource implements CommunityRepository {
    private final ApiServiceProvider restApi;

    CommunityDataSource(ApiServiceProvider apiServiceProvider) {
        this.restApi = apiServiceProvider;
    }

    @Override
    public Completable inviteMembersToCommunity(String communityId, CommunityUsers users) {
        return this.restApi.getService(CommunityApi.class).inviteMembers(communityId, users);
    }

    /**
     * Accepting an invitation is sent as a PUT on the members collection, with no user id in the
     * path.
     */
    @Override
    public Completable acceptCommunityInvitation(String communityId) {
        return this.restApi.getService(CommunityApi.class).setMembers(communityId);
    }

    /**
     * Leaving uses DELETE on the members collection, while removeMember names the user in the
     * path.
     */
    @Override
    public Completable leaveCommunity(String communityId) {
        return this.restApi.getService(CommunityApi.class).removeMembers(communityId);
    }

    @Override
    public Completable joinCommunity(String communityId) {
        return this.restApi.getService(CommunityApi.class).joinCommunity(communityId);
    }

    @Override
    public Single<Object> fetchCommunityDetails(String communityId) {
        return this.restApi.getService(CommunityApi.class).get(communityId).map(CommunityGetMapper.INSTANCE);
    }

    @Override
    public Completable removeMember(String communityId, String userId) {
        return this.restApi.getService(CommunityApi.class).removeMember(communityId, userId);
    }

    /**
     * The id in the URL is read from the community itself, so the argument must be a Community
     * with its id set; any other type throws ClassCastException.
     */
    @Override
    public Completable updateCommunity(Object community) {
        return this.restApi.getService(CommunityApi.class).updateCommunity(((Community) community).getId(), (Community) community);
    }

    @Override
    public Single<Object> createCommunity(Object community) {
        return this.restApi.getService(CommunityApi.class).createCommunity((Community) community).map(CommunityCreateMapper.INSTANCE);
    }

    /**
     * Arguments are passed in order, so sortByDate is sent as filterByOwned and pageNumber and
     * pageSize as skip and take. The ListResponse is returned unmapped.
     */
    @Override
    public Single<ListResponse<Community>> searchCommunityResults(String userId, String query, Boolean showInvitations, int pageNumber, int pageSize, Boolean sortByDate) {
        return this.restApi.getService(CommunityApi.class).searchUserCommunities(userId, query, showInvitations, pageNumber, pageSize, sortByDate);
    }

    @Override
    public Single<List<Object>> fetchCommunityPage(String userId, int cursor, int pageSize) {
        // userId is sent as the name filter of the global search. The mapping copies the page
        // items into a new list typed as Object, and a null item list would make the ArrayList
        // constructor throw.
        return this.restApi.getService(CommunityApi.class).searchCommunities(userId, cursor, pageSize).map(new Function<ListResponse<Community>, List<Object>>() {
            public final List<Object> apply(ListResponse<Community> it) {
                return new ArrayList<Object>(it.getItems());
            }
        });
    }

    @Override
    public Single<List<Object>> searchCommunities(String userId, String query, Boolean showInvitations, int pageNumber, int pageSize, Boolean sortByDate) {
        return this.restApi.getService(CommunityApi.class).searchUserCommunities(userId, query, showInvitations, pageNumber, pageSize, sortByDate).map(new Function<ListResponse<Community>, List<Object>>() {
            public final List<Object> apply(ListResponse<Community> it) {
                return new ArrayList<Object>(it.getItems());
            }
        });
    }
}
