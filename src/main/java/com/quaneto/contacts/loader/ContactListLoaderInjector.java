/*
 * Sets the package-private api field of an existing ContactListLoader, replacing the one passed to
 * its constructor.
 */
package com.quaneto.contacts.loader;

import com.quaneto.usecase.feature.community.CommunityApi;

public final class ContactListLoaderInjector {

    public static void injectCommunityApi(ContactListLoader instance, CommunityApi communityApi) {
        instance.communityApi = communityApi;
    }
}
