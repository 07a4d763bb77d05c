/*
 * Request body naming a community and the user ids to add to it; Gson maps the two fields to the
 * JSON keys community and userIds.
 */
package com.quaneto.usecase.model.communityusers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommunityUsers implements Serializable {
    @SerializedName("community")
    private String community;

    @SerializedName("userIds")
    private List<String> userIds;

    public CommunityUsers(String community, List<String> userIds) {
        this.community = community;
        this.userIds = userIds;
    }
}
