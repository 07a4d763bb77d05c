/*
 * Opens the license screen for the stored anchor organization. start makes that organization
 * active and observes organizationLiveData for the fragment's lifecycle. It then reads
 * connectivity once. When connected, it fetches the organization through OrganizationRequest, and
 * OrganizationCallback posts the result into organizationLiveData. When offline, it asks a
 * RouteManagerFragment to retry. The observer works out the plan and screen from the fetched
 * organization and sends them either to a MainScreenFragment parent as a tab payload or straight
 * into the fragment container.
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
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.permission.PermissionManager;
import com.quaneto.ui.fragment.RouteManagerFragment;
import com.quaneto.ui.fragment.ScreenFragmentFactory;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.LicenseUtils;
import com.sarcs.members.R;

/**
 * The type License flow.
 */
public class LicenseFlow  extends Flow {

  /**
   * Both fields are package-private so LicenseFlow_MembersInjector can assign them. start uses
   * both, so they must be set before start runs.
   */
  OrganizationRequest presenter;
  ConnectivityProvider repository;

  /**
   * The Organization live data.
   */
  MutableLiveData<Organization> organizationLiveData;

  @Override public void start(final Context context, final Fragment fragment) {

    final Organization organization = AppPreferences.getInstance().getAnchorOrganization(context);

    // Without an anchor organization nothing is set, observed or requested.
    if(organization == null) {
      return;
    }

    ActiveOrganization.getInstance().setOrganization(organization);

    // keep current user
    PermissionManager.getInstance().setCurrentOrganizationId(organization.getId());

    // The live data is created and observed before the request starts, so the posted organization
    // has an observer. With the fragment as owner, values arrive only while the fragment is at
    // least started.
    organizationLiveData = new MutableLiveData<>();
    organizationLiveData.observe(fragment, result -> {

        if(fragment instanceof RouteManagerFragment) {
          ((RouteManagerFragment)fragment).showContent();
        }

        // Plan and screen come from the freshly fetched organization, not the stored anchor copy.
        SubscriptionPlan plan = LicenseUtils.getLicense(result);
        ScreenType screenType = LicenseUtils.resolveLicenseScreen(result);

        Bundle bundle = new Bundle();
        // putSerializable requires Organization and SubscriptionPlan to implement Serializable.
        bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", result);
        bundle.putSerializable("com.sarcs.members.EXTRA_LICENSE_PLAN", plan);
        bundle.putBoolean("com.sarcs.members.EXTRA_LICENSE_TOOL_BAR_NAME", true);

        Fragment parent = fragment.getParentFragment();

        // Under a MainScreenFragment the screen is opened by selecting a tab whose payload pairs
        // the screen type with the encoded bundle. Otherwise the fragment's own manager swaps the
        // container.
        if(parent instanceof MainScreenFragment) {

          PairHolder pairHolder = new PairHolder();
          pairHolder.setFirst(screenType);
          pairHolder.setSecond(FileUtils.encodeBundle(bundle));

          // Fully qualified because this class is also named LicenseFlow; this one is the TabItem
          // type from another package.
          TabItem tabItem = new com.quaneto.flow.LicenseFlow();
          tabItem.setPayload(pairHolder);
          ((MainScreenFragment) parent).onSelect(tabItem);

        }else {

          FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
          transaction.replace(R.id.fragment_container, ScreenFragmentFactory.createFragment(screenType, bundle));
          // commitAllowingStateLoss lets the swap run even after the fragment's state is saved,
          // where commit would throw.
          transaction.commitAllowingStateLoss();
        }
    });

    // firstElement takes only the current connectivity value, so a later change neither reruns the
    // request nor repeats the retry.
    repository.provide()
        .firstElement()
        .subscribe(connectivity -> {
            if (connectivity.isConnected()) {
              // The organization id is queued before execute runs the request.
              presenter.enqueueOrganizationId(organization.getId());
              presenter.execute(new OrganizationCallback(LicenseFlow.this));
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
    mainComponent.applicationComponent(mAppComponent).build().injectHolder(this);
  }
}
