/*
 * Asks the user to confirm cancelling an offer and passes a confirmed choice back to the host
 * activity. The host is captured in onAttach, so the dialog can only be shown from a context that
 * implements CancelOfferListener. The positive button calls that listener; the negative button has
 * no handler and just closes the dialog.
 */
package com.quaneto.common.app.tender.offer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sarcs.members.R;

public class CancelOfferDialog extends DialogFragment {

    private CancelOfferListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails at attach time with an
        // IllegalStateException naming the context, instead of failing later when the button is
        // tapped.
        if (context instanceof CancelOfferListener) {
            listener = (CancelOfferListener) context;
        } else {
            final String className = CancelOfferListener.class.getCanonicalName();
            final String message = context + " must implement " + className;
            throw new IllegalStateException(message);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setTitle(R.string.cancel_this_offer_question);
        builder.setMessage(R.string.cancel_offer_dialog_text);
        builder.setPositiveButton(R.string.cancel_offer, (dialog, which) -> listener.onCancelConfirmed());
        builder.setNegativeButton(R.string.keep_offer, null);

        return builder.create();
    }

    interface CancelOfferListener {
        void onCancelConfirmed();
    }
}
