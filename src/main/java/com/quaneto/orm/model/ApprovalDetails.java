/*
 * Carries an approval's about text, a deep link URL and a status from the four-value
 * ApprovalStatus enum; status is the one field with a setter.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class ApprovalDetails implements Serializable {
    private String about;
    private String deepLinkURL;
    private ApprovalStatus status;

    public void setStatus(ApprovalStatus status) {
        this.status = status;
    }

    public String getAbout() {
        return about;
    }

    /**
     * Alias of getAbout; both read the same about field.
     */
    public String getDescription() {
        return about;
    }

    public String getDeepLinkURL() {
        return deepLinkURL;
    }

    public ApprovalStatus getStatus() {
        return status;
    }

    public enum ApprovalStatus {
        UNKNOWN,
        PENDING,
        DECLINED,
        APPROVED
    }
}
