/*
 * Returns a new PendingMembersPresenter on each call; PendingMembersPresenterInjector fills its
 * pendingRepository separately.
 */
package com.quaneto.ui.fragment.pendingmembers;

import dagger.internal.Factory;

public final class PendingMembersPresenterFactory implements Factory<PendingMembersPresenter> {
    @Override
    public PendingMembersPresenter get() {
        return create();
    }

    public static PendingMembersPresenter create() {
        return new PendingMembersPresenter();
    }
}
