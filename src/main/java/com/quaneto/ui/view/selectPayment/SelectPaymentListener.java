/*
 * Callbacks a payment selection view uses to report taps and chosen regions.
 */
package com.quaneto.ui.view.selectPayment;

import com.quaneto.feature.country.model.CountryCodeItem;

public interface SelectPaymentListener {
    void onSelectPayment();
    void onRegionSelected(CountryCodeItem countryCodeItem);
}
