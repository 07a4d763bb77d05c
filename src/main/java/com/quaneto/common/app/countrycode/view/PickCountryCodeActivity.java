/*
 * Hosts the country code picker fragment and passes it the optional preselected item from its
 * launch intent. The final choice goes back as an OK result under the same extra key. It also
 * builds the Dagger component that the fragment uses to inject itself.
 */
package com.quaneto.common.app.countrycode.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.di.countrycode.CountryCodeComponent;
import com.quaneto.di.countrycode.DaggerCountryCodeComponent;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.sarcs.members.R;

public class PickCountryCodeActivity extends BaseActivity {

	public static Intent createIntent(Context context, CountryCodeItem preSelected) {

		Intent intent = new Intent(context, PickCountryCodeActivity.class);

		// If preSelected is null the extra is left out, and the fragment then receives null,
		// meaning nothing is preselected.
		if (preSelected != null) {
			intent.putExtra("extraCountryCode", preSelected);
		}

		return intent;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_simple_fragment_container;
	}

	@Override
	protected void onFirstLaunch() {

		addFragment(R.id.fragment_container, PickCountryCodeFragment.newInstance(
				(CountryCodeItem) getIntent().getSerializableExtra("extraCountryCode")
		));
	}

	/**
	 * Creates a component for dependency injection.
	 *
	 * @return a dagger component
	 */
	public CountryCodeComponent createComponent() {

		// Each call builds a new component from the activity's app-level component and module.
		return DaggerCountryCodeComponent.builder()
				.setAppComponent(getAppComponent())
				.setAppModule(getAppModule())
				.build();
	}

	public void returnCountryCode(CountryCodeItem model) {

		Intent intent = new Intent();
		intent.putExtra("extraCountryCode", model);

		setResult(Activity.RESULT_OK, intent);
		// Finishes right away, so the caller gets the item in its activity result.
		finish();

	}
}
