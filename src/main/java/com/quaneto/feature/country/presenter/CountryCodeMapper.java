/*
 * Turns lookup Country records into CountryCodeItem display items, building the label and display
 * name from formatted string resources. Mapping back to a Country is not supported.
 */
package com.quaneto.feature.country.presenter;

import android.content.Context;

import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.usecase.Mapper;
import com.quaneto.country.lookup.Country;
import com.sarcs.members.R;

public class CountryCodeMapper extends Mapper<Country, CountryCodeItem> {
    private Context context;

    public CountryCodeMapper(Context context) {
        this.context = context;
    }

    @Override
    public CountryCodeItem toData(Country country) {
        String code = country.getDialCode();
        String label = context.getString(R.string.country_code, code);
        String name = country.getName();
        String displayName = context.getString(R.string.country_code_name, name, code);
        return new CountryCodeItem(code, name, label, displayName, country.getCode());
    }

    @Override
    public Country toDomain(CountryCodeItem countryCodeItem) {
        throw new UnsupportedOperationException("Cannot get country name from viewmodel, so cannot map entity :(");
    }
}
