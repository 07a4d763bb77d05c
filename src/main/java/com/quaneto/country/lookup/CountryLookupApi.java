package com.quaneto.country.lookup;

import android.content.res.Resources;

import g.b.q;

import java.util.List;

public interface CountryLookupApi {

    /**
     * Both lookups take Resources per call rather than holding them.
     */
    q<List<Country>> lookupCountries(Resources resources, String languageToApply);

    q<Country> lookupCountry(Resources resources, String languageToApply, String regionCode);

}
