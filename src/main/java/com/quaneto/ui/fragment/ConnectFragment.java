/*
 * Lists organizations in one of two modes read from the arguments: ACTIVE fetches through
 * fetchUseCase with no filter, and EXPLORE pages and searches through exploreUseCase using the
 * shared filter. Loads start from onResume, swipe-to-refresh, search changes and the recycler's
 * load-more callback, and in ACTIVE mode also from a local broadcast. Every load goes through
 * refreshData and ends in OrganizationsCallback. A successful result registers each organization
 * with PermissionManager, decides whether the add menu item is shown, merges groups into
 * loadedPages and replaces the adapter. Tapping a card opens the features of its first mappable
 * app.
 */
package com.quaneto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.app.BaseApplication;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.api.request.ActiveOrganizationsRequest;
import com.quaneto.api.request.ExploreOrganizationsRequest;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.analytics.event2.ConnectPageEvent;
import com.quaneto.entity.AppInfo;
import com.quaneto.model4.CourseFilter;
import com.quaneto.model.entities.ExploreMode;
import com.quaneto.model.entities.ExploreResponse;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.ui.adapter.ConnectOrganizationAdapter;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.navigation.NavigationItem;
import com.quaneto.utils.FeatureMapper;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

public class ConnectFragment extends SearchableListFragment
        implements View.OnClickListener, TabItemSelectListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-visible so ConnectFragmentInjector can set them; they stay null until onCreate
     * injects this fragment.
     */
    ActiveOrganizationsRequest fetchUseCase;
    ExploreOrganizationsRequest exploreUseCase;
    OrganizationCountRequest activeUseCase;
    /**
     * Null until onViewCreated reads it. A broadcast arriving earlier therefore compares unequal
     * to ACTIVE and is ignored.
     */
    private ExploreMode connectType;
    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * One filter object is changed in place by every load, and only the EXPLORE request reads it.
     */
    private CourseFilter filter = new CourseFilter();
    private ConnectOrganizationAdapter adapter;

    private NoInternetView noInternetView;
    private boolean hasActiveItems = false;

    private ConnectivityProvider viewModel;
    /**
     * Starts already disposed so onDestroy can dispose it even if the add item was never tapped.
     */
    private Disposable subscription = Disposables.disposed();
    /**
     * Page index from the latest onLoadMore. A value of 0 makes showOrganizations drop earlier
     * EXPLORE pages.
     */
    private int pageNumber;
    private final List<ExploreResponse> loadedPages = new ArrayList<>();

    /**
     * Each load-more sets skip from getPageOffset(currPage), take from getPageSize() and the name
     * from the current query before loading, so the request reflects the page just reached.
     */
    EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onLoadMore(int currPage) {
            pageNumber = currPage;
            filter.setSkip(getPageOffset(pageNumber));
            filter.setTake(getPageSize());
            filter.setName(getSearchQuery());
            refreshData();
        }

        @Override
        public void onPageChanged(int newPage) {
        }
    };

    /**
     * Restarts paging: the recycler goes back to page 0 and onLoadMore(0) is called directly,
     * which resets pageNumber and starts a page-0 load.
     */
    @Override
    protected void onSearchChanged() {
        recyclerView.markNeedRestore(getArguments());
        recyclerView.setIScrollStatusListener(scrollListener);
        recyclerView.setCurrentPageNumber(0);

        scrollListener.onLoadMore(0);

        filter.setSkip(getPageOffset(pageNumber));
        filter.setTake(getPageSize());
        filter.setName(getSearchQuery());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.CONNECT;
    }

    /**
     * Registered in onCreate and removed in onDestroy, so it can fire while no view exists. Only
     * ACTIVE lists reload on it.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (connectType == ExploreMode.ACTIVE) { //only for active
                refreshData();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only organization cards are handled, and their tag must hold the Organization. Apps are
        // tried in order; the first one with a non-null app that FeatureMapper maps to a feature
        // opens the features screen. If none maps, the tap does nothing.
        if (v.getId() == R.id.cvOrganization) {
            Organization organization = (Organization) v.getTag();

            if (organization.getApps().size() > 0) {
                for (AppInfo appInfo : organization.getApps()) {
                    if (appInfo != null && appInfo.getApp() != null) {
                        NavigationItem feature = FeatureMapper.toFeatureType(appInfo);
                        if (feature != null) {
                            TabItem handler = FeatureMapper.createHandler(feature, false);
                            startActivity(IntentFactory.organizationFeaturesIntent(getActivity(), handler, organization));
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("com.sarcs.members.ACTION_ORGANIZATIONS_CHANGE"));

        viewModel = getComponent().connectivityProvider();

        DaggerMainComponent.Builder appComponent = DaggerMainComponent.builder();
        appComponent.applicationComponent(getComponent());
        // Injection must happen before any load. The first load comes later, from onResume via
        // onSearchChanged.
        appComponent.build().injectActiveOrganizations(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.menu_add_new);
        if (item != null) {
            // This code only ever hides the item. Showing it again depends on the menu being
            // rebuilt after invalidateOptionsMenu in showOrganizations.
            if (!hasActiveItems) {
                item.setVisible(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_connect, container, false);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.dispose();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_new) {
            // Each tap subscribes to connectivity. When connected, it logs the connect-page event
            // and opens the explore screen; otherwise it resets the offline view. Errors are only
            // printed.
            subscription = viewModel.provide().subscribe(connectivityState -> {
                if (connectivityState.isConnected()) {
                    BaseApplication application = (BaseApplication) getActivity().getApplication();
                    application.getAppComponent().cleverTapEventLogger().logCleverTapEvent(
                            ConnectPageEvent.create(ConnectPageEvent.ConnectPageView)
                    );

                    startActivity(IntentFactory.connectExploreIntent(getActivity()));
                } else {
                    noInternetView.reset();
                }
            }, Throwable::printStackTrace);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads from page 0, so returning to the screen discards pages already
        // scrolled in EXPLORE mode.
        onSearchChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);

        View emptyView = view.findViewById(R.id.empty_view);
        ImageView image = emptyView.findViewById(R.id.empty_image);
        image.setImageResource(R.drawable.ic_empty_organization);
        TextView message = emptyView.findViewById(R.id.empty_message);
        message.setText(R.string.message_empty_organization);

        recyclerView = view.findViewById(R.id.rvOrganizationsGrouped);
        recyclerView.setEmptyView(emptyView);
        // The fragment needs arguments here; a missing connect type falls back to ACTIVE.
        connectType = (ExploreMode) getArguments().getSerializable("com.sarcs.members.EXTRA_CONNECT_TYPE");
        if (connectType == null) {
            connectType = ExploreMode.ACTIVE;
        }
        noInternetView = view.findViewById(R.id.no_internet);
        // The EmptyState wraps whatever adapter exists at subscription time, which is null before
        // the first successful load.
        noInternetView.setLoadedDataItemObservable(Observable.create(emitter -> {
            EmptyState emptyState = new EmptyState(adapter);
            emitter.onNext(emptyState);
        }));
    }

    @Override
    protected int getSearchMenuResId() {
        return connectType == ExploreMode.ACTIVE ? R.menu.menu_simple_add_new : R.menu.menu_searchview;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.connect);
    }

    @Override
    public void onSelect(TabItem item) {
        if (item.getPayload() instanceof Organization) {
            Organization instance = (Organization) item.getPayload();
            startActivity(IntentFactory.organizationFeaturesIntent(getActivity(), item, instance));
        }
    }

    @Override
    public void onRefresh() {
        onSearchChanged();
    }

    private void refreshData() {
        ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);

        // ACTIVE ignores the filter, so paging and search text do not change what it fetches; both
        // modes use the same callback class.
        switch (connectType) {
            case ACTIVE:
                fetchUseCase.execute(new OrganizationsCallback());
                break;
            case EXPLORE:
                exploreUseCase.setFilter(filter);
                exploreUseCase.execute(new OrganizationsCallback());
                break;
        }
    }

    private void hideRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void showOrganizations(List<ExploreResponse> response) {
        for (ExploreResponse exploreResponse : response) {
            List<Organization> organizations = exploreResponse.getOrganizations();

            for (Organization item : organizations) {
                // Every organization in the response is stored by its id, including those from
                // later pages.
                PermissionManager.getInstance().putStore(item.getId(), item);
            }
        }

        // The add button is shown only when there are organizations left to explore
        if (connectType == ExploreMode.ACTIVE && response.size() > 0) {
            // The flag comes from the first group only. Any exception here is ignored, and the
            // menu is then not refreshed.
            try {
                hasActiveItems = response.get(0).isExploreOrgsExist();
                this.getActivity().invalidateOptionsMenu();
            } catch (Exception ex) {

            }
        } else {
            // EXPLORE mode always lands here, as does an empty ACTIVE response.
            hasActiveItems = false;
        }

        // A fresh adapter is built for each response. In EXPLORE mode it holds every page loaded
        // since page 0; a later page's organizations join the group of the same name.
        if (connectType != ExploreMode.EXPLORE || pageNumber == 0) {
            loadedPages.clear();
        }
        // Example: loadedPages holds group A with o1, and a page-1 response with A[o2] and B[o3]
        // turns it into A[o1, o2] and B[o3]. Groups with a null name are never merged, and merging
        // adds to the stored group's own list.
        for (ExploreResponse group : response) {
            ExploreResponse loaded = null;
            for (ExploreResponse item : loadedPages) {
                if (item.getGroupedBy() != null && item.getGroupedBy().equals(group.getGroupedBy())) {
                    loaded = item;
                }
            }
            if (loaded != null) {
                loaded.getOrganizations().addAll(group.getOrganizations());
            } else {
                loadedPages.add(group);
            }
        }
        adapter = new ConnectOrganizationAdapter(this, this, getActivity(), connectType, activeUseCase);
        // The adapter gets its own list, so later clears of loadedPages do not empty it, though
        // the groups inside are shared.
        adapter.setItems(new ArrayList<>(loadedPages));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both outcomes end in finishLoading, so the progress indicators clear on success and failure
     * alike.
     */
    class OrganizationsCallback extends ResultConsumer<List<ExploreResponse>> {
        @Override
        public void onNext(List<ExploreResponse> response) {
            showOrganizations(response);
            noInternetView.reset();
            finishLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            noInternetView.handleError(throwable);
            finishLoading();
        }

        public void finishLoading() {
            // Skipped once the fragment is detached or the activity is finishing, since both calls
            // need a live activity.
            if (getActivity() != null && !getActivity().isFinishing()) {
                ((BaseActivity) getActivity()).hideToolbarProgress();
                hideRefreshing();
            }
        }
    }
}
