/*
 * Screen for a declined license request: shows the decline reason from the organization's LICENSE
 * enrollment and offers to resubmit or to email the organization. onViewCreated reads the
 * Organization from the arguments before any click can use it. Resubmitting asks for confirmation
 * first, then opens the license enrollment form with the first LICENSE enrollment, its plan and
 * the organization id.
 */
package com.quaneto.ui.fragment.licenseform;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quaneto.utils.ViewUtils;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class DeclinedLicenseFragment extends BaseFragment implements View.OnClickListener {

  private Organization organization;

  @Override
  public ScreenType getScreenType() {
    return ScreenType.LICENSE_DECLINE;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnResubmit:
        // The message is the confirm text, a space, the lowercased resubmit text and a question
        // mark.
        String mes = getString(R.string.confirm_delete_dialog) + " " + getString(R.string.resubmit_your_request).toLowerCase()+"?";
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(mes);
        // OK closes the dialog and then opens the form; Cancel only closes it.
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            resubmitLicenseRequest();
          }
        });

        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        alertDialog.show();
        break;
      case R.id.tContactSupport:
        GoogleAnalyticsTracker.getInstance().sendEvent("LicenseDecline", "License", "ContactSupport");
        startActivity(IntentFactory.mailtoIntent(organization.getEmail(), "", ""));
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_license_decline, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ViewUtils.applyStyle((ViewGroup) view);
    organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
    // Each LICENSE enrollment writes its decline reason to the same TextView, so with several the
    // last one shows; equals is called on the constant, so a null type is simply skipped.
    for (MembershipCard enrollment : organization.getEnrollments()) {
      if (EntityType.LICENSE.equals(enrollment.getType())) {
        ((TextView) view.findViewById(R.id.tvSubTitle)).setText(enrollment.getDeclineReason());
      }
    }
    Button git = (Button) view.findViewById(R.id.btnResubmit);
    git.setOnClickListener(this);
    ((TextView) view.findViewById(R.id.tContactSupport)).setOnClickListener(this);
  }

  /**
   * Logs the resubmit event before any form is opened, even when no LICENSE enrollment is found.
   */
  private void resubmitLicenseRequest() {
    GoogleAnalyticsTracker.getInstance().sendEvent("LicenseDecline", "License", "ReSubmitRequest");

    // Null enrollments or no LICENSE entry leave the user on this screen; otherwise the first
    // LICENSE entry opens the form and the method returns.
    if (organization.getEnrollments() != null) {
      for (MembershipCard enrollment : organization.getEnrollments()) {
        if (enrollment.getType() == EntityType.LICENSE) {
          SubscriptionPlan plan = enrollment.getLicensePlan();
          Intent intent = IntentFactory.licenseFormEnrollmentIntent(getActivity(), enrollment, organization.getId(), plan);
          startActivity(intent);
          return;
        }
      }
    }
  }
}
