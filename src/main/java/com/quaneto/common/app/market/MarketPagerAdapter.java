/*
 * Supplies the market screen's pager with its tabs, products, coupons or both, as chosen by a
 * MarketPage value. The adapter holds no page logic of its own: it forwards the page count,
 * fragment creation and title lookup to that enum constant, and only resolves the title's string
 * resource. Each constant stores its page count and title resource ids, and overrides getItem to
 * build a new fragment for each position it knows.
 */
package com.quaneto.common.app.market;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaneto.common.app.coupon.view.CouponListFragment;
import com.quaneto.common.app.market.product.list.view.ProductListFragment;
import com.sarcs.members.R;

class MarketPagerAdapter extends FragmentPagerAdapter {

    private final MarketPage pages;
    private final Resources resources;

    MarketPagerAdapter(FragmentManager fm, Resources resources, MarketPage pages) {
        super(fm);
        this.resources = resources;
        this.pages = pages;
    }

    //region Adapter impl
    @Override
    public int getCount() {
        return pages.getPageCount();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.getItem(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title id is indexed by position; NONE has an empty id array, but its count of 0
        // means the pager asks for no titles.
        return resources.getString(pages.getPageTitleId(position));
    }
    //endregion

    public enum MarketPage {
        SHOW_PRODUCTS(1, R.string.products_and_services) {
            @Override
            public Fragment getItem(int position) {
                switch(position) {
                    case 0:
                        return ProductListFragment.newInstance();
                }
                return super.getItem(position);
            }
        },
        SHOW_COUPONS(1, R.string.coupons) {
            @Override
            public Fragment getItem(int position) {
                switch(position) {
                    case 0:
                        return CouponListFragment.newInstance();
                }
                return super.getItem(position);
            }
        },
        SHOW_PRODUCTS_AND_COUPONS(2, R.string.products_and_services, R.string.coupons) {
            @Override
            public Fragment getItem(int position) {
                switch(position) {
                    case 0:
                        return ProductListFragment.newInstance();
                    case 1:
                        return CouponListFragment.newInstance();
                }
                return super.getItem(position);
            }
        },
        NONE(0);

        private final int pageCount;

        private final int[] pageTitleIds;

        /**
         * Fallback for positions a constant does not handle, such as position 1 under
         * SHOW_PRODUCTS; it fails loudly with the position instead of returning null.
         */
        public Fragment getItem(int position) {
            throw new RuntimeException("Unknown position: " + position);
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageTitleId(int position) {
            return pageTitleIds[position];
        }

        /**
         * Each constant shown passes a count equal to the number of title ids, so every position
         * below the count has a title.
         */
        MarketPage(int pageCount, int... pageTitleIds) {
            this.pageCount = pageCount;
            this.pageTitleIds = pageTitleIds;
        }
    }
}
