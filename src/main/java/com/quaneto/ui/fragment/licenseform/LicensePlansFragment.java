/*
 * Lists the license plans an organization offers and opens plan details when one is tapped.
 * onCreate picks the screen title from an argument flag and injects the enrollment request and the
 * analytics logger. onViewCreated themes the view, reads the Organization, turns loading on and
 * runs the request for that organization with the LICENSE type. On success the RecyclerView is
 * built and filled from the response; on error a toast shows the message, and both paths stop
 * loading first and reset the no-internet view.
 */
package com.quaneto.ui.fragment.licenseform;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.LicenseEvent;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.api.request.EnrollmentRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.ListResponse;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.ui.adapter.BaseRecyclerAdapter;
import com.quaneto.ui.adapter.LicensePlanAdapter;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class LicensePlansFragment extends BaseFragment implements View.OnClickListener{
  /**
   * Package-private, like analytics below, so LicensePlansFragment_MembersInjector can assign it.
   */
  EnrollmentRequest licensePlansUseCase;
  CleverTapEventLogger analytics;

  private NoInternetView noInternetView;
  private ThemeViewStyler plansPresenter;
  private Organization organization;
  private String title;

  @Override public void onClick(View v) {
    // Each plan row's tag must hold its SubscriptionPlan; the click logs the plan name and opens
    // details with true as the last argument, where ActiveLicenseFragment passes false.
    SubscriptionPlan licensePlan = (SubscriptionPlan) v.getTag();
    analytics.logGoogleAnalyticsEvent(new LicenseEvent("LicenseSelectPlan", licensePlan.getName()));
    Intent intent = IntentFactory.licensePlanDetailsIntent(getActivity(), licensePlan, organization.getId(), true);
    startActivity(intent);
  }

  @Override public ScreenType getScreenType() {
    return ScreenType.LICENSE_PLANS;
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing or false flag falls back to the app name; getScreenTitle returns whichever was
    // chosen.
    if (getArguments().getBoolean("com.sarcs.members.EXTRA_LICENSE_TOOL_BAR_NAME", false)) {
      title = getString(R.string.license);
    } else {
      title = getString(R.string.app_name);
    }
    DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
    builder.applicationComponent(getComponent());
    builder.build().injectLicenseForm(this);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    setHasOptionsMenu(true);
    return inflater.inflate(R.layout.fragment_license_plans, container, false);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override public String getScreenTitle() {
    return title;
  }

  @Override public void onStart() {
    super.onStart();
    GoogleAnalyticsTracker.getInstance().sendScreenView("LicensePlanSelection");
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The application context must be a PositionInApplication; the cast throws otherwise.
    ThemeProvider provider = ((PositionInApplication) getContext().getApplicationContext()).getThemeProvider();
    plansPresenter = new LightViewStyler(provider.getTheme());
    plansPresenter.styleChildren((ViewGroup) view);
    organization =(Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
    noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
    setLoading(true);
    // EntityType.LICENSE.name() passes the string "LICENSE" as the enrollment type.
    licensePlansUseCase.setEnrollmentParams(organization.getId(), EntityType.LICENSE.name());
    licensePlansUseCase.execute(new ResultConsumer<ListResponse>() {
      @Override public void onNext(ListResponse value) {
        // getActivity is checked before setLoading, which needs a host; isAdded is checked after,
        // so a fragment with an activity that is not added still clears loading but skips
        // rendering.
        if (getActivity() == null) return;
        setLoading(false);
        if (!isAdded()) return;

        // view is the one given to onViewCreated, captured by this callback.
        showPlans(value, view);
        noInternetView.reset();
      }

      @Override public void onError(Throwable e) {

        if (getActivity() == null) return;
        setLoading(false);
        if (!isAdded()) return;
        // On failure no list is built. The error is shown, and noInternetView is reset as on success.
        String message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        noInternetView.reset();
      }
    });
  }

  /**
   * Sets a layout manager, adds a themed divider and attaches a new LicensePlanAdapter filled from
   * the response data; this fragment is the adapter's first argument, and onClick expects rows
   * tagged with a SubscriptionPlan.
   */
  private void showPlans(ListResponse plans, View view) {
    RecyclerView rvPlans = (RecyclerView) view.findViewById(R.id.rvPlans);
    rvPlans.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvPlans.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
    BaseRecyclerAdapter adapter = new LicensePlanAdapter(this, getActivity());
    adapter.setItems(plans.getData());
    rvPlans.setAdapter(adapter);
  }
}
