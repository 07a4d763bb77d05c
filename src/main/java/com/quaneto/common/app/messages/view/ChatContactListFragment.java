/*
 * Shows two paged tabs, one listing member chat rooms and one listing group chat rooms, each a
 * pull-to-refresh list that loads more rows as it scrolls, and opens the matching chat when a room
 * is tapped. onCreate injects the loaders and builds a ChatListPresenter around them.
 * onViewCreated inflates and wires both list pages, then asks the presenter to load both tabs. The
 * presenter calls back into showItems, appendItems, showLoading, hideProgress, showEmpty and
 * showRetry with a ChatTab that picks which list to touch. Search queries and scroll-to-end events
 * both end in presenter.loadPage.
 */
package com.quaneto.common.app.messages.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import com.google.android.material.tabs.TabLayout;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.common.view.Refreshable;
import com.quaneto.common.view.SearchView;
import com.quaneto.common.widget.EmptyView;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.MessagesEvent;
import com.quaneto.di.fragment.FragmentComponentImpl;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.messages.presenter.ChatListPresenter;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatTab;
import com.quaneto.contacts.loader.ContactListLoader;
import com.quaneto.contacts.loader.MergedContactLoader;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the swipe-refresh listener for both lists and as the consumer of search query events.
 */
public class ChatContactListFragment extends MessagesBaseFragment implements SwipeRefreshLayout.OnRefreshListener, Refreshable, Consumer<SearchView.QueryEvent> {

    /**
     * Filled by the generated view binding when ButterKnife.bind runs in onViewCreated, and null
     * before that.
     */
    ViewPager viewPager;
    TabLayout tabs;

    /**
     * Created in onCreate, so it exists before onViewCreated asks it to load both tabs.
     */
    private ChatListPresenter presenter;
    private ContactsRosterAdapter memberAdapter;
    private ContactsRosterAdapter groupAdapter;
    /**
     * Header adapter for the member list's sticky-header decoration.
     */
    private SectionHeaderAdapter<ChatRoom, ?> memberSelectionAdapter;
    /**
     * These list and no-internet fields are set only by setupMembersList and setupGroupsList, so
     * they are null until onViewCreated has run; showLoading and hideProgress check for null,
     * while showEmpty and showRetry expect them set.
     */
    private SuperRecyclerView memberList;
    private NoInternetView memberNoInternet;
    private SuperRecyclerView groupList;
    private NoInternetView groupNoInternet;

    /**
     * The member loader and the group loader become the presenter's two sources in onCreate.
     */
    @Inject
    MergedContactLoader memberSource;
    @Inject
    ContactListLoader groupSource;
    @Inject
    ConfigurationCache contactsRepository;

    @Inject
    CleverTapEventLogger analytics;



    /**
     * Invalidating the options menu makes the framework call onCreateOptionsMenu again, which
     * wires up the search view anew.
     */
    @Override
    public void refresh() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void refreshTabs() {
        memberNoInternet.reload();
        groupNoInternet.reload();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.messages);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the presenter is built, because the presenter takes the
        // injected cache and loaders.
        FragmentComponentImpl.FragmentComponentBuilder fragmentComponentBuilder = FragmentComponentImpl.builder();
        fragmentComponentBuilder.setAppComponent(getComponent());
        fragmentComponentBuilder.build().injectChatContactListFragment(this);


        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }

        // The member tab's loader goes in through setLoader and the group tab's loader through
        // setDataSource.
        presenter = new ChatListPresenter(this, contactsRepository);
        presenter.setLoader(memberSource);
        presenter.setDataSource(groupSource);
    }

    /**
     * Each query the search view emits is delivered to accept on this fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.menu_searchview);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setiMenu(this);
        searchView.getSearchObservable().subscribe(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding fills viewPager and tabs, which the rest of this method uses.
        ButterKnife.bind(this, view);
        ViewUtils.applyStyle((ViewGroup) view);

        List<View> views = new ArrayList<>();
        // Each page is a separate inflation of the same layout, so the two pages hold their own
        // list and no-internet views under the same ids.
        views.add(LayoutInflater.from(getContext()).inflate(R.layout.layout_super_rv,
                null));
        views.add(LayoutInflater.from(getContext()).inflate(R.layout.layout_super_rv,
                null));
        //setup member and group list
        setupMembersList(views.get(0));
        setupGroupsList(views.get(1));


        // Titles go in the same order as the views, member first and groups second, so index 0 of
        // both arrays belongs to the member page; isMemberTabSelected relies on the member title
        // text.
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(getTabInfo(ChatTab.MEMBER).getTitleRes()));
        titles.add(getResources().getString(getTabInfo(ChatTab.GROUPS).getTitleRes()));
        viewPager.setAdapter(new TitledArrayPagerAdapter(views.toArray(new View[views.size()]),
                titles.toArray(new String[titles.size()])));
        tabs.setVisibility(View.VISIBLE);
        tabs.setupWithViewPager(viewPager);

        // The first load of both tabs comes only after the lists exist, because the presenter's
        // callbacks write into them.
        presenter.refresh(ChatTab.MEMBER, ChatTab.GROUPS);
    }

    /**
     * Replaces all group rows and redraws the whole list.
     */
    public void updateGroups(List<ChatRoom> contacts) {
        groupAdapter.setItems(contacts);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * The sticky header adapter gets the same list as the member rows, so the section headers
     * match the rows they sit above.
     */
    public void updateMembers(List<ChatRoom> contacts) {
        memberAdapter.setItems(contacts);
        memberSelectionAdapter.setItems(contacts);
        memberAdapter.notifyDataSetChanged();
    }


    /**
     * A swipe on either page lands here, and only the tab currently selected is reloaded.
     */
    @Override
    public void onRefresh() {
        if (isMemberTabSelected()) {
            presenter.refresh(ChatTab.MEMBER);
        } else {
            presenter.refresh(ChatTab.GROUPS);
        }
    }

    /**
     * An empty result leaves the current rows in place, and a tab other than MEMBER or GROUPS is
     * ignored. The casts expect the presenter to send lists of ChatRoom.
     */
    @Override
    public <T> void showItems(List<T> items, ChatTab tab) {
        if (!items.isEmpty()) {
            if (tab.equals(ChatTab.MEMBER)) {
                updateMembers((List<ChatRoom>) items);
            } else if (tab.equals(ChatTab.GROUPS)) {
                updateGroups((List<ChatRoom>) items);
            }
        }
    }

    /**
     * The row count is read before adding so the notified range starts at the old end: with 25
     * rows and a page of 10, positions 25 to 34 are announced as inserted. Any tab other than
     * MEMBER goes to the group list.
     */
    @Override
    public <T> void appendItems(List<T> items, ChatTab tab) {
        if (tab.equals(ChatTab.MEMBER)) {
            int itemCount = memberAdapter.getItemCount();
            memberAdapter.addItems((List<ChatRoom>) items);
            memberAdapter.notifyItemRangeInserted(itemCount, items.size());
        } else {
            int itemCount = groupAdapter.getItemCount();
            groupAdapter.addItems((List<ChatRoom>) items);
            groupAdapter.notifyItemRangeInserted(itemCount, items.size());
        }
    }

    /**
     * Attaches a fresh load-more listener with the same 25 used at setup, so paging resumes after
     * hideProgress removed the listener.
     */
    @Override
    public void showLoading(ChatTab tab) {
        if (tab.equals(ChatTab.MEMBER) && memberList != null) {
            memberList.setupMoreListener(new MoreDataListener(true), 25);
        } else if (tab.equals(ChatTab.GROUPS) && groupList != null)
            groupList.setupMoreListener(new MoreDataListener(false), 25);
    }

    /**
     * A new query restarts both tabs from offset 0. searchQuery is kept so later load-more pages
     * use the same filter.
     */
    @Override
    public void accept(SearchView.QueryEvent event) throws Exception {
        searchQuery = event.getQuery();
        presenter.loadPage(0, searchQuery, ChatTab.GROUPS, ChatTab.MEMBER);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recent_message_chat;
    }

    @Override
    public void showEmpty(ChatTab tab) {
        if (tab.equals(ChatTab.MEMBER)) {
            memberList.showProgress();
        } else {
            groupList.showProgress();
        }
    }


    /**
     * Returns the tab's list to showing its rows and stops both the load-more spinner and the
     * pull-to-refresh spinner.
     */
    @Override
    public void showRetry(ChatTab tab) {
        if (tab.equals(ChatTab.MEMBER)) {
            memberList.showRecycler();
            memberList.hideMoreProgress();
            memberList.getSwipeToRefresh().setRefreshing(false);
        } else {
            groupList.showRecycler();
            groupList.hideMoreProgress();
            groupList.getSwipeToRefresh().setRefreshing(false);
        }
    }

    /**
     * Paging stays off for that tab until showLoading attaches a new listener.
     */
    @Override
    public void hideProgress(ChatTab tab) {
        if (tab.equals(ChatTab.MEMBER) && memberList != null) {
            //to stop loading when no more data available
            memberList.setOnMoreListener(null);
        } else if (tab.equals(ChatTab.GROUPS) && groupList != null) {
            //to stop loading when no more data available
            groupList.setOnMoreListener(null);
        }
    }

    /**
     * Load-more callback for one list, with the flag choosing members or groups. The next page's
     * offset is that adapter's current row count, so with 50 member rows loaded the request starts
     * at 50 with the saved search query.
     */
    class MoreDataListener implements OnMoreListener {
        boolean isMembers;

        MoreDataListener(boolean isMembers) {
            this.isMembers = isMembers;
        }

        @Override
        public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
            if (isMembers) {
                presenter.loadPage(memberAdapter.getItemCount(), searchQuery,  ChatTab.MEMBER);
            } else {
                presenter.loadPage(groupAdapter.getItemCount(), searchQuery,  ChatTab.GROUPS);
            }
        }
    }

    /**
     * Wires the group page with a layout manager, a refresh listener on both the list and its
     * swipe layout, paging, a divider, click routing, and the groups tab's empty text and image.
     * The no-internet view gets an observable that emits one EmptyState wrapping groupAdapter to
     * each subscriber.
     */
    public void setupGroupsList(View rootView) {
        groupList = rootView.findViewById(R.id.list);
        groupNoInternet = rootView.findViewById(R.id.no_internet);
        groupAdapter = new ContactsRosterAdapter();
        groupList.setLayoutManager(new LinearLayoutManager(getContext()));
        groupList.setRefreshListener(this);
        groupList.setupMoreListener(new MoreDataListener(false), 25);
        groupList.addItemDecoration(UiHelpers.createDividerSpace(getActivity()));
        groupList.getSwipeToRefresh().setOnRefreshListener(this);
        groupAdapter.onTabSelected(ChatTab.GROUPS);
        groupAdapter.getClickEvents().subscribe(new ContactClickHandler());
        groupList.setAdapter(groupAdapter);
        EmptyView groupEmtpyView = (EmptyView) groupList.getEmptyView();
        groupEmtpyView.setText(getTabInfo(ChatTab.GROUPS).getEmptyRes());
        groupEmtpyView.setImage(getTabInfo(ChatTab.GROUPS).getIconRes());
        groupNoInternet.setLoadedDataItemObservable(Observable.create((ObservableEmitter<EmptyState> emitter) -> emitter.onNext(new EmptyState(groupAdapter))));
    }

    /**
     * Same wiring as the group page, plus stable ids on the adapter and a sticky-header
     * decoration.
     */
    public void setupMembersList(View rootView) {
        memberList = rootView.findViewById(R.id.list);
        memberNoInternet = rootView.findViewById(R.id.no_internet);
        memberAdapter = new ContactsRosterAdapter();
        memberAdapter.setHasStableIds(true);
        memberList.setLayoutManager(new LinearLayoutManager(getContext()));
        memberList.setRefreshListener(this);
        memberList.setupMoreListener(new MoreDataListener(true), 25);
        memberList.addItemDecoration(UiHelpers.createDividerSpace(getActivity()));
        memberList.getSwipeToRefresh().setOnRefreshListener(this);
        memberSelectionAdapter = new RosterHeaderAdapter();


        // The decoration needs the row adapter, the inner RecyclerView and the header adapter
        // before build is called.
        StickyHeadersBuilder headerDecorationBuilder = new StickyHeadersBuilder();
        headerDecorationBuilder.setAdapter(memberAdapter);
        headerDecorationBuilder.setRecyclerView(memberList.getRecyclerView());
        headerDecorationBuilder.setStickyHeadersAdapter(memberSelectionAdapter);
        StickyHeadersItemDecoration headerDecoration = headerDecorationBuilder.build();

        memberList.addItemDecoration(headerDecoration);
        memberAdapter.onTabSelected(ChatTab.MEMBER);
        memberAdapter.getClickEvents().subscribe(new ContactClickHandler());
        memberList.setAdapter(memberAdapter);

        EmptyView memberEmtpyView = (EmptyView) memberList.getEmptyView();
        memberEmtpyView.setText(getTabInfo(ChatTab.MEMBER).getEmptyRes());
        memberEmtpyView.setImage(getTabInfo(ChatTab.MEMBER).getIconRes());
        memberNoInternet.setLoadedDataItemObservable(Observable.create((ObservableEmitter<EmptyState> emitter) -> emitter.onNext(new EmptyState(memberAdapter))));
    }

    /**
     * Compares the selected tab's text with the member title, ignoring case. This matches because
     * onViewCreated gave the tabs those titles. It needs a tab to be selected, since getTabAt
     * returns null for an out-of-range position.
     */
    public boolean isMemberTabSelected() {
        return tabs.getTabAt(tabs.getSelectedTabPosition())
                .getText()
                .toString().equalsIgnoreCase(getString(getTabInfo(ChatTab.MEMBER).getTitleRes()));
    }
    @Override
    public ScreenType getScreenType() {
        return null;
    }


    @Override
    protected int getMenuResId() {
        return R.menu.menu_rx_searchview;
    }

    /**
     * Routes a tapped room by access level. GROUP opens the room chat; USER logs an analytics
     * event and then opens the member chat. Any other level does nothing.
     */
    class ContactClickHandler implements Consumer<ChatRoom> {

        @Override
        public void accept(ChatRoom contact) throws Exception {
            switch (contact.getAccessLevel()) {
                case GROUP:
                    openRosterChat(contact);
                    break;
                case USER:
                    analytics.logGoogleAnalyticsEvent(new MessagesEvent("Messages", "OpenMemberChat"));
                    openRosterMemberChat(contact);
                    break;
            }
        }
    }
}
