/*
 * Serializable bag of named values passed along with a post. Every constructor with arguments
 * fills the keys POST_ITEM_ID and VIEW_CONTEXT, plus SOURCE, EXTRA_FROM_COMMENT or
 * COMMUNITY_ACCESS_TYPE depending on the overload. put adds any other key.
 */
package com.quaneto.utils;

import com.quaneto.enums.Visibility;
import com.quaneto.ui.view.AppsListMode;

import java.util.HashMap;
import java.util.Map;

public class PostExtras implements java.io.Serializable {
    private Map<String, Object> params = new HashMap<>();

    public PostExtras() {
    }

    public void put(String key, Object value) {
        // A repeated key replaces the earlier value, including the keys the constructors set.
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        // Returns the live map, so changes made through it affect this object.
        return params;
    }

    public PostExtras(String postItemId, AppsListMode viewContext) {
        params.put("POST_ITEM_ID", postItemId);
        params.put("VIEW_CONTEXT", viewContext);
    }

    public PostExtras(String postItemId, AppsListMode viewContext, boolean extraFromComment) {
        params.put("POST_ITEM_ID", postItemId);
        params.put("VIEW_CONTEXT", viewContext);
        params.put("EXTRA_FROM_COMMENT", extraFromComment);
    }

    public PostExtras(String idPost, String source, AppsListMode viewContext) {
        params.put("POST_ITEM_ID", idPost);
        params.put("VIEW_CONTEXT", viewContext);
        params.put("SOURCE", source);

    }

    public PostExtras(String idPost, Visibility accessType, String source, AppsListMode viewContext) {
        params.put("POST_ITEM_ID", idPost);
        params.put("VIEW_CONTEXT", viewContext);
        params.put("SOURCE", source);
        params.put("COMMUNITY_ACCESS_TYPE", accessType);
    }
}
