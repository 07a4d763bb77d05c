/*
 * Shows a confirmation dialog for reporting a profile, where Report calls the listener's onReport
 * and Cancel only closes it. The listener is held only in a field, not in the arguments Bundle, so
 * it is supplied through setListener after newInstance.
 */
package com.quaneto.common.app.abuse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import com.sarcs.members.R;

public class ReportDialog extends DialogFragment {

    private ReportListener listener;

    public static ReportDialog newInstance() {
        Bundle args = new Bundle();
        ReportDialog fragment = new ReportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setTitle(R.string.report_this_profile);
        builder.setMessage(R.string.report_profile_confirmation_text);
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });

        // The listener is called without a null check, so setListener must run before the user can
        // tap Report.
        builder.setPositiveButton(R.string.report, (dialog, which) -> listener.onReport());
        return builder.create();
    }

    interface ReportListener{
        void onReport();
    }
}
