package com.quaneto.usecase.feature.text;

import g.b.z;

public interface TextRepository {
    /**
     * Text is requested per key and delivered as a String.
     */
    z<String> getText(String key);
}
