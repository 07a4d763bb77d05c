package com.quaneto.usecase.model.linkpreview;

import g.b.z;

/**
 * T is the parsed result; LinkPreviewTask uses this type raw and expects a LinkPreview.
 */
public interface LinkPreviewApi<T> {
    z<T> load(String url);
}
