/*
 * Notification entity whose getters fall back to alternative sources when their main field is
 * empty. Description and name use entityDetails when message or title is null or empty. The id
 * uses notificationId when the inherited id is empty.
 */
package com.quaneto.model.entities;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quaneto.notification.data.EntityDetails;
import com.quaneto.enums.NotificationType;
import com.quaneto.model.Entity;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Notification extends Entity<Notification> implements Serializable {

    private static final long serialVersionUID = 1L;
    private NotificationType type;
    private String title;
    private String message;
    private String userId;
    private DateTime createdDate;
    private boolean isRead;
    private EntityDetails entityDetails;
    private String notificationId;
    private Metadata metadata;

    /**
     * Read and written under the JSON name "version_supported".
     */
    @SerializedName("version_supported")
    private String versionSupported;

    public String getDescription() {
        // Falls back only when entityDetails exists; for example, an empty message with no
        // entityDetails returns that empty message unchanged.
        if (TextUtils.isEmpty(message) && entityDetails != null) {
            return entityDetails.getDescription();
        }
        return message;
    }

    @Override
    public String getId() {
        // Either source may supply the id: an empty inherited id yields notificationId, which may
        // itself be null.
        if (TextUtils.isEmpty(id)) {
            return notificationId;
        }
        return id;
    }

    public String getName() {
        // For example, a null title with entityDetails named X returns X.
        if (TextUtils.isEmpty(title) && entityDetails != null) {
            return entityDetails.getName();
        }
        return title;
    }

    public EntityDetails getEntityDetails() {
        return entityDetails;
    }

    public NotificationType getType() {
        return type;
    }

    /**
     * Declares no fields, so an instance carries no data.
     */
    public static class Metadata implements Serializable {

    }
}
