/*
 * Community roles decoded by Gson from string codes "0" to "5", with helpers for role checks,
 * member-list ordering and permission queries. The can methods never read the role they are called
 * on. Each asks the PermissionManager singleton whether the passed PermissionNode allows a named
 * action, so the result is the same for every constant.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;

import java.io.Serializable;

public enum CommunityRole implements Serializable {
    @SerializedName("0")
    ROLE_UNKNOWN, @SerializedName("1")
    ROLE_OWNER, @SerializedName("2")
    ROLE_MODERATOR, @SerializedName("3")
    ROLE_MEMBER, @SerializedName("4")
    ROLE_INVITEE, @SerializedName("5")
    ROLE_APPLICANT;

    /**
     * Sort key for member lists: owner 1, invitee 2, member 3, applicant 4. ROLE_MODERATOR and
     * ROLE_UNKNOWN fall to the default of 5, so they rank after applicants.
     */
    public int communityMembersOrder() {
        switch (this) {
            case ROLE_APPLICANT:
                return 4;
            case ROLE_MEMBER:
                return 3;
            case ROLE_INVITEE:
                return 2;
            case ROLE_OWNER:
                return 1;
            default:
                return 5;
        }
    }

    public boolean isInvited() {
        return this.equals(ROLE_INVITEE);
    }

    public boolean isOwner() {
        return this.equals(ROLE_OWNER);
    }

    public boolean isApplicant() {
        return this.equals(ROLE_APPLICANT);
    }

    public boolean canInvite(PermissionNode permission) {
        return PermissionManager.getInstance().containsAction(
                permission, "INVITE");
    }

    public boolean canAcceptRequest(PermissionNode permission) {
        return PermissionManager.getInstance().containsAction(
                permission, "APPROVE_JOIN");
    }

    public boolean canEdit(PermissionNode permission) {
        return PermissionManager.getInstance().containsAction(
                permission, "UPDATE");
    }

    public boolean canLeave(PermissionNode permission) {
        return PermissionManager.getInstance().containsAction(
                permission, "LEAVE");
    }

    /**
     * True if either an immediate join or a join request is permitted.
     */
    public boolean canJoin(PermissionNode permission) {
        return PermissionManager.getInstance().containsAction(
                permission, "JOIN")
                || PermissionManager.getInstance().containsAction(
                permission, "REQUEST_JOIN");
    }

    /**
     * Uses hasChildAction to check CREATE on the child node "Post", not an action on the node
     * itself.
     */
    public boolean canPost(PermissionNode permission) {
        return PermissionManager.getInstance().hasChildAction(
                permission, "Post", "CREATE");
    }
}
