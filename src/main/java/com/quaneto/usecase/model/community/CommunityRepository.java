package com.quaneto.usecase.model.community;

import com.quaneto.usecase.feature.community.CommunityApi;

/**
 * The same operations as CommunityApi, under the name the data source implements.
 */
public interface CommunityRepository extends CommunityApi {
}
