/*
 * Screen that lists market products with search, a filter action, pull-to-refresh and paging,
 * acting as the ProductListView for ProductListPresenter. onCreate injects the presenter,
 * onCreateView binds and sets up the views and attaches itself, onResume makes the presenter
 * reload, and onStop cancels running requests. Rows are diffed against the last shown list on each
 * update. The filter screen is opened for a result, and the params it returns go to the presenter.
 */
package com.quaneto.common.app.market.product.list.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.common.app.market.product.list.presenter.ProductListPresenter;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.app.di.DataHost;
import com.quaneto.coupon.component.CouponComponentImpl;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.i.d.product.Product;
import com.quaneto.i.d.product.ProductSearchParams;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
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

public class ProductListFragment extends SearchableListFragment implements ProductListView,
        EmptyRecyclerView.ScrollStatusListener,
        SwipeRefreshLayout.OnRefreshListener,
        ProductListAdapter.ProductClickListener {

    /**
     * Request code that marks a result as coming from the filter screen opened in openFilter.
     */
    private static final int FILTER_REQUEST_CODE = 1337;

    ProductListPresenter presenter;
    private ProductListAdapter adapter;
    /**
     * The last list handed to showProducts, kept as the old side of the next diff.
     */
    private List<Product> products = new ArrayList<>();
    private ViewGroup emptyContainer;

    private SwipeRefreshLayout refreshLayout;
    private EmptyRecyclerView recyclerView;
    private View loadingView;
    private NoInternetView noInternetView;

    public static ProductListFragment newInstance() {
        Bundle arguments = new Bundle();
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void injectDependencies() {
        DataHost dataHost = (DataHost) getActivity();
        // With no attached activity, injection is skipped. Otherwise the activity must be a
        // DataHost, or the cast above throws.
        if (dataHost == null) {
            return;
        }
        CouponComponentImpl.Builder builder = CouponComponentImpl.builder();
        // The built component takes the app component from the superclass and fills the presenter
        // field.
        builder.appComponent(getComponent());
        builder.build().inject(this);
    }

    private void setupViews() {
        // The empty view is set before any data arrives, so an empty list shows it from the start.
        showEmptyState();
        adapter = new ProductListAdapter();
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        recyclerView.setIScrollStatusListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Each subscriber to this observable gets an EmptyState built around the adapter.
        noInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(adapter))));
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyContainer = view.findViewById(R.id.empty_page_parent);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        loadingView = view.findViewById(R.id.loading_pagination);
        noInternetView = view.findViewById(R.id.no_internet);
    }

    @Override
    protected void onSearchChanged() {
        presenter.search(getSearchQuery());
    }

    @Override
    public void showNoResults() {
        EmptyPageView.Builder emptyPageBuilder = new EmptyPageView.Builder(emptyContainer);
        emptyPageBuilder.setImage(R.drawable.ic_market_52);
        emptyPageBuilder.setTitleRes(R.string.no_products_found_text);
        emptyPageBuilder.setAdditionalText(R.string.no_tenders_found_hint);
        EmptyPageView emptyPageView = emptyPageBuilder.build();
        recyclerView.setEmptyView(emptyPageView.getContainer());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.PRODUCT_LIST;
    }

    @Override
    public void showEmptyState() {
        EmptyPageView.Builder emptyPageBuilder = new EmptyPageView.Builder(emptyContainer);
        emptyPageBuilder.setImage(R.drawable.ic_market_52);
        emptyPageBuilder.setTitleRes(R.string.empty_products_text);
        EmptyPageView emptyPageView = emptyPageBuilder.build();
        recyclerView.setEmptyView(emptyPageView.getContainer());
    }

    @Override
    public void onPageChanged(int state) {

    }

    @Override
    public void onLoadMore(int delta) {
        presenter.onLoadMore();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Maps the presenter's refresh state onto the superclass loading indicator.
        setLoading(isRefreshing);
    }

    @Override
    public void showProducts(List<Product> products) {
        // The diff is worked out between the previous list and the new one before the adapter is
        // swapped. This relies on the presenter handing over a new list each time rather than
        // changing the old one.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ProductDiffCallback(this.products, products));
        adapter.setProducts(products);
        diff.dispatchUpdatesTo(adapter);
        this.products = products;
        // Resets the no-internet view once a page has been shown.
        noInternetView.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result carrying the filter request code is read, so a cancelled filter
        // screen leaves the current filter unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILTER_REQUEST_CODE) {
                ProductSearchParams filter = (ProductSearchParams) data.
                        getSerializableExtra("com.sarcs.members.EXTRA_PRODUCT_FILTER");
                presenter.applyFilter(filter);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables the options menu that holds the filter item handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_tender_offer_list, container, false);
        bindViews(rootView);
        setupViews();
        // Attached after the views exist, since presenter callbacks touch them.
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void onError(Throwable error) {
        noInternetView.handleError(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            presenter.onFilterClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // Stops both the bottom paging indicator and the swipe refresh spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public AppComponent getComponent() {
        return super.getComponent();
    }

    @Override
    public void setLoadingPadding(boolean isLoadingPadding) {
        // While more pages remain, the scroll listener stays set and the bottom padding leaves
        // room for the loading indicator. After the last page the listener is removed, so
        // onLoadMore no longer fires.
        if (isLoadingPadding) {
            recyclerView.setIScrollStatusListener(this);
            int paddingBottom = (int) getResources().getDimension(R.dimen.recycler_view_loading_indicator_padding);
            recyclerView.setPadding(0, 0, 0, paddingBottom);
        } else {
            recyclerView.setIScrollStatusListener(null);
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void onProductClick(Product product) {
        presenter.onProductClick(product);
    }

    @Override
    public void openProductDetail(Product product) {
        FeedItem2 feedItem = new FeedItem2(FeedType.TYPE_MARKET);
        // The detail screen is opened from a market feed item that carries only the product id.
        feedItem.setId(product.getId());
        startActivity(IntentFactory.marketDetailsIntent(getActivity(), feedItem));
    }

    @Override
    public void openFilter(ProductSearchParams filter) {
        Intent intent = IntentFactory.productFilterIntent(getActivity(), filter);
        // Started for a result so onActivityResult can pick up the edited filter.
        startActivityForResult(intent, FILTER_REQUEST_CODE);
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_search_filter;
    }
}
