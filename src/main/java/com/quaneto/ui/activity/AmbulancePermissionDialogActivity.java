/*
 * Shows the ambulance permission dialog as a non-cancelable fragment over an activity with no
 * layout of its own. The dialog is added only on first creation, because the fragment manager
 * restores it when the activity is recreated.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.ui.fragment.AmbulancePermissionDialog;

public class AmbulancePermissionDialogActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            androidx.fragment.app.DialogFragment alert = AmbulancePermissionDialog.newInstance();
            alert.setCancelable(false);
            alert.show(getSupportFragmentManager(), "ambulance");
        }
    }

    @Override protected int getLayoutResId() {
        return 0;
    }

    @Override protected int getMenuResId() {
        return 0;
    }
}
