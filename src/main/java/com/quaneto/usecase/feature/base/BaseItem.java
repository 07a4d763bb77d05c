package com.quaneto.usecase.feature.base;

/**
 * Fields every listed item has: its id, title, description and image.
 */
public class BaseItem {

    private String id;
    private String title;
    private String description;
    private String imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
