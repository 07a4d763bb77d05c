/*
 * Shows a paged, pull-to-refresh feed of events, posts, news, emergencies and polls, with a
 * campaign banner and a notification badge. Paging runs through scrollListener: each page starts
 * loader 2, which reads stored rows for getFeedId() from FeedTypeToFeedItemTable, and also starts
 * a network fetch tagged with the same feed id. onLoadFinished turns those rows into FeedItem2
 * objects through MediaCache and hands them to FeedAdapter. Unread counts flow from badgeSource
 * through UnreadCountBus into menuBadge. Dependencies are injected in onAttach and views are bound
 * in onViewCreated; onStart and onStop then start and tear down loading and polling.
 */
package com.quaneto.ui.fragment.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.utils.ViewUtils;
import com.quaneto.common.app.notification.view.NotificationActivity;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.NotificationsEvent;
import com.quaneto.notifications.di.UnreadCountBus;
import com.quaneto.notifications.model.UnreadCount;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.core.injection.component.feed.DaggerFeedComponent;
import com.quaneto.q.messagecache.MessageCacheManager;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.feed.FeedUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.usecase.feature.notification.model.task.UnreadPollTask;
import com.quaneto.payment.budget.BudgetProvider;
import com.quaneto.controllers.LocationController;
import com.quaneto.cache.MediaCache;
import com.quaneto.analytics.event2.FeedViewEvent;
import com.quaneto.analytics.event2.NotificationViewEvent;
import com.quaneto.analytics.event2.UpdateProfileEvent;
import com.quaneto.model4.CourseFilter;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Post;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.permission.PermissionManager;
import com.quaneto.presentation.app.notification.view.NotificationsActivity;
import com.quaneto.session.UserSession;
import com.quaneto.ui.activity.LocationPermissionDialogActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.offline.OfflineListener;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;
import com.quaneto.utils.ShareUtils;
import com.quaneto.ui.adapter.FeedAdapter;
import com.quaneto.actionbar.NotificationBadge;
import com.quaneto.startup.SignUpDialog;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for feed rows, the write-post views and the menu badge, as the
 * cursor-loader callback for loader 2, and as the swipe-refresh listener.
 */
public class FeedFragment extends SearchableListFragment implements View.OnClickListener, androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, OfflineListener {
    private EmptyRecyclerView recyclerView;
    private FeedAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private NotificationBadge menuBadge;
    private NotificationBadge resumeBadge;
    private BadgeReceiver badgeReceiver;
    private ImageView banner;
    private NoInternetView noInternetView;

    /**
     * Handed to FeedAdapter in onViewCreated; the fragment itself does not call it.
     */
    UpdateModelTask imageLoader;

    /**
     * The injected collaborators are package-private so that FeedFragmentInjector can assign them
     * directly; they are null until onAttach runs the Dagger component.
     */
    UnreadPollTask badgeSource;
    PollMessages badgeCounter;
    GetMessageIds badgeStore;
    GetMessages badgeUpdater;
    EventSearchTask feedListRepository;
    CleverTapEventLogger eventTracker;
    FeedUseCase feedRepository;
    LikeSearchLoader likeRepository;
    ContentSearchLoader unlikeRepository;
    KeyedEntityLoader newsRepository;

    /**
     * Starts as an already-disposed instance, so the dispose() in onStop always has a non-null
     * target; onStart replaces it with the badge polling subscription.
     */
    private io.reactivex.disposables.Disposable disposable = io.reactivex.disposables.Disposables.disposed();
    /**
     * Holds the subscriptions that touch views. It is cleared in onDestroyView and refilled when
     * onViewCreated runs again.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Last page number passed to onLoadMore. onRefresh gives it to the recycler view before
     * loading page 0 again, which resets it to 0.
     */
    private int scrollPage = 0;
    private View writePostContainer;

    /**
     * Installed on the recycler view by onRefresh and removed in onStop, so paging only happens
     * between start and stop.
     */
    EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {

        @Override
        public void onPageChanged(int page) {
            // Creates loader 2 with initLoader when it does not exist or was reset; otherwise
            // restartLoader is used so the cursor query runs again. initLoader on a live loader
            // would keep the old instance and not re-query.
            androidx.loader.content.Loader<Cursor> loader = getLoaderManager().getLoader(2);
            if (loader == null || loader.isReset()) {
                // Returns early so a freshly created loader is not restarted straight away.
                getLoaderManager().initLoader(2, createPrefetchBundle(page), FeedFragment.this);
                return;
            }
            getLoaderManager().restartLoader(2, createPrefetchBundle(page), FeedFragment.this);
        }

        @Override
        public void onLoadMore(int pageNumber) {
            // Saved before loading so a later onRefresh can restore the scroll position's page
            // number.
            scrollPage = pageNumber;
            // Same init-or-restart rule as onPageChanged, with a page bundle instead of a prefetch
            // bundle.
            androidx.loader.content.Loader<Cursor> loader = getLoaderManager().getLoader(2);
            if (loader == null || loader.isReset()) {
                getLoaderManager().initLoader(2, createPageBundle(pageNumber), FeedFragment.this);
            } else {
                getLoaderManager().restartLoader(2, createPageBundle(pageNumber), FeedFragment.this);
            }

            // The network request covers the same five feed types that openFeedItem can open, one
            // page at a time: the limit is the page size and the offset comes from the page
            // number.
            CourseFilter entityFilter = new CourseFilter();
            entityFilter.setTypes(FeedTypeResources.toIdArray(FeedType.TYPE_EVENTS, FeedType.TYPE_POSTS, FeedType.TYPE_NEWS, FeedType.TYPE_EMERGENCY, FeedType.TYPE_POLL));
            entityFilter.setLimit(getPageSize());
            entityFilter.setOffset(getPageOffset(pageNumber));
            // Location is attached only when the permission is held, so a user who declined gets
            // an unfiltered feed instead of a failure.
            if (PermissionHelper.hasLocationPermission(getActivity())) {
                entityFilter.setLocation(LocationController.getInstance().buildLocation(getActivity()));
            }
            // feedListRepository is one shared task, so context, filter and group id are reset
            // before every subscribe. The group id matches the feed_id that loader 2 selects on.
            feedListRepository.setContext(getActivity());
            feedListRepository.setFilter(entityFilter);
            feedListRepository.setGroupId(getFeedId());
            // The progress indicator stays up until the request ends; both onNext and onError
            // clear it.
            getScreenView().setProgressShown("progressBarTag", true);
            // Added to disposables so the request is dropped when the view is destroyed.
            // noInternetView's retry callback sees the request's success or error event.
            disposables.add(feedListRepository.getScheduledSingle()
                    .doOnEvent(noInternetView.retryCallback())
                    .subscribe(new ResultConsumer<List<FeedItem2>>() {
                        @Override
                        public void onNext(List<FeedItem2> hopFeedItems) {
                            getScreenView().setProgressShown("progressBarTag", false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getScreenView().setProgressShown("progressBarTag", false);
                        }
                    }));
        }
    };

    /**
     * One constant value serves as the loader's feed_id selection argument and as the network
     * group id. Both uses must stay equal, or fetched items will not appear in the cursor.
     */
    private String getFeedId() {
        return "feed_id_news_posts_";
    }

    private void loadBanner() {
        // The feed type must be set on the shared use case before getScheduledSingle is called.
        feedRepository.setFeedType(com.quaneto.feed.FeedType.APPLICATION_FEED);
        disposables.add(feedRepository.getScheduledSingle()
                .subscribe(item -> {
                    // Any exception while showing the banner or wiring its click is swallowed, so
                    // the UserView event below is still sent. The image is loaded from the item's
                    // getEmail value, and a click opens getAvatarUrl in a web intent.
                    try {
                        banner.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadPlain(banner, item.getEmail());
                        banner.setOnClickListener(v -> {
                            startActivity(IntentFactory.webUrlIntent(getContext(), item.getAvatarUrl()));
                            GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Campaign", "Campaign",
                                    "BannerClicked", item.getId());
                        });
                    } catch (Exception e) {
                    }
                    GoogleAnalyticsTracker.getInstance().sendEventWithLabel(getScreenTitle(), "Campaign",
                            "UserView", item.getId());
                }, Throwable::printStackTrace));
    }

    /**
     * Each subscriber gets one EmptyState that wraps the current adapter. The observable emits
     * once and never completes.
     */
    public Observable<EmptyState> loadedDataObservable() {
        return Observable.create(emitter -> {
            emitter.onNext(new EmptyState(adapter));
        });
    }

    /**
     * Returns whatever BudgetProvider.getResourceId reports for the current activity. resumeBadge
     * uses this count.
     */
    public int getBadgeCount() {
        BudgetProvider budgetProvider = new BudgetProvider();
        return budgetProvider.getResourceId(getActivity());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.NEW_FEED;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs before onCreate, so eventTracker is already set when onCreate calls
        // sendPendingData.
        DaggerFeedComponent.builder()
                .fragmentComponent(this.getComponent())
                .build().inject(this);
    }

    @Override
    public void onClick(View view) {
        // Feed row views carry their FeedItem2 as the view tag, and most cases cast that tag and
        // open the item's detail screen.
        switch (view.getId()) {
            case R.id.badge_layout:
                // This id comes from the badge layout that onCreateOptionsMenu binds with this
                // fragment as listener. The click logs the current unread count before opening the
                // notifications screen.
                eventTracker.logCleverTapEvent(NotificationViewEvent.create("View Notifications"));
                long count = menuBadge.getCount();
                eventTracker.logGoogleAnalyticsEvent(new NotificationsEvent("NotificationCount", count));
                startActivity(NotificationActivity.createIntent(getActivity(), NotificationsActivity.class, true));
                break;
            case R.id.list_item_feed:
            case R.id.list_item_avatar:
            case R.id.tv_title:
            case R.id.tv_emergency_date:
            case R.id.tv_post_date:
            case R.id.tv_news_date:
            case R.id.iv_avatar_news:
            case R.id.list_item_description_news:
            case R.id.list_item_description_emergency:
            case R.id.list_item_promo_event:
            case R.id.more:
            case R.id.cover_view:
            case R.id.list_item_subheader_event:
            case R.id.list_item_description_post:
            case R.id.list_item_description_event:
                FeedItem2 feedItem = (FeedItem2) view.getTag();
                openFeedItem(feedItem, false);
                break;
            case R.id.avatar_emergency:
                feedItem = (FeedItem2) view.getTag();
                openFeedItem(feedItem, false);
                break;
            case R.id.ll_write_new_post:
            case R.id.button_write_new_post:
                // Guests get the sign-up dialog instead of the post editor.
                if (UserSession.getInstance().isGuest()) {
                    SignUpDialog.createSignUpDialog(getActivity()).show();
                } else {
                    startActivity(IntentFactory.modifyEntityForTypeIntent(getActivity(), FeedType.TYPE_POSTS));
                }
                break;
            case R.id.iv_avatar_post:
                feedItem = (FeedItem2) view.getTag();
                // A null tag is skipped here, so no profile screen opens.
                if (feedItem != null) {
                    startActivity(IntentFactory.profileDetailsForUserIntent(getActivity(), feedItem.getAuthor()));
                }
                break;
            case R.id.post_comment_button:
                feedItem = (FeedItem2) view.getTag();
                // Requires the COMMENT action on the item's permission node. With it, the detail
                // screen opens with the comment flag set; without it, the user gets the sign-up
                // dialog.
                if (PermissionManager.getInstance().hasAction(feedItem.getPermissionNode(), "COMMENT")) {
                    feedItem = (FeedItem2) view.getTag();
                    openFeedItem(feedItem, true);
                } else {
                    SignUpDialog.createSignUpDialog(getActivity()).show();
                }

                break;

            case R.id.post_like_button:
                feedItem = (FeedItem2) view.getTag();
                // Shows the sign-up dialog when there is no tagged item or the LIKE action is not
                // allowed.
                if (feedItem == null || !PermissionManager.getInstance().hasAction(feedItem.getPermissionNode(), "LIKE")) {
                    SignUpDialog.createSignUpDialog(getActivity()).show();
                } else {
                    Post post = (Post) feedItem.getTypedContent();
                    // The progress shown here is hidden by LikeCallback on success and on either
                    // error.
                    showProgressBar();
                    // Polls are liked through the "polls" endpoint and every other type through
                    // "news".
                    if (feedItem.getType() == FeedType.TYPE_POLL) {
                        likePost(post, "polls");
                    } else {
                        likePost(post, "news");
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // eventTracker is already injected by onAttach, which sendPendingData relies on.
        sendPendingData();
        // If the location popup was already shown, the runtime permission is requested directly.
        // Otherwise, on platforms that need runtime permissions, the explanatory dialog activity
        // is started first.
        if (LocationPermissionDialogActivity.isLocationPopupShown(getActivity())) {
            PermissionHelper.requestLocationPermission(this);
        } else if (PermissionHelper.requiresRuntimePermissions()) {
            startActivity(IntentFactory.locationPermissionDialogIntent(getActivity()));
        }
        // There are two separate badges. menuBadge follows UnreadCountBus and is bound into the
        // options menu. resumeBadge holds getBadgeCount() and is refreshed in onResume and by
        // BadgeReceiver.
        menuBadge = new NotificationBadge();
        resumeBadge = new NotificationBadge();
        resumeBadge.setCount(getBadgeCount());

        badgeReceiver = new BadgeReceiver();
    }

    @Override
    public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only id 2 is known; any other id throws. The query returns all columns for rows whose
        // feed_id equals getFeedId(), ordered by sort_order ascending, and the args bundle is not
        // read.
        switch (id) {
            case 2:
                return new androidx.loader.content.CursorLoader(getActivity(), FeedTypeToFeedItemTable.LIST_URI,
                        FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES, "feed_id=?",
                        new String[]{getFeedId()}, "sort_order ASC");
        }
        throw new IllegalArgumentException("Id is unknown: " + id);
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_home;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);

        // Runs each time the menu is rebuilt, so every invalidateOptionsMenu call rebinds the
        // badge with its latest count.
        menuBadge.bindMenuItem(getActivity(), menu, R.id.menu_notifications, R.layout.notif_badge_layout, this);

    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose() keeps the composite usable, because onViewCreated adds new
        // subscriptions when the view is recreated.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true); //this allows us to override onCreateOptionsMenu
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs the view event and opens notifications the same way the badge click does, minus the
        // count event.
        if (item.getItemId() == R.id.menu_notifications) {
            eventTracker.logCleverTapEvent(NotificationViewEvent.create("View Notifications"));
            startActivity(NotificationActivity.createIntent(getActivity(), NotificationsActivity.class, true));
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            GoogleAnalyticsTracker.getInstance().sendEvent("General app", "Share", "UserShareApp");
            ShareUtils.shareApp(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Stops the message polling that onResume subscribes.
        MessageCacheManager.getInstance(getContext()).dispose();
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered throws, so both calls must stay in these two callbacks.
        getActivity().unregisterReceiver(badgeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // BadgeReceiver only listens while the fragment is resumed.
        getActivity().registerReceiver(badgeReceiver, new IntentFilter("m_budge_broadcast"));
        // Starts message polling with the three injected message use cases; onPause disposes it.
        MessageCacheManager.getInstance(getContext()).subscribe(badgeCounter,
                badgeStore, badgeUpdater);
        resumeBadge.setCount(getBadgeCount());
        // Forces onCreateOptionsMenu to run again so the menu reflects the new count.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on recyclerView and noInternetView, which onViewCreated sets before onStart runs.
        onRefresh();
        // Every unread count from badgeSource is republished on UnreadCountBus, where the
        // subscription made in onViewCreated updates menuBadge.
        disposable = badgeSource.getScheduledObservable()
                .subscribe(unreadCount -> {
                            UnreadCountBus.INSTANCE.onNext(new UnreadCount(unreadCount));
                        },
                        Throwable::printStackTrace);
        UserSession.getInstance().setSessionTimeout(30L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After destroyLoader, getLoader(2) returns null, so the next onStart goes through the
        // initLoader branch.
        getLoaderManager().destroyLoader(2);
        getLoaderManager().destroyLoader(8);
        // Stops scroll-driven paging while stopped; onRefresh puts the listener back.
        recyclerView.setIScrollStatusListener(null);
        disposable.dispose();
    }

    @Override
    protected void onSearchChanged() {

    }

    public void hideProgressBar() {
        // Any exception, such as a missing activity or one that is not a BaseActivity, is ignored,
        // so this is a no-op when detached.
        try {
            ((BaseActivity) getActivity()).setProgressShown("progressBarTag", false);
        } catch (Exception ignored) {
        }
    }

    public void showProgressBar() {
        try {
            ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling is applied to the whole inflated tree before individual views are looked up.
        ViewUtils.applyStyle(((ViewGroup) view));
        eventTracker.logCleverTapEvent(FeedViewEvent.create());
        TextView emptyText = (TextView) view.findViewById(R.id.empty_view);
        emptyText.setText(getString(R.string.no_items_found));
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setEmptyView(emptyText);
        // The adapter gets this fragment as click listener, which is how row taps reach onClick.
        // It is created before loading starts so onLoadFinished always has a target.
        recyclerView.setAdapter(adapter = new FeedAdapter(getActivity(), this, imageLoader, AppsListMode.DEFAULT));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addItemDecoration(UiHelpers.createDividerSpace(getContext(), R.dimen.divider_space_small));
        writePostContainer = view.findViewById(R.id.ll_write_new_post);
        writePostContainer.setOnClickListener(this);
        view.findViewById(R.id.button_write_new_post).setOnClickListener(this);
        banner = view.findViewById(R.id.banner);
        // Every unread count on the bus updates menuBadge and rebuilds the menu. The subscription
        // lives in disposables and ends with the view.
        disposables.add(UnreadCountBus.INSTANCE.getEvents()
                .subscribe(unreadCount -> {
                    menuBadge.setCount(unreadCount.getCount());
                    getActivity().invalidateOptionsMenu();
                }, Throwable::printStackTrace));

        noInternetView = view.findViewById(R.id.no_internet);
        // Gives noInternetView a source that reports the adapter's state as an EmptyState.
        noInternetView.setLoadedDataItemObservable(loadedDataObservable());
        loadBanner();
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.feed);
    }

    @Override
    protected void onPermissionGranted() {
        // Rebinds every row after a permission is granted.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Example: after scrolling to page 3, a refresh reattaches the listener, sets the
        // recycler's page number to 3, then loads page 0, which sets scrollPage back to 0; the
        // banner is reloaded as well.
        recyclerView.setIScrollStatusListener(scrollListener);
        recyclerView.setCurrentPageNumber(scrollPage);
        scrollListener.onLoadMore(0);
        loadBanner();
    }

    private void openFeedItem(FeedItem2 feedItem, boolean openComment) {
        // openComment only reaches the post, news and poll screens. Events and emergencies ignore
        // it, and any type outside these five cases opens nothing.
        switch (feedItem.getType()) {
            case TYPE_POSTS:
                startActivity(IntentFactory.postDetailsIntent(getActivity(), new PostExtras(feedItem.getId(), AppsListMode.DEFAULT, openComment)));
                break;
            case TYPE_NEWS:
                startActivity(IntentFactory.newsDetailsWithCommentIntent(getActivity(), feedItem.id, openComment));
                break;
            case TYPE_POLL:
                startActivity(IntentFactory.pollDescriptionCommentIntent(getActivity(), feedItem, AppsListMode.DEFAULT, openComment));
                break;
            case TYPE_EVENTS:
                startActivity(IntentFactory.eventDetailsWithContextIntent(getActivity(), feedItem, AppsListMode.DEFAULT));
                break;
            case TYPE_EMERGENCY:
                startActivity(IntentFactory.emergencyDetailsIntent(getActivity(), feedItem));
                break;
        }

    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
        // Only loader 2 is handled; results from any other id are ignored.
        switch (loader.getId()) {
            case 2:
                List<FeedItem2> hopFeedItems = new ArrayList<>();
                // Each row's feed item id is resolved through MediaCache, and rows without a
                // cached FeedItem2 are skipped. For example, three rows with one uncached item
                // give a two-item list. A null or empty cursor gives an empty list.
                if (data != null && data.moveToFirst()) {
                    do {
                        FeedTypeToFeedItemTable feedOfferTable = FeedTypeToFeedItemTable.getInstance();
                        FeedItem feedItem = (FeedItem) feedOfferTable.getMapper().fromCursor(data);
                        FeedItem2 feedItem2 = MediaCache.getInstance(getActivity()).getById(feedItem.getFeedItemId());
                        if (feedItem2 != null) {
                            hopFeedItems.add(feedItem2);
                        }
                    } while (data.moveToNext());
                }
                // Replaces the adapter's whole list, not just the current page, because the cursor
                // holds every row for this feed id.
                adapter.setItems(hopFeedItems);
                // Ends a swipe-refresh spinner once the stored rows are shown.
                refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {

    }


    /**
     * post.isEmpty() picks the unlike task or the like task. Both report to the same LikeCallback.
     */
    public void likePost(Post post, String endpoint) {
        // An already liked post goes through unlikeRepository; otherwise likeRepository is used.
        // Each request is keyed by the endpoint and the post id, and both paths report to a new
        // LikeCallback for the same post.
        if (post.isLiked()) {
            unlikeRepository.setQuery(endpoint);
            unlikeRepository.setFilter(post.id);
            disposables.add(unlikeRepository.getScheduledSingle()
                    .doOnEvent(noInternetView.retryCallback())
                    .subscribe(new LikeCallback(post)));
        } else {
            likeRepository.setQuery(endpoint);
            likeRepository.setFilter(post.id);
            disposables.add(likeRepository.getScheduledSingle()
                    .doOnEvent(noInternetView.retryCallback())
                    .subscribe(new LikeCallback(post)));
        }
    }

    /**
     * After a like or unlike succeeds, reloads the single item so the row shows the server's
     * current state.
     */
    class LikeCallback extends ResultConsumer<String> {
        private Post post;

        LikeCallback(Post post) {
            this.post = post;
        }

        @Override
        public void onNext(String s) {
            // The item is fetched by post.id through the TYPE_NEWS endpoint, then swapped into the
            // adapter by updateItem.
            newsRepository.setContext(getActivity());
            newsRepository.setEndpointFromType(FeedType.TYPE_NEWS);
            newsRepository.setKey(post.id);

            disposables.add(newsRepository.getScheduledSingle()
                    .doOnEvent(noInternetView.retryCallback())
                    .subscribe(new ResultConsumer<FeedItem2>() {

                        @Override
                        public void onNext(FeedItem2 feedItem) {
                            hideProgressBar();
                            adapter.updateItem(feedItem);
                            // The event label follows the reloaded item's isLiked value, not the
                            // action that was requested.
                            GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Feed", "General", feedItem.isLiked() ? "Like" : "Unlike", feedItem.getType().getSampleName());
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgressBar();
                        }
                    }));
        }

        @Override
        public void onError(Throwable e) {
            // Failure of the like or unlike request itself only hides the progress bar; the row is
            // left unchanged.
            hideProgressBar();
        }
    }

    /**
     * Recomputes the badge count whenever the "m_budge_broadcast" intent arrives while resumed;
     * one delivered after the fragment has left its activity is passed over.
     */
    class BadgeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAdded()) {
                return;
            }
            resumeBadge.setCount(getBadgeCount());
            getActivity().invalidateOptionsMenu();

        }
    }

    /**
     * Logs the profile-update event at most once: the preference flag is set before logging and is
     * checked first on every call. It only runs when the session has a non-null, non-empty user
     * id, and any exception is printed and dropped.
     */
    public void sendPendingData() {
        try {

            if (!AppPreferences.getInstance().isProfileUpdated(getContext()) && UserSession.getInstance().getUserId() != null && !UserSession.getInstance().getUserId().isEmpty()) {
                AppPreferences.getInstance().setProfileUpdated(getContext(), true);
                eventTracker.logCleverTapProfile(UpdateProfileEvent.create());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
