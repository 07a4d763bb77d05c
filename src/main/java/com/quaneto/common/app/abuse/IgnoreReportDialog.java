/*
 * A confirmation dialog for ignoring a report: cancel only closes it, and the positive button
 * calls the listener. The listener is a plain field and is not saved with the fragment, so after
 * recreation the owner has to set it again, as ReportPanelController.bind does by finding the
 * "ignore_report_dialog" tag.
 */
package com.quaneto.common.app.abuse;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sarcs.members.R;

public class IgnoreReportDialog extends DialogFragment {

   private IgnoreListener listener;

   public void setListener(IgnoreListener listener) {
      this.listener = listener;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
      builder.setTitle(getString(R.string.ignore_report));
      builder.setMessage(getString(R.string.ignore_report_hint));
      builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
      });
      builder.setPositiveButton(R.string.ignore, (dialog, which) -> listener.onIgnore());
      return builder.create();
   }

   interface IgnoreListener {
      void onIgnore();
   }
}
