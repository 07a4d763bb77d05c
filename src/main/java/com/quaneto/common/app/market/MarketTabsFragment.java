/*
 * Fragment that shows the market pager of product and coupon pages, choosing which pages exist
 * from the feature flags of the organization passed in its arguments. onCreate turns that
 * organization into a Features policy, and onCreateView, which the fragment lifecycle runs
 * afterwards, inflates the layout, finds the pager and tab strip, and builds the adapter from the
 * policy.
 */
package com.quaneto.common.app.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Features;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class MarketTabsFragment extends BaseFragment {

    private ViewPager viewPager;
    private View tabLayoutView;
    private Features visibilityPolicy;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MARKET_TABS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the organization extra; Features.fromProfile derives the product
        // and coupon flags from it.
        Organization organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        visibilityPolicy = Features.fromProfile(organization);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tabs, container, false);
        bindViews(view);
        setupTabs();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) view);
    }

    private void bindViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayoutView = view.findViewById(R.id.tabs);
    }

    private void setupTabs() {
        boolean showProducts = visibilityPolicy.getProducts();
        boolean showCoupons = visibilityPolicy.getCoupons();
        // Mapping: both flags set gives SHOW_PRODUCTS_AND_COUPONS, exactly one gives that single
        // page, and neither keeps NONE.
        MarketPagerAdapter.MarketPage marketPages = MarketPagerAdapter.MarketPage.NONE;
        if (showProducts && showCoupons) {
            marketPages = MarketPagerAdapter.MarketPage.SHOW_PRODUCTS_AND_COUPONS;
        } else if (showProducts) {
            marketPages = MarketPagerAdapter.MarketPage.SHOW_PRODUCTS;
        } else if (showCoupons) {
            marketPages = MarketPagerAdapter.MarketPage.SHOW_COUPONS;
        }
        MarketPagerAdapter marketPagerAdapter = new MarketPagerAdapter(getChildFragmentManager(), getResources(), marketPages);
        viewPager.setAdapter(marketPagerAdapter);
        int tabsCount = marketPagerAdapter.getCount();
        // The tab strip is shown only when the adapter reports more than one page; for example,
        // with both products and coupons enabled it is visible, and with a single page it is
        // hidden.
        tabLayoutView.setVisibility(tabsCount > 1 ? View.VISIBLE : View.GONE);
    }
}
