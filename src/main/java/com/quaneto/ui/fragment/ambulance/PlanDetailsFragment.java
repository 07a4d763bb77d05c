/*
 * Shows one ambulance membership plan taken from the fragment arguments: an icon and price format
 * chosen by the plan type, the plan name, then either a single price or one row per price range, a
 * keyword description and one bulleted section per category. onAttach must run before
 * onViewCreated, because binding formats every price with the formatter it creates. When the
 * arguments mark a membership flow, the Next menu item and the select button both send guests to a
 * sign-up dialog and other users to the membership form through selectPlan. Outside that flow the
 * button is hidden and no menu is added.
 */
package com.quaneto.ui.fragment.ambulance;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.h.l.currency.CurrencyFormatter;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.MembershipPlanResources;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.model2.Category;
import com.quaneto.model2.Organization;
import com.quaneto.model2.Range;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

/**
 * Screen which shows ambulance membership plan details.
 */
public class PlanDetailsFragment extends BaseFragment  implements View.OnClickListener {
  /**
   * Describes all the different ways of the currency usage, like getting different formatter.
   */
  private CurrencyFormatter appServices;

  /**
   * Describe a membership plan which details will be shown to a user.
   */
  private Organization plan;

  /**
   * Read from the arguments in onViewCreated and false when the flag is absent; it decides both
   * whether the Next menu item is added and whether the select button is shown.
   */
  private boolean membershipFlow;

  @Override
  public ScreenType getScreenType() {
    return ScreenType.AMBULANCE_PLAN_DETAILS;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Kept for bindPlanDetails, which formats the single price and every range price with format2.
    this.appServices = CurrencyFormatterFactory.create(context.getApplicationContext());
  }

  @Override
  public void onClick(View v) {
    switch(v.getId()) {
      case R.id.tv_disclaimer: {
        openTermsPage();
        break;
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Only the membership flow gets the Next item; its selection is handled in
    // onOptionsItemSelected.
    if (membershipFlow) {
      inflater.inflate(R.menu.menu_simple_next, menu);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Without this call the fragment's onCreateOptionsMenu is not invoked, so the Next item could
    // never appear.
    setHasOptionsMenu(true);

    return inflater.inflate(R.layout.fragment_ambulance_membership_plan_details, container, false);
  }

  @Override
  public String getScreenTitle() {
    return getString(R.string.rescue_package);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_next: {
        // Same guest check as the select button: guests get the sign-up dialog instead of the
        // membership form.
        if (UserSession.getInstance().isGuest()) {
          SignUpDialog.createSignUpDialog(getActivity()).show();
        } else {
          selectPlan();
        }
        break;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // getArguments() must be non-null here and the plan extra must be present, because
    // bindPlanDetails dereferences plan immediately.
    this.membershipFlow = getArguments().getBoolean("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", false);
    this.plan = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_AMBULANCE_PLAN");


    // SRC mode paints the button background entirely in the theme's primary color, whatever its
    // original pixels were.
    view.findViewById(R.id.btn_select_membership_plan).getBackground().setColorFilter(
        ThemeAttrUtils.getThemeAttrValue(getActivity(), R.attr.colorPrimary), PorterDuff.Mode.SRC);

    if (!membershipFlow) {
      view.findViewById(R.id.btn_select_membership_plan).setVisibility(View.GONE);
    } else {
      view.findViewById(R.id.btn_select_membership_plan).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (UserSession.getInstance().isGuest()) {
            SignUpDialog.createSignUpDialog(getActivity()).show();
          } else {
            selectPlan();
          }
        }
      });
    }

    view.findViewById(R.id.tv_disclaimer).setOnClickListener(this);

    bindPlanDetails(view);
  }

  /**
   * Set values from {@link #plan} into the given input.
   *
   * @param view Responsible for showing screen graphics.
   */
  private void bindPlanDetails(View view) {
    // The plan type selects both the icon drawable and the price string resource used below.
    MembershipPlanResources binder = new MembershipPlanResources(plan.getType());

    ((ImageView) view.findViewById(R.id.iv_am_icon)).setImageResource(
        binder.<Integer>readField(MembershipPlanResources.MembershipPlanField.DRAWABLE_RES_ID));

    ((TextView) view.findViewById(R.id.tv_am_title)).setText(plan.getName());

    // A plan without a profile is treated as a plan without ranges.
    Range[] ranges = plan.getProfile() != null ? plan.getProfile().getRanges() : null;

    // Plan which does not support ranges.
    if (ranges == null) {
      ((TextView) view.findViewById(R.id.tv_am_price))
          .setText(getString(binder.<Integer>readField(MembershipPlanResources.MembershipPlanField.PRICE_RES_ID),
              appServices.format2(plan.getFoundedYear().longValue())));
    } else {
      // Plan with one or more price ranges.
      view.findViewById(R.id.tv_am_price).setVisibility(View.GONE);

      LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_am_prices);

      // Walks the ranges backwards and inserts at index 0, so rows end up in array order ahead of
      // any views the layout already holds, each preceded by a divider; two ranges give divider,
      // range 0, divider, range 1. An empty array hides the single price and adds no rows.
      for (int i = ranges.length - 1; i >= 0; i--) {
        Range range = ranges[i];

        // Each row reads "from min to max" when max is set and an open "from min" text otherwise,
        // followed by the getRangeId value through format2 and the range label.
        View view1 = LayoutInflater.from(getActivity()).inflate(
            R.layout.list_item_ambulance_plan_price, container, false);

        ((TextView) view1.findViewById(R.id.tv_am_range)).setText(range.getMax() != null
            ? getString(R.string.ambulance_membership_range_from_to, range.getMin(), range.getMax())
            : getString(R.string.ambulance_membership_range_from, range.getMin()));
        ((TextView) view1.findViewById(R.id.tv_am_price)).setText(appServices.format2(
            range.getRangeId().longValue()));
        ((TextView) view1.findViewById(R.id.tv_am_comment)).setText(range.getLabel());

        container.addView(view1, 0);
        container.addView(LayoutInflater.from(getActivity()).inflate(
            R.layout.ambulance_divider, container, false), 0);
      }
    }

    // Without a profile, neither the description nor the category sections are filled.
    if (plan.getProfile() != null) {
      ((TextView) view.findViewById(R.id.tv_am_description)).setText(
          formatLines(plan.getProfile().getKeywords(), ""));

      LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_am_contents);
      Category[] categories = plan.getProfile().getCategories();

      if (categories != null) {
        // Same backwards insert at index 0: the text goes in first and its subheader in front of
        // it, so the container ends with subheader, text pairs in array order.
        for (int i = categories.length - 1; i >= 0; i--) {
          Category category = categories[i];

          TextView subheader = (TextView) LayoutInflater.from(getActivity()).inflate(
              R.layout.ambulance_membership_plan_details_subheader, container, false);
          TextView text = (TextView) LayoutInflater.from(getActivity()).inflate(
              R.layout.ambulance_membership_plan_details_text, container, false);

          // Each tag becomes its own bullet line.
          text.setText(formatLines(category.getTags(), "\u2022    "));

          container.addView(text, 0);

          subheader.setText(category.getName());

          container.addView(subheader, 0);
        }
      }
    }
  }

  /**
   * Formats an array of string lines to a compound string line, supplied with given prefix and
   * delimiters.
   *
   * @param lines Lines to be processed.
   * @param prefix Line prefix.
   *
   * @return Compound prepared string.
   */
  private String formatLines(String[] lines, String prefix) {
    // A null array yields an empty string, so missing keywords or tags leave the text blank.
    if (lines == null) {
      return "";
    }

    StringBuilder builder = new StringBuilder();

    // Every line ends with a newline and lines are separated by one more, so ["a", "b"] with an
    // empty prefix gives "a\n\nb\n"; an empty array gives an empty string.
    for (int i = 0; i < lines.length; i++) {
      String line = lines[i];

      builder.append(prefix).append(line).append('\n');

      if (i < lines.length - 1) {
        builder.append('\n');
      }
    }

    return builder.toString();
  }

  /**
   * Opens the membership form for this plan, logs the selection and then finishes the host
   * activity.
   */
  private void selectPlan() {
    startActivity(IntentFactory.ambulanceMembershipFormIntent(getActivity(), plan));

    GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance", "Ambulance", "EplusSelectPlan");

    getActivity().finish();
  }

  /**
   * Opens Ambulance Membership Terms page.
   */
  private void openTermsPage() {
    // The terms address comes from a string resource and is opened through a web URL intent.
    String url = getString(R.string.ambulance_terms_url);

    startActivity(IntentFactory.webUrlIntent(getActivity(), url));
  }
}
