/*
 * Opens a membership screen for the stored anchor organization, choosing between the plans list
 * and the card details. start makes the organization active and observes cardLiveData for the
 * fragment's lifecycle. It then reads connectivity once. When online, it subscribes to
 * membershipRepository.loadRecords with a MembershipCardCallback that posts the profile into
 * cardLiveData. When offline, it asks a RouteManagerFragment to retry. The observer routes the
 * chosen screen through a MainScreenFragment parent or replaces the fragment container itself.
 */
package com.quaneto.flow.route;

import android.annotation.SuppressLint;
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
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.permission.PermissionManager;
import com.quaneto.ui.fragment.RouteManagerFragment;
import com.quaneto.ui.fragment.ScreenFragmentFactory;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.FileUtils;
import com.sarcs.members.R;

/**
 * The type Membership flow.
 */
public class MembershipFlow extends Flow {

    /**
     * connectivityProvider provides connectivity and membershipRepository loads the profile.
     * Both are set by MembershipFlow_MembersInjector before start.
     */
    ConnectivityProvider connectivityProvider;
    PhoneNumberApi membershipRepository;
    OrganizationRequest organizationRequest;

    /**
     * The Card live data.
     */
    MutableLiveData<UserProfile> cardLiveData;

    /**
     * Silences the lint check for unused subscribe results, since neither subscription's
     * Disposable is stored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void start(final Context context, final Fragment fragment) {

        final Organization organization = AppPreferences.getInstance().getAnchorOrganization(context);

        // Without an anchor organization nothing is set, observed or loaded.
        if (organization == null) {
            return;
        }

        // The global organization and its id are set before the async load, so the opened screen
        // already sees them.
        ActiveOrganization.getInstance().setOrganization(organization);

        // keep the current organization id
        PermissionManager.getInstance().setCurrentOrganizationId(organization.getId());

        // Must exist before the load below subscribes, because MembershipCardCallback posts
        // straight into this field.
        cardLiveData = new MutableLiveData<>();
        cardLiveData.observe(fragment, user -> {

                if (fragment instanceof RouteManagerFragment) {
                    ((RouteManagerFragment) fragment).showContent();
                }

                // Only the organization id goes in the bundle; the loaded profile is used just to
                // choose the screen.
                final Bundle routeParam = new Bundle();
                routeParam.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());

                // The plans screen is the default. A null profile, or one with no membership
                // details, keeps it. A profile with details switches to MEMBERSHIP_CARD_DETAILS.
                ScreenType screenType = ScreenType.MEMBERSHIP_PLANS;

                if (user != null && user.getMembershipDetails() != null) {
                    screenType = ScreenType.MEMBERSHIP_CARD_DETAILS;
                }

                Fragment parent = fragment.getParentFragment();

                // A MainScreenFragment parent opens the screen through tab selection, with the
                // screen type and encoded bundle as payload. Any other parent leads to a direct
                // container swap.
                if (parent instanceof MainScreenFragment) {

                    PairHolder pairHolder = new PairHolder();
                    pairHolder.setFirst(screenType);
                    pairHolder.setSecond(FileUtils.encodeBundle(routeParam));

                    // Fully qualified because this class shares the name; this is the TabItem
                    // type.
                    TabItem tabItem = new com.quaneto.flow.MembershipFlow();
                    tabItem.setPayload(pairHolder);
                    ((MainScreenFragment) parent).onSelect(tabItem);

                } else {

                    FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_container, ScreenFragmentFactory.createFragment(screenType, routeParam));
                    // Allowing state loss keeps the swap from throwing if the fragment's state was
                    // already saved.
                    transaction.commitAllowingStateLoss();
                }
        });

        // firstElement reacts to the current connectivity only, so reconnecting later does not
        // trigger the load.
        connectivityProvider.provide()
                .firstElement()
                .subscribe(connectivity -> {
                        if (connectivity.isConnected()) {
                            membershipRepository.loadRecords()
                                    .subscribe(new MembershipCardCallback(MembershipFlow.this));
                        } else { // no net connection
                            if (fragment instanceof RouteManagerFragment) {
                                ((RouteManagerFragment) fragment).retryLoad();
                            }
                        }
                });


    }

    @Override
    public void injectComponent(AppComponent mAppComponent) {
        DaggerMainComponent.Builder mainComponent = DaggerMainComponent.builder();
        mainComponent.applicationComponent(mAppComponent).build().injectAdapter(this);
    }
}
