/*
 * Shows events in three swipeable tabs (upcoming, attending, past), each run by a FeedSection that
 * owns its list, adapter, pull-to-refresh and offline view. Loading a page does two things. It
 * restarts a CursorLoader that reads rows for the section's feed key, and it fetches the page from
 * the server, storing the items in MediaCache and their ordered ids in FeedItemCache under that
 * same key. onLoadFinished maps the cursor rows back to cached FeedItem2 objects for the adapter.
 * The sections list is built in onViewCreated, so onStart, onStop and the menu and loader
 * callbacks all depend on that step having run first.
 */
package com.quaneto.ui.fragment.event_attendees;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.EventsEvent;
import com.quaneto.calendar.di.component.EventComponentImpl;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.analytics.event2.EventsViewEvent;
import com.quaneto.cache.FeedItemCache;
import com.quaneto.cache.MediaCache;
import com.quaneto.enums.FeedType;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.events.calls.EventIdLoader;
import com.quaneto.orm.feed.Event;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.permission.PermissionManager;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.quaneto.ui.adapter.EventAdapter;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.sarcs.members.R;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventsFragment extends SearchableListFragment implements View.OnClickListener, androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * These three fields are package-private so that EventsFragmentInjector can assign them during
     * onAttach.
     */
    CleverTapEventLogger tracker;
    EventIdLoader eventIdLoader;
    ConnectivityProvider connectivity;
    /**
     * Set in onViewCreated, then used inside every feed id and as the server query of each fetch.
     */
    String userId;
    private ViewPager viewPager;
    /**
     * Shared by runWhenConnected and by every section's fetch, and disposed once in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Stays null when there are no arguments; string concatenation then writes the text "null"
     * into the feed keys, and it does so for both the query and the cache write.
     */
    private String organizationId;
    /**
     * List index equals ViewPager position, which onPageSelected and the map menu item rely on.
     */
    private ArrayList<FeedSection> sections;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection has to finish here, before onViewCreated and onStart use tracker,
        // eventIdLoader or connectivity.
        EventComponentImpl.builder().appComponentSetter(getComponent()).appModule(getDataAdapter()).build().injectFragment(EventsFragment.this);
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag is expected to hold the FeedItem2; any other non-null tag fails
        // this cast.
        FeedItem2 feedItem = (FeedItem2) view.getTag();

        switch (view.getId()) {
            case R.id.list_item_feed:
            case R.id.play_video_button:
                startActivity(IntentFactory.eventDetailsWithContextIntent(getActivity(), feedItem, AppsListMode.DEFAULT));
                break;
        }
    }

    @Override
    public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only ids 26, 27 and 28 exist, one per section, so any other id is a programming error.
        FeedSection section = findSectionById(id);
        if (section == null) {
            throw new IllegalArgumentException("Unknown id: " + id);
        }

        // The selection argument is feedId + organizationId + search query, the same key the fetch
        // passes to FeedItemCache, so rows come back in the order of the stored offsets.
        return new androidx.loader.content.CursorLoader(getActivity(), FeedTypeToFeedItemTable.LIST_URI, FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES
                , "feed_id=?"
                , new String[]{section.getFeedId() + organizationId + getSearchQuery()}, "sort_order ASC");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The add item survives only when there is a current organization and the user may CREATE
        // an Event in it.
        if (PermissionManager.getInstance().getCurrentOrganizationId() != null) {
            if (!PermissionManager.getInstance().canPerformOnEntity(PermissionManager.getInstance().getCurrentOrganizationId(), "Event", "CREATE")) {
                menu.removeItem(R.id.menu_add_new);
            }
        } else {
            menu.removeItem(R.id.menu_add_new);
        }

        if (UserSession.getInstance().isGuest()) {
            menu.removeItem(R.id.menu_calendar_subscribe);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_calendar:
                trackAction("Calendar");
                tracker.logGoogleAnalyticsEvent(new EventsEvent("ActionCalendarView"));
                startActivity(IntentFactory.calendarIntent(getActivity()));
                break;
            case R.id.menu_calendar_subscribe:
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter ->
                        startActivity(IntentFactory.subscribeCalendarIntent(getActivity()))));
                break;
            case R.id.menu_add_new:
                startActivity(IntentFactory.modifyEntityForTypeIntent(getActivity(), FeedType.TYPE_EVENTS));
                // The add and map items report the item as handled; the calendar items break out
                // and also fall through to super.
                return true;
            case R.id.menu_map: {
                // Passes to the map only the items of the tab currently shown, as held in its
                // adapter.
                List<FeedItem2> items = sections.get(viewPager.getCurrentItem()).getAdapter().getItems();
                startActivity(IntentFactory.mapIntentFromFeedItems(getActivity(), items, getScreenTitle(), FeedType.TYPE_EVENTS));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // For each section: register its loader, flag the list to restore scroll position from the
        // arguments, attach paging, then fetch the first page.
        for (FeedSection section : sections) {
            getLoaderManager().initLoader(section.getLoaderId(), null, this);

            section.getRecyclerView().markNeedRestore(getArguments());
            section.attachScrollListener();
            section.loadPage(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (FeedSection section : sections) {
            // Destroying the loaders stops cursor callbacks while stopped, and the scroll state
            // saved into the arguments lets onStart restore it.
            getLoaderManager().destroyLoader(section.getLoaderId());
            section.getRecyclerView().saveState(getArguments());
            section.detachScrollListener();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.styleChildren((ViewGroup) view);

        userId = UserSession.getInstance().getUserId();
        if (getArguments() != null)
            organizationId = getArguments().getString("com.sarcs.members.EXTRA_ORGANIZATION_ID");
        // Each tab gets its own key prefix plus user and organization, so cached lists for
        // different users or organizations stay separate.
        String feedIdUpcoming = "feed_id_events_upcoming_" + userId + organizationId;
        String feedIdAttending = "feed_id_events_attended_" + userId + organizationId;
        String feedIdPast = "feed_id_events_past_" + userId + organizationId;
        // The arguments are loader id, list tag, feed id, initialLoad (sent as openOnly) and
        // allowEmpty (sent as featuredOnly). Upcoming uses null/true, attending uses true/true,
        // past uses null/false.
        FeedSection section1 = new FeedSection(26, "UPCOMING_LIST_TAG", feedIdUpcoming, null, true, getString(R.string.empty_events_txt_upcoming));
        FeedSection section2 = new FeedSection(27, "ATTENDING_LIST_TAG", feedIdAttending, true, true, getString(R.string.empty_events_txt_attending));
        FeedSection section3 = new FeedSection(28, "PAST_LIST_TAG", feedIdPast, null, false, getString(R.string.empty_events_txt_past));

        // This order sets the tab positions and has to match the order of
        // R.array.events_tabs_titles.
        sections = new ArrayList<>();
        sections.add(section1);
        sections.add(section2);
        sections.add(section3);

        List<View> sectionViews = new ArrayList<>();
        for (FeedSection section : sections) {
            section.initViews(getActivity());
            sectionViews.add(section.getRootView());
        }

        View[] views = new View[sectionViews.size()];
        viewPager = (ViewPager) view.findViewById(R.id.people_viewpager);
        TitledArrayPagerAdapter adapter = new TitledArrayPagerAdapter(sectionViews.toArray(views)
                , getResources().getStringArray(R.array.events_tabs_titles));
        viewPager.setAdapter(adapter);

        final TabLayout tabsLayout = (TabLayout) view.findViewById(R.id.tabs);

        tabsLayout.setupWithViewPager(viewPager);
        // Besides switching pages, this listener logs analytics for each selected tab.
        tabsLayout.addOnTabSelectedListener(new TabSelectionListener(viewPager));

        // Keeps the tab strip in sync with swipes and reloads the offline view of the page that
        // becomes visible.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                sections.get(position).reloadOffline();
            }
        });
    }

    /**
     * With no current organization it logs a tab-only event; with one that is not found in the
     * store, nothing is logged.
     */
    public void trackAction(String action) {
        if (PermissionManager.getInstance().getCurrentOrganizationId() == null) {
            tracker.logCleverTapEvent(EventsViewEvent.createWithTab(action));
        } else {
            Organization org = PermissionManager.getInstance().getStore(PermissionManager.getInstance().getCurrentOrganizationId());
            if (org != null) {
                tracker.logCleverTapEvent(EventsViewEvent.create(org.getId(), org.getName(), action));
            }
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.EVENTS;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.events);
    }

    /**
     * Linear search that returns null for an unknown id. onCreateLoader throws on that result,
     * while onLoadFinished and onLoaderReset ignore it.
     */
    FeedSection findSectionById(int loaderId) {
        for (FeedSection section : sections) {
            if (section.getLoaderId() == loaderId) {
                return section;
            }
        }

        return null;
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor result) {
        // Every cursor row is mapped to a FeedItem, its id is looked up in MediaCache, and the
        // item is kept only when its typed content is a non-null Event. A null or empty cursor
        // yields an empty list, which clears the adapter.
        List<FeedItem2> items = new ArrayList<>();
        if (result != null && result.moveToFirst()) {
            do {
                FeedItem feedItem = (FeedItem) FeedTypeToFeedItemTable.getInstance().getMapper().fromCursor(result);
                FeedItem2 item = MediaCache.getInstance(getActivity()).getFeedItem(feedItem.getFeedItemId());
                Event event = (Event) item.getTypedContent();
                if (event != null) {
                    items.add(item);
                }
            } while (result.moveToNext());
        }

        FeedSection section = findSectionById(loader.getId());
        if (section != null) {
            section.getAdapter().setItems(items);
            // Restoring after setItems makes the saved scroll position apply to the filled list.
            section.getRecyclerView().restoreState(getArguments());
        }
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
        FeedSection section = findSectionById(loader.getId());
        if (section != null) {
            section.getRecyclerView().saveState(getArguments());
        }
    }

    /**
     * Runs the given command once if the network is connected; otherwise refreshes the offline views.
     *
     * @param toExecute command related to the server interaction
     */
    private <T> void runWhenConnected(Single<T> toExecute) {
        // firstElement takes only the current network state, and observeOn moves the decision to
        // the main thread, where activities are started and views reloaded.
        disposables.add(connectivity.provide().firstElement().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(networkState -> {
            if (networkState.isConnected()) {
                disposables.add(toExecute.subscribe());
            } else {
                refreshOfflineViews();
            }
        }));
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_events;
    }

    private void refreshOfflineViews() {
        // Guards against the connectivity callback arriving after the fragment has left its
        // activity.
        if (isAdded() && !isDetached()) {
            for (FeedSection section : sections) {
                section.noInternetView.reload();
            }
        }
    }

    @Override
    protected void onSearchChanged() {
        for (FeedSection section : sections) {
            // Because the search query is part of the feed key, each section is emptied and
            // refetched from page 0 under the new key.
            section.getAdapter().setItems(new ArrayList<>(0));

            section.getRecyclerView().clearScrollState(getArguments());
            section.loadPage(0);
        }
    }

    class TabSelectionListener extends TabLayout.ViewPagerOnTabSelectedListener {
        public TabSelectionListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);
            // The visible tab text becomes the action name; a tab titled "Past", for example,
            // would log "ActionPastTab".
            String actionName = tab.getText().toString();
            trackAction(actionName);
            tracker.logGoogleAnalyticsEvent(new EventsEvent(String.format("Action%sTab", actionName)));
        }
    }

    private class FeedSection {
        /**
         * Both a page change and a load-more request restart the section's loader, but only
         * load-more also calls the server.
         */
        EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {
            @Override
            public void onPageChanged(int page) {
                loadPageWithLoader(page);
            }

            @Override
            public void onLoadMore(int page) {
                // Shows whatever rows are already cached for the key; the fetch below then writes
                // the fresh page into the cache.
                loadPageWithLoader(page);

                // Fetches the page from the server and stores it in the local feed cache
                setLoading(true);
                io.reactivex.disposables.CompositeDisposable disposables = EventsFragment.this.disposables;
                // One injected loader serves all three sections. Each call sets every parameter
                // just before execute, so values left by another section do not carry over.
                EventIdLoader queryLoader = eventIdLoader;
                // Parameters in order: user id as query, initialLoad as openOnly, allowEmpty as
                // featuredOnly, page offset and size, search query as city, organization as
                // region.
                queryLoader.setQuery(userId);
                queryLoader.setOpenOnly(initialLoad);
                queryLoader.setFeaturedOnly(allowEmpty);
                queryLoader.setOffset(getPageOffset(page));
                queryLoader.setLimit(getPageSize());
                queryLoader.setCity(getSearchQuery());
                queryLoader.setRegion(organizationId);
                // The offline view's retry callback runs on both success and error of the request.
                disposables.add(queryLoader.execute().doOnEvent(noInternetView.retryCallback())
                        .subscribe(new ResultConsumer<String>() {
                            @Override
                            public void onNext(String result) {
                                // A null context means the fragment is detached, so the response
                                // is not stored.
                                if (getContext() != null) {
                                    setLoading(false);

                                    JsonArray jsonArray = parseData(result);
                                    List<FeedItem2> feedItems = Arrays.asList(JsonUtils.gson.fromJson(jsonArray.toString(), FeedItem2[].class));

                                    // Arrays.asList is fixed-size; the copy is an independent
                                    // ArrayList that the caches receive.
                                    List<FeedItem2> copiedItems = new ArrayList<>(feedItems);
                                    // Index i of the items matches index i of the JSON array,
                                    // because both come from the same "data" array.
                                    applyServerOrder(copiedItems, jsonArray);
                                    MediaCache.getInstance(getContext()).insertAll(getContext(), copiedItems);

                                    int size = copiedItems.size();
                                    List<FeedItem> feedItemList = new ArrayList<>(size);
                                    for (int i = 0; i < copiedItems.size(); i++) {
                                        FeedItem2 feedItem2 = copiedItems.get(i);
                                        // Positions grow by one from the page offset, so an offset
                                        // of 20 gives 20, 21 and 22 for three items, which keeps
                                        // server order across pages in sort_order.
                                        FeedItem feedItem = new FeedItem(feedId + organizationId + getSearchQuery(), feedItem2.id, getPageOffset(page) + i);
                                        feedItemList.add(feedItem);
                                    }
                                    // Replaces the cached ids for this key starting at the page
                                    // offset, leaving earlier pages in place.
                                    FeedItemCache.getInstance(getContext()).replaceFeedItems(getContext(), feedId + organizationId + getSearchQuery(), feedItemList, getPageOffset(page));
                                    hideRefreshing();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the spinners stop and the adapter keeps the items it
                                // already showed.
                                setLoading(false);
                                hideRefreshing();
                            }
                        }));
            }

            // onCreateLoader ignores the page bundle and queries the whole feed key, so every page
            // reloads all cached rows for the section.
            void loadPageWithLoader(int page) {
                androidx.loader.content.Loader<Cursor> loader = getLoaderManager().getLoader(loaderId);
                // With no loader yet for this id, or when loader.isReset() is true, the first call is
                // used. Otherwise the second is used with the same page bundle.
                if (loader == null || loader.isReset()) {
                    getLoaderManager().initLoader(loaderId, createPageBundle(page), EventsFragment.this);
                } else {
                    getLoaderManager().restartLoader(loaderId, createPageBundle(page), EventsFragment.this);
                }
            }
        };

        /**
         * Used both as the LoaderManager id and by findSectionById, so each section needs a
         * distinct value.
         */
        private final int loaderId;
        private final String tag;
        private final String feedId;
        /**
         * These boxed flags may be null and are passed to the loader setters unchanged.
         */
        private final Boolean initialLoad;
        private final Boolean allowEmpty;
        private final String emptyText;
        private EventAdapter adapter;
        private EmptyRecyclerView recyclerView;
        private SwipeRefreshLayout swipeRefresh;
        private View rootView;
        private NoInternetView noInternetView;

        FeedSection(int loaderId, String tag, String feedId, Boolean initialLoad, Boolean allowEmpty, String emptyText) {
            this.loaderId = loaderId;
            this.tag = tag;
            this.feedId = feedId;
            this.initialLoad = initialLoad;
            this.allowEmpty = allowEmpty;
            this.emptyText = emptyText;
        }

        /**
         * swipeRefresh is null until initViews runs.
         */
        private void hideRefreshing() {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        }

        /**
         * Requires initViews to have run, since noInternetView is created there.
         */
        public void reloadOffline() {
            noInternetView.reload();
        }

        void attachScrollListener() {
            getRecyclerView().setIScrollStatusListener(scrollListener);
        }

        void detachScrollListener() {
            getRecyclerView().setIScrollStatusListener(null);
        }

        public String getFeedId() {
            return feedId;
        }

        int getLoaderId() {
            return loaderId;
        }

        public EmptyRecyclerView getRecyclerView() {
            return recyclerView;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Builds this section's page; every view getter returns null until this has run.
         */
        void initViews(Context context) {
            rootView = LayoutInflater.from(context).inflate(R.layout.event_refresh_recyclerview, null);
            View emptyView = rootView.findViewById(R.id.empty_view);
            ((TextView) emptyView.findViewById(R.id.empty_view_text)).setText(emptyText);
            adapter = new EventAdapter(context, EventsFragment.this);
            recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.recyclerview);
            recyclerView.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(tag);
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
            recyclerView.addItemDecoration(UiHelpers.createThemedDivider(context));

            noInternetView = (NoInternetView) rootView.findViewById(R.id.no_internet);
            // Pull-to-refresh clears the saved scroll, reattaches paging and refetches page 0.
            swipeRefresh.setOnRefreshListener(() -> {
                recyclerView.clearScrollState(getArguments());
                recyclerView.setIScrollStatusListener(scrollListener);

                scrollListener.onLoadMore(0);
            });

            // On each subscription the offline view gets an EmptyState built from this section's
            // adapter.
            noInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(adapter))));
        }

        /**
         * Gives items without a type the events type and stores the raw JSON element at the same
         * index as each item's metadata.
         */
        private void applyServerOrder(List<FeedItem2> copiedItems, JsonArray jsonArray) {
            for (int i = 0; i < copiedItems.size(); i++) {
                FeedItem2 feedItem2 = copiedItems.get(i);
                if (feedItem2.getType() == null) {
                    feedItem2.setType(FeedType.TYPE_EVENTS);
                }
                feedItem2.setMetadata(jsonArray.get(i).toString());
            }
        }

        /**
         * Returns the "data" member of the response object.
         */
        private JsonArray parseData(String result) {
            JsonObject object = JsonUtils.gson.fromJson(result, JsonObject.class);
            return object.getAsJsonArray("data");
        }

        public EventAdapter getAdapter() {
            return adapter;
        }

        /**
         * Goes through onLoadMore, so loading any page both restarts the loader and fetches from
         * the server.
         */
        void loadPage(int currentPage) {
            scrollListener.onLoadMore(currentPage);
        }
    }
}
