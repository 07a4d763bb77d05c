/*
 * Dagger factory that returns a new, uninjected PollPresenter on every get call.
 */
package com.quaneto.common.app.poll;

import dagger.internal.Factory;

public final class PollFactory implements Factory<PollPresenter> {
    @Override
    public PollPresenter get() {
        return create();
    }

    public static PollPresenter create() {
        return new PollPresenter();
    }
}
