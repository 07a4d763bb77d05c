/*
 * Stream use case that emits a single country's lookup result from CountryLookupApi.
 * withRegionCode must supply a non-null code, and withResources supplies Resources and a name that
 * are passed on to the api.
 */
package com.quaneto.country.lookup.task;

import android.content.res.Resources;

import com.quaneto.country.lookup.Country;
import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.StreamUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Observable;

public class CountryCodeTask extends StreamUseCase<Country> {

    private String regionCode;

    private Resources resources;

    private CountryLookupApi api;

    private String countryName;

    public CountryCodeTask(CountryLookupApi api, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public CountryCodeTask withResources(Resources resources, String countryName) {
        this.resources = resources;
        this.countryName = countryName;
        return this;
    }

    public CountryCodeTask withRegionCode(String regionCode) {
        this.regionCode = regionCode;
        return this;
    }

    @Override
    protected Observable<Country> buildUseCaseObservable() {
        // A null region code returns an error Observable instead of throwing, so subscribers get
        // the IllegalStateException through onError. Any other value, even "", goes to the api.
        return regionCode != null ?
                api.lookupCountry(resources, regionCode, countryName):
                Observable.error(new IllegalStateException("Country region code cannot be null"));
    }

}
