package com.quaneto.ui.fragment.pendingmembers;

import e.c.b_2;

public final class PendingMembersPresenterFactory implements b_2<PendingMembersPresenter> {
    /**
     * Returns a new presenter on each call. Its action is injected separately.
     */
    public static PendingMembersPresenter create() {
        return new PendingMembersPresenter();
    }
}
