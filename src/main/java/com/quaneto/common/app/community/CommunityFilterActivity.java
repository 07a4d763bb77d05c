/*
 * Lets the user pick a community filter with two radio buttons. The button that starts checked
 * comes from the filter in the launching intent. Each tap updates the held value. Only the apply
 * menu item sends that value back as an OK result. The home button finishes without setting a
 * result, so the caller gets the default cancelled code.
 */
package com.quaneto.common.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.quaneto.common.view.BaseActivity;
import com.sarcs.members.R;

public class CommunityFilterActivity extends BaseActivity {

	private RadioGroup filterGroup;
	
	private CommunityFilter filter;

	/**
	 * Uses the same extra key as the incoming intent, so callers read the result the same way they
	 * pass the input.
	 */
	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("com.sarcs.members.EXTRA_COMMUNITY_FILTER", filter);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected int getMenuResId() {

		return R.menu.menu_simple_apply;
	}

	@Override
	protected int getLayoutResId() {

		return R.layout.activity_community_filter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		showCloseButton();
		setTitle(R.string.drawer_filters);
		viewStyler.styleChildren((ViewGroup) getContentView());

		// The caller must supply this extra, because filter is dereferenced right below to choose
		// the checked button.
		filter = (CommunityFilter) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_COMMUNITY_FILTER");

		filterGroup = (RadioGroup) findViewById(R.id.radio_group_community_filter);
		filterGroup.check(filter.equals(CommunityFilter.ALL)
				? R.id.rb_community_all
				: R.id.rb_community_only_my_own
		);

		// Only the field changes here; nothing is returned until apply is tapped. Any checked id
		// other than the all button maps to MY_OWN_GROUPS.
		filterGroup.setOnCheckedChangeListener((group, checkedId) -> {

			filter = checkedId == R.id.rb_community_all
					? CommunityFilter.ALL
					: CommunityFilter.MY_OWN_GROUPS;
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case android.R.id.home:
				finish();
				return true;
			case R.id.menu_apply:
				returnResult();
				return true;
		}
		// Any other menu item is reported as unhandled.
		return false;
	}
}
