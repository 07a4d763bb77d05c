/*
 * Single use case that returns the countries whose name contains a search text, ignoring case. It
 * loads the full list through CountryLookupApi, flattens it into single countries, filters them,
 * and collects the matches into one list.
 */
package com.quaneto.country.lookup.task;

import android.content.res.Resources;

import com.quaneto.country.lookup.Country;
import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.List;

public class CountrySearchTask extends SingleUseCase<List<Country>> {

    private String searchText;

    private  Resources resources;

    private  String locale;

    private final CountryLookupApi api;

    /**
     * Protected, but CountrySearchTaskFactory can still call it because the factory sits in the
     * same package.
     */
    protected CountrySearchTask(CountryLookupApi api, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public CountrySearchTask withLocale(Resources resources, String locale) {
        this.resources = resources;
        this.locale = locale;
        return this;
    }

    public CountrySearchTask withSearchText(String text) {
        this.searchText = text;
        return this;
    }

    @Override
    protected Single<List<Country>> buildUseCaseSingle() {
        // toList emits only after the api Observable completes. Both sides are lowercased with the
        // default locale, so "ger" matches Germany and Niger, and "" matches every country because
        // contains("") is always true. A null text returns an error Single instead.
        return searchText != null ?
                api.lookupCountries(this.resources, locale).flatMapIterable(CountryFilterMapper.INSTANCE)
                        .filter(c -> ((Country) c).getName().toLowerCase().contains(searchText.toLowerCase()))
                        .toList():
                Single.error(new IllegalStateException("SearchText is null"));
    }
}
