/*
 * Supplies the three pages of the tender tabs, all tenders, favorite tenders and an offer list,
 * each with its title.
 */
package com.quaneto.common.app.tender.view;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaneto.common.app.tender.offer.view.OfferListFragment;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.sarcs.members.R;

class TenderPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final Resources resources;

    TenderPagerAdapter(FragmentManager fm, Resources resources) {
        super(fm);
        this.resources = resources;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return resources.getString(R.string.tenders);
            case 1:
                return resources.getString(R.string.favorites);
            case 2:
                return resources.getString(R.string.my_offers);
            default:
                // Positions beyond 2 fall back to the base class title.
                return super.getPageTitle(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, so
        // the analytics events fire when the favorites and offers pages are first created, not on
        // every visit.
        switch (position) {
            case 0:
                return TenderListFragment.newInstance(false);
            case 1:
                GoogleAnalyticsTracker.getInstance().sendEvent("Tenders", "Tenders", "TendersMyFavorites");
                return TenderListFragment.newInstance(true);
            case 2:
                GoogleAnalyticsTracker.getInstance().sendEvent("Tenders", "Tenders", "TendersMyOffers");
                return OfferListFragment.newInstance();
            default:
                throw new RuntimeException("Unknown position: " + position);
        }
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle.
        return 3;
    }
}
