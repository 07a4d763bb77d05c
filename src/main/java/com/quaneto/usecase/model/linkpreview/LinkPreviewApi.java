/*
 * Loads a preview for one url, emitting a value of type T.
 */
package com.quaneto.usecase.model.linkpreview;

import io.reactivex.Single;

public interface LinkPreviewApi<T> {
    Single<T> load(String url);
}
