/*
 * Declares lookups of all countries, or of one country by region code, each taking Android
 * Resources and a language to apply.
 */
package com.quaneto.country.lookup;

import android.content.res.Resources;

import io.reactivex.Observable;

import java.util.List;

public interface CountryLookupApi {

    Observable<List<Country>> lookupCountries(Resources resources, String languageToApply);

    Observable<Country> lookupCountry(Resources resources, String languageToApply, String regionCode);

}
