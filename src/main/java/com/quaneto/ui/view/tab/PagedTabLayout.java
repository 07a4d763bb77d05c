/*
 * Drives a ViewPager from a bar with back and next arrows, matching text buttons and a page
 * counter. The counter shows the selected position over the TicketPagerAdapter's ticket count,
 * while the end checks and arrow colours use the adapter's count of loaded pages, so the two
 * totals can differ. Selecting a page updates the counter and colours. When more tickets exist
 * than pages and the selection is within ten of the loaded end, it also asks the PageLoadListener
 * for more. Views are found in onFinishInflate, so a ViewPager can be attached only after
 * inflation.
 */
package com.quaneto.ui.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quaneto.tickets.ui.TicketPagerAdapter;
import com.sarcs.members.R;

public class PagedTabLayout extends RelativeLayout {
    private PageLoadListener pageLoadListener;
    private ViewPager viewPager;

    private TextView backText;
    private TextView nextText;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView pageNumberText;


    /**
     * Only construction with attributes is supported. The child layout is inflated here, and its
     * views are looked up in onFinishInflate.
     */
    public PagedTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.paged_tab_layout, this);
    }

    private int getCurrentPage() {
        if (viewPager == null) return 0;

        return viewPager.getCurrentItem();
    }

    private int getViewPagerCurrentSize() {
        if (viewPager == null || viewPager.getAdapter() == null) return 0;

        return viewPager.getAdapter().getCount();
    }

    private int getViewPagerRealSize() {
        if (viewPager == null || viewPager.getAdapter() == null) return 0;

        // The adapter must be a TicketPagerAdapter, or this cast throws ClassCastException. The
        // result is the total ticket count, not the number of pages loaded.
        return ((TicketPagerAdapter) viewPager.getAdapter()).getTicketCount();
    }

    /**
     * Each control is greyed at its end and enabled at every other position. For example, with 5
     * loaded pages, position 4 greys next and any lower position restores it.
     */
    private void setCorrectColor(int pagePosition) {
        // Any position at or below zero disables back. The next check also disables next when
        // there are no pages, since 0 >= 0 - 1.
        if (pagePosition <= 0) {
            leftArrow.setImageResource(R.drawable.arrow_left_disabled);
            backText.setTextColor(Color.parseColor("#80868B"));
        } else {
            leftArrow.setImageResource(R.drawable.arrow_left);
            backText.setTextColor(Color.parseColor("#FFFFFFFF"));
        }

        if (pagePosition >= getViewPagerCurrentSize() - 1) {
            rightArrow.setImageResource(R.drawable.arrow_right_disabled);
            nextText.setTextColor(Color.parseColor("#80868B"));
        } else {
            rightArrow.setImageResource(R.drawable.arrow_right);
            nextText.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftArrow = findViewById(R.id.iv_arrow_left);
        rightArrow = findViewById(R.id.iv_arrow_right);

        leftArrow.setOnClickListener(new NavigationClickListener());
        rightArrow.setOnClickListener(new NavigationClickListener());

        nextText = findViewById(R.id.tv_next);
        backText = findViewById(R.id.tv_back);

        nextText.setOnClickListener(new NavigationClickListener());
        backText.setOnClickListener(new NavigationClickListener());
        pageNumberText = findViewById(R.id.tv_number_of_pages);
    }

    /**
     * Resets the counter to page one and the colours to position zero. No PageLoadListener is set
     * here, so no more pages are requested.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new PageChangeListener());

        updatePageIndicator();
    }

    private boolean hasPreviousPage() {
        return getCurrentPage() > 0;
    }

    private boolean hasUnloadedPages() {
        TicketPagerAdapter adapter = (TicketPagerAdapter) viewPager.getAdapter();
        if (adapter == null) return false;

        // For example, 100 tickets with 20 pages loaded returns true; equal counts return false.
        return adapter.getTicketCount() > adapter.getCount();
    }

    private boolean hasNextPage() {
        return getViewPagerCurrentSize() > getCurrentPage();
    }

    /**
     * Same as setViewPager, but also stores the listener that onPageSelected asks for more pages.
     */
    public void setViewPagerWithListener(ViewPager viewPager, PageLoadListener listener) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new PageChangeListener());

        this.pageLoadListener = listener;

        updatePageIndicator();
    }

    private void updatePageIndicator() {
        pageNumberText.setText("1 / " + getViewPagerRealSize());
        setCorrectColor(0);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Asks for more pages when the selection gets close to the end of the loaded ones
            if (hasUnloadedPages() && ((position + 10) >= getViewPagerCurrentSize()) && pageLoadListener != null) {
                // With 20 loaded pages, selecting position 10 gives 10 + 10 = 20 >= 20 and
                // requests more, while position 9 gives 19 and does not.
                pageLoadListener.onPageNearEnd(position);
            }
            // Positions are zero-based, so position 4 with 100 tickets shows 5 / 100.
            pageNumberText.setText(((position + 1) + " / " + getViewPagerRealSize()));

            setCorrectColor(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * One instance is set on each of the four controls and dispatches by view id, so the arrow and
     * the text on the same side act the same.
     */
    class NavigationClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_arrow_left:
                case R.id.tv_back:
                    if (hasPreviousPage()) {
                        viewPager.setCurrentItem(getCurrentPage() - 1);
                    }

                    break;

                case R.id.iv_arrow_right:
                case R.id.tv_next:
                    if (hasNextPage()) {
                        viewPager.setCurrentItem(getCurrentPage() + 1);
                    }

                    break;
            }
        }
    }


    public interface PageLoadListener {
        void onPageNearEnd(int aroundPageIndex);
    }
}
