/*
 * Second yes/no step of the give-blood flow. Yes opens the registration screen and no opens the
 * reason screen. Both are opened with null arguments, so this fragment's arguments are not passed
 * on.
 */
package com.quaneto.ui.fragment.f2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

public class GiveBloodLikeDonorFragment extends BaseFragment implements View.OnClickListener {

	@Override public String getScreenTitle() {
		return "";
	}

	@Override public ScreenType getScreenType() {
		return ScreenType.GIVE_BLOOD_LIKE_DONOR;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(false);
		return inflater.inflate(R.layout.fragment_give_blood_like_donor, null);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewUtils.applyStyle((ViewGroup) view);
		view.findViewById(R.id.tv_no).setOnClickListener(this);
		view.findViewById(R.id.tv_yes).setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		// Clicks from any view other than tv_yes and tv_no are ignored.
		switch (v.getId()) {
			case R.id.tv_yes:
				openScreen(ScreenType.GIVE_BLOOD_REGISTRATION, null, true);
				break;
			case R.id.tv_no:
				openScreen(ScreenType.GIVE_BLOOD_REASON, null, true);
				break;
		}
	}
}
