/*
 * Dagger factory that returns a new LikeUserAdapter on every get() from one shared, stateless
 * singleton; newInstance reaches the package-private constructor.
 */
package com.quaneto.common.app.organization.users.view;

import dagger.internal.Factory;

public final class LikeUserAdapter_Factory implements Factory<LikeUserAdapter> {
    private static final LikeUserAdapter_Factory INSTANCE = new LikeUserAdapter_Factory();

    public static LikeUserAdapter_Factory getInstance() {
        return INSTANCE;
    }

    public static LikeUserAdapter newInstance() {
        return new LikeUserAdapter();
    }

    @Override
    public LikeUserAdapter get() {
        return newInstance();
    }
}
