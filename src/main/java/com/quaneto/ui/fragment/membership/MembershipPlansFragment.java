/*
 * Lists membership plans in a tabbed pager. onViewCreated reads the cached profile, loads offers
 * through planRepository and passes them to the MembershipPlans singleton, and only after that
 * does bindPlans build one RecyclerView page per plan group from that singleton. An active member
 * sees just the tab that matches their plan kind, while everyone else sees Individual and
 * Corporate. Plan taps come back to onClick, and the "already a member" link opens a bottom sheet
 * whose actions reach onItemSelected to call, email or open the website.
 */
package com.quaneto.ui.fragment.membership;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.app.injection.component.plans.DaggerPlanComponent;
import com.quaneto.common.widget.BottomSheetMenu;
import com.quaneto.controllers.MembershipPlans;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.enums.MembershipStatus;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.utils.IntentFactory;
import com.quaneto.ui.adapter.BaseRecyclerAdapter;
import com.quaneto.ui.adapter.MembershipPlanAdapter;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.sarcs.members.R;

import java.util.List;

import javax.inject.Inject;

public class MembershipPlansFragment extends RecruiterBaseFragment implements View.OnClickListener,
                                                                              BottomSheetMenu.OnItemSelectedListener {

  /**
   * Taken from the application component in onViewCreated rather than injected; every listener
   * that logs depends on it being set there first.
   */
  private CleverTapEventLogger analyticsTracker;
  private UserProfile userProfile;
  private BottomSheetMenu actionDialog;
  /**
   * Stays null unless the profile has membership details, and it is passed to the plan lookups
   * only when that membership is active.
   */
  private String memberId = null;

  @Inject ListTask planRepository;

  private void bindPlans(View v) {
    // The same active-membership test is repeated in three places; an inactive or absent
    // membership passes null to both lookups.
    List<SubscriptionPlan> personalPlans = MembershipPlans.getInstance(getActivity())
                                                               .getPersonalPlans(userProfile.hasMembershipDetails() && MembershipStatus.ACTIVE.equals(userProfile.getMembershipDetails().getUserMembershipStatus()) ? memberId : null);
    List<SubscriptionPlan> corporatePlans = MembershipPlans.getInstance(getActivity())
                                                               .getCorporatePlans(userProfile.hasMembershipDetails() && MembershipStatus.ACTIVE.equals(userProfile.getMembershipDetails().getUserMembershipStatus()) ? memberId : null);

    ViewPager pager = (ViewPager) v.findViewById(R.id.vp_membership_plans);
    TabLayout tl = (TabLayout) v.findViewById(R.id.tab_layout);

    tl.setTabGravity(TabLayout.GRAVITY_FILL);

    final View[] plans;
    final String[] titles;

    if (userProfile.hasMembershipDetails() && MembershipStatus.ACTIVE.equals(userProfile.getMembershipDetails().getUserMembershipStatus())) {
      // For an active member, the kind of their current plan decides the single tab shown, and
      // only that kind is logged.
      if (MembershipPlans.getInstance(getActivity()).isPersonalPlan(memberId)) {
        plans = new View[]{createPlanList(personalPlans)};
        titles = new String[]{getString(R.string.individual)};
        com.quaneto.analytics.event2.MembershipEvent.sendMembershipEvent(analyticsTracker, "Membership plans view", "Individual");
      } else {
        plans = new View[]{createPlanList(corporatePlans)};
        titles = new String[]{getString(R.string.corporate)};
        com.quaneto.analytics.event2.MembershipEvent.sendMembershipEvent(analyticsTracker, "Membership plans view", "Corporate");
      }
    } else {
      // Non-active users get two pages, and the Individual view is logged because the first page
      // is what opens.
      plans = new View[]{createPlanList(personalPlans), createPlanList(corporatePlans)};
      titles = new String[]{getString(R.string.individual), getString(R.string.corporate)};
      com.quaneto.analytics.event2.MembershipEvent.sendMembershipEvent(analyticsTracker, "Membership plans view", "Individual");
    }

    TitledArrayPagerAdapter pagerAdapter = new TitledArrayPagerAdapter(plans, titles);
    pager.setAdapter(pagerAdapter);
    tl.setupWithViewPager(pager);
    tl.setEnabled(false);

    View tv = v.findViewById(R.id.tv_already_a_member);

    // The link is hidden for any profile with membership details, whether active or not.
    if (userProfile.hasMembershipDetails()) {
      tv.setVisibility(View.GONE);
    } else {
      tv.setVisibility(View.VISIBLE);

      tv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPlanSelection", "AlreadyMember"));
          // actionDialog is read when the link is clicked, so creating it a few lines later still
          // works.
          actionDialog.show();
        }
      });
    }

    actionDialog = MediaPickerFactory.createSupportMenu(getActivity(), this);

    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      @Override
      public void onPageSelected(int position) {
        // Page 0 is treated as Individual and any other page as Corporate; with a single tab, no
        // page change ever fires.
        analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPlanSelection", "PlanTypeSelection", position == 0 ? "Individual" : "Corporate"));
        com.quaneto.analytics.event2.MembershipEvent.sendMembershipEvent(analyticsTracker, "Membership plans view", position == 0 ? "Individual" : "Corporate");
      }

      @Override
      public void onPageScrollStateChanged(int state) {}
    });

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();
    // 380 dp is converted to pixels for the current screen; at density 2.0 that gives 760 px.
    layoutParams.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 380, getResources().getDisplayMetrics()));
    pager.setLayoutParams(layoutParams);
  }

  private View createPlanList(List<SubscriptionPlan> plans) {
    RecyclerView rv = new RecyclerView(getActivity());
    rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    rv.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
    // The adapter gets this fragment as its click listener, so taps on plan rows reach onClick.
    BaseRecyclerAdapter adapter = new MembershipPlanAdapter(this);
    adapter.setItems(plans);
    rv.setAdapter(adapter);

    return rv;
  }

  @Override
  public int getChildLayoutResId() {
    return R.layout.fragment_membership_plans;
  }

  @Override
  public ScreenType getScreenType() {
    return ScreenType.MEMBERSHIP_PLANS;
  }

  @Override
  public void onClick(View v) {
    // Expects the clicked row's tag to be its SubscriptionPlan.
    SubscriptionPlan plan = (SubscriptionPlan) v.getTag();
    analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPlanSelection", "PlanListSelection", plan.getTitle()));
    // The guest entry is recognised by its localised title, so changing that string changes which
    // row opens the main screen.
    if (plan.getTitle().equals(getString(R.string.continue_as_guest))){
      Intent intent = IntentFactory.mainScreenIntent(getActivity());
      startActivity(intent);
    }
    else {
      Intent intent = IntentFactory.membershipPlanDetailsIntent(getActivity(), plan, true);
      startActivity(intent);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The plan component receives both the app component and this fragment's data adapter before
    // injecting planRepository.
    DaggerPlanComponent.builder()
      .setAppComponent(getComponent())
      .setDataAdapter(getDataAdapter())
      .build()
      .inject((MembershipPlansFragment) this);
  }


  @Override
  public void onStart() {
    super.onStart();
    GoogleAnalyticsTracker.getInstance().sendScreenView("MembershipPlanSelection");
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);

    presenter.styleChildren((ViewGroup) v);

    analyticsTracker = ((BaseApplication) getActivity().getApplication()).getAppComponent().cleverTapEventLogger();

    userProfile = UserProfileCache.getInstance(getActivity()).getUserProfile();

    // Without a cached profile there is no loading and no plan binding, so the pager stays empty.
    if(userProfile == null) {
      return;
    }

    if(userProfile.hasMembershipDetails()) {
      memberId = userProfile.getMembershipDetails().getMembershipPlanId();
    }

    setLoading(true);

    planRepository.execute(new ResultConsumer<List<MembershipOffer>>() {
      @Override
      public void onNext(List<MembershipOffer> membershipOffers) {
        // The activity check skips binding once the fragment has been detached.
        if (getActivity() != null) {
          setLoading(false);
          // Offers must be loaded into the singleton first, because bindPlans reads its plan lists
          // from it.
          MembershipPlans.getInstance(getContext()).displayOffers(membershipOffers, getContext(), true);
          bindPlans(v);
        }
      }
      @Override
      public void onError(Throwable throwable) {
        // On failure the error is only logged, and the pager stays empty.
        setLoading(false);
        Logger.logDebug(throwable.getMessage());
      }
    });
  }

  @Override public String getScreenTitle() {
    return getString(R.string.membership_plans);
  }

  @Override
  public void onItemSelected(BottomSheetMenu menu, int action) {
    // Only actions 2, 3 and 4 are handled; any other value does nothing.
    switch(action) {
      case 2: {
        Intent intent = IntentFactory.dialIntent(getString(R.string.already_a_member_phone));

        // A call is started only if some app can handle the dial intent; otherwise an error is
        // shown.
        if(IntentFactory.canResolveIntent(getActivity(), intent)) {
          analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPlanSelection", "AlreadyMember", "Call Support"));
          startActivity(intent);
        } else {
          ErrorDispatcher.getInstance(getActivity()).showError(R.string.cannot_call_from_this_device);
        }

        break;
      }

      case 3: {
        analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPlanSelection", "AlreadyMember", "Email Support"));
        startActivity(IntentFactory.mailtoIntent(getString(R.string.already_a_member_email), null, null));

        break;
      }

      case 4: {
        analyticsTracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipPlanSelection", "AlreadyMember", "Open Website"));
        startActivity(IntentFactory.webUrlIntent(getActivity(), getString(R.string.already_a_member_website)));
        break;
      }
    }
  }
}
