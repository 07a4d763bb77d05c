/*
 * Fills the package-private remote source of a loader built by ContactSortLoaderFactory; the
 * loader's Single reads it only when it runs.
 */
package com.quaneto.contacts.loader;

import com.quaneto.domain.feature.contacts.loader.RemoteContactSource;

public final class ContactSortLoaderInjector {

    public static void injectRemoteContactSource(ContactSortLoader instance, RemoteContactSource remoteContactSource) {
        instance.remoteContactSource = remoteContactSource;
    }
}
