/*
 * Shows an organization's news feed and, when the current organization has emergency alerts, a
 * second emergency list in swipeable tabs, with an optional featured header above the news list
 * and a campaign banner on each page. Each list is filled in two steps: an EventSearchTask gets a
 * filter and a group id, and a CursorLoader (id 2 for news, 29 for emergency, 19 for featured)
 * reads the FeedTypeToFeedItemTable rows whose feed_id equals that same id, then resolves them to
 * FeedItem2 through MediaCache in onLoadFinished. onStart runs onRefresh, which attaches the
 * scroll listeners and asks for page 0 of every feed. onStop destroys the three loaders, saves
 * each list's scroll state into the fragment arguments and detaches the listeners. Injection in
 * onAttach and the styler made in onCreate must both exist before onViewCreated builds the pages,
 * and clicks from both adapters and the featured header all come back to onClick.
 */
package com.quaneto.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.injection.profile.FragmentComponent;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.common.widget.BottomSheetItem;
import com.quaneto.common.widget.BottomSheetMenu;
import com.quaneto.analytics.event2.NewsViewEvent;
import com.quaneto.model4.CourseFilter;
import com.quaneto.controllers.LocationController;
import com.quaneto.cache.MediaCache;
import com.quaneto.enums.FeedType;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.feed.FeedUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Post;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.permission.PermissionManager;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.ui.adapter.FeedAdapter2;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Owns both lists, their adapters and the shared request objects; the search box from
 * SearchableListFragment drives onSearchChanged, swipe-to-refresh drives onRefresh, and loader
 * results arrive in onLoadFinished.
 */
public class NewsFragment extends SearchableListFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener {
    private EmptyRecyclerView newsRecycler;
    private EmptyRecyclerView emergencyRecycler;
    private SwipeRefreshLayout newsRefresh;
    private SwipeRefreshLayout emergencyRefresh;
    private FeedAdapter2 newsAdapter;
    private FeedAdapter2 emergencyAdapter;
    /**
     * Set in onViewCreated and read by every filter and feed id, so nothing that builds a feed id
     * may run before onViewCreated.
     */
    private String organizationId;
    /**
     * Inflated once by bindFeatured and reused for every featured item; showFeatured compares it
     * with the adapter's header to decide whether to insert it.
     */
    private View featuredView;
    private FeedItem2 featuredItem;
    private NoInternetView newsNoInternet;
    private NoInternetView emergencyNoInternet;
    private ThemeViewStyler viewStyler;
    private CleverTapEventLogger analytics;

    /**
     * Holds the banner ImageView from each page; onViewCreated adds two, and onDestroyView empties
     * the list because those views die with the fragment view.
     */
    private List<ImageView> bannerViews = new ArrayList<>();

    /**
     * The three search tasks are reconfigured with setContext, setGroupId and setFilter right
     * before each execute, so the setters and execute must stay together in that order.
     */
    @Inject EventSearchTask newsListRequest;
    @Inject EventSearchTask emergencyListRequest;
    @Inject EventSearchTask featuredRequest;
    @Inject KeyedEntityLoader feedService;

    /**
     * likeRequest is used when the post is not yet liked and unlikeRequest when it is; toggleLike
     * sets the content type and post id on whichever one it picks.
     */
    @Inject LikeSearchLoader likeRequest;
    @Inject ContentSearchLoader unlikeRequest;
    @Inject UpdateModelTask updateModelTask;
    /**
     * Supplies campaigns for the banners; onViewCreated sets its feed type and search term and
     * keeps the subscription in disposables.
     */
    @Inject FeedUseCase campaignRepository;

    /**
     * Read once when the fragment is constructed, so every feed id built later uses this user even
     * if the session changes.
     */
    private String userId = UserSession.getInstance().getUserId();

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Feed ids join a prefix, the user id and the organization id with no separator; for userId
     * "u1" and organizationId "o9" this gives "feed_id_emergency_u1o9". The same string is passed
     * to the request as group id and to loader 29 as the feed_id selection argument, so the two
     * must keep matching.
     */
    private String emergencyFeedId() {
        return "feed_id_emergency_" +  userId + organizationId;
    }

    /**
     * Group id of the featured request and selection argument of loader 19.
     */
    private String featuredFeedId() {
        return "feed_id_featured_" + userId + organizationId;
    }

    /**
     * Group id of the news request and selection argument of loader 2; despite its name it is used
     * only for the news list.
     */
    private String newsEmergencyFeedId() {
        return "feed_id_news_emergency_" +  userId + organizationId;
    }

    /**
     * Last page the news list asked for through onLoadMore; onSearchChanged resets it to 0 and
     * onRefresh hands it back to the recycler.
     */
    private int newsPage = 0;

    /**
     * Scroll callbacks for the news list; onRefresh attaches this listener and onStop detaches it,
     * so it only fires while the fragment is started.
     */
    final EmptyRecyclerView.ScrollStatusListener newsScrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        // Re-runs only the local news query for the page the user scrolled to; no network request
        // is sent here.
        @Override
        public void onPageChanged(int page) {
            // initLoader is used when no loader 2 exists or it was reset, otherwise restartLoader
            // drops the old one and queries again, so the cursor always reflects the table as it
            // is now.
            Loader loader = LoaderManager.getInstance(NewsFragment.this).getLoader(2);
            if (loader == null || loader.isReset()) {
                LoaderManager.getInstance(NewsFragment.this).initLoader(2, createPrefetchBundle(page), NewsFragment.this);
            } else {
                LoaderManager.getInstance(NewsFragment.this).restartLoader(2, createPrefetchBundle(page), NewsFragment.this);
            }
        }

        // Called for page 0 on refresh and on search, and for later pages when the list scrolls
        // near its end.
        @Override
        public void onLoadMore(int page) {
            // Stored before anything else so onRefresh can give the recycler the page reached even
            // if the request later fails.
            newsPage = page;
            Loader loader = LoaderManager.getInstance(NewsFragment.this).getLoader(2);

            if (loader == null || loader.isReset()) {
                LoaderManager.getInstance(NewsFragment.this).initLoader(2, createPageBundle(page), NewsFragment.this);
            } else {
                LoaderManager.getInstance(NewsFragment.this).restartLoader(2, createPageBundle(page), NewsFragment.this);
            }

            // The filter asks the server for one page of types 2 and 8, excluding featured items,
            // limited to the current organization and search text; limit and offset come from the
            // page size and page offset of SearchableListFragment.
            CourseFilter filter = new CourseFilter();
            filter.setTypes(new int[]{2, 8});
            filter.setLimit(getPageSize());
            filter.setOffset(getPageOffset(page));
            filter.setFeatured(false);
            filter.setOrganizationId(organizationId);
            filter.setQuery(getSearchQuery());

            // Location is added only when the permission is granted; otherwise the filter goes out
            // without one.
            if (PermissionHelper.hasLocationPermission(getActivity())) {
                filter.setLocation(LocationController.getInstance().buildLocation(getActivity()));
            }

            // Context, group id and filter are set on the shared task immediately before execute,
            // since each call overwrites the previous configuration.
            newsListRequest.setContext(getActivity());
            newsListRequest.setGroupId(newsEmergencyFeedId());
            newsListRequest.setFilter(filter);

            // The consumer below only clears the loading flag and updates the no-internet view;
            // the news list itself changes only when loader 2 delivers rows to onLoadFinished.
            setLoading(true);
            newsListRequest.execute(new ResultConsumer<List<FeedItem2>>() {
                @Override
                public void onNext(List<FeedItem2> sections) {
                    // On success, reset puts the no-internet view back to normal; on error,
                    // handleError gets the throwable so the view can react to it.
                    setLoading(false);
                    newsNoInternet.reset();
                }

                @Override
                public void onError(Throwable throwable) {
                    setLoading(false);
                    newsNoInternet.handleError(throwable);
                }
            });
        }
    };


    /**
     * Last page the emergency list asked for, kept the same way as newsPage.
     */
    private int emergencyPage = 0;

    /**
     * Same flow as newsScrollListener but for loader 29, emergencyListRequest and emergencyFeedId.
     */
    EmptyRecyclerView.ScrollStatusListener emergencyScrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {
            Loader loader = LoaderManager.getInstance(NewsFragment.this).getLoader(29);
            if (loader == null || loader.isReset()) {
                LoaderManager.getInstance(NewsFragment.this).initLoader(29, createPrefetchBundle(page), NewsFragment.this);
            } else {
                LoaderManager.getInstance(NewsFragment.this).restartLoader(29, createPrefetchBundle(page), NewsFragment.this);
            }
        }

        // Records the page, re-runs the local emergency query, then asks the server for that page
        // of type 2 only; unlike the news filter, no featured flag is set here.
        @Override
        public void onLoadMore(int page) {
            emergencyPage = page;
            Loader loader = LoaderManager.getInstance(NewsFragment.this).getLoader(29);

            if (loader == null || loader.isReset()) {
                LoaderManager.getInstance(NewsFragment.this).initLoader(29, createPageBundle(page), NewsFragment.this);
            } else {
                LoaderManager.getInstance(NewsFragment.this).restartLoader(29, createPageBundle(page), NewsFragment.this);
            }

            CourseFilter filter = new CourseFilter();
            filter.setTypes(new int[]{2});
            filter.setLimit(getPageSize());
            filter.setOffset(getPageOffset(page));
            filter.setOrganizationId(organizationId);
            filter.setQuery(getSearchQuery());

            if (PermissionHelper.hasLocationPermission(getActivity())) {
                filter.setLocation(LocationController.getInstance().buildLocation(getActivity()));
            }

            emergencyListRequest.setContext(getActivity());
            emergencyListRequest.setGroupId(emergencyFeedId());
            emergencyListRequest.setFilter(filter);

            setLoading(true);

            emergencyListRequest.execute(new ResultConsumer<List<FeedItem2>>() {
                @Override
                public void onNext(List<FeedItem2> data) {
                    setLoading(false);
                    emergencyNoInternet.reset();
                }

                @Override
                public void onError(Throwable throwable) {
                    setLoading(false);
                    emergencyNoInternet.handleError(throwable);
                }
            });
        }
    };

    /**
     * A new search text throws away both lists: pages go back to 0, adapters are emptied, the
     * saved scroll state in the arguments is cleared, page 0 is requested again, and the featured
     * header is removed.
     */
    @Override
    protected void onSearchChanged() {
        newsPage = 0;
        newsAdapter.setItems(Collections.<FeedItem2>emptyList());
        // Clearing the saved scroll state stops onLoadFinished from restoring an old position onto
        // results for a different query.
        newsRecycler.clearScrollState(getArguments());
        newsScrollListener.onLoadMore(0);

        emergencyPage = 0;
        emergencyAdapter.setItems(Collections.<FeedItem2>emptyList());
        emergencyRecycler.clearScrollState(getArguments());
        emergencyScrollListener.onLoadMore(0);

        // Passing null makes showFeatured remove the header if one is shown.
        showFeatured(null);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.NEWS;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.news);
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_news;
    }

    /**
     * Only redraws the current items in both adapters; no data is fetched.
     */
    @Override
    public void refresh() {
        emergencyAdapter.notifyDataSetChanged();
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Posting to the view queue delays setUserVisibleHint(true) until the current main-thread work
     * is done; nothing is posted when there is no view yet.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            getView().post(() -> setUserVisibleHint(true));
        }
    }

    /**
     * Injection runs here, before onCreate and onViewCreated, because both use the injected tasks
     * and updateModelTask.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentComponent.FragmentComponentBuilder builder = FragmentComponent.builder();
        builder.appComponent(getComponent());
        builder.build().inject(this);
    }

    /**
     * Adapters and the featured header send their clicks here, and each clickable view carries its
     * FeedItem2 in its tag.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Taps on the row, avatar, author, cover or video button open the item's details.
            case R.id.list_item_feed:
            case R.id.list_item_avatar:
            case R.id.list_item_author:
            case R.id.cover_view:
            case R.id.play_video_button:
                FeedItem2 item = (FeedItem2) view.getTag();
                openDetails(item, false);
                break;
            case R.id.post_comment_button:
                FeedItem2 feedItem2 = (FeedItem2) view.getTag();
                openDetails(feedItem2, true);
                break;
            // The like button needs a FeedItem2 whose content is a Post, because of the cast on
            // the next line.
            case R.id.post_like_button:
                FeedItem2 tailBack = (FeedItem2) view.getTag();
                Post post = (Post) tailBack.getContent();
                // The label shows the action about to happen, read before toggleLike changes
                // anything: a post that is liked now logs "Unlike". Only news items are logged,
                // but every item is toggled.
                if (tailBack.getFeedType() == FeedType.TYPE_NEWS) {
                    GoogleAnalyticsTracker.getInstance()
                            .sendEventWithLabel("Feed - News", "FeedNews",
                                    post.isLiked() ? "Unlike" : "Like", tailBack.getName());
                }

                toggleLike(tailBack, "news");
                break;
            // Uses the featuredItem stored by bindFeatured, not a view tag.
            case R.id.fl_list_item_featured:
                GoogleAnalyticsTracker.getInstance().sendScreenView("FeedDetails");
                openFeedDetails(featuredItem);
                break;
            // Opens a web page whose address is a string resource.
            case R.id.banner_container:
                startActivity(IntentFactory.webUrlIntent(
                        getActivity(), getString(R.string.give_blood_banner_url)));
                break;
        }
    }

    /**
     * Reloads a feed item after a like or unlike request and updates it in both lists.
     */
    class FeedRefreshCallback extends ResultConsumer<String> {
        /**
         * The item whose like state changed; its id is the key used to reload it.
         */
        private FeedItem2 feedItem;

        FeedRefreshCallback(FeedItem2 feedItem) {
            this.feedItem = feedItem;
        }

        /**
         * The like or unlike call succeeded, so the item is reloaded through feedService and the
         * new copy replaces the old one in both adapters; the returned uri is not used.
         */
        @Override
        public void onNext(String uri) {
            feedService.setContext(getActivity());
            feedService.setFeedItem(feedItem);
            feedService.setKey(feedItem.getId());

            feedService.execute(new ResultConsumer<FeedItem2>() {
                @Override
                public void onNext(FeedItem2 cachedFeedItem) {
                    // Both adapters are updated because the same item can appear in either list.
                    emergencyAdapter.updateItem(cachedFeedItem);
                    newsAdapter.updateItem(cachedFeedItem);
                }

                @Override
                public void onError(Throwable throwable) {
                    emergencyNoInternet.handleError(throwable);
                    newsNoInternet.handleError(throwable);
                }
            });
        }

        /**
         * A failed like or unlike call is reported to both pages' no-internet views.
         */
        @Override
        public void onError(Throwable throwable) {
            emergencyNoInternet.handleError(throwable);
            newsNoInternet.handleError(throwable);
        }
    }

    /**
     * Asks for location permission early so later filters can include a location; the styler is
     * made here because onViewCreated and bindFeatured both use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionHelper.requestLocationPermission(this);

        viewStyler = new LightViewStyler(appComponent.getTheme());
    }

    /**
     * All three loaders read the same table and columns in ascending sort_order, and differ only
     * in which feed id they select.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle params) {
        switch (id) {
            case 29:
                String selection = "feed_id=?";
                String[] selectionArgs = new String[]{emergencyFeedId()};
                return new CursorLoader(getActivity(),
                        FeedTypeToFeedItemTable.LIST_URI,
                        FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES,
                        selection,
                        selectionArgs,
                        "sort_order ASC");

            case 19:
                selection = "feed_id=?";
                selectionArgs = new String[]{featuredFeedId()};
                return new CursorLoader(getActivity(),
                        FeedTypeToFeedItemTable.LIST_URI,
                        FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES,
                        selection,
                        selectionArgs,
                        "sort_order ASC");

            case 2:
                selection = "feed_id=?";
                selectionArgs = new String[]{newsEmergencyFeedId()};
                return new CursorLoader(getActivity(),
                        FeedTypeToFeedItemTable.LIST_URI,
                        FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES,
                        selection,
                        selectionArgs,
                        "sort_order ASC");
            // Only ids 2, 19 and 29 are created in this fragment; any other id is rejected.
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() != 2) {
            return;
        }
    }

    /**
     * The add-new item stays only when there is a current organization and the user may create
     * content in it; in every other case it is removed.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (PermissionManager.getInstance().getCurrentOrganizationId() != null) {
            if (!PermissionManager.getInstance().canCreateContent(
                    PermissionManager.getInstance().getCurrentOrganizationId())) {
                menu.removeItem(R.id.menu_add_new);
            }
        } else {
            menu.removeItem(R.id.menu_add_new);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment would not get onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    /**
     * dispose, unlike clear, also makes the container dispose anything added to it later, which
     * fits a fragment that is finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * clear ends the banner subscription of the old view but keeps the container usable for the
     * next onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        bannerViews.clear();
    }

    /**
     * Builds the two list pages by hand, picks the organization, sets up tabs and analytics, and
     * starts loading banners; data itself is loaded later from onStart.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Themes the fragment layout; the page views inflated below are not part of it and are not
        // styled here.
        viewStyler.styleChildren((ViewGroup) view);

        // The CleverTap logger comes from the application component, so the host activity's
        // application must be a BaseApplication.
        analytics = ((BaseApplication) getActivity().getApplication()).getAppComponent().cleverTapEventLogger();

        View firstView = LayoutInflater.from(
                getActivity()).inflate(R.layout.pager_item_empty_list_no_padding, null);

        // When arguments exist, they alone decide the organization, so a missing key leaves
        // organizationId null; only without arguments is the active organization used.
        if (getArguments() != null) {
            organizationId = getArguments().getString("com.sarcs.members.EXTRA_ORGANIZATION_ID");
        } else {
            organizationId = ActiveOrganization.getInstance().getOrganizationId();
        }

        TextView firstEmptyView = (TextView) LayoutInflater.from(
                getContext()).inflate(R.layout.empty_view, null);
        firstEmptyView.setText(getString(R.string.no_items_found));
        // Each page gets its own recycler, empty-state text, adapter and divider; both adapters
        // send their clicks to onClick and get the same updateModelTask.
        newsRecycler = (EmptyRecyclerView) firstView.findViewById(R.id.recyclerview);
        newsRecycler.setEmptyView(firstEmptyView);
        newsRecycler.setAdapter(newsAdapter = new FeedAdapter2(
                getActivity(),
                this,
                updateModelTask));
        newsRecycler.addItemDecoration(UiHelpers.createThemedDivider(getContext()));

        newsRefresh = (SwipeRefreshLayout) firstView.findViewById(R.id.swipe_refresh_layout);
        newsRefresh.setOnRefreshListener(this);

        // The no-internet view receives an observable that emits an EmptyState wrapping this
        // page's adapter.
        newsNoInternet = (NoInternetView) firstView.findViewById(R.id.no_internet);
        newsNoInternet.setLoadedDataItemObservable(
                Observable.create(
                        emitter -> emitter.onNext(new EmptyState(newsAdapter))));

        // The emergency page is built exactly like the news page, from the same layout, and is
        // always built even when only one tab is shown.
        View secondView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pager_item_empty_list_no_padding, null);

        TextView secondEmptyView = (TextView) LayoutInflater.from(
                getContext()).inflate(R.layout.empty_view, null);
        secondEmptyView.setText(getString(R.string.no_items_found));
        emergencyRecycler = (EmptyRecyclerView) secondView.findViewById(R.id.recyclerview);
        emergencyRecycler.setEmptyView(secondEmptyView);
        emergencyRecycler.setAdapter(emergencyAdapter = new FeedAdapter2(
                getActivity(),
                this,
                updateModelTask));
        emergencyRecycler.addItemDecoration(UiHelpers.createThemedDivider(getContext()));

        emergencyRefresh = (SwipeRefreshLayout) secondView.findViewById(R.id.swipe_refresh_layout);
        emergencyRefresh.setOnRefreshListener(this);

        emergencyNoInternet = (NoInternetView) secondView.findViewById(R.id.no_internet);
        emergencyNoInternet.setLoadedDataItemObservable(
                Observable.create(
                        emitter -> emitter.onNext(new EmptyState(emergencyAdapter))));

        // Tabs and pager come from the fragment layout; the pages above are plain views handed to
        // the pager adapter.
        ViewPager vpPager = (ViewPager) view.findViewById(R.id.vp_feed);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);

        // Each page layout has its own banner view, so the campaign image is shown on both pages.
        bannerViews.add(firstView.findViewById(R.id.banner));
        bannerViews.add(secondView.findViewById(R.id.banner));

        // The first analytics event is labelled "All News" and is sent only when the organization
        // is found in the permission store.
        Organization organization = PermissionManager.getInstance().getStore(organizationId);
        if (organization != null) {
            analytics.logCleverTapEvent(NewsViewEvent.create(organizationId, organization.getName(), "All News"));
        }

        // This check uses the organization PermissionManager marks as current, not organizationId;
        // without emergency alerts the tab strip is hidden and the pager holds only the news page.
        if (!PermissionManager.getInstance().hasEmergencyAlert(PermissionManager.getInstance().getCurrentOrganizationId())) {
            tabs.setVisibility(View.GONE);
            vpPager.setAdapter(
                    new TitledArrayPagerAdapter(
                            new View[]{firstView},
                            getResources().getStringArray(R.array.news_tabs)));
        } else {
            vpPager.setAdapter(
                    new TitledArrayPagerAdapter(
                            new View[]{firstView, secondView},
                            getResources().getStringArray(R.array.news_tabs)));
            // Links the tab strip to the pager so tab titles come from the pager adapter's titles.
            tabs.setupWithViewPager(vpPager);


            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 is the news tab, so any other tab logs the emergency list screen;
                    // every selection also logs a CleverTap event named after the tab text.
                    if (tab.getPosition() != 0) {
                        GoogleAnalyticsTracker.getInstance().sendScreenView("EmergencyAlertsList");
                    }
                    Organization organization = PermissionManager.getInstance().getStore(organizationId);
                    if (organization != null) {
                        analytics.logCleverTapEvent(NewsViewEvent.create(organizationId, organization.getName(), tab.getText().toString()));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        // Placement and organization must be set before execute. The subscription is held in
        // disposables so onDestroyView ends it.
        campaignRepository.setFeedType(com.quaneto.feed.FeedType.ORGANIZATION_NEWS);
        campaignRepository.setSearchTerm(organizationId);
        // For each campaign emitted, every banner view is shown, loads the campaign image, gets a
        // click handler that opens the campaign link, and logs a view event, so with two banners
        // one campaign logs two view events; errors are only printed.
        disposables.add(
                campaignRepository.execute(campaign -> com.annimon.stream.Stream.of(bannerViews).forEach(
                                bannerView -> {
                                    bannerView.setVisibility(View.VISIBLE);
                                    // The image address is read from campaign.getEmail() and the
                                    // click target from campaign.getAvatarUrl().
                                    ImageLoader.getInstance().loadPlain(
                                            bannerView, campaign.getEmail());
                                    final View.OnClickListener bannerClickListener = bannerClickView -> {
                                        GoogleAnalyticsTracker.getInstance().sendEventWithLabel(
                                                getScreenTitle(), "Campaign", "UserClick", campaign.getName());
                                        startActivity(IntentFactory.webUrlIntent(getContext(), campaign.getAvatarUrl()));
                                    };
                                    bannerView.setOnClickListener(bannerClickListener);

                                    GoogleAnalyticsTracker.getInstance().sendEventWithLabel(getScreenTitle(), "Campaign", "UserView", campaign.getName());
                                }),
                        Throwable::printStackTrace));
    }

    /**
     * Opens the create screen for the item picked in the bottom sheet; the ids match {@link #buildSheetItems()}.
     */
    class SheetClickListener implements BottomSheetMenu.OnItemSelectedListener {

        @Override
        public void onItemSelected(BottomSheetMenu bottomSheetMenu, int id) {
            switch (id) {
                case 8:
                    startActivity(IntentFactory.modifyEntityForTypeIntent(getActivity(), FeedType.TYPE_EMERGENCY));
                    break;
                case 9:
                    startActivity(IntentFactory.modifyEntityForTypeIntent(getActivity(), FeedType.TYPE_NEWS));
                    break;
                case 10:
                    startActivity(IntentFactory.modifyEntityForTypeIntent(getActivity(), FeedType.TYPE_ANNOUNCEMENT));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds one sheet item for each entity type the user may CREATE in the current organization, in
     * the order emergency, story, announcement; ids 8, 9 and 10 must match the cases in
     * SheetClickListener. The list is empty when no permission matches.
     */
    private List<BottomSheetItem> buildSheetItems() {
        List<BottomSheetItem> items = new ArrayList<>();

        if (PermissionManager.getInstance().canPerformOnEntity(
                PermissionManager.getInstance().getCurrentOrganizationId(),
                "Emergency",
                "CREATE")) {
            items.add(new BottomSheetItem(
                    8,
                    R.drawable.ic_list_emergency,
                    getResources().getString(R.string.emergency_alert)
            ));
        }

        if (PermissionManager.getInstance().canPerformOnEntity(
                PermissionManager.getInstance().getCurrentOrganizationId(),
                "News",
                "CREATE")) {
            items.add(new BottomSheetItem(
                    9,
                    R.drawable.ic_news_52,
                    getResources().getString(R.string.story)
            ));
        }

        if (PermissionManager.getInstance().canPerformOnEntity(
                PermissionManager.getInstance().getCurrentOrganizationId(),
                "Announcement",
                "CREATE")) {
            items.add(new BottomSheetItem(
                    10,
                    R.drawable.ic_announcement,
                    getResources().getString(R.string.announcement)
            ));
        }

        return items;
    }

    /**
     * Shows the create menu; without a current organization the sheet is shown with no items.
     */
    public void showCreateMenu() {
        List<BottomSheetItem> items = new ArrayList<>();
        if (PermissionManager.getInstance().getCurrentOrganizationId() != null) {
            items = buildSheetItems();
        }
        BottomSheetMenu menu = new BottomSheetMenu(getContext(), items);
        menu.setOnItemSelectedListener(new SheetClickListener());
        menu.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_new) {
            showCreateMenu();
        }

        // The add-new item opens the sheet, but the result always comes from the superclass, so
        // the item is never marked handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the featured item as the header of the news list, or removes the header when there is none.
     */
    private void showFeatured(FeedItem2 featured) {
        // Before onViewCreated there is no adapter, so calls from onSearchChanged or a loader at
        // that time do nothing.
        if (newsAdapter == null) return;

        // A null item removes the header, and notifyItemRemoved(0) is sent only if a header was
        // actually there.
        if (featured == null) {
            if (newsAdapter.getHeaderView() != null) {
                newsAdapter.setHeaderView(null);
                newsAdapter.notifyItemRemoved(0);
            }

            return;
        }

        // The old header is read before binding so the code can tell a first insert from a rebind
        // of the same view.
        View headerView = newsAdapter.getHeaderView();
        bindFeatured(featured);
        // featuredView is reused, so after the first insert it equals the header and the new item
        // is shown by rebinding alone. Example: first featured item with no header inserts at 0
        // and scrolls to the top; a later item rebinds the same view and sends no notify.
        if (featuredView != headerView) {
            newsAdapter.setHeaderView(featuredView);
            if (headerView == null) {
                newsAdapter.notifyItemInserted(0);
                newsRecycler.scrollToPosition(0);
            }
        }
    }

    /**
     * Inflates and themes the featured view on first use only, then fills title, play button and
     * background for the given item.
     */
    private void bindFeatured(FeedItem2 featured) {
        if (featuredView == null) {
            featuredView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.list_item_feed_featured, null);
            viewStyler.styleChildren((ViewGroup) featuredView);
        }

        TextView tvTitle = (TextView) featuredView.findViewById(R.id.tv_featured_title);
        tvTitle.setText(featured.getName());

        ImageView imageBackground = (ImageView) featuredView.findViewById(R.id.iv_featured_bg);
        FeedTypeResources resources = new FeedTypeResources(featured.getFeedType());

        ImageView niv_featured_bg = (ImageView) featuredView.findViewById(R.id.niv_featured_bg);

        ImageView playButton = (ImageView) featuredView.findViewById(R.id.play_video_button);

        // The play button shows only for items StreamUtils reports as video on demand.
        if(StreamUtils.isVod(featured))
            playButton.setVisibility(View.VISIBLE);
        else
            playButton.setVisibility(View.GONE);

        // With no image URL the plain background is shown; with one, the plain background is
        // hidden and the network image view shown.
        if (TextUtils.isEmpty(featured.getImageUrl())) {
            imageBackground.setVisibility(View.VISIBLE);

        } else {
            imageBackground.setVisibility(View.GONE);
            niv_featured_bg.setVisibility(View.VISIBLE);
        }

        // The image load is started whether or not the URL is empty.
        com.quaneto.utils.ImageLoader.getInstance().loadPlain(niv_featured_bg, featured.getImageUrl());

        // Stored so the featured click in onClick can open this item; the click listener is set
        // here because the view is created on first bind.
        this.featuredItem = featured;
        featuredView.setOnClickListener(this);
    }

    /**
     * Opens the featured item with openComments set to true.
     */
    private void openFeedDetails(final FeedItem2 item) {
        openDetails(item, true);
    }

    /**
     * Runs on swipe-to-refresh and from onStart: restores scroll state, attaches the listeners,
     * reloads page 0 of both lists, then starts loader 19 and the featured request.
     */
    @Override
    public void onRefresh() {
        newsRecycler.restoreState(getArguments());
        newsRecycler.setIScrollStatusListener(newsScrollListener);
        // onLoadMore(0) on the next line sets newsPage to 0, so the recycler gets the page stored
        // before this refresh.
        newsRecycler.setCurrentPageNumber(newsPage);
        newsScrollListener.onLoadMore(0);

        emergencyRecycler.restoreState(getArguments());
        emergencyRecycler.setIScrollStatusListener(emergencyScrollListener);
        emergencyScrollListener.onLoadMore(0);
        emergencyRecycler.setCurrentPageNumber(emergencyPage);

        // Loader 19 is created when missing or reset, otherwise restarted, the same pattern as in
        // the scroll listeners.
        Loader loader = LoaderManager.getInstance(this).getLoader(19);

        if (loader == null || loader.isReset()) {
            LoaderManager.getInstance(this).initLoader(19, null, this);
        } else {
            LoaderManager.getInstance(this).restartLoader(19, null, this);
        }

        // At most one featured item of types 10 or 8 is requested for the organization; no search
        // text or location is added.
        CourseFilter filter = new CourseFilter();
        filter.setTypes(new int[]{10, 8});
        filter.setLimit(1);
        filter.setFeatured(true);
        filter.setOrganizationId(organizationId);

        featuredRequest.setContext(getActivity());
        featuredRequest.setGroupId(featuredFeedId());
        featuredRequest.setFilter(filter);
        // The result is ignored here; the header appears only when loader 19 reads the stored rows
        // and onLoadFinished calls showFeatured.
        featuredRequest.execute(new ResultConsumer<List<FeedItem2>>() {
            @Override
            public void onNext(List<FeedItem2> items) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    /**
     * Every return to the screen loads fresh data through onRefresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        onRefresh();
    }

    /**
     * Destroying the loaders stops onLoadFinished from being called while stopped; the saved
     * scroll state is read back by restoreState in onRefresh and onLoadFinished.
     */
    @Override
    public void onStop() {
        super.onStop();
        LoaderManager.getInstance(this).destroyLoader(2);
        LoaderManager.getInstance(this).destroyLoader(29);
        LoaderManager.getInstance(this).destroyLoader(19);
        newsRecycler.saveState(getArguments());
        emergencyRecycler.saveState(getArguments());
        // Detaching the listeners stops scrolling from starting loads until onRefresh attaches
        // them again.
        newsRecycler.setIScrollStatusListener(null);
        emergencyRecycler.setIScrollStatusListener(null);
    }

    /**
     * Turns a cursor into a list of FeedItem2 for the loader that finished: each row is mapped to
     * a FeedItem and its feed item id is looked up in MediaCache.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        List<FeedItem2> sections = new ArrayList<>();
        MediaCache mediaCache = null;
        int id = loader.getId();

        switch (id) {
            case 29:
                // The emergency spinner stops as soon as cached rows arrive, whether or not the
                // request has finished.
                emergencyRefresh.setRefreshing(false);

                sections = new ArrayList<>();
                // A null or empty cursor gives an empty list, which empties the adapter.
                if (data != null && data.moveToFirst()) {
                    do {
                        FeedItem relation = (FeedItem) FeedTypeToFeedItemTable.getInstance()
                                .getMapper()
                                .fromCursor(data);

                        mediaCache = MediaCache.getInstance(getActivity());

                        FeedItem2 feedItem = mediaCache.getFeedItem(relation.getFeedItemId());

                        // Rows with no cached item are skipped; for rows a, b, c where only b is
                        // missing, the list becomes a, c in sort_order.
                        if (feedItem != null) {
                            sections.add(feedItem);
                        }
                    } while (data.moveToNext());
                }

                // setItems replaces the whole list, so each load shows every row for this feed id,
                // not just the newest page.
                emergencyAdapter.setItems(sections);

                // The scroll position is put back after the items change so the list does not jump
                // to the top.
                emergencyRecycler.restoreState(getArguments());

                return;
            case 19:
                sections = new ArrayList<>();
                if (data != null && data.moveToFirst()) {
                    do {
                        FeedItem relation = (FeedItem) FeedTypeToFeedItemTable.getInstance()
                                .getMapper()
                                .fromCursor(data);

                        mediaCache = MediaCache.getInstance(getActivity());

                        FeedItem2 feedItem = mediaCache.getFeedItem(relation.getFeedItemId());

                        if (feedItem != null) {
                            sections.add(feedItem);
                        }
                    } while (data.moveToNext());
                }

                // Only the first row is used; an empty result removes the header.
                showFeatured(sections.size() > 0 ? sections.get(0) : null);

                return;

            case 2:
                // The news branch is the last case, so it needs no return.
                newsRefresh.setRefreshing(false);

                sections = new ArrayList<>();
                if (data != null && data.moveToFirst()) {
                    do {
                        FeedItem relation = (FeedItem) FeedTypeToFeedItemTable.getInstance()
                                .getMapper()
                                .fromCursor(data);

                        mediaCache = MediaCache.getInstance(getActivity());

                        FeedItem2 feedItem = mediaCache.getFeedItem(relation.getFeedItemId());

                        if (feedItem != null) {
                            sections.add(feedItem);
                        }
                    } while (data.moveToNext());
                }

                newsAdapter.setItems(sections);

                newsRecycler.restoreState(getArguments());
        }
    }

    /**
     * The item's content must be a Post; a liked post is sent to unlikeRequest, any other to
     * likeRequest, and both reload the item through FeedRefreshCallback.
     */
    public void toggleLike(FeedItem2 feedItem, String baseUrl) {
        Post post = (Post) feedItem.getContent();
        if (post.isLiked()) {
            unlikeRequest.setContentType(baseUrl);
            unlikeRequest.setPostId(post.id);
            unlikeRequest.execute(new FeedRefreshCallback(feedItem));
        } else {
            likeRequest.setContentType(baseUrl);
            likeRequest.setPostId(post.id);
            likeRequest.execute(new FeedRefreshCallback(feedItem));
        }
    }

    /**
     * Starts the details screen that matches the feed type; any other feed type starts no
     * activity, and openComments does not change which screen opens.
     */
    private void openDetails(FeedItem2 data, boolean openComments) {

        switch (data.getFeedType()) {
            case TYPE_EVENTS:
                startActivity(IntentFactory.eventDetailsGroupIntent(getActivity(), data));
                break;
            case TYPE_POSTS:
                PostExtras extras = new PostExtras(data.getId(), AppsListMode.GROUP_CONTEXT);
                startActivity(IntentFactory.postDetailsIntent(getActivity(), extras));
                break;
            case TYPE_NEWS:
                startActivity(IntentFactory.newsDetailsIntent(getActivity(), data.getId()));
                break;
            case TYPE_EMERGENCY:
                startActivity(IntentFactory.emergencyDetailsIntent(getActivity(), data));
                break;
        }
    }

}
