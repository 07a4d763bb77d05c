/*
 * Dagger members injector for SelectGameActivity; DaggerScannerComponent calls its static
 * injectGameLoader directly.
 */
package com.quaneto.common.app.scanner;

import com.quaneto.q.e.search.EventSearchTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns the activity's package-private gameLoader field, which onCreate uses to load the
 * games.
 */
public final class SelectGameActivityMembersInjector implements MembersInjector<SelectGameActivity> {
    private final Provider<EventSearchTask> gameLoaderProvider;

    public SelectGameActivityMembersInjector(Provider<EventSearchTask> gameLoaderProvider) {
        this.gameLoaderProvider = gameLoaderProvider;
    }

    @Override
    public void injectMembers(SelectGameActivity instance) {
        // Takes a value from the provider on each injection, so each activity receives whatever
        // the provider supplies at that call.
        injectGameLoader(instance, gameLoaderProvider.get());
    }

    public static void injectGameLoader(SelectGameActivity instance, EventSearchTask gameLoader) {
        instance.gameLoader = gameLoader;
    }
}
