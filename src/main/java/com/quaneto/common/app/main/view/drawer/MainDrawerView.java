/*
 * Presents the navigation drawer: logo, profile header, a row of tier tabs and a pager of flow
 * lists. setDrawerData is the entry point. It updates the logo, tabs and pager in that order, each
 * comparing the new data with the tiers and tier stored by the previous call, and only then stores
 * the new values. Tapping a tier tab reports its tier to the presenter. Tapping a flow closes the
 * drawer and forwards the flow to the listener, and tapping the profile header closes the drawer
 * and branches on whether the session is a guest.
 */
package com.quaneto.common.app.main.view.drawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.PositionInApplication;
import com.quaneto.tender.filter.view.FilterSelectionView;
import com.quaneto.offer.model.OfferGroups;
import com.quaneto.offer.model.ResultCallback;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.List;

public class MainDrawerView implements TabItemSelectListener {

    /**
     * These view fields are filled by ButterKnife.bind in the constructor and must not be read
     * before it runs.
     */
    ImageView appLogoImageView;

    ImageView profileImageView;

    TextView profileTextView;
    TextView profileGuestTextView;

    LinearLayout profileLayout;

    TabLayout tiersTabLayout;

    ViewPager flowsViewPager;

    private final ResultCallback presenter;
    private final TabItemSelectListener listener;
    private final FilterSelectionView navigator;

    private DrawerLayout drawerLayout;
    private MainDrawerPagerAdapter flowsAdapter;
    /**
     * These hold the previous call's data. Both are null until the first setDrawerData, so that
     * call always builds the tabs, pager and logo.
     */
    private List<OfferGroups> tiers;
    private OfferGroups selectedTier;
    private LightViewStyler flowBinder;

    private final TabLayout.OnTabSelectedListener tierTabListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab onTabSelected) {
            // The tag holds the tier set in populateTiers; the drawer itself is not redrawn here.
            presenter.onResult((OfferGroups) onTabSelected.getTag());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab onTabUnselected) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab onTabReselected) {
        }
    };

    public MainDrawerView(DrawerLayout drawerLayout, View rootView, ResultCallback presenter,
                          TabItemSelectListener listener, FilterSelectionView navigator) {
        this.drawerLayout = drawerLayout;
        this.presenter = presenter;
        this.listener = listener;
        this.navigator = navigator;
        ButterKnife.bind(this, rootView);
        ThemeProvider themeProvider = ((PositionInApplication) rootView.getContext().getApplicationContext()).getThemeProvider();
        flowBinder = new LightViewStyler(themeProvider.getTheme());
        flowBinder.styleChildren((ViewGroup) rootView);

    }

    // ===========================================================
    // Methods
    // ===========================================================

    private void updateTiers(List<OfferGroups> tiers, OfferGroups selectedTier) {
        // The listener is detached while the tabs change so no selection is reported back
        tiersTabLayout.removeOnTabSelectedListener(tierTabListener);
        // With zero or one tier the tab row is hidden and the method returns before re-adding the
        // listener, so tab events go unreported until a call with two or more tiers.
        if (CollectionUtils.sizeOrZero(tiers) < 2) {
            tiersTabLayout.setVisibility(View.GONE);
            return;
        }
        tiersTabLayout.setVisibility(View.VISIBLE);
        // A different list rebuilds all tabs, while the same list only moves the selection.
        if (!tiers.equals(this.tiers)) {
            populateTiers(tiers, selectedTier);
        } else {
            selectTier(tiers, selectedTier);
        }
        tiersTabLayout.addOnTabSelectedListener(tierTabListener);
    }

    private void selectTier(List<OfferGroups> tiers, OfferGroups selectedTier) {
        for (int i = 0; i < CollectionUtils.sizeOrZero(tiers); i++) {
            TabLayout.Tab tabLayout = tiersTabLayout.getTabAt(i);
            // Matching uses equals on the tab tag, so the tier must equal the one stored when the
            // tabs were built.
            if (selectedTier.equals(tabLayout.getTag())) {
                tabLayout.select();
            }
        }
    }

    /**
     * Called by the binding's debounced click listener on the profile layout.
     */
    void onProfileClicked(View v) {
        drawerLayout.closeDrawers();
        // Guests are led to sign in; a signed-in member opens their own profile.
        if (UserSession.getInstance().isGuest()) {
            navigator.applyFilter();
        } else {
            v.getContext().startActivity(IntentFactory.profileDetailsIntent(v.getContext()));
        }
    }

    // ===========================================================
    // Getter & Setters
    // ===========================================================

    public void setDrawerData(List<OfferGroups> tiers, OfferGroups selectedTier, TabItem selectedFlow) {
        updateAppLogo(selectedTier);
        updateTiers(tiers, selectedTier);
        // The pager is updated even when the tab row is hidden, so a single tier still gets its
        // flow page.
        updateFlows(tiers, selectedTier, selectedFlow);
        // Stored last because the three update calls compare against the old values.
        this.tiers = tiers;
        this.selectedTier = selectedTier;
    }

    private void updateAppLogo(OfferGroups selectedTier) {
        if (selectedTier.equals(this.selectedTier)) {
            return;
        }
        // getTotalCount() is used as the drawable resource id for the logo.
        appLogoImageView.setImageResource(selectedTier.getTotalCount());
    }

    private void updateFlows(List<OfferGroups> tiers, OfferGroups selectedTier, TabItem selectedFlow) {
        // For the same list the existing pager adapter is reused. Otherwise a new one is built,
        // with this view as listener so that flow taps pass through onSelect.
        if (!tiers.equals(this.tiers)) {
            flowsViewPager.setAdapter(
                    flowsAdapter = new MainDrawerPagerAdapter(flowsViewPager, tiers, MainDrawerView.this)
            );
        }
        // On the first call the list check passes because this.tiers is null, so flowsAdapter is
        // already set when this line runs.
        flowsAdapter.showFlow(selectedTier, selectedFlow);
    }

    public void setProfile(String profileName, String profileImage) {
        ImageLoader.getInstance().loadPlaceholder(profileImageView,
                profileImage, R.drawable.ic_placeholder_user);
        profileTextView.setText(profileName);

        if (UserSession.getInstance().isGuest()) {
            profileTextView.setTextColor(profileTextView.getContext().getResources().getColor(R.color.backGroundColorOpacity));
            profileGuestTextView.setVisibility(View.VISIBLE);
        } else {
            profileTextView.setTextColor(profileTextView.getContext().getResources().getColor(R.color.toolbarForeground));
            profileGuestTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelect(TabItem tabItem) {
        // Closing comes before forwarding, so the drawer is already shutting when the listener
        // acts.
        drawerLayout.closeDrawers();
        listener.onSelect(tabItem);
    }

    private void populateTiers(List<OfferGroups> tiers, OfferGroups selectedTier) {
        tiersTabLayout.removeAllTabs();
        for (OfferGroups tier : tiers) {
            TabLayout.Tab tab = tiersTabLayout.newTab();
            tab.setText(tier.getPageIndex());
            tab.setTag(tier);
            tiersTabLayout.addTab(tab);
            // This runs while updateTiers has the tab listener detached, so it is not reported to
            // the presenter. addTab selects the first tab on its own, so with no match the first
            // tier stays selected.
            if (tier.equals(selectedTier)) {
                tab.select();
            }
        }
    }

}
