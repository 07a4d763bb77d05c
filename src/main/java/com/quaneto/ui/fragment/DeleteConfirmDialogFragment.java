/*
 * Shows a confirmation dialog asking whether to delete, and reports a tap on its delete button to
 * a listener chosen when the fragment attaches. onAttach picks the listener from the parent
 * fragment or else from the host context, and fails if neither implements it. onCreateDialog then
 * builds an AlertDialog whose positive button calls that listener; the cancel button has no
 * listener and only closes the dialog.
 */
package com.quaneto.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quaneto.common.view.BaseActivity;
import com.sarcs.members.R;

public class DeleteConfirmDialogFragment extends DialogFragment {

    private DeleteConfirmListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is checked first, so a fragment host wins even when the activity
        // also implements the listener.
        if (getParentFragment() != null && getParentFragment() instanceof DeleteConfirmListener) {
            listener = (DeleteConfirmListener) getParentFragment();
        } else if (context instanceof DeleteConfirmListener) {
            listener = (DeleteConfirmListener) context;
        } else {
            // Failing here means the dialog never shows without a listener; the message names the
            // context even when a parent fragment was present.
            throw new ClassCastException(context.toString()
                    + " must implement " + DeleteConfirmListener.class.getSimpleName());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.dialog_call_ambulance, null);

        TextView textView = view.findViewById(R.id.tv_message);

        // The message is the confirm text, a space, the delete label and a question mark.
        String message = getResources().getString(R.string.confirm_delete_dialog) + " " + getResources().getString(R.string.menu_delete) + "?";
        textView.setText(message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setView(view);
        builder.setPositiveButton(getResources().getString(R.string.menu_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onDeleteConfirmed();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    /**
     * Throws ClassCastException if the host activity is not a BaseActivity, and returns null
     * before the fragment is attached.
     */
    BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public interface DeleteConfirmListener {
        void onDeleteConfirmed();
    }
}
