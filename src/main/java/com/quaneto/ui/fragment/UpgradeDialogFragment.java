/*
 * Shows an update prompt as a dialog fragment whose buttons report back to the host activity.
 * newInstance stores the update policy in the arguments, and onCreateDialog reads it back and adds
 * a Later button unless the policy is FORCE. Both buttons dismiss the dialog before calling the
 * activity, and do nothing more when the activity does not implement the listener.
 */
package com.quaneto.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.quaneto.enums.UpdatePolicy;
import com.sarcs.members.R;

public class UpgradeDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Implemented by the host activity, not by a target fragment; each click checks getActivity
     * with instanceof before calling it. onLaterClicked can fire only when the Later button
     * exists.
     */
    public interface UpgradeDialogListener {

        void onLaterClicked();

        void onUpdateClicked();

    }

    /**
     *
     * @param type The type of upgrade, that will determine whether to show the 'Later' button or not
     */
    public static UpgradeDialogFragment newInstance(UpdatePolicy type) {
        UpgradeDialogFragment fragment = new UpgradeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("UPGRADE_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is non-null only when the dialog was built through newInstance; with a
        // plain constructor it is null and this line throws NullPointerException.
        UpdatePolicy type = (UpdatePolicy) getArguments().getSerializable("UPGRADE_TYPE");

        AlertDialog.Builder learnMoreBuilder = new AlertDialog.Builder(getContext());
        learnMoreBuilder.setMessage(getResources().getString(R.string.upgrade_new_version_dialog));
        learnMoreBuilder
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (getActivity() instanceof UpgradeDialogListener) {
                            ((UpgradeDialogListener) getActivity()).onUpdateClicked();
                        }
                    }
                });

        // FORCE.equals(type) stays false for a null type. So FORCE gives an Update button only,
        // while any other value or null gives both Update and Later.
        if (!UpdatePolicy.FORCE.equals(type)) {
            learnMoreBuilder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (getActivity() instanceof UpgradeDialogListener) {
                        ((UpgradeDialogListener) getActivity()).onLaterClicked();
                    }
                }
            });
        }

        return learnMoreBuilder.create();
    }
}
