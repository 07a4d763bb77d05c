/*
 * Dagger members injector that fills the fragment's presenter and adapter fields from their
 * providers. injectMembers takes one value from each provider per call. When the adapter provider
 * is CountryCodeListAdapterFactory, every injected fragment therefore gets a new adapter.
 */
package com.quaneto.common.app.countrycode.view;

import javax.inject.Provider;

import com.quaneto.feature.country.presenter.CountryCodePresenter;

public final class PickCountryCodeFragment_MembersInjector implements dagger.MembersInjector<PickCountryCodeFragment> {
	private final Provider<CountryCodePresenter> presenterProvider;
	private final Provider<CountryCodeListAdapter> adapterProvider;

	public PickCountryCodeFragment_MembersInjector(Provider<CountryCodePresenter> presenterProvider, Provider<CountryCodeListAdapter> adapterProvider) {
		this.presenterProvider = presenterProvider;
		this.adapterProvider = adapterProvider;
	}

	@Override
	public void injectMembers(PickCountryCodeFragment instance) {
		injectPresenter(instance, presenterProvider.get());
		injectAdapter(instance, adapterProvider.get());
	}


	/**
	 * Static setters write the package-private fields directly, so a component can inject either
	 * field by itself.
	 */
	public static void injectPresenter(PickCountryCodeFragment instance, CountryCodePresenter model) {
		instance.presenter = model;
	}

	public static void injectAdapter(PickCountryCodeFragment instance, CountryCodeListAdapter adapter) {
		instance.adapter = adapter;
	}
}
