/*
 * Butter Knife binding that assigns the fragment's recycler view from the inflated layout and
 * nulls it on unbind. A missing or mistyped view fails at bind time.
 */
package com.quaneto.common.app.countrycode.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sarcs.members.R;

public class PickCountryCodeFragment_ViewBinding implements Unbinder {

	private PickCountryCodeFragment target;

	public PickCountryCodeFragment_ViewBinding(PickCountryCodeFragment target, View source) {

		this.target = target;

		target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

	}

	@Override
	public void unbind() {

		PickCountryCodeFragment target = this.target;

		// target is cleared on the first unbind, so unbinding twice throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.mRecyclerView = null;
	}
}
