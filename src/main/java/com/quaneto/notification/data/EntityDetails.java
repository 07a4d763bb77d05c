/*
 * Serializable bean for the details of the entity a notification points to.
 * NotificationDetailsMapper reads its fields and maps them onto a Notification.
 */
package com.quaneto.notification.data;

import com.google.gson.annotations.SerializedName;

import com.quaneto.enums.FeedType;
import com.quaneto.orm.model.FeedItem;

import java.io.Serializable;

public class EntityDetails implements Serializable {
    private String id;
    private String name;
    private String description;
    /**
     * Gson reads this enum from the JSON key entityTypeId rather than from the field name; by
     * default Gson yields null for a name that matches no constant.
     */
    @SerializedName("entityTypeId")
    private FeedType feedItemType;
    private String organizationId;
    private String image;
    /**
     * Java serialization of this bean needs FeedItem to be Serializable whenever this field is
     * non-null; otherwise writing it throws NotSerializableException.
     */
    private FeedItem customData;
    public EntityDetails() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedItemType(FeedType feedItemType) {
        this.feedItemType = feedItemType;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public FeedType getFeedItemType() {
        return feedItemType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getImage() {
        return image;
    }

    public void setCustomData(FeedItem customData) {
        this.customData = customData;
    }

    public FeedItem getCustomData() {
        return customData;
    }

}
