/*
 * Link preview filled by Gson from the keys domain, imageUrl, title, url and description; fields
 * missing from the JSON stay null.
 */
package com.quaneto.usecase.model.linkpreview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LinkPreview implements Serializable {

    @SerializedName("domain")
    private String domain;
    /**
     * The JSON key is singular but holds an array of strings.
     */
    @SerializedName("imageUrl")
    private ArrayList<String> imageUrls;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("description")
    private String description;

    public String getDomain() {
        return domain;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
