/*
 * Dagger factory whose single shared instance builds a fresh OrganizationUserAdapter on every
 * get(); the static newInstance reaches the package-private constructor for callers in this
 * package.
 */
package com.quaneto.common.app.organization.users.view;

import dagger.internal.Factory;

public final class OrganizationUserAdapter_Factory implements Factory<OrganizationUserAdapter> {
    private static final OrganizationUserAdapter_Factory INSTANCE = new OrganizationUserAdapter_Factory();

    public static OrganizationUserAdapter_Factory getInstance() {
        return INSTANCE;
    }

    public static OrganizationUserAdapter newInstance() {
        return new OrganizationUserAdapter();
    }

    @Override
    public OrganizationUserAdapter get() {
        return newInstance();
    }
}
