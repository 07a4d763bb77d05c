package com.quaneto.orm.feed;

import com.quaneto.model.Entity;
import com.quaneto.permission.HasPermissions;
import com.quaneto.permission.PermissionNode;

import java.io.Serializable;
import java.util.Date;

/**
 * Commentaire
 * 
 */
public class Comment extends Entity<Comment> implements Serializable, HasPermissions {

    private static final long serialVersionUID = 1L;

    public Comment() {
    }

    private Member author;
    private String text;
    private Date date;
    private boolean commentedAsOrganization;
    private PermissionNode permissions;
    private PermissionNode uiActions;
    private boolean isAbuseReported;
    private boolean isAbuseReportedByUser;
    /** nom composé du commentaire */
    private String name;

    /**
     * Set the commentedAsOrganization property
     * 
     * @param commentedAsOrganization
     */
    public void setCommentedAsOrganization(boolean commentedAsOrganization) {
        this.commentedAsOrganization = commentedAsOrganization;
    }

    /**
     * Set the isAbuseReported Property
     * 
     * @param isAbuseReported
     */
    public void setAbuseReported(boolean isAbuseReported) {
        // Both flags are set together, so a report made through this setter also counts as
        // reported by the current user.
        this.isAbuseReported = isAbuseReported;
        this.isAbuseReportedByUser = isAbuseReported;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @see com.quaneto.permission.HasPermissions#getPermissions()
     */
    @Override
    public PermissionNode getPermissions() {
        // Satisfies HasPermissions with the uiActions node, so it returns the same object as
        // getUiActions.
        return uiActions;
    }

    /**
     * Builds a comment carrying only the id; author, text and date stay null.
     */
    public Comment(String id) {
        super(id);
    }

    /**
     * @return the author
     */
    public Member getAuthor() {
        return author;
    }

    // The names the post and news screens read the author and the organization flag by.
    public Member getUser() {
        return author;
    }

    public boolean isPostedAsOrganization() {
        return commentedAsOrganization;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @return the ui actions
     */
    public PermissionNode getUiActions() {
        return uiActions;
    }

    /**
     * @return the isAbuseReported
     */
    public boolean isAbuseReported() {
        return isAbuseReported;
    }

    /**
     * @return the isAbuseReportedByUser
     */
    public boolean isAbuseReportedByUser() {
        return isAbuseReportedByUser;
    }

    /**
     * @return the commentedAsOrganization
     */
    public boolean isCommentedAsOrganization() {
        return commentedAsOrganization;
    }
}
