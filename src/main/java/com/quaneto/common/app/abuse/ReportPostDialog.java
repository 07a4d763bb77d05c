/*
 * A confirmation dialog whose title and message resource ids travel in the argument bundle and so
 * survive recreation. The confirm listener is a plain field, so the owner must set it again after
 * recreation. The negative button only closes the dialog; the positive button calls the listener.
 */
package com.quaneto.common.app.abuse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sarcs.members.R;

public class ReportPostDialog extends DialogFragment {

   private ConfirmListener listener;

   public static ReportPostDialog create(int title, int message) {
      Bundle argsBundle = new Bundle();
      argsBundle.putInt("title", title);
      argsBundle.putInt("message", message);
      ReportPostDialog reportPostDialog = new ReportPostDialog();
      reportPostDialog.setArguments(argsBundle);
      return reportPostDialog;
   }

   public void setListener(ConfirmListener listener) {
      this.listener = listener;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The defaults apply only when a key is missing; for example, create(R.string.report_group,
      // R.string.report_group_hint) shows the group strings.
      int title = getArguments().getInt("title", R.string.report_post);
      int message = getArguments().getInt("message", R.string.report_post_hint);
      AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
      builder.setTitle(title);
      builder.setMessage(message);
      builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
      });
      // The listener has to be set by the time the user taps Report.
      builder.setPositiveButton(R.string.report, (dialog, which) -> listener.onConfirm());
      return builder.create();
   }

   interface ConfirmListener {
      void onConfirm();
   }
}
