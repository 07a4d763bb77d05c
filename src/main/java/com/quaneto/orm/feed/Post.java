/*
 * Models a feed post decoded from JSON, with its author, comments, attachments, cover and like
 * state, and adapts it to the tagging, cover, permission, toggle and loading-view contracts.
 * Several JSON keys differ from the field names, and some accept an alternate key.
 * getCoverImageUrl and getCommentsCount derive display values from whichever data is present.
 */
package com.quaneto.orm.feed;

import com.google.gson.annotations.SerializedName;

import com.quaneto.attachment.Attachment;
import com.quaneto.enums.FeedType;
import com.quaneto.i.comments.LoadingView;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.model.Entity;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.Taggable;
import com.quaneto.permission.HasPermissions;
import com.quaneto.permission.PermissionNode;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;

public class Post extends Entity<Post> implements Taggable, Serializable, HasCover, HasPermissions , Toggleable, LoadingView {

    private static final long serialVersionUID = 1L;
    private DateTime date;
    private Member author;
    private Comment[] comments;
    private Attachment[] attachments;
    private Attachment cover ;
    private Address2 location;
    private PermissionNode permissions;
    private PermissionNode uiActions;

    private String name;
    /**
     * The post body arrives under the JSON key "description".
     */
    @SerializedName(value = "description")
    private String text;
    private String image;
    private String user;
    private String source;
    private String communityName;
    private String[] links;

    private boolean isLiked;
    private boolean likedAsOrganization;

    /**
     * Defaults to the ordinal of FeedType.TYPE_POSTS. The stored int depends on the declaration
     * order of FeedType, so reordering that enum changes this value.
     */
    private int type = FeedType.TYPE_POSTS.ordinal();


    @SerializedName(value = "numOfComments")
    private int commentsCount;

    @SerializedName(value = "numOfLikes")
    private int likes;

    /**
     * Gson accepts either "blockComments" or "isBlockComments" when reading, and writes
     * "blockComments".
     */
    @SerializedName(value = "blockComments", alternate = "isBlockComments")
    private boolean isBlockComments;

    /**
     * Gson reads either "communityId" or "community", and writes "communityId".
     */
    @SerializedName(value = "communityId", alternate="community")
    private String community;

    private boolean isProtocolRelative(String url) {
        // A URL that starts with "//" has no scheme; a null URL gives false.
        return url != null &&url.startsWith("//");
    }

    @Override
    public void likeAsOrganization() {
        // likeAsOrganization and unlikeAsOrganization only flip the local flag that
        // isLikedAsOrganization reads.
        likedAsOrganization = true;
    }

    @Override
    public PermissionNode getPermissions() {
        return uiActions;
    }

    @Override
    public int getNumOfLikes() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return isBlockComments;
    }

    @Override
    public void like() {
    }

    @Override
    public void unlike() {
    }

    @Override
    public void unlikeAsOrganization() {
        likedAsOrganization = false;
    }

    public String getName() {
        return name;
    }

    public boolean isLiked() {
        return isLiked;
    }

    @Override
    public boolean isLikedAsOrganization() {
        return likedAsOrganization;
    }

    public Member getAuthor() {
        return author;
    }

    public int getCommentsCount() {
        // A loaded comments array takes precedence over the server count: an empty array gives 0
        // even when commentsCount is 12.
        if(comments!=null)
            return comments.length;
        else return commentsCount;
    }

    public String getCommunity() {
        return community;
    }

    public String getCommunityName() {
        return communityName;
    }

    // Prefers the cover thumbnail (protocol-relative URLs get https), then the cover URL, else the post image
    public String getCoverImageUrl() {
        String coverImage = getImage();
        if(cover!=null){
            coverImage = cover.getThumbnail();
            if (isProtocolRelative(coverImage))
                coverImage = "https:" + coverImage;
            else if (coverImage == null)
                coverImage = cover.getUrl();
        }
        return coverImage;
    }

    public DateTime getDate() {
        return date;
    }

    public Date getJavaDate() {
        // Converts the Joda date with the toDate helper inherited from Entity.
        return toDate(date);
    }

    public String getImage() {
        return image;
    }

    public int getLikes() {
        return likes;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    @Override
    public Attachment getCover() {
        return this.cover;
    }



}
