package com.quaneto.usecase.model.share;

import g.b.z;

import java.util.Map;

/**
 * Each request is keyed by id and yields a z<String>.
 */
public interface ShareApi {
    z<String> requestShareWithMessage(String id, String link, String message);

    z<String> requestShare(String id, String link);

    z<String> requestShareWithParams(String id, Map<String, Object> params);

    z<String> requestPreview(String id, String link);
}
