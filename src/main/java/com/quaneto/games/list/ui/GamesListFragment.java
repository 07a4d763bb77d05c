/*
 * Shows a searchable, swipe-to-refresh list of games. Refresh, search, paging and game taps are
 * forwarded to an injected UpcomingGamesPresenter, which calls back through the GamesListView
 * methods. The presenter is injected in onAttach, given this view in onCreateView, started in
 * onResume and disposed in onStop, so it starts again on each return to the screen. A game opened
 * from the list is turned into a FeedItem2 and passed to the game details screen.
 */
package com.quaneto.games.list.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.tickets.ui.GameListAdapter;
import com.quaneto.ticketing.presenter.UpcomingGamesPresenter;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

@Instrumented

public class GamesListFragment extends SearchableListFragment implements

GamesListView, EmptyRecyclerView.ScrollStatusListener, SwipeRefreshLayout.OnRefreshListener, GameListAdapter.OnGameClickListener{

    /**
     * Package-private so the members injector can set it; it is null until onAttach runs.
     */
    UpcomingGamesPresenter presenter;

    private EmptyRecyclerView recyclerView;
    private ViewGroup emptyPageParent;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GameListAdapter adapter;
    private View loadingIndicator;
    private NoInternetView noInternetView;

    public static GamesListFragment newInstance(){
        Bundle bundle = new Bundle();
        GamesListFragment fragment = new GamesListFragment();
        // The arguments bundle is empty; the fragment needs nothing passed in.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Enables the options menu that holds the search view from getSearchMenuResId.
        setHasOptionsMenu(true);
        View itemView = inflater.inflate(R.layout.fragment_games_list, container, false);
        bindViews(itemView);
        // Views are bound before the presenter receives this view, so later callbacks find them
        // set.
        presenter.setView(this);
        return itemView;
    }

    @Override
    public void onError(Throwable e) {
        // Errors are handed to noInternetView rather than shown directly.
        noInternetView.handleError(e);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting here and disposing in onStop means the list loads again each time the screen
        // comes back.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.dispose();
    }

    @Override
    public AppComponent getComponent() {
        return super.getComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A component is built on top of the parent's to inject presenter; onAttach runs before
        // onCreateView, so presenter is set before it is first used.
        ActivityComponentImpl.ComponentBuilder builder = ActivityComponentImpl.create();
        builder.dependencies(getComponent());
        builder.build().inject(this);
    }
    @Override
    public void showGames(List<GameDetails> games) {
        adapter.setGames(games);
        // New data also resets noInternetView after any earlier error.
        noInternetView.reset();
    }

    @Override
    public void setLoadingVisible(boolean loading) {
        loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Ending a load also stops the pull-to-refresh spinner, whichever way the load began.
        if(!loading){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyState() {
        // A new empty page is built on each call and replaces the recycler view's empty view;
        // showNoSearchResults does the same with search wording and a hint.
        EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyPageParent);
        builder.setImage(R.drawable.ic_ticketing_52);
        builder.setTitleRes(R.string.no_game_published_yet);
        EmptyPageView pageView = builder.build();
        recyclerView.setEmptyView(pageView.getContainer());
    }

    @Override
    public void showNoSearchResults() {
        EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyPageParent);
        builder.setImage(R.drawable.ic_ticketing_52);
        builder.setTitleRes(R.string.no_games_found);
        builder.setAdditionalText(R.string.no_search_item_found_hint);
        EmptyPageView pageView = builder.build();
        recyclerView.setEmptyView(pageView.getContainer());
    }

    @Override
    public void setPaginationLoading(boolean loading) {
        // While a page is loading, the scroll listener is attached and bottom padding makes room
        // for the loading indicator; otherwise both are removed.
        if(loading){
            recyclerView.setIScrollStatusListener(this);
            float bottomPadding = getResources().getDimension(R.dimen.recycler_view_loading_indicator_padding);
            recyclerView.setPadding(0, 0, 0, (int) bottomPadding);
        }
        else{
            recyclerView.setIScrollStatusListener(null);
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void openGame(GameDetails game) {

        // Converts the game to a feed item through its JSON form, using New Relic's instrumented Gson calls
        Gson gson = JsonUtils.gson;
        String gameJson;
        if (!(gson instanceof Gson)) {
            gameJson = gson.toJson(game);
        } else {
            gameJson = GsonInstrumentation.toJson(gson, game);
        }
        Gson feedGson = JsonUtils.gson;
        // The same JSON string is parsed into a FeedItem2, so fields with matching names carry
        // over from the game.
        FeedItem2 gameFeedItem = (FeedItem2) (!(feedGson instanceof Gson) ? feedGson.fromJson(gameJson, FeedItem2.class)
                : GsonInstrumentation.fromJson(feedGson, gameJson, FeedItem2.class));

        gameFeedItem.setType(FeedType.TYPE_GAME);
        // The full game JSON is also stored as the item's metadata, next to the game type.
        gameFeedItem.setMetadata(gameJson);

        startActivity(IntentFactory.gameDetailsIntent(getActivity(),gameFeedItem));
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.GAMES_LIST;
    }



    private void bindViews(View itemView) {
        recyclerView = (EmptyRecyclerView) itemView.findViewById(R.id.recycler_view);
        emptyPageParent = (ViewGroup) itemView.findViewById(R.id.empty_page_parent);
        swipeRefreshLayout = (SwipeRefreshLayout) itemView.findViewById(R.id.swipe_refresh_layout);
        loadingIndicator = itemView.findViewById(R.id.loading_pagination);
        noInternetView = (NoInternetView) itemView.findViewById(R.id.no_internet);


        // The empty page is installed before the adapter, so an empty list already has its
        // placeholder.
        showEmptyState();
        adapter = new GameListAdapter(GamesListFragment.this);
        recyclerView.setAdapter(adapter);
        recyclerView.setIScrollStatusListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Each subscription receives one EmptyState wrapping the adapter, and the stream never
        // completes; this gives noInternetView the adapter's state.
        noInternetView.setLoadedDataItemObservable(Observable.create((ObservableEmitter<EmptyState> emitter) -> {
            EmptyState emptyAdapterState = new EmptyState(adapter);
            emitter.onNext(emptyAdapterState);
        }));
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onSearchChanged() {
        presenter.search(getSearchQuery());
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_searchview;
    }

    @Override
    public void onPageChanged(int page) {

    }

    @Override
    public void onLoadMore(int page) {
        presenter.loadMore(page);
    }

    @Override
    public void onGameClick(GameDetails game) {
        presenter.onGameClicked(game);
    }
}
