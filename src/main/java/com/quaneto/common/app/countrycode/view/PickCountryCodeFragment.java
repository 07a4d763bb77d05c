/*
 * Fragment side of the country code picker. It wires the injected adapter and presenter together:
 * presenter output goes into the adapter, while row taps and search queries go back to the
 * presenter. initData attaches and starts the presenter, the listening callbacks pause and resume
 * it, and clearViews detaches it and ends the search subscription. When the presenter reports a
 * final choice, it goes to the host activity, which closes the screen.
 */
package com.quaneto.common.app.countrycode.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.MenuItemCompat;

import butterknife.ButterKnife;

import com.quaneto.common.view.BaseFragment;
import com.quaneto.common.view.SearchView;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.feature.country.presenter.CountryCodePresenter;
import com.quaneto.helpers.UiHelpers;
import com.sarcs.members.R;

import java.util.List;

public class PickCountryCodeFragment extends BaseFragment<PickCountryCodeActivity> implements CountryCodeView, CountryCodeListAdapter.CountryCodeSelectListener {

	RecyclerView mRecyclerView;

	CountryCodePresenter presenter;
	CountryCodeListAdapter adapter;

	/**
	 * Starts as an already disposed handle, so clearViews can dispose it even if the search menu
	 * was never created.
	 */
	private io.reactivex.disposables.Disposable searchDisposable = io.reactivex.disposables.Disposables.disposed();

	/**
	 * Stores the preselected item, which may be null, under the fragment's own argument key.
	 */
	public static PickCountryCodeFragment newInstance(CountryCodeItem preSelected) {

		PickCountryCodeFragment fragment = new PickCountryCodeFragment();

		Bundle args = new Bundle();
		args.putSerializable("extraPreSelectedModel", preSelected);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		setToolbarTitleRes(R.string.choose_a_country);
		presenter.attachView(this);

		enableUpNavigation();

		// Row taps come back to this fragment, which forwards them to the presenter as
		// onCountryChanged.
		adapter.setListener(this);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
		mRecyclerView.setAdapter(adapter);

		presenter.start();
		// Called after start with the preselected argument; null is passed when there is no
		// arguments bundle or no item was given.
		presenter.onCountrySelected(
				getArguments() != null
						? (CountryCodeItem) getArguments().getSerializable("extraPreSelectedModel")
						: null

		);
	}

	@Override
	public void setSelectedCountryCode(CountryCodeItem selectedCountryCode) {
		// The row position returned by the adapter is not used here.
		adapter.setSelectedCountryCode(selectedCountryCode);
	}

	@Override
	public void onCountryCodeSelected(CountryCodeItem model) {
		presenter.onCountryChanged(model);
	}

	@Override
	public void showCountryCodes(List<CountryCodeItem> countries) {
		adapter.setCountryCodes(countries);
	}

	@Override
	protected int getMenuId() {
		return R.menu.menu_rx_searchview;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);

		// Search is wired only when the menu has this item. The subscription is kept so clearViews
		// can dispose it.
		MenuItem searchItem = menu.findItem(R.id.menu_searchview);
		if (searchItem != null) {
			SearchView searchView = (SearchView) searchItem.getActionView();
			// Each emitted query goes straight to the presenter, which decides what list to show.
			searchDisposable = searchView.getSearchObservable()
					.subscribe(searchEvent -> presenter.searchCountries(searchEvent.getQuery()));

			MenuItemCompat.setActionView(searchItem, searchView);
		}
	}

	@Override
	protected boolean handleMenuItem(MenuItem item) {
		// Reports every menu item as unhandled by this fragment.
		return false;
	}

	@Override
	protected void saveState(Bundle state) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_toolbar_rv;
	}

	@Override
	protected void clearViews() {
		// Disposing first stops search events from reaching the presenter after it is detached.
		searchDisposable.dispose();
		presenter.detachView();
	}

	@Override
	protected void stopListening() {

		presenter.stop();
	}

	@Override
	protected void startListening() {

		presenter.resume();
	}

	@Override
	protected void setupComponent(PickCountryCodeActivity activity) {

		// Fills the presenter and adapter fields, which initData then relies on.
		getBaseActivity().createComponent().injectPickCountryCode(this);
	}

	@Override
	protected void initViews(View view) {

		// Assigns mRecyclerView through the generated binding.
		ButterKnife.bind(this, view);
	}

	@Override
	public void onCountryCodeChosen(CountryCodeItem model) {
		// The host activity finishes with this item as its result, which ends the picker.
		getBaseActivity().returnCountryCode(model);
	}

}
