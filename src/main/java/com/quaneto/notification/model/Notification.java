/*
 * Mutable holder for one notification's id, image URL, link, label, summary, type and content.
 * Every field is set and read through plain accessors with no checks, so any of them may be null
 * until its setter runs.
 */
package com.quaneto.notification.model;

public class Notification {

    private String id, imageUrl, link, label;

    /**
     * Still read and written through getSummary and setSummary; the annotation only flags uses and
     * does not stop them.
     */
    @Deprecated
    private String summary;

    private NotificationType type;

    /**
     * Content keeps a type field of its own, separate from the one above, and nothing in this
     * class keeps the two in step.
     */
    private NotificationContent content;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public NotificationType getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public NotificationContent getContent() {
        return content;
    }

    public void setContent(NotificationContent content) {
        this.content = content;
    }
}
