/*
 * Shows one volunteer group as a header plus a paged, searchable feed of its items, and routes
 * taps and menu choices to other screens. The header's `community` comes from two places, a
 * network fetch in `fetchCommunity` and a cursor loader on `CommunityTable`. Both paths end in
 * `bindCommunity`. For the feed, `onLoadMore` runs a network search and restarts a cursor loader.
 * Both key on `getFeedId()`, and the loader's rows are resolved through `MediaCache` into the
 * adapter. `communityId` must be set, from the arguments or from a deep-link lookup, before
 * `refreshCommunity` runs. Actions that need a network go through `runWhenConnected`, and every Rx
 * subscription is kept in `disposables` until `onDestroy`.
 */
package com.quaneto.presentation.app.volunteer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.di.DaggerAppComponent;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.cache.MediaCache;
import com.quaneto.enums.FeedType;
import com.quaneto.analytics.event2.LikedEvent;
import com.quaneto.model4.CourseFilter;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.HasCover;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Post;
import com.quaneto.orm.table.CommunityTable;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.permission.PermissionManager;
import com.quaneto.presentation.app.community.CommunityDetailsFragment;
import com.quaneto.presenter.VolunteerPresenter;
import com.quaneto.ui.adapter.FeedAdapter;
import com.quaneto.ui.activity.PendingActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.quaneto.utils.PostExtras;
import com.quaneto.utils.SelectionState;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment is its own click listener for the header, the pending banner and the feed rows,
 * because it hands itself to `FeedAdapter`. It also receives the callbacks for both loaders and
 * the swipe-to-refresh gesture.
 */
public class VolunteerDetailsFragment extends SearchableListFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener {

    private static final int FEED_LOADER_ID = 2;
    private static final int COMMUNITY_LOADER_ID = 10;
    /**
     * Result code for the invite screen, handled in `onActivityResult` to show who was invited.
     */
    private static final int REQUEST_CODE_INVITE = 4248;
    /**
     * Shared by the info, edit and pending screens. A `RESULT_OK` for any of them reloads the
     * whole community through `refreshCommunity`.
     */
    protected static final int REQUEST_CODE_EDIT = 4252;

    private CleverTapEventLogger eventTracker;
    /**
     * Set when a like request starts and cleared when an unlike starts. `LikeResultConsumer` logs
     * it only if it is non-null, so unlikes produce no analytics event.
     */
    private LikedEvent pendingPost;
    private NoInternetView noInternetView;

    /**
     * `onLoadMore(0)` doubles as a full reload. It is used by `refreshCommunity`, by
     * `onSearchChanged` and, through that, by swipe refresh.
     */
    private EmptyRecyclerView.ScrollStatusListener scrollStatusListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onLoadMore(int page) {
            // The injected task is reused on every call, so context, filter and group id are set
            // again before each run to match the current page and search text.
            feedUseCase.setContext(getActivity());
            feedUseCase.setFilter(createFeedQuery(getPageOffset(page), getPageSize()));
            feedUseCase.setGroupId(getFeedId());
            // The emitted list is not used here. Success and failure only stop the refresh
            // spinner, and the rows shown come from the feed loader.
            disposables.add(feedUseCase.getScheduledSingle().subscribe((Consumer<List<FeedItem2>>) feed -> {
                stopRefreshing();
            }, error -> {
                stopRefreshing();
                error.printStackTrace();
            }));

            Loader<Cursor> loader = getLoaderManager().getLoader(FEED_LOADER_ID);
            // `initLoader` on a loader that already exists would keep the old query. So an
            // existing, live loader is restarted, which makes `onCreateLoader` read the current
            // `getFeedId()` again.
            if (loader == null || loader.isReset()) {
                getLoaderManager().initLoader(FEED_LOADER_ID, createPageBundle(page), VolunteerDetailsFragment.this);
            } else {
                getLoaderManager().restartLoader(FEED_LOADER_ID, createPageBundle(page), VolunteerDetailsFragment.this);
            }
        }

        @Override
        public void onPageChanged(int page) {

        }
    };
    private View pendingView;
    private ImageView communityImage;
    private ImageView placeholderImage;
    private EmptyRecyclerView feedList;
    /**
     * Null until the fetch or the community loader fills it. Most click and menu paths check it,
     * because taps can come before either finishes.
     */
    protected Community community;
    private FeedAdapter feedAdapter;
    /**
     * Read from the arguments in `onViewCreated`. It picks the placeholder drawable and is passed
     * on to the info screen.
     */
    private boolean volunteerAnchor = false;


    private ViewGroup emptyPageParent;
    /**
     * Holds the last list the feed loader produced, for the map screen. It is a separate list from
     * the one given to the adapter.
     */
    private List<FeedItem2> items;

    @Inject
    VolunteerPresenter deepLinkResolver;

    @Inject
    KeyedEntityLoader likeUseCase;
    @Inject
    EventSearchTask feedUseCase;
    @Inject
    ConnectivityProvider connectivityMonitor;
    @Inject
    UpdateModelTask voteTask;
    @Inject
    LikeSearchLoader postUseCase;
    @Inject
    ContentSearchLoader postRemoveUseCase;
    @Inject
    FetchCommunityDetailsTask volunteerLoadUseCase;
    private View postButton;
    private SwipeRefreshLayout swipeRefresh;
    private View playVideoButton;

    /**
     * Needs `communityId` to be set. It refreshes the menu, fetches the header, makes the cover
     * image clickable, and reloads the feed from page 0.
     */
    private void refreshCommunity() {
        getActivity().invalidateOptionsMenu();
        fetchCommunity();
        communityImage.setOnClickListener(this);
        scrollStatusListener.onLoadMore(0);
    }

    /**
     * Once `onDestroy` disposes this composite, RxJava disposes anything added later right away.
     * So late callbacks cannot start new work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void fetchCommunity() {
        // The screen view is sent on every fetch, which includes each swipe refresh and each
        // return from the edit screens.
        GoogleAnalyticsTracker.getInstance().sendScreenView(getFeedScreenName());
        FetchCommunityDetailsTask loadDetailsTask = volunteerLoadUseCase;
        loadDetailsTask.setCommunityId(communityId);
        // The task's result is cast to `Community`. A failure is only logged, so the header keeps
        // whatever it showed before.
        Disposable subscribe = loadDetailsTask.execute().subscribe((Consumer<Object>) community -> {
            this.community = (Community) community;
            bindCommunity();
        }, error -> {
            Logger.logDebug(error.getMessage());
        });
        disposables.add(subscribe);
    }

    private void bindCommunity() {
        // It can run after the fragment is detached, or from a loader reset before any data
        // arrived. Both cases end here with no change to the UI.
        if (getActivity() == null || community == null) {
            return;
        }
        if (community != null && community.getName() != null) {
            getActivity().setTitle(community.getName());
        }
        String logoUrl = community.getCoverUrl();
        // The play button is hidden first and shown again only for a non-empty cover URL on a VOD
        // community. So rebinding to another community cannot leave it visible.
        playVideoButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(logoUrl)) {
            placeholderImage.setVisibility(View.VISIBLE);
            communityImage.setVisibility(View.GONE);
            placeholderImage.setImageResource(getPlaceholderResId());
        } else {
            placeholderImage.setVisibility(View.GONE);
            communityImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircle(communityImage, logoUrl);

            if (StreamUtils.isVod(community)) {
                playVideoButton.setVisibility(View.VISIBLE);
                playVideoButton.setTag(community);
                playVideoButton.setOnClickListener(this);
            }

        }
        // Rebuilds the options menu so `onPrepareOptionsMenu` applies the permissions of the
        // community just bound.
        getActivity().invalidateOptionsMenu();

        // The pending banner is shown only when the user has the APPROVE_JOIN action and the count
        // is above zero. A zero count with permission hides it.
        int pendingCount = community.countActiveMembers();
        if (!PermissionManager.getInstance().containsAction(community.getUiActions(), "APPROVE_JOIN")) {
            pendingView.setVisibility(View.GONE);
        } else {
            if (pendingCount > 0) {

                pendingView.setVisibility(View.VISIBLE);
                TextView tvPendingTitle = pendingView.findViewById(R.id.tv_pending_title);
                // The count picks the plural form and is then passed again with the name as format
                // arguments. A count of 3, for example, selects the plural form and fills in "3"
                // and the group name.
                tvPendingTitle.setText(getContext().getResources().getQuantityString(R.plurals.n_new_pending_requests_to_join,
                        pendingCount, pendingCount, community.getName()));
            } else {
                pendingView.setVisibility(View.GONE);
            }
        }

        // This decision overrides the `VISIBLE` state set in `onViewCreated`. The button stays
        // only when the UI actions include `CREATE` under `Post`.
        if (!PermissionManager.getInstance().hasChildAction(community.getUiActions(), "Post", "CREATE")) {
            postButton.setVisibility(View.GONE);
        } else {
            postButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The screen name the community fetch reports to analytics.
     */
    protected String getFeedScreenName() {
        return "VolunteerFeed";
    }

    protected int getPlaceholderResId() {
        return volunteerAnchor ? R.drawable.ic_volunteer_anchor_white_96 : R.drawable.ic_volunteer_wthite_96;
    }

    protected void openInfo(String communityId) {
        // Started through the host activity rather than the fragment. The platform therefore
        // delivers the result to the activity's `onActivityResult`, and this fragment sees
        // `REQUEST_CODE_EDIT` only if the activity passes it on.
        getActivity().startActivityForResult(IntentFactory.volunteerInfoIntent(getActivity(), communityId, volunteerAnchor), REQUEST_CODE_EDIT);
    }

    /**
     * The source and list mode of the post details screen opened from the feed.
     */
    protected String getPostSource() {
        return "Community";
    }

    protected AppsListMode getPostListMode() {
        return AppsListMode.DEFAULT;
    }

    private void stopRefreshing() {
        // `onLoadMore` callbacks can arrive when `swipeRefresh` has not been bound, so the call is
        // skipped then.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onSearchChanged() {
        // The feed id includes the search text, so reloading page 0 after a search change targets
        // a different set of cached rows.
        scrollStatusListener.onLoadMore(0);
    }

    protected String getFeedId() {
        // Gives each search text its own feed key. For example, the query "food" gives
        // "feed_id_volunteer_food". The network task and the feed loader both use this key.
        return "feed_id_volunteer_" + getSearchQuery();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.VOLUNTEER_DETAILS;
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_volunteer_details;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and results from any other request code are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_INVITE) {
                if (data != null) {
                    // The extra is cast to a list of members. An empty list matches neither branch
                    // below, so no message is shown.
                    List<Member> users = (ArrayList<Member>) data.getSerializableExtra("com.sarcs.members.EXTRA_USERS");
                    if (users != null) {
                        if (users.size() == 1) {
                            Member user = users.get(0);
                            if (user != null) {
                                ErrorDispatcher.getInstance(getActivity()).showMessage(getString(R.string.n_was_invited_to_c,
                                        user.getName(),
                                        community.getName()));
                            }
                        } else if (users.size() > 1) {
                            ErrorDispatcher.getInstance(getActivity()).showMessage(getString(R.string.n_users_were_invited_to_c,
                                    users.size(),
                                    community.getName()));
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_EDIT) {
                refreshCommunity();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in `onAttach` because `onViewCreated` and `onStart` use the injected
        // fields, and both come later in the fragment lifecycle.
        DaggerAppComponent.builder()
                .module(getComponent())
                .build()
                .inject(this);
        deepLinkResolver.loadBranchKey(context);
    }

    @Override
    public void onClick(View v) {
        // Feed-row cases cast the view's tag to `FeedItem2`. So any view routed here by those ids
        // must carry a feed item as its tag.
        switch (v.getId()) {
            case R.id.list_item_feed:
            case R.id.post_comment_button: {
                // `Single.create` delays opening the item until `runWhenConnected` subscribes,
                // which happens only after a connected status.
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter -> {
                    openFeedItem((FeedItem2) v.getTag());
                }));
                break;
            }

            case R.id.post_button: {
                if (community != null) {
                    runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter -> {
                        startActivity(IntentFactory.modifyEntityPostsIntent(getActivity(), community.getId()));
                    }));
                }
            }
            break;
            case R.id.ll_pending_view: {
                if (community != null) {
                    startActivityForResult(IntentFactory.pendingCommunityIntent(getActivity(),
                            community,
                            community.getActiveMembers(),
                            PendingActivity.PendingListType.PENDING), REQUEST_CODE_EDIT);
                }
            }
            break;

            case R.id.community_info: {
                if (community != null) {
                    runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter -> {
                        openInfo(communityId);
                    }));
                }
            }
            break;
            case R.id.community_image: {
                if (community != null && !TextUtils.isEmpty(community.getAvatar())) {
                    startActivity(IntentFactory.galleryIntent(getActivity(), community.getAvatar()));
                }
            }
            break;
            case R.id.tv_title:
            case R.id.list_item_description_emergency:
            case R.id.list_item_description_post:
            case R.id.list_item_description_news:
            case R.id.list_item_description_event:
            case R.id.list_item_subheader_event:
            case R.id.more:
            case R.id.tv_emergency_date:
            case R.id.tv_post_date:
            case R.id.tv_news_date:
            case R.id.avatar_emergency:
            case R.id.list_item_promo_event:
            case R.id.iv_avatar_news: {
                // These row parts open the item directly, with no connectivity check, unlike the
                // row and comment button above.
                openFeedItem((FeedItem2) v.getTag());
                break;
            }
            case R.id.tvPostAuthor: {
                FeedItem2 item = (FeedItem2) v.getTag();
                if (item != null) {
                    startActivity(IntentFactory.profileDetailsForUserIntent(getActivity(), item.getAuthor()));
                }
                break;
            }
            case R.id.post_like_button: {
                // The post is taken from the tag before the connectivity check, so the lambda uses
                // the item as it was at the moment of the tap.
                Post post = (Post) ((FeedItem2) v.getTag()).getTypedContent();
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter -> {
                    likePost(post, "posts");
                }));

                break;

            }
            case R.id.play_video_button: {
                // The tag is the community set in `bindCommunity`. Without a cover attachment the
                // method returns and no viewer opens.
                HasCover model = (HasCover) v.getTag();
                Attachment attachment = null;
                if (model != null) {
                    attachment = model.getCover();
                }
                if (attachment == null) {
                    return;
                }

                SelectionState state = new SelectionState(attachment);
                startActivity(IntentFactory.viewerIntent(getActivity(), state));
                break;

            }
        }
    }

    public void openFeedItem(FeedItem2 item) {
        // A missing type or `TYPE_ALL` shows an error message instead of opening a screen.
        if (item.getFeedType() == null || item.getFeedType().equals(FeedType.TYPE_ALL)) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.undefined_entity_type);
            return;
        }
        switch (item.getFeedType()) {
            case TYPE_NEWS: {
                startActivity(IntentFactory.newsDetailsIntent(getActivity(), item.id));
                break;
            }
            case TYPE_POSTS: {
                // Post details need the community's access type, so a tap before the community
                // loads does nothing.
                if (community != null) {
                    startActivity(IntentFactory.postDetailsIntent(getActivity(),
                            new PostExtras(item.getId(),
                                    community.getAccessType(), getPostSource(), getPostListMode())));
                }
                break;
            }
            case TYPE_POLL: {
                startActivity(IntentFactory.pollDescriptionWithContextIntent(getActivity(), item, AppsListMode.GROUP_CONTEXT));
                break;
            }
            case TYPE_EVENTS: {
                startActivity(IntentFactory.eventDetailsGroupIntent(getActivity(), item));
                break;
            }
            // Any feed type without a case above throws `IllegalStateException` instead of being
            // ignored.
            default:
                throw new IllegalStateException("unsupported type " + item.getFeedType());
        }
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case COMMUNITY_LOADER_ID: {
                return new CursorLoader(getActivity(),
                        CommunityTable.LIST_URI,
                        CommunityTable.CommunityColumns.ALL_COLUMN_NAMES,
                        BaseColumns._ID + "=?",
                        new String[]{communityId},
                        null);
            }
            case FEED_LOADER_ID: {
                return new CursorLoader(getActivity(),
                        FeedTypeToFeedItemTable.LIST_URI,
                        FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES,
                        "feed_id=?",
                        new String[]{getFeedId()},
                        "sort_order ASC");

            }
            default: {
                return null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is not used. Only the inflated layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_community_details, container, false);
    }

    @Override
    public void onDestroy() {
        // Stops every pending fetch, like request and connectivity check, so none of them touches
        // views after the fragment is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item is wrapped in `runWhenConnected` and returns true at once. The screen
        // opens later, and only if a connection is reported.
        switch (item.getItemId()) {

            case R.id.menu_map: {
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter -> {
                    // Uses the rows from the last feed load and the activity title that
                    // `bindCommunity` set.
                    startActivity(IntentFactory.mapIntentFromFeedItems(getActivity(),
                            items,
                            getActivity().getTitle().toString(),
                            FeedType.TYPE_COMMUNITY));
                }));

                return true;
            }
            case R.id.menu_invite: {
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter -> {
                    startActivityForResult(IntentFactory.inviteUsersIntent(getActivity(), community, 1), REQUEST_CODE_INVITE);
                }));

                return true;
            }
            case R.id.menu_edit: {
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter -> {
                    startActivityForResult(IntentFactory.editCommunityWithDataIntent(getActivity(), community), REQUEST_CODE_EDIT);
                }));

                return true;
            }
            case R.id.menu_send_message: {
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter -> {
                    startActivity(IntentFactory.chatIntentForCommunity(getActivity(),community));
                }));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // `community` may still be null here, before the first bind. `bindCommunity` invalidates
        // the menu so this runs again once data is present.
        MenuPermissions.updateMenuWithListener(menu, community);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedAdapter != null) {
            // Redraws every row on each resume, so rows show the adapter's current data after
            // returning from another screen.
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When a deep link is still being resolved, the id is unknown and this block is skipped.
        // The feed loader is then started by `refreshCommunity`'s page-0 load.
        if (communityId != null) {
            getLoaderManager().initLoader(FEED_LOADER_ID, null, this);
            getLoaderManager().initLoader(COMMUNITY_LOADER_ID, null, this);
            // Also starts a network page-0 fetch and restarts the feed loader with the current
            // search.
            onSearchChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both loaders are destroyed on every stop and created again in `onStart`. This is why
        // `onLoadMore` checks for a missing loader before restarting.
        getLoaderManager().destroyLoader(COMMUNITY_LOADER_ID);
        getLoaderManager().destroyLoader(FEED_LOADER_ID);
    }

    /**
     * Null until the arguments provide it or the deep-link lookup returns a group id.
     */
    private String communityId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils.applyStyle((ViewGroup) view);
        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);

        postButton = view.findViewById(R.id.post_button);
        postButton.setOnClickListener(this);
        // Shown by default until `bindCommunity` applies the `Post`/`CREATE` permission.
        postButton.setVisibility(View.VISIBLE);


        // Taken from the application component rather than injected like the other dependencies.
        eventTracker = ((BaseApplication) getActivity().getApplication()).getAppComponent().cleverTapEventLogger();

        emptyPageParent = (ViewGroup) view.findViewById(R.id.empty_page_parent);
        EmptyPageView.Builder emptyView = new EmptyPageView.Builder(emptyPageParent);
        emptyView.setImage(R.drawable.ic_apps_nogroupchats_light);
        emptyView.setTitleRes(R.string.empty_post_group_txt);
        emptyView.build();


        feedList = (EmptyRecyclerView) view.findViewById(R.id.feed_list);
        feedList.addItemDecoration(UiHelpers.createDividerSpace(getActivity()));
        feedList.setEmptyView(emptyPageParent);
        // Paging is driven by this listener. `onLoadMore` fires with a page number as the list
        // scrolls.
        feedList.setIScrollStatusListener(scrollStatusListener);

        View headerLayout = view.findViewById(R.id.community_details_header);
        communityImage = (ImageView) headerLayout.findViewById(R.id.community_image);
        playVideoButton = headerLayout.findViewById(R.id.play_video_button);
        View infoButton = headerLayout.findViewById(R.id.community_info);
        infoButton.setOnClickListener(this);
        placeholderImage = (ImageView) headerLayout.findViewById(R.id.placeholder);
        feedAdapter = new FeedAdapter(getActivity(), this, voteTask, AppsListMode.GROUP_CONTEXT);
        feedList.setAdapter(feedAdapter);
        feedList.setNestedScrollingEnabled(true);


        // Created before any loader can deliver, because `onLoadFinished` clears and refills this
        // list.
        items = new ArrayList<>();

        pendingView = view.findViewById(R.id.ll_pending_view);
        pendingView.setOnClickListener(this);


        // Sent once per view creation, separate from the screen view that `fetchCommunity` sends.
        GoogleAnalyticsTracker.getInstance().sendScreenView("CommunityFeed");
        // init swipe refresh
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);

        Bundle bundle = getArguments();
        // `getArguments()` is used without a null check, so the fragment must be created with
        // arguments.
        volunteerAnchor = bundle.getBoolean("com.sarcs.members.EXTRA_VOLUNTEER_ANCHOR", false);
        // With a deep link, the group id is resolved asynchronously before loading starts. If the
        // key is present but the value is empty, neither branch loads anything and `communityId`
        // stays null.
        if (bundle.containsKey("com.sarcs.members.EXTRA_DEEP_LINK")) {
            if (!TextUtils.isEmpty(bundle.getString("com.sarcs.members.EXTRA_DEEP_LINK"))) {
                disposables.add(deepLinkResolver.requestGroup(bundle.getString("com.sarcs.members.EXTRA_DEEP_LINK"))
                        .subscribe(group -> {
                            communityId = group.id;
                            refreshCommunity();
                        }, Throwable::printStackTrace));
            }
        } else {
            communityId = bundle.getString("com.sarcs.members.EXTRA_COMMUNITY_ID");
            refreshCommunity();
        }

        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
        // The observable is evaluated on each subscription. It reports an empty state while
        // `community` is still null.
        noInternetView.setLoadedDataItemObservable(Observable.create(emitter -> {
            emitter.onNext(new EmptyState(community == null));
        }));
    }

    @Override
    public void onRefresh() {
        // The feed path stops the spinner through its callbacks, while the community fetch only
        // rebinds the header.
        onSearchChanged();
        fetchCommunity();
    }

    private void likePost(Post item, String endpointType) {
        // Toggles the like. A liked post goes to the remove task. Otherwise the add task runs and
        // an analytics event is prepared for when it succeeds.
        if (item.isLiked()) {
            postRemoveUseCase.setQuery(endpointType);
            postRemoveUseCase.setFilter(item.id);
            postRemoveUseCase.execute(new LikeResultConsumer(item));
            pendingPost = null;
        } else {
            postUseCase.setQuery(endpointType);
            postUseCase.setFilter(item.id);
            postUseCase.execute(new LikeResultConsumer(item));
            pendingPost = LikedEvent.create(getActivity(), "Post", item, "Community");
        }
    }


    /**
     * Builds the network filter for one page. It covers five feed types, skips `offset` items,
     * filters by the search text, and limits results to the current community. The number of items
     * taken ends up as `getPageSize()`.
     */
    protected CourseFilter createFeedQuery(int offset, int take) {
        CourseFilter feedQuery = new CourseFilter();
        int[] types = FeedTypeResources.toIdArray(FeedType.TYPE_EVENTS, FeedType.TYPE_POSTS, FeedType.TYPE_NEWS,
                FeedType.TYPE_EMERGENCY, FeedType.TYPE_POLL);
        feedQuery.setType(types);
        feedQuery.setSkip(offset);
        feedQuery.setTake(take);
        feedQuery.setName(getSearchQuery());
        feedQuery.setTake(getPageSize());
        feedQuery.setCommunities(new String[]{communityId});
        return feedQuery;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int loaderId = loader.getId();
        switch (loaderId) {
            case FEED_LOADER_ID: {
                List<FeedItem2> updated = new ArrayList<>();
                // Each row maps to a `FeedItem` whose id is looked up in `MediaCache`. Rows with
                // no cached item are skipped, so 10 rows with 2 cache misses show 8 items.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        FeedItem feedItem = (FeedItem) FeedTypeToFeedItemTable.getInstance().getMapper().fromCursor(cursor);
                        FeedItem2 item = MediaCache.getInstance(getActivity()).get(feedItem.getFeedItemId());
                        if (item != null) {
                            updated.add(item);
                        }
                    } while (cursor.moveToNext());
                }
                items.clear();
                items.addAll(updated);
                feedAdapter.setItems(updated);
                // Shows the empty-page view only when no row resolved to a cached item.
                emptyPageParent.setVisibility(updated.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case COMMUNITY_LOADER_ID: {
                // An empty cursor keeps the current `community` and skips rebinding.
                if (!cursor.moveToFirst()) {
                    return;
                }
                community = (Community) CommunityTable.getInstance().getMapper().fromCursor(cursor);
                bindCommunity();
                break;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Only a reset of the community loader is handled. It rebinds the `community` already
        // held. A reset of the feed loader leaves the adapter's rows in place.
        int loaderId = loader.getId();
        switch (loaderId) {
            case COMMUNITY_LOADER_ID: {
                bindCommunity();
                break;
            }
        }
    }

    /**
     * Runs after a like or unlike request. On success it logs any pending like event, then reloads
     * the post by its id so that single row can be replaced.
     */
    private class LikeResultConsumer extends ResultConsumer<String> {
        private final Post item;

        LikeResultConsumer(Post item) {
            this.item = item;
        }

        @Override
        public void onNext(String query) {
            if (pendingPost != null) {
                eventTracker.logCleverTapEvent(pendingPost);
            }
            likeUseCase.setContext(getActivity());
            likeUseCase.setEndpointFromType(FeedType.TYPE_NEWS);
            // The reload is keyed by the post's id so `updateItem` can match the row to replace.
            likeUseCase.setKey(item.id);
            likeUseCase.execute(new ResultConsumer<FeedItem2>() {
                @Override
                public void onNext(FeedItem2 updated) {
                    feedAdapter.updateItem(updated);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

        @Override
        public void onError(Throwable e) {
            // A failed like or unlike request is only logged at debug level. The row is not
            // reloaded.
            Log.d(CommunityDetailsFragment.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
    }

    private <T> void runWhenConnected(Single<T> task) {
        // Only the first connectivity status is used, and it is observed on the main thread. When
        // connected, the deferred task is subscribed and tracked. When not, the no-internet view
        // is reset. If the provider completes without a status, nothing runs.
        disposables.add(connectivityMonitor.provide().firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (status.isConnected()) {
                        disposables.add(task.subscribe());
                    } else {
                        noInternetView.reset();
                    }
                }));
    }

}
