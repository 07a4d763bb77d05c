/*
 * Shows a license request that is still pending and offers three actions: editing the submitted
 * form, emailing the organization and, after a confirmation dialog, resubmitting the request. The
 * organization and license plan come from the fragment arguments in onViewCreated, and the click
 * handlers read them, so clicks work only once the view is created. A successful resubmission
 * broadcasts the license state; a failure shows a toast.
 */
package com.quaneto.ui.fragment.licenseform;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaneto.utils.ViewUtils;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.model.entities.EnrollmentDetails;
import com.quaneto.submissions.LicenseService;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.licenseplan.di.LicensePlanComponentImpl;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import javax.inject.Inject;

public class LicensePendingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Injected in onCreate through the license plan component.
     */
    @Inject
    LicenseService licenseService;

    private Organization organization;
    private SubscriptionPlan licensePlan;

    /**
     * Sends a new LICENSE enrollment body for the current organization; the body and organisation
     * id are set on the injected service just before execute.
     */
    private void resubmitLicenseRequest() {
        GoogleAnalyticsTracker.getInstance().sendEvent("LicenseDecline", "License", "ReSubmitRequest");
        licenseService.setBody(new EnrollmentDetails(EntityType.LICENSE));
        licenseService.setOrganisationId(organization.getId());
        licenseService.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String s) {
                // The result can arrive after the user has left, so the broadcast goes out only
                // while the fragment is still attached.
                if (getActivity() != null && isAdded()) {
                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(IntentFactory.licenseStateIntent(true));
                }
            }

            @Override
            public void onError(Throwable error) {
                // Tells the user the request failed, while the fragment is still attached.
                if (getActivity() != null && isAdded()) {
                    // Falls back to toString when the error has no localized message, so the toast
                    // still has text.
                    String message = error.getLocalizedMessage() != null ? error.getLocalizedMessage() : error.toString();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.LICENSE_PENDING;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEditForm:
                // A null enrollment list makes the edit link do nothing; otherwise the first
                // LICENSE enrollment opens the form, and if none matches nothing opens.
                if (organization.getEnrollments() == null) return;
                for (MembershipCard membershipCard : organization.getEnrollments()) {
                    if (membershipCard.getEntityType() == EntityType.LICENSE) {
                        startActivity(IntentFactory.licenseFormEnrollmentIntent(getActivity(), membershipCard, organization.getId(), licensePlan));
                        break;
                    }
                }
                break;
            case R.id.tContactSupport:
                GoogleAnalyticsTracker.getInstance().sendEvent("LicenseApproved", "License", "ContactSupport");
                // Opens a mail draft to the organization's address with an empty subject and body.
                startActivity(IntentFactory.mailtoIntent(organization.getEmail(), "", ""));
                break;
            case R.id.tvCancelRequest:
                // Resubmission runs only after the user confirms with OK; Cancel just dismisses
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.yes_no_resubmit_license_dialog);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        resubmitLicenseRequest();
                    }
                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                builder.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component from the app component and data adapter so licenseService is set
        // before any click can resubmit.
        LicensePlanComponentImpl.builder()
                .appComponent(getComponent())
                .appModule(getDataAdapter())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_license_pending, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the shared view styling to the inflated layout.
        ViewUtils.applyStyle((ViewGroup) view);

        // Both values must be in the arguments; onClick uses organization without a null check.
        this.organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        this.licensePlan = (SubscriptionPlan) getArguments().getSerializable("com.sarcs.members.EXTRA_LICENSE_PLAN");

        view.findViewById(R.id.tvEditForm).setOnClickListener(this);
        view.findViewById(R.id.tContactSupport).setOnClickListener(this);
        view.findViewById(R.id.tvCancelRequest).setOnClickListener(this);
    }
}
