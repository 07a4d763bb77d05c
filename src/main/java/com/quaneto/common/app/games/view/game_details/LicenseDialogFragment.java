/*
 * Builds an alert dialog whose title, message and single button are chosen by the
 * LicenseDialogType given to the constructor. The type is kept in a field and read when the
 * framework asks for the dialog, and both button handlers only dismiss it.
 */
package com.quaneto.common.app.games.view.game_details;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sarcs.members.R;

@SuppressLint("ValidFragment")
public class LicenseDialogFragment extends DialogFragment {

    /**
     * Only the constructor sets this, and onCreateDialog is the only place that reads it.
     */
    private LicenseDialogType dialogType;

    @SuppressLint("ValidFragment")
    public LicenseDialogFragment(LicenseDialogType dialogType, DialogCallback callback) {
        this.dialogType = dialogType;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A switch on a null enum throws, so the constructor must receive a non-null type; the
        // pending case offers only OK and the required case only Cancel.
        switch (dialogType) {
            case REQUEST_PENDING_APPROVAL:
                builder.setTitle(R.string.request_pending_approval);
                builder.setMessage(R.string.you_license_request_is_pending_approval_text);
                builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> dismiss());
                break;
            case LICENSE_REQUIRED:
                builder.setTitle(R.string.license_required);
                builder.setMessage(R.string.in_order_to_get_free_tickets_license_text);
                builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dismiss());
                break;
        }

        return builder.create();
    }

    public enum LicenseDialogType {
        LICENSE_REQUIRED,
        REQUEST_PENDING_APPROVAL
    }

    public interface DialogCallback {

    }

}
