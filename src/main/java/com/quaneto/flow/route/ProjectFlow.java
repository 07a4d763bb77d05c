/*
 * Opens the projects area for the stored anchor organization, choosing between the projects intro
 * and the projects feed. start makes the organization active and observes organizationLiveData for
 * the fragment's lifecycle. It then reads connectivity once. When online, it fetches the
 * organization through organizationRequest, and ProjectFlowCallback posts the result. When
 * offline, it asks a RouteManagerFragment to retry. The observer builds the route bundle and
 * either hands it to a MainScreenFragment parent as a ProjectsFlow tab payload or replaces the
 * container itself.
 */
package com.quaneto.flow.route;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.quaneto.common.app.main.view.MainScreenFragment;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.tabs.PairHolder;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.enums.FeedType;
import com.quaneto.flow.ProjectsFlow;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.ui.fragment.IntroProjectsFragment;
import com.quaneto.ui.fragment.RouteManagerFragment;
import com.quaneto.ui.fragment.ScreenFragmentFactory;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.FileUtils;
import com.sarcs.members.R;

/**
 * The type Project flow.
 */
public class ProjectFlow extends Flow {

  /**
   * Package-private so ProjectFlow_MembersInjector can assign them. start uses both, so they must
   * be set first.
   */
  OrganizationRequest organizationRequest;
  ConnectivityProvider connectivityProvider;

  /**
   * The Organization live data.
   */
  MutableLiveData<Organization> organizationLiveData;

  @Override public void start(final Context context, final Fragment fragment) {

    final Organization organization = AppPreferences.getInstance().getAnchorOrganization(context);

    // Without an anchor organization the flow stops before changing any global state.
    if(organization == null) {
      return;
    }

    // The global organization and its id are set before the async load, so the opened screen already
    // sees them.
    ActiveOrganization.getInstance().setOrganization(organization);

    // keep the current organization id
    PermissionManager.getInstance().setCurrentOrganizationId(organization.getId());

    // Created and observed before the request starts, so the posted result has an observer. With
    // the fragment as owner, delivery waits until it is at least started.
    organizationLiveData = new MutableLiveData<>();
    organizationLiveData.observe(fragment, result -> {

        if(fragment instanceof RouteManagerFragment) {
          ((RouteManagerFragment)fragment).showContent();
        }

        ScreenType screenType = ScreenType.PROJECT_INTRO;
        Bundle bundle = new Bundle();
        // The explore feed replaces the intro when the intro was already seen for this
        // organization, or the fetched organization lacks project metadata or a body. An unseen
        // intro with a body keeps PROJECT_INTRO, and only the organization id goes in the bundle.
        if(IntroProjectsFragment.isIntroSeen(context, result.getId()) || result.getProjectMetaData() == null || result.getProjectMetaData().getBody() == null) {
          screenType = ScreenType.EXPLORE;
          // The feed is passed as the enum ordinal, so reordering FeedType changes the value the
          // explore screen gets.
          bundle.putInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", FeedType.TYPE_PROJECT.ordinal());
        }
        // Added on both branches, taken from the fetched result.
        bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", result.getId());

        Fragment parent = fragment.getParentFragment();

        // A MainScreenFragment parent opens the screen by tab selection with the type and encoded
        // bundle as payload. Otherwise the fragment's own manager swaps the container.
        if(parent instanceof MainScreenFragment) {

          PairHolder pairHolder = new PairHolder();
          pairHolder.setFirst(screenType);
          pairHolder.setSecond(FileUtils.encodeBundle(bundle));

          TabItem tabItem = new ProjectsFlow();
          tabItem.setPayload(pairHolder);
          ((MainScreenFragment) parent).onSelect(tabItem);

        }else {

          FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
          transaction.replace(R.id.fragment_container, ScreenFragmentFactory.createFragment(screenType, bundle));
          // Allowing state loss avoids the exception commit would throw after the state is saved.
          transaction.commitAllowingStateLoss();
        }
    });

    // firstElement reads connectivity once, so a later reconnect does not refetch or retry.
    connectivityProvider.provide()
        .firstElement()
        .subscribe(connectivity -> {
            if (connectivity.isConnected()) {
              // The organization id is queued before execute runs the request.
              organizationRequest.enqueueOrganizationId(organization.getId());
              organizationRequest.execute(new ProjectFlowCallback(ProjectFlow.this));
            } else { // no net connection
              if (fragment instanceof RouteManagerFragment) {
                ((RouteManagerFragment)fragment).retryLoad();
              }
            }
        });


  }

  @Override
  public void injectComponent(AppComponent mAppComponent) {
    DaggerMainComponent.Builder mainComponent = DaggerMainComponent.builder();
    mainComponent.applicationComponent(mAppComponent).build().injectItem(this);
  }
}
