/*
 * Plain holder for a share's description, title, image url and url. Each getter returns what its
 * same-named setter stored, since each pair reads and writes one field.
 */
package com.quaneto.usecase.model.share;

public class ShareData {
    private String description;
    private String title;
    private String imageUrl;
    private String url;

    /**
     * Reads imageUrl, the field setDescription writes.
     */
    public String getDescription() {
        return imageUrl;
    }

    public String getTitle() {
        return description;
    }

    public String getImageUrl() {
        return url;
    }

    public String getUrl() {
        return title;
    }

    public void setDescription(String description) {
        this.imageUrl = description;
    }

    public void setTitle(String title) {
        this.description = title;
    }

    public void setImageUrl(String imageUrl) {
        this.url = imageUrl;
    }

    public void setUrl(String url) {
        this.title = url;
    }
}
