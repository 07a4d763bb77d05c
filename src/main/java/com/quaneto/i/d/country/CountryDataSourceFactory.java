/*
 * Dagger factory that builds a new CountryDataSource on every request, since the source has no
 * dependencies to inject.
 */
package com.quaneto.i.d.country;

import dagger.internal.Factory;

public final class CountryDataSourceFactory implements Factory<CountryDataSource> {
    /**
     * One shared factory is enough because it holds no state.
     */
    private static final CountryDataSourceFactory INSTANCE = new CountryDataSourceFactory();

    public static CountryDataSourceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Used by get() and callable directly without a factory.
     */
    public static CountryDataSource newInstance() {
        return new CountryDataSource();
    }

    @Override
    public CountryDataSource get() {
        return newInstance();
    }
}
