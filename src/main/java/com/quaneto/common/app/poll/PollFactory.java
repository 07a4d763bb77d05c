package com.quaneto.common.app.poll;

import e.c.b_2;

public final class PollFactory implements b_2<PollPresenter> {
    /**
     * The constructor sets nothing, so interactor and tracker are null until injected.
     */
    public static PollPresenter create() {
        return new PollPresenter();
    }
}
