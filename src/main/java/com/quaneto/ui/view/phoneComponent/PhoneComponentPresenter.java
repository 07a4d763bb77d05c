/*
 * Looks up a country for a region code and pushes it to the attached PhoneComponentView. attach
 * must come first, because loadRegions reads the stored context for resources. Each lookup maps
 * the use case's model to a CountryCodeItem and calls view.setCountry, and errors are only
 * printed. detach disposes every pending lookup.
 */
package com.quaneto.ui.view.phoneComponent;

import android.content.Context;

import com.quaneto.country.lookup.task.CountryCodeTask;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.feature.country.presenter.CountryCodeMapper;
import com.quaneto.session.UserSession;

import io.reactivex.disposables.CompositeDisposable;

public class PhoneComponentPresenter {

    CountryCodeTask regionUseCase;
    CountryCodeMapper regionMapper;

    private Context context;
    private PhoneComponentView view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public void attach(Context context, PhoneComponentView countryCodeView) {
        this.context = context;
        this.view = countryCodeView;
    }

    public void loadRegions(String regionCode) {
        regionUseCase.withRegionCode(regionCode);
        // Also passes the session's region code, read with an empty-string argument.
        regionUseCase.withResources(context.getResources(), UserSession.getInstance().getRegionCode(""));
        disposables.add(
          regionUseCase
            .execute(model -> {
                forwardRegion(regionMapper.toData(model));
            }, throwable -> {
                throwable.printStackTrace();
            })
        );
    }

    private void forwardRegion(CountryCodeItem countryCodeItem) {
        view.setCountry(countryCodeItem);
    }

    public void detach() {
        disposables.clear();
    }
}
