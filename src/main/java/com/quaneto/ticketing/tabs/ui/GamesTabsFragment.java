/*
 * Hosts a pager of ticketing pages supplied by TicketsPagerAdapter, with a tab bar that moves the
 * pager and logs an analytics event for each tab selection. onCreate fetches the analytics logger
 * from the app component, so it is set before onCreateView builds the pager and the tab listener
 * that uses it. The listener extends TabLayout's ViewPagerOnTabSelectedListener, so its super call
 * switches the pager page before the event is logged. The adapter uses the child fragment manager,
 * so the page fragments belong to this fragment.
 */
package com.quaneto.ticketing.tabs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.TicketingEvent;
import com.quaneto.tickets.ui.TicketsPagerAdapter;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

public class GamesTabsFragment extends BaseFragment {
    /**
     * Set in onCreate and read by the tab listener on every selection.
     */
    private CleverTapEventLogger analytics;

    private View clearFiltersButton;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private void initViews(View view) {
        clearFiltersButton = view.findViewById(R.id.btn_clear_filters);
        viewPager = view.findViewById(R.id.games_viewpager);
        // Keeps up to two pages on each side of the current one alive, so neighbouring list
        // fragments keep their state when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TicketsPagerAdapter(
                getChildFragmentManager(),
                getResources()));

        tabLayout = view.findViewById(R.id.tabs);
        clearFiltersButton.setOnClickListener(v -> {
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches the pager to the chosen tab before the event is logged.
                super.onTabSelected(tab);
                // Position 0 logs "UpcomingGamesList" and position 1 logs "MyTicketsList"; any
                // other position keeps the initial name.
                int index = tab.getPosition();
                String name = "";
                switch (index) {
                    case 0: {
                        name = "UpcomingGamesList";
                        break;
                    }
                    case 1: {
                        name = "MyTicketsList";
                    }
                }
                analytics.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing", name));
            }
        });
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.GAMES_TABS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here, before any view exists, because initViews installs a listener that uses
        // it.
        analytics = getComponent().cleverTapEventLogger();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games_tabs, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the shared styling to the whole inflated view tree.
        ViewUtils.applyStyle((ViewGroup) view);
    }

}
