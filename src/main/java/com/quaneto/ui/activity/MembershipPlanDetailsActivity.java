/*
 * Shows one subscription plan taken from the launch intent: its icon, title, subtitle and a
 * description whose bullet characters are tinted with the theme's primary color. The select button
 * and the toolbar Next item lead to the same path. Guests get a sign-up dialog, and signed-in
 * users get analytics events and then the purchase screen for this plan, after which this screen
 * closes. Without the can-select extra the button is hidden and the menu resource id is 0. A
 * missing plan extra shows an error message and closes the screen before any view is filled.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.session.UserSession;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.utils.ThemeAttrUtils;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class MembershipPlanDetailsActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Set in onCreate from the intent extra; startPurchase uses it without a null check, relying on
   * onCreate having returned early when it was missing.
   */
  private SubscriptionPlan plan;

  /**
   * Defaults to false, so a caller that omits the extra gets a read-only details screen with
   * neither the select button nor the Next item.
   */
  private boolean hasSelectExtra() {
    return getIntent().getBooleanExtra("com.sarcs.members.EXTRA_CAN_SELECT", false);
  }

  /**
   * Logs the start twice: once as a CleverTap event keyed by the plan type's enum name, and once
   * as a Google Analytics event carrying the plan title. Then it launches the intent built for
   * this plan.
   */
  private void startPurchase() {
    CleverTapEventLogger logger = ((BaseApplication)getApplication()).getAppComponent().cleverTapEventLogger();
    com.quaneto.analytics.event2.MembershipEvent.sendMembershipEvent(logger, "Membership purchase start", plan.getType().name());
    logger.logGoogleAnalyticsEvent(
        new com.quaneto.analytics.event.MembershipEvent("MembershipPlanDetails", "PlanSelected",
            plan.getTitle()));
    Intent intent = IntentFactory.membershipPlanDetailsIntentFor(this, plan);
    startActivity(intent);
    // Finishing drops this screen, so going back from the membership form skips it.
    finish();
  }

  @Override
  protected int getMenuResId() {
    // Tied to the same extra as the button's visibility, so the Next item and the select button
    // are offered together.
    return hasSelectExtra() ? R.menu.menu_simple_next : 0;
  }

  @Override
  public void onClick(final View v) {
    // Only the select button is registered with this listener in onCreate; clicks from any other
    // view id are ignored.
    if (v.getId() == R.id.btn_select_membership_plan) {
      if (UserSession.getInstance().isGuest()) {
        SignUpDialog.createSignUpDialog(this).show();
      } else {
        startPurchase();
      }
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showHomeButton();
    viewStyler.styleChildren((ViewGroup)getContentView());
    // Cast from a Serializable extra; a missing extra yields null and takes the early-exit branch
    // below.
    plan = (SubscriptionPlan)getIntent().getSerializableExtra("com.sarcs.members.EXTRA_MEMBERSHIP_PLAN");
    if (plan == null) {
      ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_membership_plan);
      finish();
      return;
    }
    setTitle(plan.getTitle());
    ((ImageView) findViewById(R.id.iv_membership_plan_image)).setImageResource(plan.getIconResId());
    ((TextView) findViewById(R.id.tv_membership_plan_title)).setText(plan.getTitle());
    ((TextView) findViewById(R.id.tv_membership_plan_subtitle)).setText(plan.getSubtitle());
    findViewById(R.id.btn_select_membership_plan).setOnClickListener(this);
    // SRC mode makes the filter color replace the drawable's own colors instead of blending with
    // them.
    findViewById(R.id.btn_select_membership_plan).getBackground()
        .setColorFilter(ThemeAttrUtils.getThemeAttrValue(this, R.attr.colorPrimary),
            PorterDuff.Mode.SRC);

    final TextView descriptionTextView =
        (TextView) findViewById(R.id.tv_membership_plan_description);
    final SpannableStringBuilder sb = new SpannableStringBuilder();
    sb.append(plan.getDescription());
    // Tint every bullet character with the primary color
    int indexOfBullet = plan.getDescription().indexOf("\u2022");
    // Example: for "• A • B" the first search finds index 0 and tints [0,1). The next search
    // starts at 1 and finds 4, and the one after returns -1 and ends the loop. A description with
    // no bullet skips the loop entirely.
    while (indexOfBullet >= 0) {
      // A fresh span is needed for each bullet, because setting the same span object again would
      // move it rather than add a second range.
      final ForegroundColorSpan fcs =
      new ForegroundColorSpan(ThemeAttrUtils.getThemeAttrValue(this, R.attr.colorPrimary));
      // The builder's text equals the description, so indexes found in the description line up
      // with it. Exclusive-exclusive keeps the tint from spreading to text later inserted at
      // either edge.
      sb.setSpan(fcs, indexOfBullet, indexOfBullet + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      indexOfBullet = plan.getDescription().indexOf("\u2022", indexOfBullet + 1);
    }

    descriptionTextView.setText(sb);

    if (!hasSelectExtra()) {
      findViewById(R.id.btn_select_membership_plan).setVisibility(View.GONE);
    }
    if (plan != null) {
      // Logged on every creation, including recreation after a configuration change.
      CleverTapEventLogger logger = ((BaseApplication)getApplication()).getAppComponent().cleverTapEventLogger();
      com.quaneto.analytics.event2.MembershipEvent.sendMembershipEvent(logger, "Membership details page view",
          plan.getType().name());
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // Uses the same guest check as the button click. The item is consumed in both branches, so the
    // base class never handles it too.
    if (item.getItemId() == R.id.menu_next) {
      if (UserSession.getInstance().isGuest()) {
        SignUpDialog.createSignUpDialog(this).show();
      } else {
        startPurchase();
      }
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Sent from onStart, so the screen view is counted again each time the screen comes back after
    // being stopped.
    GoogleAnalyticsTracker.getInstance().sendScreenView("MembershipPlanDetails");
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_membership_plan_details;
  }
}
