/*
 * Opens the ambulance plan details screen for the plan passed in the intent and logs an analytics
 * event when it is shown. Only the plan and the membership-flow flag are copied into a new bundle
 * for the fragment.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.model2.Organization;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class AmbulanceMembershipPlanDetailsActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();

        // The flag defaults to false when the extra is absent.
        boolean isForMembershipFlow = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", false);

        // Without a plan extra the activity closes at once, before any fragment is pushed or event
        // sent.
        if (!getIntent().hasExtra("com.sarcs.members.EXTRA_AMBULANCE_PLAN")) {
            finish();
            return;
        }
        Organization currentPlan =
                (Organization) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_AMBULANCE_PLAN");

        // A new bundle means any other extras on the launching intent do not reach the fragment.
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", isForMembershipFlow);
        bundle.putSerializable("com.sarcs.members.EXTRA_AMBULANCE_PLAN", currentPlan);

        pushFragment(ScreenType.AMBULANCE_PLAN_DETAILS, bundle);

        GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance",
                "Ambulance",
                "EplusPlan");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ambulance_membership_plan_details;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
