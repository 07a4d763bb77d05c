/*
 * Lists branches page by page and returns the one the user picks to the host activity. The host
 * must implement Listener: onAttach stores it, and onCreate uses it to inject the presenter, so
 * the presenter exists before onViewCreated attaches this view and starts loading with the
 * LoadState from the arguments. The presenter calls back through PagingView: showFirstPage builds
 * the adapters and sticky headers on its first call and swaps the list on later calls,
 * showNextPage appends, showEmptyState handles location permission, and onPageResult passes the
 * result to the host. Row taps and search queries reach the presenter through Rx subscriptions
 * kept in one CompositeDisposable.
 */
package com.quaneto.authentication.branch.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.h.g.c.branch.BranchInjector;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.paging.PagingView;
import com.quaneto.authentication.paging.model.ContactItem;
import com.quaneto.authentication.paging.model.LoadState;
import com.quaneto.authentication.paging.model.PageResult;
import com.quaneto.authentication.paging.presenter.ContactListPresenter;
import com.quaneto.common.view.SearchView;
import com.quaneto.utils.ArrayUtils2;
import com.sarcs.members.R;

import java.util.List;

public class BranchSelectFragment extends BaseAuthFragment implements PagingView, SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    /*================================================
     * Listener
     *===============================================*/

    public interface Listener {

        /**
         * Called from onPageResult, after the fragment has disposed its search and selection
         * subscriptions.
         */
        void onBranchSelected(PageResult result);

        /**
         * Called in onCreate to inject the presenter, so it must work before the fragment's views
         * exist.
         */
        BranchInjector buildComponent();
    }

    /*================================================
     * Constants
     *===============================================*/

    private static final String INTENT_INIT_STATE_MODEL = "INIT_STATE";
    /**
     * This request code is matched in onRequestPermissionsResult to tell the location request
     * apart from other permission results.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 78;

    /*================================================
     * Injection
     *===============================================*/

    ContactListPresenter presenter;

    /*================================================
     * Views
     *===============================================*/

    SuperRecyclerView recyclerView;

    /**
     * Both adapters stay null until the first showFirstPage call creates them.
     */
    BranchAdapter branchAdapter;
    BranchHeaderAdapter headerAdapter;
    private Listener listener;

    /*================================================
     * Initialization
     *===============================================*/

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The LoadState travels in the fragment arguments so it survives recreation, and onViewCreated
     * reads it back under the same key.
     */
    public static Fragment newInstance(LoadState loadState) {
        Fragment fragment = new BranchSelectFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(INTENT_INIT_STATE_MODEL, loadState);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*================================================
     * Base
     *===============================================*/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Listener fails fast here, because onCreate needs the
        // listener to inject the presenter.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        } else throw new RuntimeException(context.toString() + " must implement " + Listener.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected here, using the listener set in onAttach; it stays null until
        // this line runs.
        listener.buildComponent().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Search is wired only if the inflated menu has the search item; each time the menu is
        // created, a new subscription is added.
        final MenuItem menuItem = menu.findItem(R.id.menu_searchview);
        if (menuItem != null) {
            final SearchView searchView = (SearchView) menuItem.getActionView();
            disposables.add(searchView.getSearchObservable().subscribe(new SearchQueryConsumer()));
            MenuItemCompat.setActionView(menuItem, searchView);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_select_branch;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_rx_searchview;
    }

    @Override
    public void onDestroy() {
        // The listener is cleared first so that a result arriving late is dropped by the null
        // check in onPageResult.
        listener = null;
        presenter.dispose();
        super.onDestroy();
    }

    /*================================================
     * SwipeRefreshLayout.OnRefreshListener
     *===============================================*/

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /*================================================
     * OnMoreListener
     *===============================================*/

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The scroll counts are ignored; the presenter tracks which page comes next.
        presenter.loadNextPage();
    }

    /*================================================
     * PagingView
     *===============================================*/

    @Override
    public void onPageResult(PageResult resultModel) {
        // Disposing stops any further taps or queries from reaching the presenter once a result
        // has been delivered.
        disposables.dispose();
        if (listener != null) listener.onBranchSelected(resultModel);
    }

    /*================================================
     * Base
     *===============================================*/

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // grantResults can be empty when the request is interrupted, so it is checked before
            // grantResults[0] is read; only the first permission is checked.
            if (!ArrayUtils2.isEmpty(grantResults) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.reloadAll();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActionBarTitleRes(R.string.branches);
        showBackButton();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshListener(this);
        // SuperRecyclerView calls onMoreAsked as the list nears its end, using 25 as the item
        // threshold for that check.
        recyclerView.setupMoreListener(this, 25);

        // This is the value stored by newInstance; if the host passed no state, it is null.
        LoadState loadState = (LoadState) getArguments().getSerializable(INTENT_INIT_STATE_MODEL);

        // The view is attached and the state set before loadInitial, so the first page callbacks
        // have a view and a state to work with.
        presenter.attachView(this);
        presenter.setLoadState(loadState);
        presenter.loadInitial();
    }

    /*================================================
     * Listeners
     *===============================================*/

    private final class SearchQueryConsumer implements io.reactivex.functions.Consumer<SearchView.QueryEvent> {

        @Override
        public void accept(SearchView.QueryEvent queryEvent) {
            // Surrounding whitespace is trimmed, so a query of only spaces reaches the presenter
            // as an empty string.
            presenter.search(queryEvent.getQuery().trim());
        }
    }

    /*================================================
     * Methods
     *===============================================*/

    @Override
    public void showLocationPrompt() {
        // getView() must be non-null here, so this only works while the fragment's view exists.
        final Snackbar snackbar = Snackbar.make(getView(), R.string.allow_acces_location,
                Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.settings, view -> {
            // The tap can arrive after the fragment is removed or destroyed, when there is no host
            // to start the settings screen from.
            if (isAdded()) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    @Override
    public void showEmptyState() {
        // With location permission the whole list is reloaded; without it, permission is
        // requested, and a grant leads to the same reloadAll in onRequestPermissionsResult.
        if (PermissionHelper.hasLocationPermission(getContext())) {
            presenter.reloadAll();
        } else {
            PermissionHelper.requestLocationPermission(this);
        }
    }

    @Override
    public void showFirstPage(List<ContactItem> items) {
        // A missing adapter marks the first call; later calls skip setup and only swap in the new
        // list.
        if (recyclerView.getAdapter() == null) {
            branchAdapter = new BranchAdapter(getActivity(), items);
            // Each tapped row is forwarded to the presenter, which may then produce the result
            // delivered through onPageResult.
            disposables.add(branchAdapter.selections().subscribe(contactItem -> presenter.onItemSelected(contactItem)));
            // Stable ids come from getItemId, which returns the item's hashCode.
            branchAdapter.setHasStableIds(true);
            recyclerView.getSwipeToRefresh().setOnRefreshListener(this);
            recyclerView.setAdapter(branchAdapter);

            // The divider color is parsed from the theme's border string; Color.parseColor throws
            // IllegalArgumentException if that string is not a valid color.
            recyclerView.addItemDecoration(UiHelpers.createDividerWithColor(getActivity(), Color.parseColor(appComponent.getTheme().getBorders())));

            // The sticky headers follow the row adapter's positions on the inner RecyclerView, and
            // the header adapter is given the same list object.
            com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder headersDecor = new com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder();
            headersDecor.setAdapter(branchAdapter);
            headersDecor.setRecyclerView(recyclerView.getRecyclerView());

            headerAdapter = new BranchHeaderAdapter(items);
            headersDecor.setStickyHeadersAdapter(headerAdapter);
            com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration stickyHeader = headersDecor.build();
            recyclerView.addItemDecoration(stickyHeader);
            if (headerAdapter != null) {
                headerAdapter.setBranches(items);
            }
        }
        // Both adapters get the same list object, which showNextPage relies on when it appends
        // through branchAdapter.getItems().
        branchAdapter.setItems(items);
        if (headerAdapter != null) {
            headerAdapter.setBranches(items);
        }
        if (items != null && items.size() > 0) {
            recyclerView.getAdapter().notifyItemChanged(0);
        }
        branchAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // This stops both the load-more spinner and the pull-to-refresh spinner.
        recyclerView.hideMoreProgress();
        recyclerView.setRefreshing(false);
    }

    @Override
    public void showNextPage(List<ContactItem> items) {
        // Appends to the list that showFirstPage installed, so showFirstPage must run before this or
        // branchAdapter is null.
        branchAdapter.getItems().addAll(items);

        // The header adapter shares that list, so it only needs pointing at it, not a second append.
        if (headerAdapter != null) {
            headerAdapter.setBranches(branchAdapter.getItems());
        }

        // After an append, all rows are rebound rather than only the new range.
        branchAdapter.notifyDataSetChanged();
    }
}
