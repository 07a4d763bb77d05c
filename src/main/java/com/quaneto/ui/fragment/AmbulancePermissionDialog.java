package com.quaneto.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.d_2;

import b.l.a.c_2;

import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class AmbulancePermissionDialog extends c_2 {

    public static AmbulancePermissionDialog newInstance() {
        return new AmbulancePermissionDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        d_2.a_2 builder = new d_2.a_2(getContext());

        builder.d(R.layout.fragment_ambulance_permission_dialog);
        // Both buttons dismiss the dialog and finish the host activity. The settings button then
        // opens the app settings screen. getActivity() is still usable there, because finish()
        // does not detach the fragment at once.
        builder.b(R.string.settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                        startActivity(IntentFactory.appSettingsIntent(getActivity()));
                    }
                })

                .a(R.string.not_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        final d_2 dialog = builder.a();
        // The negative button gets the negative_dialog_button colour once the dialog is shown,
        // before the user can press it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.b(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.negative_dialog_button));
            }
        });
        return dialog;
    }


}
