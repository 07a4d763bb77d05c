/*
 * Lets the user pick people from a name-searchable, paged list read from the user table through a
 * content URI, so they can be invited or shared with. Each page is requested through an
 * InviteStrategy chosen from the list-type argument, while a CursorLoader re-reads the same page
 * from the table. The SelectedUsers singleton holds the picks and decides whether the Next menu
 * item is enabled. Search changes, pull-to-refresh and the close button all restart from page 0
 * through onSearchChanged. onCreate must inject and read arguments before it builds the strategy,
 * and the views must exist before onStart runs.
 */
package com.quaneto.ui.fragment.invite;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.utils.ViewUtils;
import com.quaneto.api.request2.CommunityInvitationsRequest;
import com.quaneto.api.request2.ItemListRequest;
import com.quaneto.app.di.component.invite.FragmentComponent;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.SearchObservables;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.cache.SelectedUsers;
import com.quaneto.cache.UserCache;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.table.UserTable;
import com.quaneto.ui.adapter.ShareListAdapter;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.sarcs.members.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FindAndSelectUsersFragment extends SearchableListFragment
        implements SelectionListener<Member>, LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Identifies the only loader this fragment runs; onLoadFinished acts only on this id, and
     * onCreateLoader throws for any other.
     */
    private static final int FIND_USERS_LOADER_ID = 17;
    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private ShareListAdapter adapter;

    /**
     * Package-private so FindUsersMembersInjector can assign them. requestApi feeds the invite
     * strategies (types 1 and 2) and store feeds ShareStrategy (type 0).
     */
    CommunityInvitationsRequest requestApi;
    ItemListRequest store;
    /**
     * Built once in onCreate from usersListType; it supplies the page request, the title and the
     * screen that Next opens.
     */
    private InviteStrategy strategy;

    /**
     * Holds the search subscription and each page request until onDestroy disposes them.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private SearchView searchView2;
    /**
     * Taken from the community when one is passed; otherwise read from the EXTRA_SHARE_ITEM
     * argument.
     */
    private String communityId;
    /**
     * Selects the strategy: 0 share, 1 invite confirm, 2 group invite. It defaults to -1 when the
     * arguments lack the key, which makes createStrategy throw.
     */
    private int usersListType;
    private Community community;
    /**
     * Last page whose request succeeded, set in the consumer's onNext. While it is 0
     * onLoadFinished replaces the list; above 0 it appends.
     */
    int currentPage;
    private FeedItem2 feedItem;
    private String shareTextConfirmation;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Maps every cursor row through the user table mapper and casts each result to Member.
        List<Member> users = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                users.add((Member) UserTable.getInstance().getMapper().fromCursor(cursor));
            } while (cursor.moveToNext());
        }

        if (loader.getId() == FIND_USERS_LOADER_ID) {

            // An empty result returns early and leaves the adapter's current items on screen
            // instead of clearing them.
            if (users.isEmpty()) return;

            // Example: once page 2 has succeeded, currentPage is 2 and the rows are appended;
            // after onSearchChanged resets it to 0, the rows replace the list.
            if (currentPage > 0) {
                adapter.addItems(users);
            } else {
                adapter.setItems(users);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Writes the list's scroll state into the fragment's arguments bundle before the cursor is
        // released.
        recyclerView.saveState(getArguments());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.FIND_AND_SELECT_USERS;
    }

    /**
     * Receives page events from the recycler view and is also called directly by onStart and
     * onSearchChanged. onPageChanged only re-reads local rows, while onLoadMore also requests the
     * page.
     */
    EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {
            Loader<Cursor> loader = getLoaderManager().getLoader(FIND_USERS_LOADER_ID);

            // restartLoader throws away the old loader and its bundle. initLoader is used only
            // when there is no loader or it was reset, because on a live loader it would keep the
            // old bundle.
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(FIND_USERS_LOADER_ID, createPrefetchBundle(page), FindAndSelectUsersFragment.this);
            } else {
                getLoaderManager().initLoader(FIND_USERS_LOADER_ID, createPrefetchBundle(page), FindAndSelectUsersFragment.this);
            }

        }

        @Override
        public void onLoadMore(final int page) {
            Loader<Cursor> loader = getLoaderManager().getLoader(FIND_USERS_LOADER_ID);

            if (loader != null && !loader.isReset()) {
                // The local query reads the requested page, whose rows appear once the server call
                // for page has stored them.
                getLoaderManager().restartLoader(FIND_USERS_LOADER_ID, createPageBundle(page), FindAndSelectUsersFragment.this);
            } else {
                getLoaderManager().initLoader(FIND_USERS_LOADER_ID, createPageBundle(page), FindAndSelectUsersFragment.this);
            }

            // Each consumer callback hides this spinner again through hideProgress.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);
            }

            // A new consumer is set on each call and captures page, so a success records exactly
            // the page that this call requested.
            strategy.setConsumer(new ResultConsumer<String>() {
                @Override
                public void onNext(String bulkInsertResult) {

                    // Returns only when the fragment is both not added and without an activity; in
                    // every other case the UI is updated.
                    if (!isAdded() && getActivity() == null) {
                        return;
                    }

                    hideProgress();
                    // Set only on success, so a failed page leaves currentPage at the last page
                    // that succeeded.
                    currentPage = page;
                    stopRefreshing();
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();

                    if (!isAdded() && getActivity() == null) {
                        return;
                    }

                    hideProgress();
                    stopRefreshing();
                }
            });

            // The search query is read when the call is made, so a later edit does not change a
            // request already sent.
            disposables.add(strategy.createRequest(getSearchQuery(), getPageOffset(page), getPageSize()));
        }
    };

    /**
     * A community argument overrides the id read from EXTRA_SHARE_ITEM. With no arguments at all,
     * usersListType keeps its field default of 0, and the share strategy is chosen.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            community = (Community) getArguments().getSerializable("com.sarcs.members.EXTRA_COMMUNITY");
            communityId = arguments.getString("com.sarcs.members.EXTRA_SHARE_ITEM");
            shareTextConfirmation = arguments.getString("com.sarcs.members.EXTRA_SHARE_ITEM_TEXT_CONFIRMATION");
            feedItem = (FeedItem2) arguments.getSerializable("com.sarcs.members.EXTRA_FEED_ITEM");
            usersListType = arguments.getInt("com.sarcs.members.EXTRA_USERS_LIST_TYPE", -1);
        }

        if (community != null) {
            communityId = community.id;
        }
    }

    /**
     * Does nothing while the activity is missing or finishing, and in that case the recycler
     * view's loading state is also left as it is.
     */
    private void hideProgress() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).setProgressShown("progressBarTag", false);
            recyclerView.resetLoadingState();
        }
    }

    /**
     * Needs communityId from readArguments and the injected requestApi and store, which is why
     * onCreate calls it last. Any type outside 0 to 2, including the -1 default, throws
     * IllegalArgumentException.
     */
    private void createStrategy() {
        switch (usersListType) {
            case 1:
                strategy = new InviteConfirmStrategy(
                        new InviteConfirmStrategy.InviteConfirmStrategyParams(
                                communityId, getContext(), requestApi));
                break;
            case 2:
                strategy = new GroupInviteStrategy(
                        new GroupInviteStrategy.GroupInviteStrategyParams(
                                communityId, getContext(), requestApi));
                break;
            case 0:
                strategy = new ShareStrategy(
                        new ShareStrategy.ShareStrategyParams(
                                communityId,
                                getContext(),
                                store));
                break;
            default:
                throw new IllegalArgumentException("EXTRA_USERS_LIST_TYPE cannot be StaticFields.NONE !!!");
        }
    }

    /**
     * swipeRefresh is null until onViewCreated, so a callback that arrives earlier is ignored
     * here.
     */
    private void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before createStrategy, which passes requestApi or store to the
        // strategy.
        FragmentComponent.Builder builder = FragmentComponent.builder();
        builder.setAppComponent(getComponent());
        builder.build().inject(this);

        readArguments();
        createStrategy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With a null bundle, as passed from onStart, the query starts at offset 0 and reads one
        // page size.
        int offset = 0;
        int limit = getPageSize();

        if (args != null) {
            limit = getLimit(args);
            offset = getOffset(args);
        }

        switch (id) {
            case FIND_USERS_LOADER_ID:
                // The query is a bound argument wrapped in %, so it matches any name that contains
                // it, and an empty query matches every non-null name; a % or _ typed by the user
                // acts as a LIKE wildcard. Limit and offset are appended to the sort order: limit
                // 20 with offset 40 gives "name ASC LIMIT 20 OFFSET 40".
                return new CursorLoader(
                        getContext(),
                        UserTable.LIST_URI,
                        UserTable.UserColumns.ALL_COLUMN_NAMES,
                        "name LIKE ?",
                        new String[] { "%" + getSearchQuery() + "%" },
                        "name ASC LIMIT " + limit + " OFFSET " + offset);

            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    @Override
    protected int getSearchMenuResId() {
        return 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the Next item; onPrepareOptionsMenu decides whether it is enabled.
        inflater.inflate(R.menu.menu_simple_next, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_share_list, container, false);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Next opens the strategy's follow-up screen with arguments the strategy builds from the
        // community, the id, the confirmation text and the feed item; the selection itself stays
        // in SelectedUsers.
        if (item.getItemId() == R.id.menu_next) {
            openScreen(strategy.getScreenType(), strategy.createArguments(community, communityId,
                    shareTextConfirmation, this.feedItem), true);
            getScreenView().hideKeyboard();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs again after each invalidateOptionsMenu from onSelected and onDeselected, so Next
        // stays disabled while nothing is selected.
        menu.findItem(R.id.menu_next).setEnabled(
                SelectedUsers.getInstance().hasSelectedUsers());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers the loader with no bundle, so onCreateLoader uses offset 0 and the page size;
        // if the loader already exists, it is reused with its last bundle.
        getLoaderManager().initLoader(FIND_USERS_LOADER_ID, null, this);

        recyclerView.setIScrollStatusListener(scrollListener);
        recyclerView.markNeedRestore(getArguments());

        // Only when there is no search query: a fresh start requests page 0, while a return with
        // pages already loaded only re-reads the local rows for currentPage.
        if (hasNoSearchQuery()) {
            if (currentPage == 0) {
                scrollListener.onLoadMore(0);
            } else {
                scrollListener.onPageChanged(currentPage);
                recyclerView.setCurrentPageNumber(currentPage);
            }
        }
    }

    /**
     * Pull-to-refresh is handled as a new search and reloads from page 0.
     */
    @Override
    public void onRefresh() {
        onSearchChanged();
    }

    @Override
    protected void onSearchChanged() {
        UserCache.getInstance(getContext()).clear(getContext());

        recyclerView.clearScrollState(getArguments());

        // currentPage must be 0 before onLoadMore(0) runs, so that onLoadFinished replaces the
        // list rather than appending to it.
        currentPage = 0;
        recyclerView.setCurrentPageNumber(0);

        scrollListener.onLoadMore(0);
    }

    @Override
    public void onSelected(Member member) {
        // The selection lives in the SelectedUsers singleton, which InviteConfirmFragment reads on
        // the next screen.
        SelectedUsers.getInstance().addUser(member);

        if (getActivity() != null) {
            // Rebuilds the menu so onPrepareOptionsMenu can enable or disable Next.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onDeselected(Member member) {
        SelectedUsers.getInstance().removeUser(member);

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
        // These views have to be set here because onStart uses recyclerView and the refresh
        // callbacks use swipeRefresh.
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerview);
        adapter = new ShareListAdapter(view.getContext(), this);
        recyclerView.setAdapter(adapter);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);
        setupSearchView(view);
    }

    @Override
    public String getScreenTitle() {
        // Relies on strategy, which exists only after onCreate.
        return strategy.getTitle(getContext());
    }

    private void setupSearchView(View view) {
        searchView2 = (SearchView) view.findViewById(R.id.searchview);
        // Integer.MAX_VALUE lets the search view take the full available width.
        searchView2.setMaxWidth(Integer.MAX_VALUE);
        ImageView ivClose = ((ImageView) searchView2.findViewById(R.id.search_close_btn));
        // Closing clears both the text and the stored query, then reloads from page 0 itself,
        // because the query stream below ignores empty text.
        ivClose.setOnClickListener(v -> {
            searchView2.setQuery("", false);
            searchView2.clearFocus();
            searchView2.onActionViewCollapsed();
            clearSearchQuery();
            onSearchChanged();
        });
        searchView2.setOnClickListener(view1 -> searchView2.onActionViewExpanded());
        // Each query is trimmed and debounced by 300 ms, so typing "ann" and then "anna" within
        // that time emits only "anna". debounce emits on a background scheduler, which is why the
        // result is moved to the main thread before onSearchChanged touches the views.
        disposables.add(SearchObservables.observeQuery(searchView2)
                .map((s) -> s.trim())
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter((s) -> {
                    // Stores every debounced value, empty ones included, but only non-empty text
                    // triggers a reload.
                    setSearchQuery(s);
                    return !s.isEmpty();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    onSearchChanged();
                }));
    }
}
