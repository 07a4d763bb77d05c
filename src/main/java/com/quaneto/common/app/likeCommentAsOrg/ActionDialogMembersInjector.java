package com.quaneto.common.app.likeCommentAsOrg;

import dagger.MembersInjector;

public final class ActionDialogMembersInjector implements MembersInjector<LikeCommentAsOrganizationActionDialog> {
    /**
     * Writes the package-private field directly, so the field must stay non-private.
     */
    public static void injectAdapter(LikeCommentAsOrganizationActionDialog instance,
            LikeUserAdapter adapter) {
        instance.adapter = adapter;
    }
}
