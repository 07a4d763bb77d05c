/*
 * Serializable post model whose fields are filled from JSON, with smartLink mapped through Gson's
 * SerializedName; it also implements the cover, permission, like and toggle contracts. Like state
 * changes only locally here: like and unlike set isLiked, while likeAsOrganization and
 * unlikeAsOrganization set likedAsOrganization, and all four adjust the single numOfLikes counter.
 * A post liked both personally and as the organization therefore counts two. getImageUrl chooses
 * the display image and prefers the cover's thumbnail over the plain image field.
 */
package com.quaneto.i.d.post;

import com.google.gson.annotations.SerializedName;
import com.quaneto.i.comments.LoadingView;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.orm.feed.HasCover;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Address2;
import com.quaneto.permission.HasPermissions;
import com.quaneto.permission.PermissionNode;
import com.quaneto.attachment.Attachment;
import com.quaneto.usecase.model.linkpreview.LinkPreview;
import com.quaneto.utils.ArrayUtils2;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Post implements Serializable, HasCover, HasPermissions, LoadingView, Toggleable {
    private String id;
    private String name;
    private String description;
    private Member author;
    private Organization organization;
    private String community;
    private String communityName;
    /**
     * There are two permission nodes: getPermissions returns uiActions, and getPermissionNode and
     * getRole return permissions.
     */
    private PermissionNode uiActions;
    private PermissionNode permissions;
    /**
     * postAsOrganization is only read here; likedAsOrganization is the flag that the organization
     * like methods toggle.
     */
    private boolean postAsOrganization;
    private boolean likedAsOrganization;
    private boolean isLiked;
    private boolean blockComments;
    private boolean isBlockComments;
    private boolean isFeatured;
    private boolean featured;
    private boolean isPinned;
    private String image;
    private Attachment cover;
    private Attachment[] attachments;
    @SerializedName("smartLink")
    private LinkPreview smartLink;
    private String[] links;
    private Address2 location;
    private DateTime date;
    /**
     * Shared by both kinds of like: like and likeAsOrganization each add one, unlike and
     * unlikeAsOrganization each subtract one, and there is no lower bound, so starting from 5, two
     * unlike calls give 3.
     */
    private int numOfLikes;
    private int numOfComments;
    private boolean isAbuseReportedByUser;
    private boolean isAbuseReported;
    private int reportedCommentCount;

    /**
     * True only for a non-null URL that starts with "//"; getImageUrl prefixes such URLs with
     * https:.
     */
    private static boolean isProtocolRelative(String url) {
        return url != null && url.startsWith("//");
    }

    public boolean isAbuseReportedByUser() {
        return isAbuseReportedByUser;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public boolean isPostAsOrganization() {
        return postAsOrganization;
    }

    @Override public Attachment getCover() {
        return cover;
    }

    /**
     * The current state is not checked, so each call lowers the count even when the post is not
     * liked.
     */
    @Override public void unlike() {
        isLiked = false;
        numOfLikes--;
    }

    /**
     * Only the organization flag changes; isLiked keeps its value, but the count is shared with
     * personal likes.
     */
    @Override public void likeAsOrganization() {
        likedAsOrganization = true;
        numOfLikes++;
    }

    /**
     * Returns uiActions; the permissions field is read through getPermissionNode instead.
     */
    @Override public PermissionNode getPermissions() {
        return uiActions;
    }

    // The post's own node, which the details screen checks COMMENT and LIKE on.
    public PermissionNode getRole() {
        return getPermissionNode();
    }

    @Override public boolean isEnabled() {
        return blockComments;
    }

    /**
     * Clears the organization like and lowers numOfLikes by one. Calls must be paired with
     * likeAsOrganization to keep the count consistent.
     */
    @Override public void unlikeAsOrganization() {
        likedAsOrganization = false;
        numOfLikes--;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override public int getNumOfLikes() {
        return numOfLikes;
    }

    @Override public boolean isLiked() {
        return isLiked;
    }

    @Override public void like() {
        isLiked = true;
        numOfLikes++;
    }

    @Override public boolean isLikedAsOrganization() {
        return likedAsOrganization;
    }

    public Attachment[] getAttachments() {
        return attachments;
    }

    public Member getAuthor() {
        return author;
    }

    public String getCommunity() {
        return community;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getImageUrl() {
        String result = image;
        if (cover != null) {
            result = cover.getThumbnail();
            if (isProtocolRelative(result)) {
                result = "https:" + result;
            } else if (result == null) {
                result = cover.getUrl();
            }
        }
        return result;
    }

    public DateTime getDate() {
        return date;
    }

    public String[] getLinks() {
        return links;
    }

    public Address2 getLocation() {
        return location;
    }

    /**
     * Backed by numOfComments; PostRepositoryImpl.count reads it after fetching the post again.
     */
    public int getCommentCount() {
        return numOfComments;
    }

    public Organization getOrganization() {
        return organization;
    }

    public PermissionNode getPermissionNode() {
        return permissions;
    }

    public int getReportedCommentCount() {
        return reportedCommentCount;
    }

    public LinkPreview getSmartLink() {
        return smartLink;
    }

    /**
     * True when attachments or links is non-empty according to ArrayUtils2.isEmpty.
     */
    public boolean hasAttachmentsOrLinks() {
        return !ArrayUtils2.isEmpty(attachments) || !ArrayUtils2.isEmpty(links);
    }

    public boolean isAbuseReported() {
        return isAbuseReported;
    }
}
