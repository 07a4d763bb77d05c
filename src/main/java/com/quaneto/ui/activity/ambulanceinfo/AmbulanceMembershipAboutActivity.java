/*
 * About screen listing five ambulance services as tappable rows. onCreate fills five included
 * layout rows with an icon, title and subtitle, and makes this activity their click listener.
 * onClick maps each row id to a detail screen; the fifth row and the call-support menu item both
 * go through callSupport to the contact screen.
 */
package com.quaneto.ui.activity.ambulanceinfo;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class AmbulanceMembershipAboutActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.about);
		showHomeButton();

		// Each row id must exist in the layout, since bindServiceItem uses the found view without
		// a null check.
		bindServiceItem(R.id.ll_ambulance_membership_about_evacuation,
				R.drawable.service_1_eplus_icon,
				R.string.services_1_title,
				R.string.services_1_subtitle);
		bindServiceItem(R.id.ll_ambulance_membership_about_cross_border,
				R.drawable.service_2_eplus_icon,
				R.string.services_2_title,
				R.string.services_2_subtitle);
		bindServiceItem(R.id.ll_ambulance_membership_about_event,
				R.drawable.service_3_eplus_icon,
				R.string.services_3_title,
				R.string.services_3_subtitle);
		bindServiceItem(R.id.ll_ambulance_membership_about_first_aid,
				R.drawable.service_4_eplus_icon,
				R.string.services_4_title,
				R.string.services_4_subtitle);
		bindServiceItem(R.id.ll_ambulance_membership_about_contact_us,
				R.drawable.service_5_eplus_icon,
				R.string.services_5_title,
				R.string.services_5_subtitle);
	}

	/**
	 * The three child ids are the same in every row, so each lookup is scoped to the container to
	 * reach that row's own copy.
	 */
	private void bindServiceItem(final int layoutId, final int imgId, final int titleId, final int subtitleId) {
		final View container = findViewById(layoutId);
		// The listener is set on the row container, so onClick receives the container's id, which
		// is the layoutId passed here.
		container.setOnClickListener(this);
		((ImageView) container.findViewById(R.id.iv_ambulance_membership_about_image)).setImageResource(imgId);
		((TextView) container.findViewById(R.id.tv_ambulance_membership_about_title)).setText(titleId);
		((TextView) container.findViewById(R.id.tv_ambulance_membership_about_subtitle)).setText(subtitleId);
	}

	@Override
	public void onClick(View view) {
		// The cases use the same row ids passed to bindServiceItem. Any other id, such as a child
		// view with its own listener, is ignored.
		switch (view.getId()) {
			case R.id.ll_ambulance_membership_about_evacuation:
				startActivity(IntentFactory.ambulanceEvacuationIntent(this));
				break;
			case R.id.ll_ambulance_membership_about_cross_border:
				startActivity(IntentFactory.ambulanceCrossBorderIntent(this));
				break;
			case R.id.ll_ambulance_membership_about_event:
				startActivity(IntentFactory.ambulanceEventIntent(this));
				break;
			case R.id.ll_ambulance_membership_about_first_aid:
				startActivity(IntentFactory.ambulanceFirstAidKitsIntent(this));
				break;
			case R.id.ll_ambulance_membership_about_contact_us:
				callSupport();
				break;
		}
	}

	/**
	 * The contact row and the menu item share this method, so both open the same screen.
	 */
	private void callSupport() {
		startActivity(IntentFactory.ambulanceContactIntent(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A match does not return early, so the base class still handles the item.
		if (item.getItemId() == R.id.menu_call_support)
			callSupport();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ambulance_membership_about;
	}

	@Override
	protected int getMenuResId() {
		// Supplies the menu that holds the call-support item used above.
		return R.menu.menu_simple_call_support;
	}
}
