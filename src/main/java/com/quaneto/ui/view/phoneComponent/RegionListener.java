/*
 * Receives the currently selected country when the country row is tapped.
 */
package com.quaneto.ui.view.phoneComponent;

import com.quaneto.feature.country.model.CountryCodeItem;

public interface RegionListener {

    void showOffer(CountryCodeItem currentRegion);

}
