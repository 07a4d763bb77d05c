package com.quaneto.di.component.likes;

import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationActionDialog;
import com.quaneto.core.di.base.ComponentBase;

public interface LikeCommentAsOrgComponent extends ComponentBase {
    void inject(LikeCommentAsOrganizationActionDialog likeUsersFragment);
}
