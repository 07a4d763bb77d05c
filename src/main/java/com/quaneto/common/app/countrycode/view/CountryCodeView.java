/*
 * Callbacks a country code presenter drives: showing the list, marking the selected item and
 * reporting the final choice.
 */
package com.quaneto.common.app.countrycode.view;

import com.quaneto.common.view.ViewHost;
import com.quaneto.feature.country.model.CountryCodeItem;

import java.util.List;

public interface CountryCodeView extends ViewHost {

	void showCountryCodes(List<CountryCodeItem> models);

	void setSelectedCountryCode(CountryCodeItem model);

	void onCountryCodeChosen(CountryCodeItem model);
}
