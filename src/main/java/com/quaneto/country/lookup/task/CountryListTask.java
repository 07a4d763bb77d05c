/*
 * Stream use case that emits lists of countries from CountryLookupApi for the given Resources and
 * region code. withRegion should be called before the task runs, because its values are passed to
 * lookupCountries unchecked and unset fields arrive as null.
 */
package com.quaneto.country.lookup.task;

import android.content.res.Resources;

import com.quaneto.country.lookup.Country;
import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.StreamUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Observable;

import java.util.List;

public class CountryListTask extends StreamUseCase<List<Country>> {

    private String regionCode;

    private Resources resources;

    private CountryLookupApi api;

    public CountryListTask(CountryLookupApi api, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public CountryListTask withRegion(Resources resources, String regionCode) {
        this.resources = resources;
        this.regionCode = regionCode;
        return this;
    }

    @Override
    protected Observable<List<Country>> buildUseCaseObservable() {
        // Emits whatever the api emits; the lists pass through with no filtering or sorting.
        return api.lookupCountries(resources, regionCode);
    }
}
