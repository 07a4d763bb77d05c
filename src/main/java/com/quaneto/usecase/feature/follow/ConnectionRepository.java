/*
 * Declares two paged connection queries, one by user id and one by search text.
 */
package com.quaneto.usecase.feature.follow;

import io.reactivex.Single;

public interface ConnectionRepository {

    Single<ConnectionPage> getConnections(String userId, int skip, int take);

    Single<ConnectionPage> searchConnections(String query, int skip, int take);
}
