package com.quaneto.common.app.scanner;

import com.quaneto.q.e.search.EventSearchTask;

import dagger.MembersInjector;

/**
 * Assigns the activity's package-private gameViewModel field, which onCreate uses to load the
 * games.
 */
public final class SelectGameActivityMembersInjector implements MembersInjector<SelectGameActivity> {
    public static void injectGameLoader(SelectGameActivity instance, EventSearchTask gameViewModel) {
        instance.gameViewModel = gameViewModel;
    }
}
