/*
 * Shows the details of one subscription plan passed in the intent: icon, name, optional season,
 * description, price and a bullet list of benefits. An intent flag decides whether a select button
 * is shown. Selecting the plan sends guests to a sign-up dialog; other users log an event and open
 * the license form for the plan and organization. A successful result from a launched activity
 * closes this screen.
 */
package com.quaneto.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.LicenseEvent;
import com.quaneto.helpers.SpannedListBuilder;
import com.quaneto.h.l.currency.CurrencyFormatter;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.fragment.licenseplan.di.LicensePlanComponentImpl;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import javax.inject.Inject;

public class LicensePlanDetailsActivity extends BaseActivity implements View.OnClickListener {

    private SubscriptionPlan licensePlan;
    private String organizationId;
    /**
     * Comes from an intent extra that defaults to false, so the select button stays hidden unless
     * the caller asks for it.
     */
    private boolean showSelectButton;
    /**
     * Formats the plan price, and is created in onCreate before any price is shown.
     */
    private CurrencyFormatter planPresenter;

    @Inject
    CleverTapEventLogger eventTracker;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_license_plan_details;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("LicensePlanDetails");
    }

    /**
     * Logs the submit event, then starts the license form for result with request code 4257,
     * passing the plan and organization id; this activity then finishes at once.
     */
    private void proceedToSubmitForm() {
        eventTracker.logGoogleAnalyticsEvent(new LicenseEvent("UserSubmitForm"));
        Intent intent = IntentFactory.licenseFormIntent(this, licensePlan, organizationId);
        startActivityForResult(intent, 4257);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen, whatever the request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelectPlan:
                // Guests get the sign-up dialog and cannot reach the form from here.
                if (UserSession.getInstance().isGuest()) {
                    SignUpDialog.createSignUpDialog(this).show();
                } else {
                    proceedToSubmitForm();
                }
                break;
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The formatter is built from the application context, so it does not keep a reference to
        // this activity.
        planPresenter = CurrencyFormatterFactory.create(getApplicationContext());

        viewStyler.styleChildren((ViewGroup) getContentView());
        LicensePlanComponentImpl.Builder componentBuilder = LicensePlanComponentImpl.builder();
        componentBuilder.appComponent(getAppComponent());
        componentBuilder.appModule(getAppModule());
        componentBuilder.build().inject(this);
        showHomeButton();
        licensePlan = (SubscriptionPlan) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_LICENSE_PLAN");
        organizationId = getIntent().getStringExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID");
        showSelectButton = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_LICENSE_PLAN_SHOW_SELECT_BUTTON", false);
        // The early return after finish keeps the binding below from running with a null plan.
        if (licensePlan == null) {
            ErrorDispatcher.getInstance(LicensePlanDetailsActivity.this).showMessage(R.string.cannot_open_license_plan);
            finish();
            return;
        } else {
            setTitle(licensePlan.getName());
        }
        ImageView image = findViewById(R.id.ivImage);
        ImageLoader.getInstance().loadCircle(image, licensePlan.getIcon());

        TextView name = findViewById(R.id.tvName);
        name.setText(licensePlan.getName());

        // The season row is shown only for a non-empty season and otherwise keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(licensePlan.getSeason())) {
            TextView season = findViewById(R.id.tvSeason);
            season.setVisibility(View.VISIBLE);
            season.setText(licensePlan.getSeason());
        }
        TextView title = findViewById(R.id.tvTitle);
        title.setText(licensePlan.getDescription());

        // A price of exactly 0 shows the free label. Any other price is formatted and followed by
        // a space and the annual label.
        if (licensePlan.getPrice() == 0) {
            TextView subtitle = findViewById(R.id.tvSubtitle);
            subtitle.setText(R.string.free);
        } else {
            TextView subtitle = findViewById(R.id.tvSubtitle);
            subtitle.setText(new StringBuilder().append(planPresenter.format2(licensePlan.getPrice())).append(" ").append(getString(R.string.annually)).toString());
        }
        if (showSelectButton) {
            findViewById(R.id.btnSelectPlan).setOnClickListener(this);
        } else {
            // With the button gone, the scroll view is given full-size layout params below the
            // toolbar with zero margins, so it fills the space the button used.
            findViewById(R.id.btnSelectPlan).setVisibility(View.GONE);

            ScrollView view = findViewById(R.id.svPlan);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.toolbar);
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
        }

        TextView description = findViewById(R.id.tvDescription);
        // The benefits are rendered as a spanned bullet list.
        description.setText(SpannedListBuilder.createBulletList(this, 30, licensePlan.getBenefits()));
    }
}
