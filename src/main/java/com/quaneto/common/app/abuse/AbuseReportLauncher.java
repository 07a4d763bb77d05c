/*
 * A headless fragment that starts AbuseReportActivity for a result and passes a successful result
 * on to a callback. Request code 4080 links startReport to onActivityResult. The fragment must
 * already be added to a FragmentManager before startReport, because getContext needs it attached.
 */
package com.quaneto.common.app.abuse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quaneto.enums.FeedType;

public class AbuseReportLauncher extends Fragment {

   /**
    * A plain field, so a recreated fragment has no callback until the owner sets one again.
    */
   private ResultCallback resultCallback;

   public static AbuseReportLauncher newInstance() {
      Bundle args = new Bundle();
      AbuseReportLauncher fragment = new AbuseReportLauncher();
      fragment.setArguments(args);
      return fragment;
   }

   public void setResultCallback(ResultCallback callback) {
      this.resultCallback = callback;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only RESULT_OK together with request code 4080 fires the callback; a cancelled report is
      // ignored, and so is a null callback.
      if (Activity.RESULT_OK == resultCode && 4080 == requestCode) {
         if (resultCallback != null) {
            resultCallback.onResult();
         }
      }
   }

   public void startReport(String postId, AbuseReportActivity.ReportTargetType type, final FeedType feedType) {
      startActivityForResult(AbuseReportActivity.createIntent(getContext(), postId, type, feedType), 4080);
   }

   public interface ResultCallback {
      void onResult();
   }
}
