/*
 * Share requests for an item id, each emitting a String: with a link, with a link and a message,
 * with a parameter map, or with a link for a preview.
 */
package com.quaneto.usecase.model.share;

import io.reactivex.Single;

import java.util.Map;

public interface ShareApi {
    Single<String> requestShareWithMessage(String id, String link, String message);

    Single<String> requestShare(String id, String link);

    Single<String> requestShareWithParams(String id, Map<String, Object> params);

    Single<String> requestPreview(String id, String link);
}
