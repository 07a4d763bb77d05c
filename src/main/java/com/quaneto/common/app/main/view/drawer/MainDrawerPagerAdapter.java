/*
 * Backs the drawer's pager with one flow list per tier. The constructor sizes two parallel arrays
 * by the tier count and fills them with a RecyclerView and its flow adapter for every tier,
 * indexed by tier position. instantiateItem and destroyItem only attach and detach those prebuilt
 * views. showFlow maps a tier to its index to switch the page and mark the chosen flow.
 */
package com.quaneto.common.app.main.view.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaneto.offer.model.OfferGroups;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.utils.CollectionUtils;
import com.sarcs.members.R;

import java.util.List;

class MainDrawerPagerAdapter extends PagerAdapter {

    //======================================================
    // Fields
    //======================================================

    private final ViewPager pager;
    private final Context context;
    private final List<OfferGroups> tiers;
    private final TabItemSelectListener listener;

    private final RecyclerView[] pageViews;
    private final MainDrawerFlowsRecyclerViewAdapter[] pageAdapters;

    //======================================================
    // Constructor
    //======================================================

    MainDrawerPagerAdapter(ViewPager pager, List<OfferGroups> tiers, TabItemSelectListener listener) {
        this.pager = pager;
        this.context = pager.getContext();
        this.tiers = tiers;
        this.listener = listener;
        // getCount reads tiers, so tiers must be assigned before these arrays are sized.
        this.pageViews = new RecyclerView[getCount()];
        this.pageAdapters = new MainDrawerFlowsRecyclerViewAdapter[getCount()];
        this.createPages();
    }

    //======================================================
    // Methods
    //======================================================

    // One flow list per tier, created up front
    private void createPages() {
        for (int i = 0; i < getCount(); i++) {
            this.pageViews[i] = (RecyclerView) LayoutInflater.from(this.context)
                    .inflate(R.layout.fragment_main_screen_drawer_list, this.pager, false);
            this.pageViews[i].setHasFixedSize(true);
            this.pageViews[i].setLayoutManager(new LinearLayoutManager(this.pager.getContext()));
            // Each page's adapter is kept in pageAdapters at the same index so that showFlow can
            // reach it later.
            this.pageViews[i].setAdapter(this.pageAdapters[i] = new MainDrawerFlowsRecyclerViewAdapter(
                    this.pager.getContext(), this.tiers.get(i).getSecondaryOffers(), this.listener));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return view == object;
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOrZero(this.tiers);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.pageViews[position]);
        return this.pageViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in pageViews, so a later instantiateItem re-adds the same instance.
        container.removeView((View) object);
    }

    void showFlow(OfferGroups selectedTier, TabItem selectedFlow) {
        // indexOf gives -1 for a tier it cannot find, as with an empty tier list, so nothing is shown.
        int position = this.tiers.indexOf(selectedTier);
        if (position < 0) {
            return;
        }
        // The page is switched first, and then only that page's adapter gets the flow; other pages
        // keep whatever selection they had.
        this.pager.setCurrentItem(position);
        this.pageAdapters[position].setSelectedFlow(selectedFlow);
    }

}
