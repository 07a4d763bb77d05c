/*
 * Shows one member's profile header and a paged, searchable feed of that member's activity, with
 * follow, like, call and message actions. Header data comes from profileLoader and is written to
 * the views by bindProfile. Feed pages are fetched from the server by feedFetcher under a feed id.
 * A CursorLoader with id 2 reads that feed id's rows back from the local table, swaps each for its
 * MediaCache item and hands the result to the FeedAdapter. onViewCreated must run before onStart,
 * which uses the views and profileId set there; onStop saves scroll state into the arguments and
 * onStart restores it.
 */
package com.quaneto.ui.fragment.people;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.loader.content.Loader;

import com.google.android.material.appbar.AppBarLayout;
import com.quaneto.utils.ViewUtils;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.api.request2.CacheRemoveRequest;
import com.quaneto.api.request2.CacheUpdateRequest;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.enums.FeedType;
import com.quaneto.model4.CourseFilter;
import com.quaneto.cache.MediaCache;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Post;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.presentation.app.community.CommunityDetailsFragment;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.adapter.FeedAdapter;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is its own cursor-loader callback, the click listener that FeedAdapter rows report
 * to, the follow button's checked-change listener and the swipe-refresh listener.
 */
public class ProfileFragment extends SearchableListFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These package-private fields are assigned by ProfileMembersInjector from onAttach; they stay
     * null until then.
     */
    KeyedEntityLoader newsLoader;

    EventSearchTask feedFetcher;

    UpdateModelTask imageLoader;

    CacheRemoveRequest followClient;

    CacheUpdateRequest unfollowClient;

    LikeSearchLoader postLikeClient;

    ContentSearchLoader postLikeRemote;

    MemberProfileUseCase profileLoader;
    /**
     * Set in onViewCreated. It hides the follow button, picks the empty-page title and drops the
     * options menu.
     */
    private boolean isOwnProfile = false;

    /**
     * Taken from the arguments and stays null when there are none; it feeds the feed id, the fetch
     * filter and the follow requests.
     */
    private String profileId;
    private TextView nameView;
    private TextView descriptionView;
    private ImageView avatarView;

    private TextView postsCountView;
    private TextView followersCountView;
    private TextView followingCountView;
    private ToggleButton followButton;
    private View moreInfoView;
    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private FeedAdapter adapter;
    private AppBarLayout appBar;


    /**
     * Null until the first successful profile load; bindProfile finishes the activity if it is
     * still null.
     */
    private UserProfile profile;
    /**
     * The last page whose server fetch completed, with or without error; onStart uses it to choose
     * between reloading page 0 and returning to that page.
     */
    private int currentPage = 0;
    /**
     * Never changed here; it is passed through to the detail screens opened from the feed.
     */
    private AppsListMode feedMode = AppsListMode.DEFAULT;
    /**
     * Triggered by a tap on the profile header; it needs the fragment's view to exist, since it
     * looks up tv_join through getView().
     */
    private void showNoAttachments() {
        TextView text = getView().findViewById(R.id.tv_join);
        text.setText(R.string.no_attachments);
        moreInfoView.setVisibility(View.VISIBLE);
    }

    private UserProfile getProfile() {
        return profile;
    }

    /**
     * Both outcomes re-enable the button disabled in onCheckedChanged and reload the profile, so
     * the toggle and the follower counts come back from the server rather than from the local tap.
     */
    class FollowCallback extends ResultConsumer<String> {
        @Override
        public void onError(Throwable error) {
            onFollowFinished();
        }

        @Override
        public void onNext(String result) {
            onFollowFinished();
        }

        public void onFollowFinished() {
            followButton.setEnabled(true);
            loadProfile();
        }
    }

    /**
     * Holds the profile-load subscriptions so onDestroy can dispose them and stop results from
     * reaching the views afterwards.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * On success the loaded profile replaces the field, its follower and following counts go out
     * as analytics values, and the header is rebound. On error only the loading state is cleared,
     * so the previous profile stays shown.
     */
    private void loadProfile() {
        setLoading(true);
        profileLoader.setMemberId(profileId);
        io.reactivex.disposables.Disposable disposable = profileLoader.execute(profile -> {
            setLoading(false);
            this.profile = profile;
            GoogleAnalyticsTracker.getInstance().sendEventWithLongValue("People", "People", "Followers", profile.getFollowersCount());
            GoogleAnalyticsTracker.getInstance().sendEventWithLongValue("People", "People", "Following", profile.getFollowingCount());
            bindProfile();
        }, error -> setLoading(false));
        disposables.add(disposable);
    }

    private void bindProfile() {
        UserProfile profile = getProfile();
        if (profile == null) {
            getActivity().finish();
            return;
        }
        nameView.setText(profile.getFullName());
        descriptionView.setText(profile.getDescription());
        // A null or empty description hides the view instead of leaving a blank line.
        descriptionView.setVisibility(TextUtils.isEmpty(profile.getDescription()) ? View.GONE : View.VISIBLE);
        followButton.setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);

        ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, profile.getAvatar(), R.drawable.ic_placeholder_user);

        postsCountView.setText(String.valueOf(profile.getPostsCount()));
        followersCountView.setText(String.valueOf(profile.getFollowersCount()));
        followingCountView.setText(String.valueOf(profile.getFollowingCount()));

        // The listener is detached while the loaded state is applied, so setChecked does not reach
        // onCheckedChanged and send a follow or unfollow request; it is attached again once the
        // style matches.
        followButton.setOnCheckedChangeListener(null);
        followButton.setChecked(profile.isFollow());
        updateFollowButton(followButton.isChecked());
        followButton.setOnCheckedChangeListener(this);
    }

    /**
     * Checked means following: that state gets the follow background and primary text colour, the
     * other gets the unfollow background and the inverse colour.
     */
    private void updateFollowButton(boolean isChecked) {
        followButton.setBackgroundResource(isChecked ? R.drawable.bg_button_follow : R.drawable.bg_button_unfollow);
        followButton.setTextColor(isChecked ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorPrimaryInverse));
    }

    @Override
    protected void onSearchChanged() {
        // Restarts the feed from scratch: page 0, an empty list, no saved scroll position, and a
        // fresh load of page 0. onRefresh calls this too.
        currentPage = 0;
        adapter.setItems(Collections.<FeedItem2>emptyList());
        recyclerView.clearScrollState(getArguments());
        recyclerView.setIScrollStatusListener(scrollListener);
        scrollListener.onLoadMore(0);
    }


    String getFeedId() {
        // For example, profileId "42" and the query "boat" give "feed_id_profile_42boat". The
        // search query is part of the id, so the server fetch and the local query share each
        // query's own rows.
        return "feed_id_profile_" + profileId + getSearchQuery();
    }

    /**
     * onPageChanged only re-reads stored rows for a page, while onLoadMore also fetches that page
     * from the server.
     */
    EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {
            // initLoader keeps an existing loader and its old arguments, so an existing loader is
            // restarted so the new page's limit and offset take effect.
            Loader<Cursor> loader = getLoaderManager().getLoader(2);
            if (loader == null || loader.isReset()) {
                getLoaderManager().initLoader(2, createPrefetchBundle(page), ProfileFragment.this);
            } else {
                getLoaderManager().restartLoader(2, createPrefetchBundle(page), ProfileFragment.this);
            }
        }

        @Override
        public void onLoadMore(final int page) {
            Loader<Cursor> loader = getLoaderManager().getLoader(2);
            if (loader == null || loader.isReset()) {
                getLoaderManager().initLoader(2, createPageBundle(page), ProfileFragment.this);
            } else {
                getLoaderManager().restartLoader(2, createPageBundle(page), ProfileFragment.this);
            }

            // The server request asks for nine feed types, only this profile's items, the page's
            // offset and size, and the current search query.
            CourseFilter filter = new CourseFilter();
            filter.setTypeIds(new int[]{
                    FeedType.TYPE_NEWS.getId(),
                    FeedType.TYPE_POSTS.getId(),
                    FeedType.TYPE_POLL.getId(),
                    FeedType.TYPE_EVENTS.getId(),
                    FeedType.TYPE_EMERGENCY.getId(),
                    FeedType.TYPE_PROJECT.getId(),
                    FeedType.TYPE_BOMA_HOTELS.getId(),
                    FeedType.TYPE_TRAINING.getId(),
                    FeedType.TYPE_MARKET.getId()
            });
            filter.setProfileIds(new String[]{profileId});
            filter.setOffset(getPageOffset(page));
            filter.setLimit(getPageSize());
            filter.setQuery(getSearchQuery());
            // The group id is the same feed id the local cursor query selects on.
            feedFetcher.setGroupId(getFeedId());
            feedFetcher.setContext(getActivity());
            feedFetcher.setFilter(filter);
            feedFetcher.execute(new ResultConsumer<List<FeedItem2>>() {
                @Override
                public void onNext(List<FeedItem2> items) {
                    // Both outcomes record the page and stop the refresh spinner, so a failed
                    // fetch still counts as the current page.
                    currentPage = page;
                    stopRefreshing(swipeRefresh);
                }

                @Override
                public void onError(Throwable error) {
                    currentPage = page;
                    stopRefreshing(swipeRefresh);
                }
            });
        }
    };

    @Override
    public ScreenType getScreenType() {
        return ScreenType.PROFILE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a component on top of the parent component and fills the injected fields before
        // any view or loader work uses them.
        ActivityComponentImpl.ComponentBuilder builder = ActivityComponentImpl.create();
        builder.dependencies(getComponent());
        builder.build().inject(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.profile_follow_button:
                // A guest gets the toggle flipped back and a sign-up dialog; no request is sent.
                if (UserSession.getInstance().isGuest()) {
                    followButton.setChecked(!isChecked);
                    SignUpDialog.createSignUpDialog(getActivity()).show();
                } else {
                    // The style changes at once, and the button stays disabled until
                    // FollowCallback runs, so only one request is pending at a time.
                    updateFollowButton(isChecked);
                    GoogleAnalyticsTracker.getInstance().sendEventWithLabel(
                            "People",
                            "People",
                            isChecked ? "Follow" : "Unfollow", profile.getId());
                    followButton.setEnabled(false);
                    // Checked sends the request through followClient and unchecked through
                    // unfollowClient, both keyed by profileId.
                    if (isChecked) {
                        followClient.setContext(getContext());
                        followClient.setId(profileId);
                        followClient.execute(new FollowCallback());
                    } else {
                        unfollowClient.setContext(getContext());
                        unfollowClient.setId(profileId);
                        unfollowClient.execute(new FollowCallback());
                    }
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Every feed-row view here carries its FeedItem2 in the tag.
        switch (v.getId()) {
            case R.id.list_item_feed:
            case R.id.list_item_avatar:
            case R.id.list_item_image:
            case R.id.post_comment_button:
            case R.id.play_video_button:
            case R.id.cover_view:
                openFeedItem((FeedItem2) v.getTag());
                break;
            case R.id.post_like_button:
                // The liked row's typed content is cast to Post, so this branch expects post
                // items.
                final Post post = (Post) ((FeedItem2) v.getTag()).getTypedContent();
                // Reloads the liked post and adds it to the feed
                class LikeCallback extends ResultConsumer<String> {
                    @Override
                    public void onNext(String feedItemId) {
                        // The post is reloaded by its id through the news endpoint and swapped
                        // into the adapter in place; a failed reload is ignored.
                        newsLoader.setContext(getActivity());
                        newsLoader.setEndpointFromType(FeedType.TYPE_NEWS);
                        newsLoader.setKey(post.id);
                        newsLoader.execute(new ResultConsumer<FeedItem2>() {
                            @Override
                            public void onError(Throwable error) {

                            }

                            @Override
                            public void onNext(FeedItem2 item) {
                                adapter.updateItem(item);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable exception) {
                        Log.d(CommunityDetailsFragment.class.getSimpleName(), String.valueOf(exception.getMessage()));
                    }
                }
                // An already liked post goes through postLikeRemote and an unliked one through
                // postLikeClient, both with "posts" and the post id.
                if (post.isLiked()) {
                    postLikeRemote.setQuery("posts");
                    postLikeRemote.setFilter(post.id);
                    postLikeRemote.execute(new LikeCallback());
                } else {
                    postLikeClient.setQuery("posts");
                    postLikeClient.setFilter(post.id);
                    postLikeClient.execute(new LikeCallback());
                }
                break;
            case R.id.ll_profile_head:
                showNoAttachments();
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // A null bundle, as passed by onStart's initLoader, reads the first page: page size rows
        // from offset 0.
        int limit = getPageSize();
        int offset = 0;
        if (bundle != null) {
            limit = getLimit(bundle);
            offset = getOffset(bundle);
        }

        if (id == 2) {
            // LIMIT and OFFSET travel inside the sort-order argument. For example, a limit of 20
            // and an offset of 40 give "sort_order ASC LIMIT 20 OFFSET 40". The selection argument
            // is the feed id, which holds the search query.
            return new androidx.loader.content.CursorLoader(getActivity(), FeedTypeToFeedItemTable.LIST_URI, FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES, "feed_id=?", new String[]{getFeedId()}, "sort_order ASC LIMIT " + limit + " OFFSET " + offset);
        } else {
            // Only loader id 2 exists here.
            throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending profile loads once the fragment is gone.
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_send_message:
                // Messaging only starts once a profile has loaded.
                if (getProfile() != null) {
                    startActivity(IntentFactory.chatIntentForProfile(getActivity(), getProfile()));
                }
                return true;
            case R.id.menu_call:
                String phoneNumber = getProfile().getPhone();
                // An empty phone number shows a message naming the member. Otherwise the dial
                // intent starts only if some app can handle it, else an error is shown.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ErrorDispatcher.getInstance(getActivity()).showMessage(getString(R.string.user_has_not_specified_the_phone_number, getProfile().getFullName()));
                } else {
                    Intent intent = IntentFactory.dialIntent(phoneNumber);
                    if (IntentFactory.canResolveIntent(getActivity(), intent)) {
                        startActivity(intent);
                    } else {
                        ErrorDispatcher.getInstance(getActivity()).showError(R.string.cannot_call_from_this_device);
                    }
                }
                return true;

            case R.id.menu_edit:
                GoogleAnalyticsTracker.getInstance().sendEvent("Profile", "Profile", "Edit");
                startActivity(IntentFactory.editProfileIntent(getActivity()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The "PeopleDetails" screen name is sent only when a profile is loaded and profileId
        // differs from the session user; every other case reports "Profile".
        if (getProfile() != null) {
            if (profileId == null || !profileId.equals(UserSession.getInstance().getUserId())) {
                GoogleAnalyticsTracker.getInstance().sendScreenView("PeopleDetails");
            } else {
                GoogleAnalyticsTracker.getInstance().sendScreenView("Profile");
            }
        } else {
            GoogleAnalyticsTracker.getInstance().sendScreenView("Profile");
        }
        // With a null bundle the loader shows the first page of stored rows before any server
        // fetch finishes.
        getLoaderManager().initLoader(2, null, this);
        loadProfile();
        recyclerView.markNeedRestore(getArguments());
        recyclerView.setIScrollStatusListener(scrollListener);

        // Reload the first page or go back to the page shown before
        if (hasNoSearchQuery()) {
            // With a search query active nothing loads here; such feeds reload only through
            // onSearchChanged.
            if (currentPage == 0) {
                scrollListener.onLoadMore(0);
            } else {
                scrollListener.onPageChanged(currentPage);
                recyclerView.setCurrentPageNumber(currentPage);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The loader is destroyed so the next onStart creates it fresh, scroll state goes into the
        // arguments for onStart to restore, and the listener is removed so no pages load while
        // stopped.
        getLoaderManager().destroyLoader(2);
        recyclerView.saveState(getArguments());
        recyclerView.setIScrollStatusListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            profileId = arguments.getString("com.sarcs.members.EXTRA_PROFILE_ID");
            // Own profile means no id was passed, or the id equals the session user's id.
            isOwnProfile = TextUtils.isEmpty(arguments.getString("com.sarcs.members.EXTRA_PROFILE_ID")) || UserSession.getInstance().getUserId().equals(arguments.getString("com.sarcs.members.EXTRA_PROFILE_ID"));
        }

        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerview);
        EmptyPageView.Builder emptyPageBuilder = new EmptyPageView.Builder((ViewGroup) view.findViewById(R.id.empty_page_parent));
        emptyPageBuilder.setImage(R.drawable.ic_messages_gray_48dp);
        emptyPageBuilder.setTitle(getString(isOwnProfile ? R.string.you_dont_have_any_activity : R.string.this_member_activity));
        ViewGroup emptyView = emptyPageBuilder.build().getContainer();
        recyclerView.setEmptyView(emptyView);

        final LinearLayout empty = (LinearLayout) view.findViewById(R.id.empty_container);

        UiHelpers.setElevationCompat(view.findViewById(R.id.profile_header_counters), 9.0F);

        nameView = (TextView) view.findViewById(R.id.profile_name);
        descriptionView = (TextView) view.findViewById(R.id.profile_description);
        avatarView = (ImageView) view.findViewById(R.id.profile_avatar);
        view.findViewById(R.id.ll_profile_head).setOnClickListener(this);

        postsCountView = (TextView) view.findViewById(R.id.profile_posts_count);
        followersCountView = (TextView) view.findViewById(R.id.profile_followers_count);
        followingCountView = (TextView) view.findViewById(R.id.profile_following_count);
        followButton = (ToggleButton) view.findViewById(R.id.profile_follow_button);
        moreInfoView = view.findViewById(R.id.ll_profile_more_info);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);
        // Passing this as the listener routes feed-row clicks to onClick.
        adapter = new FeedAdapter(getActivity(), this, imageLoader, AppsListMode.DEFAULT);
        recyclerView.setAdapter(adapter);

        appBar = (AppBarLayout) view.findViewById(R.id.appbar);
        getToolbar().setTitle(R.string.activity);

        // Stretch the empty view over the screen height left below the app bar
        appBar.postDelayed(() -> {
            // Posted so the app bar has been measured. For example, a 1920 px tall screen and a
            // 300 px app bar give the empty container 1620 px.
            int h = getResources().getDisplayMetrics().heightPixels - appBar.getMeasuredHeight();
            ViewGroup.LayoutParams params = empty.getLayoutParams();
            params.height = h;
            empty.setLayoutParams(params);
        }, 0L);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.activity);
    }

    @Override
    protected int getSearchMenuResId() {
        // Zero means no menu, which is the case on one's own profile and for guests.
        return isOwnProfile || UserSession.getInstance().isGuest() ? 0 : R.menu.menu_send_message;
    }

    public void openFeedItem(FeedItem2 post) {
        // A missing type or TYPE_ALL cannot be opened and shows a message. Types not listed in the
        // switch open nothing.
        if (post.getType() == null || post.getType().equals(FeedType.TYPE_ALL)) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.undefined_entity_type);
            return;
        }
        switch (post.getType()) {
            case TYPE_NEWS:
                startActivity(IntentFactory.newsDetailsIntent(getActivity(), post.getId()));
                break;
            case TYPE_EVENTS:
                startActivity(IntentFactory.eventDetailsWithContextIntent(getActivity(), post, feedMode));
                break;
            case TYPE_POSTS:
                startActivity(IntentFactory.postDetailsIntent(getActivity(), new PostExtras(post.id, "", feedMode)));
                break;
            case TYPE_POLL:
                startActivity(IntentFactory.pollDescriptionWithContextIntent(getActivity(), post, feedMode));
                break;
            case TYPE_PROJECT:
                startActivity(IntentFactory.projectDetailsIntent(getActivity(), post));
                break;
            case TYPE_EMERGENCY:
                startActivity(IntentFactory.emergencyDetailsIntent(getActivity(), post));
                break;
            case TYPE_BOMA_HOTELS:
                startActivity(IntentFactory.bomaHotelsDetailsIntent(getActivity(), post));
                break;
            case TYPE_TRAINING:
                startActivity(IntentFactory.trainingDetailsIntent(getActivity(), post));
                break;
            case TYPE_MARKET:
                startActivity(IntentFactory.marketDetailsIntent(getActivity(), post));
                break;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == 2) {
            // Each row is mapped to a FeedItem, and the full FeedItem2 is taken from MediaCache by
            // its feed item id; rows with no cached item are skipped.
            List<FeedItem2> items = new ArrayList<>();
            if (data.moveToFirst()) {
                do {
                    FeedTypeToFeedItemTable table = FeedTypeToFeedItemTable.getInstance();
                    FeedItem feedItem = (FeedItem) table.getMapper().fromCursor(data);
                    FeedItem2 unifiedFeedItem = MediaCache.getInstance(getActivity()).get(feedItem.getFeedItemId());
                    if (unifiedFeedItem != null) {
                        items.add(unifiedFeedItem);
                    }
                } while (data.moveToNext());
            }
            // Without a search query, each page is appended. With one, the list is replaced, but
            // only when the page is non-empty, so an empty cursor keeps what is already shown.
            if (hasNoSearchQuery()) {
                adapter.addItems(items);
            } else if (!items.isEmpty()) {
                adapter.setItems(items);
            }
            // Scroll state is restored after the items are in place, so the saved position has
            // rows to land on.
            recyclerView.restoreState(getArguments());
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                    ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
            if (behavior != null) {
                // The app bar can only be dragged while the feed has items
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return recyclerView.getAdapter().getItemCount() != 0;
                    }
                });
            }

        }
    }

    @Override
    public void onRefresh() {
        // A swipe refresh behaves like a new search: the feed restarts from page 0.
        onSearchChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == 2) {
            // Saves the scroll position before the loader's data goes away, so a later
            // restoreState can return to it.
            recyclerView.saveState(getArguments());
       }
    }
}
