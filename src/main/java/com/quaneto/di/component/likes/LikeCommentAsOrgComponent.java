/*
 * Declares the injection entry point for LikeCommentAsOrganizationActionDialog, on top of
 * ComponentBase.
 */
package com.quaneto.di.component.likes;

import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationActionDialog;
import com.quaneto.app.di.module.ComponentBase;

public interface LikeCommentAsOrgComponent extends ComponentBase {
    void inject(LikeCommentAsOrganizationActionDialog likeUsersFragment);
}
