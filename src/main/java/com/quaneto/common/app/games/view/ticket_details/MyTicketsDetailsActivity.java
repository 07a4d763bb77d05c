/*
 * Shows a game's ticket groups in a ViewPager, with tabs that ask for more pages as the user nears
 * the end. onCreate injects the PagedNamedRequest, reads the game summary from the intent, names
 * the request with the game id and runs the first load. onPageNearEnd moves the skip forward and
 * runs the next load through TicketsObserver. Every subscription goes into one CompositeDisposable
 * that onDestroy disposes. Both loads set a shared progress tag, which onPageNearEnd checks before
 * starting another load.
 */
package com.quaneto.common.app.games.view.ticket_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quaneto.usecase.ResultConsumer;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.tickets.ui.TicketPagerAdapter;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.pagination.PagedNamedRequest;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.GameSummary;
import com.quaneto.orm.feed.ItemPage;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.ui.view.tab.PagedTabLayout;
import com.sarcs.members.R;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

public class MyTicketsDetailsActivity extends BaseActivity implements View.OnClickListener,
        PagedTabLayout.PageLoadListener {

    @Inject
    PagedNamedRequest presenter;

    private GameSummary feedItem;
    /**
     * Collects every load subscription so onDestroy can cancel them together; anything added after
     * disposal is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ViewPager ticketsPager;
    private PagedTabLayout tabLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_tickets_tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());

        setTitle(getString(R.string.ticketing));
        ActivityComponentImpl.ComponentBuilder builder = ActivityComponentImpl.create();
        builder.dependencies(getAppComponent());
        builder.build().inject(this);
        showHomeButton();

        feedItem = (GameSummary) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");

        // Without the feed item there is no game id to request, so the screen reports the error
        // and closes before any view is bound.
        if (feedItem == null) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
            return;
        }

        ticketsPager = (ViewPager) findViewById(R.id.my_tickets_viewpager);
        // Keeps two pages on each side alive, so nearby ticket pages are not rebuilt while
        // swiping.
        ticketsPager.setOffscreenPageLimit(2);
        ticketsPager.setAdapter(new TicketPagerAdapter(this));
        tabLayout = (PagedTabLayout) findViewById(R.id.my_tickets_tabs);

        presenter.setName(feedItem.getGameId());
        // onPageNearEnd sets the same tag and returns early while hasPendingProgressTags reports
        // one as pending.
        setProgressShown("progressBarTag", true);

        disposables.add(presenter.execute(
                new ResultConsumer<ItemPage>() {
                    @Override
                    public void onNext(ItemPage ticketPage) {
                        hideProgress();
                        ((TicketPagerAdapter) ticketsPager.getAdapter()).setTicketGroup(ticketPage);
                        // Tabs, and with them the near-end listener, are attached only when the
                        // result holds more than one item. With a count of 0 or 1, the tab strip
                        // is hidden and onPageNearEnd is never wired here.
                        if (ticketPage.getCount() > 1) {
                            tabLayout.setVisibility(View.VISIBLE);
                            tabLayout.setViewPagerWithListener(ticketsPager, MyTicketsDetailsActivity.this);
                        } else
                            tabLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgress();
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Observer for follow-up pages. Unlike the first-load consumer, it skips the update once the
     * activity is finishing, and it does not change tab visibility.
     */
    class TicketsObserver extends ResultConsumer<ItemPage> {

        @Override
        public void onNext(ItemPage ticketPage) {
            if (isFinishing()) {
                return;
            }
            hideProgress();
            ((TicketPagerAdapter) ticketsPager.getAdapter()).setTicketGroup(ticketPage);
        }

        @Override
        public void onError(Throwable throwable) {
            hideProgress();
        }
    }

    @Override
    public void onPageNearEnd(int position) {
        if (hasPendingProgressTags()) {
            return;
        }

        setProgressShown("progressBarTag", true);
        // The new skip is computed from schedulerTransformer() and getTake(), both read from the
        // request before setSkip changes it.
        presenter.setSkip(presenter.schedulerTransformer() + presenter.getTake());
        disposables.add(presenter.execute(new TicketsObserver()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen from the background sends another screen
        // view.
        GoogleAnalyticsTracker.getInstance().sendScreenView("MyTicketsDetailsActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onBackPressed() {
        // When this is the task's root activity, back starts SplashActivity before finishing, so
        // the app stays open instead of the task ending.
        if (isTaskRoot())
            startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
