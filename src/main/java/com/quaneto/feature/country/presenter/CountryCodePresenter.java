/*
 * Presents the country code picker. start loads the full country list, searchCountries loads
 * filtered results, and each result list is mapped into items and pushed to the attached view.
 * Every subscription goes into one CompositeDisposable, which detachView clears before dropping
 * the view. The view is used without a null check, so attachView must come before start, a search
 * or a selection. The country, countryService and mapper fields are package-private and are set by
 * field injection before use.
 */
package com.quaneto.feature.country.presenter;

import com.quaneto.common.app.countrycode.view.CountryCodeView;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.session.UserSession;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.country.lookup.Country;
import com.quaneto.country.lookup.task.CountryListTask;
import com.quaneto.country.lookup.task.CountrySearchTask;

import java.util.List;

public class CountryCodePresenter implements Taggable<CountryCodeView> {
    /**
     * Clearing rather than disposing in detachView lets the same presenter accept new
     * subscriptions after it is attached again.
     */
    final private io.reactivex.disposables.CompositeDisposable disposables;
    CountryListTask country;
    CountrySearchTask countryService;
    CountryCodeMapper mapper;

    private CountryCodeView view;

    public CountryCodePresenter() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void detachView() {
        disposables.clear();
        this.view = null;
    }

    @Override
    public void attachView(CountryCodeView view) {
        this.view = view;
    }

    @Override
    public void start() {
        loadCountries();
    }

    /**
     * The pre-selected item only marks the view's selection; a changed country is handed to
     * view.onCountryCodeChosen.
     */
    public void onCountrySelected(CountryCodeItem name) {
        view.setSelectedCountryCode(name);
    }

    /**
     * Hands the newly chosen item to view.onCountryCodeChosen.
     */
    public void onCountryChanged(CountryCodeItem name) {
       view.onCountryCodeChosen(name);
    }

    public void resume() {
        onResume();
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Observer for search results. Each result list replaces what the view shows, and on an error
     * it hides progress and shows a message built from the view's host context.
     */
    private final class CountriesObserver extends ResultConsumer<List<Country>> {

        @Override
        public void onNext(List<Country> results) {
            view.showCountryCodes(mapper.toDataList(results));
        }

        @Override
        public void onError(Throwable e) {
            view.hideProgress();
            view.showMessage(ErrorMessages.getErrorMessage(view.getHostContext(), e));
        }
    }

    /**
     * Shows progress first. The completion and error callbacks both hide it, and the task is
     * configured with the activity's resources and the session locale before it runs.
     */
    private void loadCountries() {
        view.showProgress();

        country.withRegion(view.getBaseActivity().getResources(), UserSession.getInstance().getLocale(""));
        disposables.add(country.execute(countries -> view.showCountryCodes(mapper.toDataList(countries)),
                        error -> {
                            view.hideProgress();
                            view.showMessage(ErrorMessages.getErrorMessage(view.getHostContext(), error));
                        },
                        () -> view.hideProgress()));
    }

    /**
     * Each call reconfigures the shared search task with the current locale and text, then adds a
     * new subscription. No progress indicator is shown for searches.
     */
    public void searchCountries(String newText) {
        countryService.withLocale(view.getBaseActivity().getResources(), UserSession.getInstance().getLocale(""));
        countryService.withSearchText(newText);
        disposables.add(countryService.execute(new CountriesObserver()));
    }
}
