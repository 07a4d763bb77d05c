/*
 * Mutable id and url pair for an uploaded photo; ProfileRepository.importFile copies its url onto
 * the profile avatar, and toString quotes both fields.
 */
package com.quaneto.data.userprofile;

public class PhotoEntity {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "PhotoEntity{" + "id='" + id + '\'' + ", url='" + url + '\'' + '}';
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
