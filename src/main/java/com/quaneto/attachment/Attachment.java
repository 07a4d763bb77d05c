/*
 * Serializable value describing one file attachment: url, display name, optional thumbnail and
 * MIME type, plus an id and a creation time that are marked transient. Identity depends on the url
 * alone, because equals and hashCode both read only that field. Two attachments with the same url
 * but different names or types therefore compare equal and collide in hash sets.
 */
package com.quaneto.attachment;

import java.io.Serializable;

public class Attachment implements Serializable {

    /**
     * transient, so Java serialization leaves it out (and Gson skips it by default); a copy
     * restored that way has a null id.
     */
    private transient String id;
    private String url;
    private String name;
    private String thumbnail;
    private MimeType type;
    /**
     * Also transient, so restored copies read back 0, the same value as an attachment built
     * without a time.
     */
    private transient long timeCreation = 0;

    public Attachment() {

    }

    public Attachment(String url, String name, MimeType type) {
        this.url = url;
        this.name = name;
        this.type = type;
    }

    public Attachment(String url, String name, MimeType type, long timeCreation) {
        this.url = url;
        this.name = name;
        this.type = type;
        this.timeCreation = timeCreation;
    }

    public Attachment(String url, String thumbnail, String name, MimeType type) {
        this.url = url;
        this.name = name;
        this.type = type;
        this.thumbnail = thumbnail;
    }

    public Attachment(String url, String thumbnail, String name, MimeType type, long timeCreation) {
        this.url = url;
        this.name = name;
        this.type = type;
        this.timeCreation = timeCreation;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getTimeCreation() {
        return timeCreation;
    }

    public MimeType getType() {
        // A null type is reported as UNKNOWN, so callers can switch on the result without a null
        // check.
        return type == null ? MimeType.UNKNOWN : type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTimeCreation(long timeCreation) {
        this.timeCreation = timeCreation;
    }

    public void setType(MimeType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Leaves out id and timeCreation.
        return "Attachment{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || Attachment.class != obj.getClass()) return false;
        Attachment attachment = (Attachment) obj;
        // Two null urls count as equal, and a null url never equals a non-null one.
        if (url != null ? !url.equals(attachment.url) : attachment.url != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null url hashes to 0.
        return (url != null ? url.hashCode() : 0);
    }
}
