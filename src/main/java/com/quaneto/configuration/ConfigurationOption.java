/*
 * Immutable, serializable option with an id, a name, an image URL or image resource, and a target
 * URL.
 */
package com.quaneto.configuration;

import com.quaneto.orm.model.Link;

import java.io.Serializable;

public class ConfigurationOption implements Serializable{
    private final String id;
    private final String name;
    private final String image;
    private final int imageResource;
    private final String url;

    /**
     * Keeps only the URL string from link, not the Link itself; a null link throws
     * NullPointerException here, before the object exists.
     */
    public ConfigurationOption(String id, String name, String image, int imageResource, Link link) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.imageResource = imageResource;
        this.url = link.getUrl();
    }

    public String getImage() {
        return image;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
