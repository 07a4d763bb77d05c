/*
 * Shows the onboarding pages in a swipeable ViewPager with a circle indicator, a Next button and a
 * Skip link, and reports completion to the host. The constructor fetches the page set from
 * OnboardingConfig. onViewCreated binds that set to a private adapter that inflates one layout per
 * position. Next moves forward one page, or on the last page calls onSuccess(null) on the
 * BaseAuthView host; Skip calls onSuccess(null) directly. While the view exists the window is
 * fullscreen with the action bar hidden, and onDestroyView undoes both.
 */
package com.quaneto.authentication.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.BaseAuthView;
import com.quaneto.pager.InflatingPagerAdapter;
import com.sarcs.members.R;

import me.relex.circleindicator.CircleIndicator;

public class OnboardingFragment extends BaseAuthFragment implements View.OnClickListener {

    /**
     * Fetched in the constructor, so an unsupported flavor throws while the fragment is being
     * created.
     */
    private OnboardingPages pages;
    /**
     * Set in onAttach and cleared in onDetach, which is why each call through it checks for null.
     */
    private BaseAuthView listener;

    public static OnboardingFragment newInstance() {
        return new OnboardingFragment();
    }

    public OnboardingFragment() {
        pages = OnboardingConfig.pagesForCurrentFlavor();
    }

    /**
     * Needs a live view, and runs only from the Next click. With 3 pages, item 2 is the last and
     * finishes through onSuccess(null), while item 0 or 1 scrolls with animation to the next item.
     */
    private void goToNextPage() {
        ViewPager viewPager = getView().findViewById(R.id.viewpager);

        int currentItem = viewPager.getCurrentItem();

        if (currentItem == pages.getPageCount() - 1) {
            if (listener != null) {
                listener.onSuccess(null);
            }
        } else if (currentItem < pages.getPageCount()) {
            viewPager.setCurrentItem(currentItem + 1, true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement BaseAuthView; otherwise attach fails with a
        // RuntimeException that names the context.
        if (context instanceof BaseAuthView) {
            listener = (BaseAuthView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " + BaseAuthView.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id do nothing.
        switch (v.getId()) {
            case R.id.btn_introduction_next:
                goToNextPage();
                break;
            case R.id.tv_introduction_skip:
                if (listener != null) {
                    listener.onSuccess(null);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is null when the fragment is not attached, and the non-null activity must be
        // an AppCompatActivity for this cast.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        // The base class inflates the layout named by getLayoutResId.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            // The window flag and action bar are restored before super so the host returns to
            // normal chrome when this view goes away.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        ViewPager viewPager = v.findViewById(R.id.viewpager);
        // The adapter gets the same pages instance that goToNextPage counts, so the last-page
        // check matches the pager's count.
        viewPager.setAdapter(new OnboardingPagerAdapter(getActivity(), pages));

        CircleIndicator indicator = v.findViewById(R.id.indicator);
        // The indicator is bound after the adapter is set so it can read the page count.
        indicator.setViewPager(viewPager);

        v.findViewById(R.id.tv_introduction_skip).setOnClickListener(this);
        v.findViewById(R.id.btn_introduction_next).setOnClickListener(this);
    }

    /**
     * Builds each pager page on demand from the page at that position.
     */
    private static class OnboardingPagerAdapter extends InflatingPagerAdapter {

        private OnboardingPages pages;

        OnboardingPagerAdapter(Context context, OnboardingPages pages) {
            super(context);
            this.pages = pages;
        }

        @Override
        protected View createView(LayoutInflater inflater, int position) {
            OnboardingPage page = pages.getPage(position);

            // Inflated with no parent; the base adapter receives the returned view.
            View view = inflater.inflate(R.layout.layout_introduction_pager_item, null, false);
            // The white icon goes into the iv_background image and the accent icon into iv_accent.
            ImageView iconForeground = view.findViewById(R.id.iv_background);
            ImageView iconAccent = view.findViewById(R.id.iv_accent);

            iconForeground.setImageResource(page.getWhiteIconRes());
            iconAccent.setImageResource(page.getAccentIconRes());

            TextView title = view.findViewById(R.id.tv_introduction_title);
            TextView text = view.findViewById(R.id.tv_introduction_subtitle);

            title.setText(page.getTitleRes());
            text.setText(page.getTextRes());

            return view;
        }

        @Override
        public int getCount() {
            // The pager asks createView only for positions 0 to this count minus 1.
            return pages.getPageCount();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_get_started;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}
