/*
 * Fetches one page of likers for an item and maps the response array into Owner objects.
 */
package com.quaneto.api.common.likes;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.z.owner.Owner;
import com.quaneto.k.z.owner.OwnerPageApi;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

public class LikesRepository implements OwnerPageApi<List<Owner>> {
    /**
     * Set after construction by the members injector, so it must be assigned before fetchPage
     * runs.
     */
    UserLikesMapper userLikesMapper;
    private final ApiServiceProvider restApi;

    public LikesRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<List<Owner>> fetchPage(String url, int skip, int take) {
        // The url argument is sent as the item id path segment.
        return restApi.getService(LikesApi.class)
                .getLikes(url, skip, take).map((userLikesModel) -> userLikesMapper.toDomain(Arrays.asList(userLikesModel.getData())));
    }
}
