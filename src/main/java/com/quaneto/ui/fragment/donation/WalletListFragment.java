/*
 * Shows the user's wallet as two tabs, purchases and donations, each a swipe-to-refresh list
 * inside a ViewPager. Each list has a scroll listener whose onLoadMore does three things: it
 * records the page, starts or restarts a CursorLoader over WalletToUserTable for the current user
 * and payment type, and calls OrderSync with the page offset, page size and search query. The sync
 * callbacks only clear the loading and refresh indicators and update the no-internet view. The
 * list contents come from onLoadFinished, which turns cursor rows into wallet item ids and reads
 * the Payments for them from WalletCache. It replaces the adapter items on page 0 and appends them
 * on later pages. onStart loads page 0 of both lists, and onStop destroys both loaders and
 * detaches the listeners.
 */
package com.quaneto.ui.fragment.donation;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.loader.content.Loader;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.utils.ViewUtils;
import com.quaneto.analytics.event.WalletEvent;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.cache.WalletCache;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.k.z.history.request.DonationsRequest;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;
import com.quaneto.session.UserSession;
import com.quaneto.core.payment.history.sync.OrderSync;
import com.quaneto.orm.feed.Payment;
import com.quaneto.orm.feed.WalletItemKey;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.WalletToUserTable;
import com.quaneto.ui.adapter.WalletAdapter;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WalletListFragment extends SearchableListFragment implements View.OnClickListener, androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The two loader ids must differ, because onCreateLoader and onLoadFinished tell the lists
     * apart by id alone.
     */
    private static final int WALLET_PURCHASES_LOADER = 20;
    private static final int WALLET_DONATIONS_LOADER = 21;

    /**
     * The signed-in user id, captured in onViewCreated and passed to both syncs. The loaders read
     * the id from UserSession again when they are created.
     */
    private String userId;
    private EmptyRecyclerView purchasesList;
    private EmptyRecyclerView donationsList;
    private NoInternetView purchasesNoInternet;
    private NoInternetView donationsNoInternet;

    @Inject
    OrdersBoughtRequest ordersBoughtRequest;

    @Inject
    DonationsRequest donationsRequest;

    @Inject
    CleverTapEventLogger cleverTapEventLogger;

    SwipeRefreshLayout purchasesRefresh;

    SwipeRefreshLayout donationsRefresh;

    WalletAdapter purchasesAdapter;
    WalletAdapter donationsAdapter;

    /**
     * The last page requested for each list. onLoadFinished treats 0 as "replace the items" and
     * any other value as "append".
     */
    int purchasesPage;
    int donationsPage = 0;

    /**
     * The null check covers callbacks that arrive while the refresh layout field is still unset.
     */
    private void stopDonationsRefreshing() {
        if (donationsRefresh != null) {
            donationsRefresh.setRefreshing(false);
        }
    }

    private void stopPurchasesRefreshing() {
        if (purchasesRefresh != null) {
            purchasesRefresh.setRefreshing(false);
        }
    }

    EmptyRecyclerView.ScrollStatusListener purchasesScrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {}

        @Override
        public void onLoadMore(int page) {

            purchasesPage = page;

            // A live loader is restarted so its query runs again and delivers fresh rows. If the
            // loader was never created, or onStop destroyed it, initLoader creates it.
            Loader loader = getLoaderManager().getLoader(WALLET_PURCHASES_LOADER);
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(WALLET_PURCHASES_LOADER, null, WalletListFragment.this);
            } else {
                getLoaderManager().initLoader(WALLET_PURCHASES_LOADER, null, WalletListFragment.this);
            }

            setLoading(true);
            // The list passed to onSuccess is used only for the analytics count. The adapter is
            // filled by the loader, not by this callback.
            OrderSync.syncPurchases(ordersBoughtRequest, getActivity(), userId, getPageOffset(page), getPageSize(), getSearchQuery(), new OrderSync.SyncListener() {
                @Override
                public void onSuccess(List<Payment> purchases) {
                    setLoading(false);
                    GoogleAnalyticsTracker.getInstance().sendEventWithLongValue("Wallet", "Wallet", "Purchased", purchases.size());
                    stopPurchasesRefreshing();
                    // A successful sync clears the no-internet state. An error passes its error
                    // code to the view instead.
                    purchasesNoInternet.reset();
                }

                @Override
                public void onError(int error, String message) {
                    setLoading(false);
                    stopPurchasesRefreshing();
                    purchasesNoInternet.load(error);
                }
            });
        }
    };

    EmptyRecyclerView.ScrollStatusListener donationsScrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {}

        @Override
        public void onLoadMore(int page) {
            // Same flow as for purchases, using the donation loader and OrderSync.syncDonations,
            // without the analytics event.
            donationsPage = page;

            Loader loader = getLoaderManager().getLoader(WALLET_DONATIONS_LOADER);
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(WALLET_DONATIONS_LOADER, null, WalletListFragment.this);
            } else {
                getLoaderManager().initLoader(WALLET_DONATIONS_LOADER, null, WalletListFragment.this);
            }

            setLoading(true);
            OrderSync.syncDonations(donationsRequest, getActivity(), userId, getPageOffset(page), getPageSize(), getSearchQuery(), new OrderSync.SyncListener() {
                @Override
                public void onSuccess(List<Payment> purchases) {
                    setLoading(false);
                    stopDonationsRefreshing();
                    donationsNoInternet.reset();
                }

                @Override
                public void onError(int error, String message) {
                    setLoading(false);
                    stopDonationsRefreshing();
                    donationsNoInternet.load(error);
                }
            });
        }
    };

    @Override
    protected void onSearchChanged() {
        purchasesPage = 0;
        purchasesAdapter.setItems(new ArrayList(0));
        purchasesList.clearScrollState(getArguments());
        donationsPage = 0;
        donationsAdapter.setItems(new ArrayList(0));
        donationsList.clearScrollState(getArguments());

        donationsScrollListener.onLoadMore(0);
        purchasesScrollListener.onLoadMore(0);
    }

    @Override
    protected int getSearchMenuResId() {
        return 0;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.WALLET_LIST;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        DonateBeforeInjector.Builder builder = DonateBeforeInjector.builder();
        builder.setComponent(getComponent());
        builder.build().injectDialog(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_item_wallet:
                // The row's tag is cast to a Payment. A details event is logged before the wallet
                // item details screen opens.
                Payment payment = (Payment) view.getTag();
                cleverTapEventLogger.logGoogleAnalyticsEvent(new WalletEvent("PastDonationDetails"));
                startActivity(IntentFactory.walletItemDetailsIntent(getActivity(), payment));
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both queries select the rows for the signed-in user and one payment type. The type is
        // stored as the enum ordinal in string form. An unknown loader id yields null.
        String currentUserId = UserSession.getInstance().getUserId();
        switch (id) {
            case WALLET_PURCHASES_LOADER:
                return new androidx.loader.content.CursorLoader(getActivity(),
                        WalletToUserTable.LIST_URI,
                        WalletToUserTable.WalletToUserColumns.ALL_COLUMN_NAMES,
                        "user_id=? AND wallet_type=?", new String[]{currentUserId,
                        String.valueOf(Payment.PaymentType.PURCHASE.ordinal())}, null);

            case WALLET_DONATIONS_LOADER:
                return new androidx.loader.content.CursorLoader(getActivity(),
                        WalletToUserTable.LIST_URI,
                        WalletToUserTable.WalletToUserColumns.ALL_COLUMN_NAMES,
                        "user_id=? AND wallet_type=?", new String[]{currentUserId,
                        String.valueOf(Payment.PaymentType.DONATION.ordinal())}, null);

        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("WalletList");

        // Scroll state saved in the arguments is marked for restore before page 0 is loaded, so
        // the restore in onLoadFinished can apply it.
        purchasesList.markNeedRestore(getArguments());
        donationsList.markNeedRestore(getArguments());
        purchasesList.setIScrollStatusListener(purchasesScrollListener);
        donationsList.setIScrollStatusListener(donationsScrollListener);
        // The listeners are attached again because onStop detached them. Each start then requests
        // page 0 of both lists.
        donationsScrollListener.onLoadMore(0);
        purchasesScrollListener.onLoadMore(0);

        purchasesPage = 0;
        donationsPage = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Destroying the loaders makes getLoader return null on the next start, so onLoadMore
        // takes the initLoader path.
        getLoaderManager().destroyLoader(WALLET_PURCHASES_LOADER);
        getLoaderManager().destroyLoader(WALLET_DONATIONS_LOADER);
        // The listeners are detached so that scrolling cannot trigger loads or syncs while the
        // fragment is stopped.
        purchasesList.setIScrollStatusListener(null);
        donationsList.setIScrollStatusListener(null);

        // The purchases scroll state is written into the arguments bundle, where the next start
        // reads it back.
        purchasesList.saveState(getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils.applyStyle((ViewGroup) view);
        userId = UserSession.getInstance().getUserId();

        // Each tab page is its own refresh_recyclerview, inflated with no parent; the pager
        // adapter attaches it later.
        View purchasesView = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_recyclerview, null);
        ViewUtils.applyStyle((ViewGroup) purchasesView);

        EmptyPageView.Builder emptyBuilder = new EmptyPageView.Builder((ViewGroup) purchasesView.findViewById(R.id.empty_page_parent));
        emptyBuilder.setTitle(getResources().getString(R.string.no_purchases_were_made));
        emptyBuilder.setImage(R.drawable.wallet);
        EmptyPageView emptyPageView = emptyBuilder.build();

        purchasesList = (EmptyRecyclerView) purchasesView.findViewById(R.id.recyclerview);
        purchasesList.setEmptyView(emptyPageView.getContainer());
        purchasesAdapter = new WalletAdapter(getActivity(), this);
        purchasesList.setAdapter(purchasesAdapter);
        purchasesList.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        purchasesRefresh = (SwipeRefreshLayout) purchasesView.findViewById(R.id.swipe_refresh_layout);
        purchasesNoInternet = (NoInternetView) purchasesView.findViewById(R.id.no_internet);

        // Observable.create runs its lambda on each subscription and emits one new EmptyState
        // built on the purchases adapter.
        purchasesNoInternet.setLoadedDataItemObservable(io.reactivex.Observable.create(sub ->
                sub.onNext(
                        new EmptyState(purchasesAdapter)
                )
        ));

        View donationsView = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_recyclerview, null);
        ViewUtils.applyStyle((ViewGroup) donationsView);
        donationsList = (EmptyRecyclerView) donationsView.findViewById(R.id.recyclerview);

        EmptyPageView.Builder donationEmptyBuilder = new EmptyPageView.Builder((ViewGroup) donationsView.findViewById(R.id.empty_page_parent));
        donationEmptyBuilder.setTitle(getResources().getString(R.string.no_donations_were_made));
        donationEmptyBuilder.setImage(R.drawable.heart_gray_48dp);
        EmptyPageView donationEmptyView = donationEmptyBuilder.build();

        donationsList = (EmptyRecyclerView) donationsView.findViewById(R.id.recyclerview);
        donationsList.setEmptyView(donationEmptyView.getContainer());
        donationsAdapter = new WalletAdapter(getActivity(), this);
        donationsList.setAdapter(donationsAdapter);
        donationsList.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        donationsRefresh = (SwipeRefreshLayout) donationsView.findViewById(R.id.swipe_refresh_layout);
        donationsNoInternet = (NoInternetView) donationsView.findViewById(R.id.no_internet);
        donationsNoInternet.setLoadedDataItemObservable(io.reactivex.Observable.create(sub ->
                sub.onNext(
                        new EmptyState(donationsAdapter)
                )
        ));

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.community_list_viewpager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        // The pages are in the order purchases, then donations, matching the titles array, so
        // index 1 is the donations page.
        viewPager.setAdapter(new TitledArrayPagerAdapter(new View[]{purchasesView, donationsView},
                getResources().getStringArray(R.array.purchases_my_donations)));

        tabLayout.setupWithViewPager(viewPager);
        // Called once for the starting page, because the listener added below reports only later
        // page selections.
        trackTabSelected(viewPager, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                trackTabSelected(viewPager, position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        // Pull to refresh collapses the search, clears the scroll state, resets the page and
        // reattaches the listener before asking for page 0. The purchases refresh listener below
        // does the same for its list.
        donationsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                collapseSearch();
                donationsList.clearScrollState(getArguments());
                donationsPage = 0;
                donationsList.setIScrollStatusListener(donationsScrollListener);
                donationsScrollListener.onLoadMore(0);
            }
        });

        purchasesRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                collapseSearch();
                purchasesList.clearScrollState(getArguments());
                purchasesPage = 0;
                purchasesList.setIScrollStatusListener(purchasesScrollListener);
                purchasesScrollListener.onLoadMore(0);
            }
        });

        // Opening the screen with DONATION as the list type selects the donations tab. Any other
        // value, or none, keeps purchases selected.
        if (getArguments() != null) {
            Payment.PaymentType paymentType = (Payment.PaymentType) getArguments().getSerializable("com.sarcs.members.EXTRA_WALLET_LIST_TYPE");
            if (Payment.PaymentType.DONATION.equals(paymentType)) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.wallet);
    }

    /**
     * Maps a page to an analytics event by comparing its title with the purchases and my_donations
     * strings, ignoring case. A title that matches neither logs nothing.
     */
    private void trackTabSelected(ViewPager viewPager, int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        String tabTitle = "";

        if (adapter != null) {
            tabTitle = adapter.getPageTitle(position).toString();
        }

        if (getString(R.string.purchases).equalsIgnoreCase(tabTitle)) {
            cleverTapEventLogger.logGoogleAnalyticsEvent(new WalletEvent("PurchasedItems"));
        } else if (getString(R.string.my_donations).equalsIgnoreCase(tabTitle)) {
            cleverTapEventLogger.logGoogleAnalyticsEvent(new WalletEvent("DonationsPayments"));
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Ids are collected in cursor order, and WalletCache resolves them to Payments.
        List<String> ids = new ArrayList<>();
        BaseTable.BaseMapper<WalletItemKey> mapper = WalletToUserTable.getInstance().getMapper();
        int id = loader.getId();
        switch (id) {
            case WALLET_PURCHASES_LOADER:
                // A null or empty cursor leaves ids empty before the cache lookup.
                if (data != null && data.moveToFirst()) {
                    do {
                        WalletItemKey key = mapper.fromCursor(data);
                        ids.add(key.getWalletItemId());
                    } while (data.moveToNext());
                }

                ArrayList<Payment> items = WalletCache.getInstance(getActivity()).getPayments(ids);
                // Example: onLoadMore(0) sets purchasesPage to 0 and the loaded rows replace the
                // list; onLoadMore(3) sets it to 3 and the rows are appended.
                if (purchasesPage == 0) {
                    purchasesAdapter.setItems(items);
                } else {
                    purchasesAdapter.addItems(items);
                }

                // Reapplies the scroll position saved in onStop once the purchases are in the
                // adapter.
                purchasesList.restoreState(getArguments());

                break;
            case WALLET_DONATIONS_LOADER:
                if (data != null && data.moveToFirst()) {
                    do {
                        WalletItemKey key = mapper.fromCursor(data);
                        ids.add(key.getWalletItemId());
                    } while (data.moveToNext());
                }

                ArrayList<Payment> payments = WalletCache.getInstance(getActivity()).getPayments(ids);
                // Same replace-or-append rule as for purchases, keyed on donationsPage. No scroll
                // restore follows for donations.
                if (donationsPage == 0) {
                    donationsAdapter.setItems(payments);
                } else {
                    donationsAdapter.addItems(payments);
                }

                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Both cases do nothing, so the adapters keep their current items when a loader is reset.
        switch (loader.getId()) {
            case WALLET_DONATIONS_LOADER:
                break;
            case WALLET_PURCHASES_LOADER:
                break;
        }
    }
}
