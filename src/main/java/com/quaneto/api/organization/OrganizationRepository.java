/*
 * Search service backed by the organization endpoint. Each call fetches the Retrofit service from
 * restApi, issues the request and maps the page's data list through mapper. Both package-private
 * fields are written by the members injector after construction and must be set before any search
 * runs.
 */
package com.quaneto.api.organization;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.search2.SearchItem;
import com.quaneto.search2.SearchService;

import io.reactivex.Single;

import java.util.List;

public class OrganizationRepository implements SearchService {

    OrganizationMapper mapper;
    ApiServiceProvider restApi;

    OrganizationRepository() {
    }

    @Override
    public Single<List<SearchItem>> searchByText(String token, int offset, int limit, String text) {
        return restApi.getService(OrganizationApi.class)
                .findOrganizationsByName(token, offset, limit, text)
                .map(v -> mapper.toDomainList(v.getData()));
    }

    @Override
    public Single<List<SearchItem>> searchNearby(String token, int offset, int limit, double lat, double lon, String text) {
        return restApi.getService(OrganizationApi.class)
                .findOrganizations(token, offset, limit, lat, lon, text)
                .map(v -> mapper.toDomainList(v.getData()));
    }
}
