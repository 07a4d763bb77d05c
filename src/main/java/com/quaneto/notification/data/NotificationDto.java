/*
 * Transport object for one notification in the list returned by NotificationApi, exposing getters
 * only. SystemNotificationMapper turns each instance into a NotificationItem.
 */
package com.quaneto.notification.data;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class NotificationDto {
    private EntityDetails entityDetails;
    private String notificationId;
    private String tenantId;
    private String organizationId;
    /**
     * Numeric kind code, which SystemNotificationMapper converts to a domain kind through
     * NotificationTypeMapper.
     */
    private int type;
    private String title;
    /**
     * Gson takes this value from the JSON key version_supported; SystemNotificationMapper copies
     * it into the item's action URL.
     */
    @SerializedName("version_supported")
    private String versionSupported;
    private String message;
    private boolean isRead;
    private DateTime createdDate;

    public NotificationDto() {
    }

    public EntityDetails getEntityDetails() {
        return entityDetails;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionSupported() {
        return versionSupported;
    }

    public boolean isRead() {
        return isRead;
    }

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public String getMessage() {
        return message;
    }
}
