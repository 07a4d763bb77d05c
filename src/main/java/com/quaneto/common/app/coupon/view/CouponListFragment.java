/*
 * Shows a searchable, pull-to-refresh, paginated list of coupons and passes user actions to an
 * injected CouponListPresenter, which answers through the CouponListView methods. Dependencies are
 * injected in onAttach. Views are bound and the adapter built in onCreateView before the presenter
 * is attached; the presenter refreshes on every resume and is disposed on stop. New lists arrive
 * through showCoupons, which diffs each against the previous one with CouponDiffCallback, while
 * search text, filter results, scrolling to the end and menu actions are routed to the presenter.
 */
package com.quaneto.common.app.coupon.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.h.coupon.detail.presenter.CouponItemMapper;
import com.quaneto.h.coupon.detail.presenter.CouponListPresenter;
import com.quaneto.app.di.DataHost;
import com.quaneto.coupon.component.CouponComponentImpl;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.CouponSearchFilter;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/** Fragment that shows the list of coupons */
public class CouponListFragment extends SearchableListFragment
        implements
        CouponListView,
        EmptyRecyclerView.ScrollStatusListener,
        SwipeRefreshLayout.OnRefreshListener,
        CouponListAdapter.OnCouponClickListener {

    private EmptyRecyclerView recyclerView;
    private ViewGroup emptyPageParent;
    private SwipeRefreshLayout swipeRefresh;
    private View loadingView;
    private NoInternetView noInternetView;
    private CouponListAdapter adapter;

    /**
     * Package-private so CouponListFragmentMembersInjector can set it; it becomes the adapter's
     * mapper and receives the context in onAttach.
     */
    CouponItemMapper tracker;
    CouponListPresenter presenter;

    /**
     * The last list passed to showCoupons, kept as the old side of the next diff; it starts empty,
     * so the first diff reports every item as inserted.
     */
    private List<Coupon> coupons = new ArrayList<>();

    private void injectDependencies() {
        // No injection is done while there is no host activity.
        if ((DataHost) getActivity() == null) return;

        CouponComponentImpl.Builder builder = CouponComponentImpl.builder();
        builder.appComponent(getComponent());
        builder.build().inject(this);
    }

    private void setupList() {
        // The default empty page is set up before the adapter, so it is in place before any data
        // arrives.
        showEmptyState();
        this.adapter = new CouponListAdapter(tracker);
        adapter.setOnCouponClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        recyclerView.setIScrollStatusListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // The observable emits one EmptyState wrapping this adapter for each subscription and
        // never completes.
        noInternetView.setLoadedDataItemObservable(Observable.create(e -> e.onNext(new EmptyState(adapter))));
    }

    private void bindViews(final View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        emptyPageParent = v.findViewById(R.id.empty_page_parent);
        swipeRefresh = v.findViewById(R.id.swipe_refresh_layout);
        loadingView = v.findViewById(R.id.loading_pagination);
        noInternetView = v.findViewById(R.id.no_internet);
    }

    public static CouponListFragment newInstance() {
        return new CouponListFragment();
    }

    @Override
    protected void onSearchChanged() {
        // Each change of search text hands the current query to the presenter.
        presenter.setQuery(getSearchQuery());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.COUPON_LIST;
    }

    @Override
    public void startCreateCoupon() {
        Intent intent = IntentFactory.newCouponIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(final int dataCount) {
        // The data count is not used; only the presenter's loadMore is called.
        presenter.loadMore();
    }

    @Override
    public void showAuthPrompt() {
        SignUpDialog.createSignUpDialog(getActivity()).show();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the filter screen opened in openFilter with request code
        // 1337 applies the returned CouponSearchFilter; a cancelled result leaves the filter
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1337) {
            CouponSearchFilter filter =
                    (CouponSearchFilter) data.getSerializableExtra("com.sarcs.members.EXTRA_COUPON_FILTER");
            presenter.setFilter(filter);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Injection must come first, because tracker is null until it is injected.
        this.injectDependencies();
        this.tracker.setContext(context);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // Needed so this fragment's onPrepareOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_tender_offer_list, container, false);

        bindViews(v);
        setupList();

        // Attached after setupList has built the adapter and listeners.
        presenter.attachView(this);

        return v;
    }

    @Override
    public void onError(Throwable error) {
        noInternetView.handleError(error);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            presenter.showFilterView();
        } else if (item.getItemId() == R.id.menu_add_new) {
            presenter.addNewCoupon();
        }
        // Every item, including the two handled above, is still passed to the superclass, and its
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem addNewItem = menu.findItem(R.id.menu_add_new);

        // The Add item is visible only if the active organization's permissions hold a CREATE
        // action under "Coupon".
        PermissionNode permissionNode =
                ActiveOrganization.getInstance().getOrganization().getPermissions();
        boolean canCreateCoupon =
                PermissionManager.getInstance().hasChildAction(permissionNode, "Coupon", "CREATE");

        addNewItem.setVisible(canCreateCoupon);
    }

    @Override
    public void onPageChanged(final int currentPage) {
        // Nothing to do
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume reloads the list when the user returns from the screens this
        // fragment starts.
        this.presenter.refresh();
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_search_filter_add;
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
        // Also ends the swipe-refresh spinner started by onRefresh, so one call clears both
        // loading indicators.
        this.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public AppComponent getComponent() {
        return super.getComponent();
    }

    @Override
    public void showEmptyState() {
        // Both empty pages are built in the same emptyPageParent; whichever of showEmptyState and
        // showNoResults ran last decides what an empty list shows.
        EmptyPageView.Builder builder = new EmptyPageView.Builder(this.emptyPageParent);
        builder.setImage(R.drawable.ic_market_52);
        builder.setTitleRes(R.string.empty_coupons_text);
        EmptyPageView emptyPage = builder.build();

        this.recyclerView.setEmptyView(emptyPage.getContainer());
    }

    @Override
    public void showNoResults() {
        EmptyPageView.Builder builder = new EmptyPageView.Builder(this.emptyPageParent);
        builder.setImage(R.drawable.ic_market_52);
        builder.setTitleRes(R.string.no_coupons_found_text);
        builder.setAdditionalText(R.string.no_tenders_found_hint);
        EmptyPageView emptyPage = builder.build();

        this.recyclerView.setEmptyView(emptyPage.getContainer());
    }

    @Override
    public void setLoadingPagination(final boolean loading) {
        // While more pages may load, this fragment listens for scrolling to the end and the list
        // gets bottom padding for the loading indicator; otherwise the listener is removed, so
        // onLoadMore stops firing, and the padding returns to 0.
        if (loading) {
            this.recyclerView.setIScrollStatusListener(this);
            float padding = getResources()
                                    .getDimension(R.dimen.recycler_view_loading_indicator_padding);
            this.recyclerView.setPadding(0, 0, 0, (int) padding);
        } else {
            this.recyclerView.setIScrollStatusListener(null);
            this.recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onRefresh() {
        presenter.reload();
    }

    @Override
    public void showCoupons(final List<Coupon> newList) {
        // The diff is computed against the previous list before the adapter gets the new one; the
        // stored list is then swapped so the next call diffs against this one.
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new CouponDiffCallback(coupons, newList));
        adapter.setCoupons(newList);
        diffResult.dispatchUpdatesTo(adapter);
        coupons = newList;
        // Receiving data clears any no-internet state left by an earlier onError.
        noInternetView.reset();
    }

    @Override
    public void onCouponClick(final Coupon coupon) {
        // The click is only passed on; opening the details happens in openCouponDetails when the
        // presenter calls back.
        presenter.onCouponClicked(coupon);
    }

    @Override
    public void openCouponDetails(final Coupon coupon) {
        Intent intent = IntentFactory.couponDetailsIntent(getActivity(), coupon);
        startActivity(intent);
    }

    @Override
    public void openFilter(CouponSearchFilter filter) {
        Intent intent = IntentFactory.couponFilterIntent(getActivity(), filter);
        // The request code matches the check in onActivityResult.
        startActivityForResult(intent, 1337);
    }
}
