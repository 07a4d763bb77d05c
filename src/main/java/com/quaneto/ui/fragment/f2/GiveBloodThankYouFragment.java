/*
 * Closing screen of the give-blood flow. A share menu item builds a "give-blood" link with
 * analytics parameters and passes it to ShareHelper. A themed send button closes the hosting
 * activity and opens the give-blood feed list. Back closes the activity instead of returning to
 * earlier steps.
 */
package com.quaneto.ui.fragment.f2;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.enums.FeedType;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import java.util.HashMap;

public class GiveBloodThankYouFragment extends BaseFragment implements View.OnClickListener {

	@Override public String getScreenTitle() {
		return "";
	}

	@Override public ScreenType getScreenType() {
		return ScreenType.GIVE_BLOOD_THANK_YOU;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Enables the options menu so that onCreateOptionsMenu can add the share item.
		setHasOptionsMenu(true);
		return inflater.inflate(R.layout.fragment_give_blood_thank_you, null);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewUtils.applyStyle((ViewGroup) view);
		view.findViewById(R.id.btn_send).setOnClickListener(this);
		// Tints the button background with the theme's colorPrimary. SRC mode replaces the
		// drawable's own colors with that color.
		view.findViewById(R.id.btn_send).getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(), R.attr.colorPrimary), PorterDuff.Mode.SRC);
		// Hides the soft keyboard when this view appears.
		getScreenView().hideKeyboard();
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The base menu is not called here, so only menu_simple_share is inflated.
		inflater.inflate(R.menu.menu_simple_share, menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_share:
				shareGiveBlood();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_send:
				shareDone();
				break;
		}
	}

	private void shareDone() {
		// The activity is finished before the feed list is started, so back from the list does not
		// return to this flow.
		getActivity().finish();
		startActivity(IntentFactory.feedItemListIntent(getActivity(), FeedType.TYPE_GIVE_BLOOD));
	}

	private void shareGiveBlood() {
		HashMap<String, String> params = AnalyticsParams.create();
		// Marks the shared link as coming from the give-blood screen, in addition to the default
		// AnalyticsParams.
		params.put("give-blood", "true");
		String shareMessage = getString(R.string.share_give_blood_first_time_text);
		String shareDescription = getString(R.string.share_give_blood_first_time_content_desc);
		String shareTitle = getString(R.string.share_give_blood_first_time_title);
		// "give-blood" is passed alongside the texts from resources, and the argument after the
		// description is null.
		ShareHelper.shareLink(getActivity(), shareMessage, "give-blood", shareTitle, shareDescription, null, params);
	}

	/**
	 * Returning true reports the press as handled after the hosting activity is finished.
	 */
	@Override public boolean onBackPressed() {
		getActivity().finish();
		return true;
	}
}
