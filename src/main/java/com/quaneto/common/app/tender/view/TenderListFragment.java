/*
 * Shows a paged, pull-to-refresh list of tenders, either all of them or only favorites depending
 * on a creation argument, as the passive view driven by TenderListPresenter. The parent fragment
 * must provide both tab switching and the tender event source, and the presenter, built in
 * onCreateView, is started and stopped with the fragment. Each new list is diffed against the
 * previous one before reaching the adapter, scrolling near the end asks the presenter for the next
 * page, and the presenter picks which empty page the recycler view shows when there are no rows.
 */
package com.quaneto.common.app.tender.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.app.BaseApplication;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.tender.presenter.TenderListPresenter;
import com.quaneto.tender.Tender;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TenderListFragment extends SearchableListFragment implements TenderListView,
        EmptyRecyclerView.ScrollStatusListener,
        SwipeRefreshLayout.OnRefreshListener,
        TenderListAdapter.OnTenderClickListener,
        EmptyPageView.OnActionListener {
    /**
     * Bundle key read back in initPresenter; a missing key means all tenders.
     */
    private static final String ARGUMENT_SHOW_ONLY_FAVORITES = "showOnlyFavorites";
    private TenderListPresenter presenter;
    /**
     * Last list given to showTenders, used as the old side of the next diff; empty at first so the
     * first diff is all insertions.
     */
    private List<Tender> tenders = new ArrayList<>();
    private EmptyRecyclerView recyclerView;
    private NoInternetView noInternetView;
    private ViewGroup emptyPageParent;
    private SwipeRefreshLayout refreshLayout;
    private TenderListAdapter adapter;
    private TenderEventSource tenderSource;
    private TabsHost tabsHost;
    private View loadingView;

    /**
     * Create instances through this factory: initPresenter reads the arguments bundle, which only
     * this factory sets.
     */
    public static TenderListFragment newInstance(boolean showOnlyFavorites) {
        Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_SHOW_ONLY_FAVORITES, showOnlyFavorites);

        TenderListFragment fragment = new TenderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAction() {
        // Reached only from the primary action of the empty favorites page; switches the parent
        // pager to the first tab.
        tabsHost.selectFirstTab();
    }

    @Override
    public void showNoTenders() {
        // Each empty-state method builds a fresh page against emptyPageParent and hands its
        // container to the recycler view as the view to show while the list is empty.
        EmptyPageView.Builder emptyPageBuilder = new EmptyPageView.Builder(emptyPageParent);
        emptyPageBuilder.setImage(R.drawable.ic_tenders);
        emptyPageBuilder.setTitleRes(R.string.no_tenders_found_text);
        emptyPageBuilder.setAdditionalText(R.string.no_tenders_found_hint);
        EmptyPageView emptyPage = emptyPageBuilder.build();

        recyclerView.setEmptyView(emptyPage.getContainer());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.TENDER_LIST;
    }

    @Override
    protected void onSearchChanged() {

    }

    @Override
    protected int getSearchMenuResId() {
        return 0;
    }

    @Override
    public TenderEventSource getTenderSource() {
        return tenderSource;
    }

    @Override
    public void showNoFavorites() {
        EmptyPageView.Builder emptyPageBuilder = new EmptyPageView.Builder(emptyPageParent);
        // Same texts as showNoTenders, but with the star image.
        emptyPageBuilder.setImage(R.drawable.ic_star_black_24dp);
        emptyPageBuilder.setTitleRes(R.string.no_tenders_found_text);
        emptyPageBuilder.setAdditionalText(R.string.no_tenders_found_hint);
        EmptyPageView emptyPage = emptyPageBuilder.build();

        recyclerView.setEmptyView(emptyPage.getContainer());
    }

    @Override
    public void showEmptyOffers() {
        // Unlike the other empty pages, this one has no additional hint text.
        EmptyPageView.Builder emptyPageBuilder = new EmptyPageView.Builder(emptyPageParent);
        emptyPageBuilder.setImage(R.drawable.ic_tenders);
        emptyPageBuilder.setTitleRes(R.string.empty_tenders_text);
        EmptyPageView emptyPage = emptyPageBuilder.build();

        recyclerView.setEmptyView(emptyPage.getContainer());
    }

    @Override
    public void onLoadMore(int totalItemCount) {
        Log.d("TenderList", "onLoad: " + totalItemCount);
        // Driven by the scroll status listener, which setPaginationEnabled can remove;
        // totalItemCount is only logged.
        presenter.loadNextPage();
    }

    @Override
    public void onPageChanged(int scrollPosition) {
        // No need to react
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked at attach time so a wrong host fails at once; a null parent fails too, since
        // instanceof is false for null.
        if (!(getParentFragment() instanceof TabsHost)) {
            throw new IllegalStateException(getParentFragment() + " must implement " + TabsHost.class.getSimpleName());
        }
        tabsHost = (TabsHost) getParentFragment();

        if (!(getParentFragment() instanceof TenderEventSource)) {
            throw new IllegalStateException(getParentFragment() + " must implement " + TenderEventSource.class.getSimpleName());
        }
        tenderSource = (TenderEventSource) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_tender_offer_list, container, false);

        // The presenter is created here, and bindViews must run before setupRecyclerView, which
        // uses the bound views.
        initPresenter();
        bindViews(view);
        setupRecyclerView();

        return view;
    }

    @Override
    public void onError(Throwable throwable) {
        noInternetView.handleError(throwable);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart follows onCreateView, so the presenter exists by now.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // Also stops the swipe-refresh spinner started by onRefresh.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showTenders(List<Tender> tenders) {
        // The diff is computed before the adapter's list is replaced; e.g. old ids [1,2] and new
        // ids [2,3] yield a removal of 1, an insertion of 3, and a content check on 2.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TenderDiffCallback(this.tenders, tenders));
        adapter.setTenders(tenders);
        diffResult.dispatchUpdatesTo(adapter);
        // Kept as the baseline for the next diff.
        this.tenders = tenders;
        // Successful data clears any no-connection state shown by onError.
        noInternetView.reset();
    }

    @Override
    public AppComponent getComponent() {
        // Requires the fragment to be attached to an activity whose application is a
        // BaseApplication.
        return ((BaseApplication) getActivity().getApplication()).getAppComponent();
    }

    @Override
    public void showEmptyFavoritesWithAction() {
        EmptyPageView.Builder emptyPageBuilder = new EmptyPageView.Builder(emptyPageParent);
        emptyPageBuilder.setImage(R.drawable.ic_star_black_24dp);
        emptyPageBuilder.setTitleRes(R.string.empty_favorite_tenders_text);
        // Passing this routes the button to onAction.
        emptyPageBuilder.setPrimaryAction(R.string.view_tender, this);
        EmptyPageView emptyPage = emptyPageBuilder.build();

        recyclerView.setEmptyView(emptyPage.getContainer());
    }

    @Override
    public void setPaginationEnabled(boolean isEnabled) {
        Log.d("TenderList", "setPaginationEnabled: " + isEnabled);
        if (isEnabled) {
            recyclerView.setIScrollStatusListener(this);
            // Enabling adds bottom padding sized by the loading indicator dimension, truncated to
            // whole pixels; disabling removes the listener, stopping onLoadMore, and clears the
            // padding.
            float paginationMarginPx = getResources().getDimension(R.dimen.recycler_view_loading_indicator_padding);
            recyclerView.setPadding(0, 0, 0, (int) paginationMarginPx);
        } else {
            recyclerView.setIScrollStatusListener(null);
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onTenderClick(Tender tender) {
        presenter.openTender(tender);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openTenderDetail(Tender tender) {
        startActivity(IntentFactory.tenderDetailsIntent(getActivity(), tender));
    }

    private void initPresenter() {
        Bundle arguments = getArguments();
        // Defaults to false, listing all tenders, when the key is absent.
        boolean showOnlyFavorites = arguments.getBoolean(ARGUMENT_SHOW_ONLY_FAVORITES, false);
        presenter = new TenderListPresenter(this, showOnlyFavorites);
    }

    private void setupRecyclerView() {
        adapter = new TenderListAdapter();
        adapter.setOnTenderClickListener(this);
        recyclerView.setAdapter(adapter);
        // The orientation argument 1 is DividerItemDecoration.VERTICAL.
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(
                recyclerView.getContext(),
                1);
        recyclerView.addItemDecoration(itemDecoration);
        // Pagination is on from the start; the presenter can turn it off through
        // setPaginationEnabled.
        recyclerView.setIScrollStatusListener(this);

        refreshLayout.setOnRefreshListener(this);
        // Each subscriber receives one EmptyState wrapping the adapter; the observable never
        // completes.
        noInternetView.setLoadedDataItemObservable(Observable.create(emitter -> {
            emitter.onNext(new EmptyState(adapter));
        }));
    }

    private void bindViews(View view) {
        // These ids must exist in fragment_tender_offer_list or the later setup calls fail.
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_view);
        emptyPageParent = (ViewGroup) view.findViewById(R.id.empty_page_parent);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        loadingView = view.findViewById(R.id.loading_pagination);
        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
    }
}
