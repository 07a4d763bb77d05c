/*
 * Implements SuggestionSource by forwarding to PathRequestApi: suggestLike posts to the
 * suffix/id/prefix path and suggestContent deletes it.
 */
package com.quaneto.i.d.pathrequest;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.model.search.SuggestionSource;

import io.reactivex.Single;

public class PathRequestService implements SuggestionSource {

    /**
     * Null after construction and set only by PathRequestServiceMembersInjector, so both methods
     * throw if they are called before injection.
     */
    ApiServiceProvider restApi;

    @Override public Single<String> suggestLike(String suffix, String id, String prefix) {
        return restApi.getService(PathRequestApi.class).postPath(suffix, id, prefix);
    }

    @Override public Single<String> suggestContent(String suffix, String id, String prefix) {
        return restApi.getService(PathRequestApi.class).deletePath(suffix, id, prefix);
    }
}
