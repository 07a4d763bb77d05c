/*
 * Builds the country list from string-array resources as an RxJava stream and lets a caller pick
 * one country by code. lookupCountries emits one list sorted by name and then completes.
 * lookupCountry reuses that list, flattens it into single Country items and keeps those whose code
 * equals the argument. Names come from a bundled array or from the platform's locale data,
 * depending on the API level and the requested locale.
 */
package com.quaneto.i.d.country;

import android.content.res.Resources;
import android.os.Build;

import com.quaneto.rx.CountryResIds;
import com.quaneto.rx.FlattenIterableTransformer;
import com.quaneto.country.lookup.Country;
import com.quaneto.country.lookup.CountryLookupApi;

import io.reactivex.Observable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryDataSource implements CountryLookupApi {

    @Override
    public Observable<Country> lookupCountry(final Resources resources,
                                                final String countryCode,
                                                final String locale) {
        // Completes without emitting when no code matches, and emits more than once if the
        // resources hold duplicate codes.
        return this.lookupCountries(resources, locale)
            .compose(new FlattenIterableTransformer<>())
            .filter(country -> country.getCode().equals(countryCode));
    }

    @Override
    public Observable<List<Country>> lookupCountries(final Resources resources,
                                            final String locale) {
        // Nothing is read until a subscriber subscribes, and every subscription reads the
        // resources and sorts again.
        return Observable.create(source -> {
            try {
                String[] vKeys = resources.getStringArray(CountryResIds.country_codes);
                List<Country> lResultList = new ArrayList<>(vKeys.length);

                // The bundled names are used only when both checks hold. On newer API levels the
                // locale string is never read. On older levels a null locale throws inside the
                // try, so it reaches the subscriber as an error.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && locale.toLowerCase().equals("en_us")) {

                    // Up to API 24 with en_US, the names come from the bundled countries array
                    String[] vValues = resources.getStringArray(CountryResIds.countries);

                    for (int i = 0; i < vKeys.length; i++) {
                        // Each entry needs at least one comma. For example, "A,B" splits into "A"
                        // and "B", while an entry with no comma fails on the index below and
                        // errors the stream.
                        String[] vKeyValues = vKeys[i].split(",");
                        // Codes and names are paired by position, so the names array must be at
                        // least as long as the codes array.
                        lResultList.add(new Country(vKeyValues[0], vValues[i], vKeyValues[1]));
                    }
                } else {

                    for (String key : vKeys) {
                        String[] vKeyValues = key.split(",");

                        // The second part is used as a region code. The display name comes out in
                        // the device's default locale, not in the locale argument.
                        String displayCountry = new Locale("", vKeyValues[1]).getDisplayCountry();
                        lResultList.add(new Country(vKeyValues[0], displayCountry, vKeyValues[1]));
                    }
                }

                Collator vCollator = Collator.getInstance();

                // The collator uses the default locale, so names are ordered by language rules
                // rather than by raw character values.
                Collections.sort(lResultList, (e1, e2) -> vCollator.compare(e1.getName(), e2.getName()));

                source.onNext(lResultList);
            } catch (Exception vE) {
                source.onError(vE);
            }

            source.onComplete();
        });
    }

}
