/*
 * Keeps the caller's view and title arrays as given, without copying them. The page count is
 * views.length, so titles needs at least that many entries or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.quaneto.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages through a fixed array of views, each with the title at the same index.
 */
public class TitledArrayPagerAdapter extends PagerAdapter {

    private final View[] views;

    private final String[] titles;

    public TitledArrayPagerAdapter(View[] views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused rather than built. Each one is added back when its page is instantiated
        // and removed on destroy, so it must have no other parent at that moment or addView throws
        // IllegalStateException.
        View view = views[position];
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
