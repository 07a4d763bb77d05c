/*
 * Gson-serialized body with two string fields, written under the keys reason and text.
 */
package com.quaneto.community.join;

import com.google.gson.annotations.SerializedName;

public final class CommunityJoinRequest {

    @SerializedName("reason")
    private final String reason;

    @SerializedName("text")
    private final String text;

    /**
     * The first argument becomes reason and the second becomes text, and both stay fixed after
     * construction.
     */
    public CommunityJoinRequest(String communityName, String authorId) {
        this.reason = communityName;
        this.text = authorId;
    }

}
