/*
 * Butter Knife binding that finds the code and name text views of one country code row and assigns
 * them into the holder. On unbind it clears both fields again. findRequiredViewAsType fails at
 * bind time if either id is missing from the row layout or has the wrong view type.
 */
package com.quaneto.common.app.countrycode.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sarcs.members.R;

public class CountryCodeListAdapter$CountryCodeViewHolder_ViewBinding implements Unbinder {

	private CountryCodeListAdapter.CountryCodeViewHolder target;

	public CountryCodeListAdapter$CountryCodeViewHolder_ViewBinding(CountryCodeListAdapter.CountryCodeViewHolder target,
																	View source) {

		this.target = target;

		target.mCountryCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mCountryCode'", TextView.class);
		target.mCountryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mCountryName'", TextView.class);
	}

	@Override
	public void unbind() {

		CountryCodeListAdapter.CountryCodeViewHolder target = this.target;

		// target is nulled on the first unbind, so a second call throws here instead of passing
		// silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.mCountryCode = null;
		target.mCountryName = null;
	}
}
