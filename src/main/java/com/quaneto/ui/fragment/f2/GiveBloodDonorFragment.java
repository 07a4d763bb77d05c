/*
 * Yes/no step of the give-blood flow. Tapping tv_yes opens the registration screen and tv_no opens
 * the like-donor screen, both passing this fragment's own arguments on. The choice is then sent as
 * a Give Blood analytics event.
 */
package com.quaneto.ui.fragment.f2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

public class GiveBloodDonorFragment extends BaseFragment implements View.OnClickListener {

	@Override public String getScreenTitle() {
		return "";
	}

	@Override public ScreenType getScreenType() {
		return ScreenType.GIVE_BLOOD_DONOR;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This screen adds no options menu.
		setHasOptionsMenu(false);
		return inflater.inflate(R.layout.fragment_give_blood_donor, null);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewUtils.applyStyle((ViewGroup) view);
		view.findViewById(R.id.tv_no).setOnClickListener(this);
		view.findViewById(R.id.tv_yes).setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		// If the click comes from another view, no screen opens, but the event is still sent with
		// an empty label.
		String details = "";
		switch (v.getId()) {
			case R.id.tv_yes:
				openScreen(ScreenType.GIVE_BLOOD_REGISTRATION, getArguments(), true);
				details = "DonorYes";
				break;
			case R.id.tv_no:
				openScreen(ScreenType.GIVE_BLOOD_LIKE_DONOR, getArguments(), true);
				details = "DonorNo";
				break;
		}
		GoogleAnalyticsTracker.getInstance().sendEvent("Give Blood", "Give Blood", details);
	}
}
