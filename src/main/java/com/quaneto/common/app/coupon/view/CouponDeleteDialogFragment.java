/*
 * Shows a confirmation dialog for deleting a coupon, with a fixed title and buttons but a message
 * chosen by the caller through newInstance. The host context is cast to Listener in onAttach, and
 * only the positive button reports back, by calling onDeleteConfirmed on that host.
 */
package com.quaneto.common.app.coupon.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import com.sarcs.members.R;

public class CouponDeleteDialogFragment extends DialogFragment {
    private Listener listener;

    /**
     * The message resource id goes into the fragment arguments under "messageId", where
     * onCreateDialog reads it back, so it is kept if the fragment is recreated.
     */
    public static CouponDeleteDialogFragment newInstance(final int messageResId) {
        Bundle args = new Bundle();
        args.putInt("messageId", messageResId);

        CouponDeleteDialogFragment fragment = new CouponDeleteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        try {
            // The host must implement Listener; any other context fails here with an
            // IllegalStateException instead of later at the button click.
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    context + " must implement CouponDeleteDialogFragment.Listener");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        int messageResId = getArguments().getInt("messageId");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder
                .setTitle(R.string.delete_coupon)
                .setMessage(messageResId)
                .setPositiveButton(R.string.delete, (dialogInterface, i)
                        -> listener.onDeleteConfirmed())
                .setNegativeButton(R.string.cancel, null);

        return builder.create();
    }

    public interface Listener {
        void onDeleteConfirmed();
    }
}
