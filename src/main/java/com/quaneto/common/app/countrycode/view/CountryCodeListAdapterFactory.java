/*
 * Dagger provider that builds a new CountryCodeListAdapter on every get call. The one shared
 * factory instance keeps no state.
 */
package com.quaneto.common.app.countrycode.view;

import dagger.internal.Factory;

public final class CountryCodeListAdapterFactory implements Factory<CountryCodeListAdapter> {

	private static final CountryCodeListAdapterFactory INSTANCE = new CountryCodeListAdapterFactory();

	public static CountryCodeListAdapterFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public CountryCodeListAdapter get() {
		return newInstance();
	}

	public static CountryCodeListAdapter newInstance() {
		return new CountryCodeListAdapter();
	}
}
