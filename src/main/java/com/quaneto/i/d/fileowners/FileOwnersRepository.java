/*
 * Fetches one page of owners from the users endpoint and converts the response's Member array into
 * Category objects through the mapper. The mapper is assigned after construction, so it must be
 * set before fetchPage's result is subscribed.
 */
package com.quaneto.i.d.fileowners;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.fileowners.PagingApi;
import com.quaneto.k.owners.Category;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

public class FileOwnersRepository implements PagingApi<List<Category>> {

    private final ApiServiceProvider restApi;

    /**
     * Package-visible so FileOwnersRepositoryMembersInjector can assign it. It is null until then.
     */
    FileOwnersMapper fileOwnersMapper;

    public FileOwnersRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<List<Category>> fetchPage(int page, int pageSize, String search) {
        // page is sent unchanged as the skip query value and pageSize as take. Mapping runs only
        // when the response arrives.
        return this.restApi.getService(FileOwnersRestApi.class)
                .getUsers(page, pageSize, search)
                .map(ownersResponse ->
                        fileOwnersMapper.toDomain(
                                Arrays.asList(
                                        ownersResponse.getData()
                                )
                        )
                );
    }
}
