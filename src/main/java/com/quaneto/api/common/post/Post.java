package com.quaneto.api.common.post;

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

/**
 * Besides holding the JSON fields, this class drives the like state through the loading and toggle
 * interfaces. isLiked and numOfLikes follow the user's own like; likedAsOrganization follows the
 * organization like. Each call shifts numOfLikes by one without checking the flag, so repeated
 * calls keep moving the count.
 */
public class Post implements Serializable, HasCover, HasPermissions, Toggleable, LoadingView {
    /**
     * News name
     */
    private String name;
    /**
     * Post description
     */
    private String description;
    /**
     * Post ID
     */
    private String id;
    /**
     * Organization object
     */
    private Organization organization;
    /**
     * Author
     */
    private Member author;
    /**
     * Created Date
     */
    private DateTime date;
    /**
     * Location of post
     */
    private Address2 location;
    /**
     * Number of comments on post
     */
    private int numOfComments;
    /**
     * Link to a source
     */
    private String source;
    /**
     * Link to an image
     */
    private String image;
    /**
     * Permissions of the post
     */
    private PermissionNode permissions;
    /**
     * Permissions for UI actions
     */
    private PermissionNode uiActions;
    /**
     * News reported abuse flag
     */
    private boolean isAbuseReported;
    /**
     * News reported abuse by the logged in user
     */
    private boolean isAbuseReportedByUser;
    /**
     * reported comment count
     */
    private int reportedCommentCount;
    /**
     * News featured property
     */
    private boolean featured;
    /**
     * News featured property
     */
    private boolean isFeatured;
    private Attachment cover;

    /**
     * Photos and videos attached to the post
     */
    private Attachment[] attachments;


    /**
     * Internet links of the post
     */
    private String[] links;

    /**
     * Post link smartLink
     */

    @SerializedName("smartLink")
    private LinkPreview smartLink;

    private boolean postAsOrganization;

    /**
     * Whether the post is liked as organization
     */
    private boolean likedAsOrganization;

    /**
     * Total post likes
     */
    private int numOfLikes;

    public boolean isFeatured() {
        return featured;
    }

    public boolean isPostAsOrganization() {
        return postAsOrganization;
    }

    /**
     * If whole post has been liked by logged in user
     */
    private boolean isLiked;

    /**
     * Whether comments to post are blocked
     */
    private boolean blockComments;

    private boolean isBlockComments;

    @Override
    public Attachment getCover() {
        return cover;
    }

    /**
     * Removes the user's own like. This pairs with the unlikePost request.
     */
    @Override
    public void unlike() {
        isLiked = false;
        numOfLikes--;
    }

    /**
     * Adds an organization like. This pairs with the likePostAsOrganization request.
     */
    @Override
    public void likeAsOrganization() {
        likedAsOrganization = true;
        numOfLikes++;
    }

    @Override
    public PermissionNode getPermissions() {
        // The interface permissions are the UI-actions node; the post's own node comes from
        // getPostPermissions.
        return uiActions;
    }

    // The post's own node, which the details screen checks COMMENT and LIKE on.
    public PermissionNode getOptions() {
        return getPostPermissions();
    }

    @Override
    public boolean isEnabled() {
        return blockComments;
    }

    /**
     * Removes the organization like.
     */
    @Override
    public void unlikeAsOrganization() {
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

    /**
     * Reports the like count, not a list size.
     */
    @Override
    public int getNumOfLikes() {
        return numOfLikes;
    }

    /**
     * True when the logged-in user has liked the post.
     */
    @Override
    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Adds the user's own like. This pairs with the likePost request.
     */
    @Override
    public void like() {
        isLiked = true;
        numOfLikes++;
    }

    /**
     * True when the post is liked as the organization.
     */
    @Override
    public boolean isLikedAsOrganization() {
        return likedAsOrganization;
    }

    public Attachment[] getAttachments() {
        return attachments;
    }

    public Member getAuthor() {
        return author;
    }

    private static boolean isProtocolRelative(final String url) {
        return url != null && url.startsWith("//");
    }

    public String getImage() {
        String image = this.image;
        if (cover != null) {
            image = cover.getThumbnail();
            if (isProtocolRelative(image)) {
                image = "https:" + image;
            } else if (image == null) {
                image = cover.getUrl();
            }
        }
        return image;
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

    public int getNumOfComments() {
        return numOfComments;
    }

    public Organization getOrganization() {
        return organization;
    }

    public PermissionNode getPostPermissions() {
        return permissions;
    }

    public int getReportedCommentCount() {
        return reportedCommentCount;
    }

    public LinkPreview getSmartLink() {
        return smartLink;
    }

    public String getSource() {
        return source;
    }

    /**
     * A null or empty array counts as having nothing attached.
     */
    public boolean hasAttachmentsOrLinks() {
        return !ArrayUtils2.isEmpty(attachments) || !ArrayUtils2.isEmpty(links);
    }

    public boolean isAbuseReported() {
        return isAbuseReported;
    }

    public boolean isAbuseReportedByUser() {
        return isAbuseReportedByUser;
    }
}
