/*
 * Receives the GroupSummary chosen in LikeCommentAsOrganizationActionDialog.
 */
package com.quaneto.common.app.likeCommentAsOrg;

import com.quaneto.groups.model.GroupSummary;

public interface LikeUserSelectListener {
    void onUserSelected(GroupSummary group);
}
