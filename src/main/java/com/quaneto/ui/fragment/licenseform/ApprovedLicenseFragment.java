/*
 * Screen for an approved license request, offering payment, cancelling the request after a
 * confirmation dialog, or emailing the organization. onCreate injects the LicenseService;
 * onViewCreated reads the Organization from the arguments and wires the three click targets, and
 * every click path uses that Organization. Cancelling sets a new LICENSE EnrollmentDetails body
 * and the organization id on the service and runs it; on success a license-state intent is sent
 * through LocalBroadcastManager.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaneto.utils.ViewUtils;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.submissions.LicenseService;
import com.quaneto.model.entities.EnrollmentDetails;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.licenseplan.di.LicensePlanComponentImpl;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class ApprovedLicenseFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Package-private so ApprovedLicenseFragment_MembersInjector can assign it.
   */
  LicenseService licenseRepository;
  private Organization organization;

  @Override
  public ScreenType getScreenType() {
    return ScreenType.LICENSE_APPROVED;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnPurchase:
        // Opens payment for the plan of the first LICENSE enrollment; with none the click does
        // nothing.
        for (MembershipCard enrollment : organization.getEnrollments()) {
          if (enrollment.getType() == EntityType.LICENSE) {
            Intent intent = IntentFactory.licensePaymentIntent(getActivity(), enrollment.getLicensePlan());
            startActivity(intent);
            return;
          }
        }
        return;
      case R.id.tvCancelRequest:
        // Confirming runs resubmitLicenseRequest; the negative button only closes the dialog.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(R.string.yes_no_resubmit_license_dialog);
        alertDialog.setPositiveButton(R.string.cancel_request, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            //cancel request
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
        // The mail intent goes to the organization's email with empty strings for its two trailing
        // arguments.
        GoogleAnalyticsTracker.getInstance().sendEvent("LicenseApproved", "License", "ContactSupport");
        startActivity(IntentFactory.mailtoIntent(organization.getEmail(), "", ""));
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both appComponent and appModule are supplied before build, and inject must fill
    // licenseRepository before any cancel confirmation reaches resubmitLicenseRequest.
    LicensePlanComponentImpl.Builder builder = LicensePlanComponentImpl.builder();
    builder.appComponent(getComponent());
    builder.appModule(getDataAdapter());
    builder.build().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_license_approved, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ViewUtils.applyStyle((ViewGroup) view);

    // Same argument key as the other license fragments; the cast throws if the value is another
    // Serializable type.
    organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");

    // All three ids must exist in the layout; each listener routes back to onClick.
    Button git = (Button) view.findViewById(R.id.btnPurchase);
    git.setOnClickListener(this);
    ((TextView) view.findViewById(R.id.tContactSupport)).setOnClickListener(this);
    ((TextView) view.findViewById(R.id.tvCancelRequest)).setOnClickListener(this);
  }

  /**
   * Sends the same analytics event strings as DeclinedLicenseFragment's resubmit.
   */
  private void resubmitLicenseRequest() {
    GoogleAnalyticsTracker.getInstance().sendEvent("LicenseDecline", "License", "ReSubmitRequest");
    // Body and organization id are set on the shared service before execute, which uses them for
    // this call.
    licenseRepository.setBody(new EnrollmentDetails(EntityType.LICENSE));

    licenseRepository.setOrganisationId(organization.getId());
    licenseRepository.execute(new ResultConsumer<String>() {
      @Override
      public void onNext(String value) {
        // licenseStateIntent(true) is broadcast app-locally, and only on success.
        Intent intent = IntentFactory.licenseStateIntent(true);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
      }
                        // Failures are dropped: no message and no broadcast.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }
    );
  }

}
