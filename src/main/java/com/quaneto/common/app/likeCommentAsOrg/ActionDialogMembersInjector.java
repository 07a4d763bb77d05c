/*
 * Fills the dialog's package-visible adapter field with a LikeUserAdapter taken from the provider,
 * making one get call for each injectMembers call.
 */
package com.quaneto.common.app.likeCommentAsOrg;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActionDialogMembersInjector implements MembersInjector<LikeCommentAsOrganizationActionDialog> {
    private final Provider<LikeUserAdapter> adapterProvider;

    public ActionDialogMembersInjector(Provider<LikeUserAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(LikeCommentAsOrganizationActionDialog instance) {
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * This is static so a caller that already has an adapter can set the field without a provider.
     * It overwrites any adapter already set.
     */
    public static void injectAdapter(LikeCommentAsOrganizationActionDialog instance,
            LikeUserAdapter adapter) {
        instance.adapter = adapter;
    }
}
