/*
 * Assigns the package-private local source of a MergedContactLoader, which its Single reads when
 * run.
 */
package com.quaneto.contacts.loader;

public final class MergedContactLoaderInjector {

    public static void injectLocalContactSource(MergedContactLoader instance, LocalContactSource localContactSource) {
        instance.localContactSource = localContactSource;
    }
}
