/*
 * Adds each page's view to the container when the pager instantiates it and removes it on destroy,
 * so only the pages the pager keeps alive are in the view tree. getCount is not implemented here
 * and is left to subclasses.
 */
package com.quaneto.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Builds each page when the pager asks for it; subclasses inflate the page's view.
 */
public abstract class InflatingPagerAdapter extends PagerAdapter {

    /**
     * One inflater, taken from the constructor's context, serves every page.
     */
    private final LayoutInflater inflater;

    public InflatingPagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract View createView(LayoutInflater inflater, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // createView runs on every instantiation, so a page that is destroyed and shown again is
        // inflated anew.
        View view = createView(inflater, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, which is why instantiateItem returns the view.
        return view == object;
    }
}
