package com.quaneto.common.app.countrycode.view;

import com.quaneto.feature.country.presenter.CountryCodePresenter;

/**
 * Writes the injected presenter and adapter straight into the fragment's package-private fields.
 */
public final class PickCountryCodeFragment_MembersInjector implements dagger.MembersInjector<PickCountryCodeFragment> {

	public static void injectPresenter(PickCountryCodeFragment instance, CountryCodePresenter model) {
		instance.presenter = model;
	}

	public static void injectAdapter(PickCountryCodeFragment instance, CountryCodeListAdapter adapter) {
		instance.adapter = adapter;
	}
}
