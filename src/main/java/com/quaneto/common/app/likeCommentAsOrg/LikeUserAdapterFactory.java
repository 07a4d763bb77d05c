/*
 * Supplies LikeUserAdapter instances for injection. get, createAdapter and newAdapter each
 * construct a new adapter, so callers never share one.
 */
package com.quaneto.common.app.likeCommentAsOrg;

import dagger.internal.Factory;

public final class LikeUserAdapterFactory implements Factory<LikeUserAdapter> {
    static {
        // instance is created eagerly and discarded
        new LikeUserAdapterFactory();
    }

    @Override
    public LikeUserAdapter get() {
        return createAdapter();
    }

    public static LikeUserAdapter createAdapter() {
        return new LikeUserAdapter();
    }

    public static LikeUserAdapter newAdapter() {
        return new LikeUserAdapter();
    }
}
