/*
 * Builds an alert dialog from a layout resource that asks the user to grant a permission in the
 * app's system settings. Both buttons dismiss the dialog and finish the host activity, and only
 * the positive one also opens the settings screen.
 */
package com.quaneto.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class AmbulancePermissionDialog extends DialogFragment {

    public static AmbulancePermissionDialog newInstance() {
        return new AmbulancePermissionDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setView(R.layout.fragment_ambulance_permission_dialog);
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The host activity is finished before settings start, so its screen is
                        // not left waiting underneath when the user leaves settings.
                        getActivity().finish();
                        startActivity(IntentFactory.appSettingsIntent(getActivity()));
                    }
                })

                .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        final AlertDialog dialog = builder.create();
        // An AlertDialog's buttons exist only once it is shown, so the negative button's colour is
        // set in the show listener rather than right after create().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.negative_dialog_button));
            }
        });
        return dialog;
    }


}
