/*
 * Fetches a page of communities from the server and turns it into domain Members through the
 * injected mapper, serving as a RequestFactory for paged lists.
 */
package com.quaneto.i.d.community;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.owners.Member;
import com.quaneto.k.z.service.RequestFactory;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

public class CommunityRepository implements RequestFactory<List<Member>> {

    private final ApiServiceProvider restApi;
    /**
     * Set by CommunityRepositoryMembersInjector after construction; fetchItems uses it once the
     * response arrives.
     */
    CommunityMapper fileGroupsMapper;

    public CommunityRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<List<Member>> fetchItems(String owner, int skip, int take, String keyword, String where) {
        // skip and take pass straight through and where becomes the name query; the response array
        // is wrapped as a fixed-size list before mapping.
        return restApi.getService(CommunityApi.class)
                .getCommunities(skip, take, where)
                .map(response -> fileGroupsMapper.toDomain(Arrays.asList(response.getData())));
    }
}
