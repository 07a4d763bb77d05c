/*
 * Shows the location permission dialog on a screen with no layout. A private preferences flag
 * records that the popup has been shown. When the user chooses to enable location, the flag is
 * set, the permission is requested and the activity finishes.
 */
package com.quaneto.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.ui.fragment.LocationPermissionDialog;

public class LocationPermissionDialogActivity extends BaseActivity implements LocationPermissionDialog.OnLocationEnabledListener {

	@Override
	protected int getLayoutResId() {
		return 0;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The dialog is shown only on first creation; after recreation the fragment manager
		// restores the existing dialog, so no second copy appears.
		if (savedInstanceState == null) {
			DialogFragment dialogFragment = LocationPermissionDialog.newInstance(this);
			// Making the dialog non-cancelable means it closes only through its own actions.
			dialogFragment.setCancelable(false);
			dialogFragment.show(getSupportFragmentManager(), "location");
		}
	}

	/**
	 * Reads the shown flag from private preferences, and the flag defaults to false when it was
	 * never written.
	 */
	public static boolean isLocationPopupShown(Context context) {

		SharedPreferences preferences = context.getSharedPreferences("LOCATION_PERMISSION_POPUP", Context.MODE_PRIVATE);
		return preferences.getBoolean("LOCATION_PERMISSION_SHOW", false);
	}

	public static void markLocationPopupShown(Context context) {

		SharedPreferences preferences = context.getSharedPreferences("LOCATION_PERMISSION_POPUP", Context.MODE_PRIVATE);
		// The flag is saved asynchronously with apply and is only ever set to true here.
		preferences.edit().putBoolean("LOCATION_PERMISSION_SHOW", true).apply();
	}

	@Override
	public void onEnableLocation() {
		markLocationPopupShown(this);
		PermissionHelper.requestLocationPermission(this);
		finish();
	}
}
