/*
 * Shows the user's purchased tickets as a searchable, paged list that MyTicketsPresenter drives.
 * onAttach injects the presenter, and onCreateView registers this fragment as the presenter's view
 * and wires the list, pull-to-refresh and offline views. onResume starts a fresh load and onStop
 * cancels pending requests, so each return to the screen reloads from the first page. User actions
 * are forwarded to the presenter: search text, pull to refresh, scrolling to a new page and
 * tapping a ticket. The presenter calls back through the MyTicketsView methods to update the list,
 * the loading indicators and the empty pages.
 */
package com.quaneto.ticketing.mytickets.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.tickets.ui.MyTicketsAdapter;
import com.quaneto.ticketing.presenter.MyTicketsPresenter;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.orm.feed.GameSummary;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.List;

public class MyTicketsFragment extends SearchableListFragment implements
        MyTicketsView,
        EmptyRecyclerView.ScrollStatusListener,
        SwipeRefreshLayout.OnRefreshListener,
        MyTicketsAdapter.OnTicketClickListener {

    private EmptyRecyclerView recyclerView;
    private ViewGroup emptyContainer;
    private SwipeRefreshLayout refreshLayout;
    private MyTicketsAdapter adapter;
    private View loadingView;
    private NoInternetView noInternetView;

    /**
     * Package-private so MyTicketsFragmentMembersInjector can assign it. It stays null until
     * onAttach runs injection, so every method that uses it must run after onAttach.
     */
    MyTicketsPresenter presenter;

    /**
     * Looks up the child views and makes this fragment the listener for ticket taps, page
     * scrolling and pull to refresh. showEmptyView is called only after emptyContainer and
     * recyclerView are assigned, because it reads both fields.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyContainer = view.findViewById(R.id.empty_page_parent);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        loadingView = view.findViewById(R.id.loading_pagination);
        noInternetView = view.findViewById(R.id.no_internet);
        showEmptyView();

        adapter = new MyTicketsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setIScrollStatusListener(this);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        refreshLayout.setOnRefreshListener(this);

        // Gives the no-internet view an observable that emits one EmptyState wrapping this adapter
        // to each subscriber.
        noInternetView.setLoadedDataItemObservable(Observable.<EmptyState>create(e -> e.onNext(new EmptyState(adapter))));
    }

    /**
     * The argument bundle is empty; the screen takes no parameters.
     */
    public static MyTicketsFragment newInstance() {
        Bundle arguments = new Bundle();

        MyTicketsFragment fragment = new MyTicketsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_searchview;
    }

    @Override
    protected void onSearchChanged() {
        // Hands the current query to the presenter, which switches the empty page to the search
        // version and reloads from page 0.
        presenter.search(getSearchQuery());
    }


    /**
     * Builds the default empty page (ticket image, "no tickets purchased yet" title) inside
     * emptyContainer and registers its container as the recycler's empty view, replacing any page
     * set earlier.
     */
    @Override
    public void showEmptyView() {
        EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyContainer);
        builder.setImage(R.drawable.ic_game_ticket_52);
        builder.setTitleRes(R.string.no_tickets_purchased_yet);
        EmptyPageView emptyPage = builder.build();
        recyclerView.setEmptyView(emptyPage.getContainer());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MY_TICKETS_LIST;
    }

    @Override
    public void onTicketClick(GameSummary content) {
        presenter.onTicketClicked(content);
    }

    @Override
    public void setLoading(boolean loading) {
        // The footer indicator follows the flag. Only a false value also stops the swipe spinner,
        // so a pull-to-refresh ends once the presenter reports a loaded page or an error.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (!loading) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNoResults() {
        EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyContainer);
        builder.setImage(R.drawable.ic_game_ticket_52);
        builder.setTitleRes(R.string.no_tickets_found);
        builder.setAdditionalText(R.string.no_search_item_found_hint);
        EmptyPageView emptyPage = builder.build();
        recyclerView.setEmptyView(emptyPage.getContainer());

    }

    @Override
    public void showTickets(List<GameSummary> contents) {
        adapter.setTickets(contents);
        noInternetView.reset();
    }

    @Override
    public void onAttach(Context context) {
        // Builds an activity component on top of the app component and injects the presenter. This
        // has to happen before onCreateView, which calls the presenter.
        super.onAttach(context);
        ActivityComponentImpl.ComponentBuilder builder = ActivityComponentImpl.create();
        builder.dependencies(getComponent());
        builder.build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Lets the fragment add its options menu, which holds the search view.
        setHasOptionsMenu(true);
        View view;
        view = inflater.inflate(R.layout.fragment_my_game_tickets_list, container, false);
        // The view is set before any presenter call that reports back to it. Loading itself starts
        // later, in onResume.
        presenter.setView(this);
        bindViews(view);
        return view;
    }

    @Override
    public void onError(Throwable e) {
        noInternetView.handleError(e);
    }


    @Override
    public void onResume() {
        // Every resume resets the accumulated list and loads page 0 again.
        super.onResume();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears all pending requests so no results reach the view while it is stopped; the next
        // onResume reloads.
        presenter.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public AppComponent getComponent() {
        // Supplies the app component that onAttach uses as the dependency of the activity
        // component.
        return super.getComponent();
    }

    @Override
    public void openTicket(GameSummary content) {
        // Called by the presenter after a tap; opens the details screen for that ticket summary.
        Intent intent = IntentFactory.ticketDetailsIntent(getActivity(), content);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Scroll status changes are ignored; only onLoadMore triggers work.
     */
    @Override
    public void onPageChanged(int status) {
    }

    @Override
    public void onLoadMore(int pageNo) {
        // pageNo becomes an offset in the presenter: pageNo × 25.
        presenter.loadMore(pageNo);
    }
}
