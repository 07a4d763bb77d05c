/*
 * Shows a two-page messages screen, recent conversations and chat bots, each page a paged,
 * pull-to-refresh list inside a view pager with tabs. onCreate injects dependencies and builds the
 * ChatListPresenter. onViewCreated inflates both pages and wires their adapters. onResume asks the
 * presenter to refresh both tabs and starts listening for the badge broadcast that refreshes the
 * recent tab. Results come back through showItems, appendItems and the progress and retry methods,
 * each routed by ChatTab to the matching list and adapter, while row taps from either adapter flow
 * into MessageItemConsumer.
 */
package com.quaneto.common.app.messages.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaneto.common.widget.EmptyView;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.MessagesEvent;
import com.quaneto.di.fragment.FragmentComponentImpl;
import com.quaneto.messages.presenter.ChatListPresenter;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.model.chat.ChatTab;
import com.quaneto.model.chat.Member;
import com.quaneto.contacts.loader.ContactSortLoader;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecentMessageChatFragment extends MessagesBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener {
    /**
     * Analytics logger for tab-selection and member-chat events; nothing in this class assigns it,
     * so it must be set before onViewCreated, which logs the initial tab.
     */
    CleverTapEventLogger tracker;
    /**
     * Filled by ButterKnife.bind in onViewCreated, so it is null before that and after unbinding.
     */
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    /**
     * Created in onCreate; it drives loading for both tabs.
     */
    private ChatListPresenter presenter;
    /**
     * Each tab owns one list, one offline view and one adapter. initRecentView fills the RECENT
     * set and initChatBotView the CHAT_BOT set, and every callback picks a set by ChatTab.
     */
    private SuperRecyclerView recentList;
    private SuperRecyclerView chatBotList;
    private NoInternetView recentNoInternet;
    private NoInternetView chatBotNoInternet;
    private ConversationsRosterAdapter recentAdapter;
    private ConversationsRosterAdapter chatBotAdapter;
    /**
     * This cache and recentLoader below are handed to the presenter in onCreate, so they must
     * already be injected at that point.
     */
    ConfigurationCache configurationCache;
    ContactSortLoader recentLoader;
    /**
     * A new receiver is created and registered in each onResume and unregistered in onPause.
     */
    private BudgeBroadcastReceiver budgeReceiver;

    public RecentMessageChatFragment() {
    }

    /**
     * Builds the fragment with an argument bundle; a null parameter is left out, so the bundle may
     * be empty but is always attached.
     */
    public static RecentMessageChatFragment newInstance(String param1, String param2) {
        RecentMessageChatFragment fragment = new RecentMessageChatFragment();
        Bundle args = new Bundle();
        if (param1 != null) {
            args.putString("param1", param1);
        }
        if (param2 != null) {
            args.putString("param2", param2);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }

    /**
     * True only when the selected tab's title text equals the name RECENT, ignoring case, so it
     * relies on the title set in onViewCreated matching that name.
     */
    public boolean isRecentTabSelected() {
        if (tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString().equalsIgnoreCase(ChatTab.RECENT.name()))
            return true;
        else
            return false;
    }

    /**
     * Sets up the chat bot page inside view, the second page inflated from layout_super_rv.
     * Lookups are scoped to that view, so ids shared with the recent page resolve to this page's
     * own widgets. Refresh and paging report to this fragment, with paging triggered 25 items from
     * the end, and the empty view starts visible with the chat bot text and icon.
     */
    public void initChatBotView(View view) {
        chatBotList = view.findViewById(R.id.list);
        chatBotNoInternet = view.findViewById(R.id.no_internet);
        chatBotList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatBotList.setRefreshListener(this);
        chatBotList.setupMoreListener(this, 25);
        chatBotList.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        chatBotList.getSwipeToRefresh().setOnRefreshListener(this);
        EmptyView emptyView = (EmptyView) chatBotList.getEmptyView();
        emptyView.setText(getTabInfo(ChatTab.CHAT_BOT).getEmptyRes());
        emptyView.setImage(getTabInfo(ChatTab.CHAT_BOT).getIconRes());
        chatBotList.getEmptyView().setVisibility(View.VISIBLE);
        chatBotAdapter = new ConversationsRosterAdapter();
        chatBotAdapter.setHasStableIds(true);
        // Row taps go to a new MessageItemConsumer, which opens the chat for the tapped member.
        chatBotAdapter.getClickEvents().subscribe(new MessageItemConsumer());
        chatBotAdapter.onTabSelected(ChatTab.CHAT_BOT);
        chatBotList.setAdapter(chatBotAdapter);
        // On subscription, the offline view's observable emits one EmptyState wrapping this
        // adapter.
        chatBotNoInternet.setLoadedDataItemObservable(Observable.create(s -> s.onNext(new EmptyState(chatBotAdapter))));
    }

    /**
     * Mirrors initChatBotView for the first page, using the RECENT empty-state resources and tab.
     */
    public void initRecentView(View view) {
        recentList = view.findViewById(R.id.list);
        recentNoInternet = view.findViewById(R.id.no_internet);
        recentList.setLayoutManager(new LinearLayoutManager(getContext()));
        recentList.setRefreshListener(this);
        recentList.setupMoreListener(this, 25);
        recentList.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        recentList.getSwipeToRefresh().setOnRefreshListener(this);
        EmptyView emptyView = (EmptyView) recentList.getEmptyView();
        emptyView.setText(getTabInfo(ChatTab.RECENT).getEmptyRes());
        emptyView.setImage(getTabInfo(ChatTab.RECENT).getIconRes());
        recentList.getEmptyView().setVisibility(View.VISIBLE);
        recentAdapter = new ConversationsRosterAdapter();
        recentAdapter.setHasStableIds(true);
        recentAdapter.onTabSelected(ChatTab.RECENT);
        recentAdapter.getClickEvents().subscribe(new MessageItemConsumer());
        recentList.setAdapter(recentAdapter);
        recentNoInternet.setLoadedDataItemObservable(Observable.create(s -> s.onNext(new EmptyState(recentAdapter))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the presenter below takes the injected
        // configurationCache and recentLoader.
        FragmentComponentImpl.FragmentComponentBuilder builder = FragmentComponentImpl.builder();
        builder.setAppComponent(getComponent());
        builder.build().injectRecentMessageChatFragment(this);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        presenter = new ChatListPresenter(this, configurationCache);
        presenter.setRecentLoader(recentLoader);
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // The write item comes from the menu in getMenuResId; it is handled by
        // refreshParentActivity and consumed here, and any other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.menu_write) {
            refreshParentActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so this unregisters the receiver created at the
        // latest resume.
        getContext().unregisterReceiver(budgeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both tabs every time the screen returns to the foreground, before the badge
        // receiver is attached.
        presenter.refresh(ChatTab.RECENT, ChatTab.CHAT_BOT);
        budgeReceiver = new BudgeBroadcastReceiver();
        // Only broadcasts with the action m_budge_broadcast reach the receiver.
        getContext().registerReceiver(budgeReceiver, new IntentFilter("m_budge_broadcast"));
    }

    /**
     * Refreshes only the RECENT tab on each badge broadcast; an exception from the presenter is
     * printed instead of escaping onReceive.
     */
    class BudgeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                presenter.refresh(ChatTab.RECENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because viewPager and tabs are used below and stay null until
        // bound.
        ButterKnife.bind(this, view);

        ViewUtils.applyStyle((ViewGroup) view);

        // Both pages inflate the same layout without a parent. Index 0 becomes the recent page and
        // index 1 the chat bot page, and the titles list below must keep that order.
        List<View> views = new ArrayList<>();
        views.add(LayoutInflater.from(getContext()).inflate(R.layout.layout_super_rv, null));
        views.add(LayoutInflater.from(getContext()).inflate(R.layout.layout_super_rv, null));

        initRecentView(views.get(0));
        initChatBotView(views.get(1));

        List<String> strings = new ArrayList<>();
        strings.add(getResources().getString(getTabInfo(ChatTab.RECENT).getTitleRes()));
        strings.add(getResources().getString(getTabInfo(ChatTab.CHAT_BOT).getTitleRes()));
        // The adapter pairs views and titles by position, and these titles become the tab texts
        // that isRecentTabSelected and trackTabSelection compare.
        viewPager.setAdapter(new TitledArrayPagerAdapter(views.toArray(new View[views.size()]),
                strings.toArray(new String[strings.size()])));
        tabs.setVisibility(View.VISIBLE);
        tabs.setupWithViewPager(viewPager);
        // The listener added below sees only later changes, so the tab selected at setup is logged
        // here.
        trackTabSelection(tabs.getTabAt(tabs.getSelectedTabPosition()));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                trackTabSelection(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.messages);
    }

    /**
     * Replaces the chat bot items wholesale and redraws the whole list.
     */
    public void updateChatBotList(List<Member> channels) {
        chatBotAdapter.setItems(channels);
        chatBotAdapter.notifyDataSetChanged();
    }

    public void updateRecentList(List<Member> channels) {
        recentAdapter.setItems(channels);
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * Routes a tapped member by status. USER logs an OpenMemberChat event and then opens the
     * member chat. GROUP opens the conversation. CHAT_BOT opens the bot from the member's payload,
     * which must be a ConfigurationOption or the cast throws. Any other status is ignored.
     */
    class MessageItemConsumer implements Consumer<Member> {

        @Override
        public void accept(Member member) throws Exception {
            switch (member.getStatus()) {
                case USER:
                    tracker.logGoogleAnalyticsEvent(new MessagesEvent("Messages", "OpenMemberChat"));
                    openConversationMemberChat(member);
                    break;
                case GROUP:
                    openConversation(member);
                    break;
                case CHAT_BOT:
                    openChatBot((ConfigurationOption) member.getPayload());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Logs a tab-click event only when the tab text matches the RECENT or CHAT_BOT name, ignoring
     * case; any other title logs nothing.
     */
    private void trackTabSelection(TabLayout.Tab tab) {
        if (tab.getText().toString().equalsIgnoreCase(ChatTab.RECENT.name())) {
            tracker.logGoogleAnalyticsEvent(new MessagesEvent("Messages", getTabClickEvent(ChatTab.RECENT)));
        } else if (tab.getText().toString().equalsIgnoreCase(ChatTab.CHAT_BOT.name())) {
            tracker.logGoogleAnalyticsEvent(new MessagesEvent("Messages", getTabClickEvent(ChatTab.CHAT_BOT)));
        }
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_write;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recent_message_chat;
    }

    @Override
    public <T> void showItems(List<T> result, ChatTab tab) {
        if (!result.isEmpty()) {
            if (tab.equals(ChatTab.RECENT))
                updateRecentList((List<Member>) result);
            else if (tab.equals(ChatTab.CHAT_BOT))
                updateChatBotList((List<Member>) result);
        }
    }

    public void hideLoading() {

    }

    @Override
    public void refreshTabs() {
        recentNoInternet.reload();
        chatBotNoInternet.reload();
    }

    @Override
    public void onRefresh() {

        if (isRecentTabSelected()) {
            presenter.refresh(ChatTab.RECENT);
        } else chatBotList.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public <T> void appendItems(List<T> result, ChatTab type) {
        if (type.equals(ChatTab.RECENT)) {
            int sizeBefore = recentAdapter.getItemCount();
            recentAdapter.addItems((List<Member>) result);
            recentAdapter.notifyItemRangeInserted(sizeBefore, recentAdapter.getItemCount() - sizeBefore);
        } else {
            int sizeBefore = chatBotAdapter.getItemCount();
            chatBotAdapter.addItems((List<Member>) result);
            chatBotAdapter.notifyItemRangeInserted(sizeBefore, chatBotAdapter.getItemCount() - sizeBefore);
        }
    }

    @Override
    public void showLoading(ChatTab type) {
        if (type.equals(ChatTab.RECENT)) {
            if (recentList != null) {
                recentList.setupMoreListener(this, 25);
            }
        }
    }

    @Override
    public void showEmpty(ChatTab type) {
        if (type.equals(ChatTab.RECENT))
            recentList.showProgress();
        else
            chatBotList.showProgress();
    }

    @Override
    public void showRetry(ChatTab type) {
        if (type.equals(ChatTab.RECENT)) {
            recentList.showRecycler();
            recentList.hideMoreProgress();
            recentList.getSwipeToRefresh().setRefreshing(false);

        } else {
            chatBotList.showRecycler();
            chatBotList.hideMoreProgress();
            chatBotList.getSwipeToRefresh().setRefreshing(false);
        }
    }

    @Override
    public void hideProgress(ChatTab type) {
        if (type.equals(ChatTab.RECENT)) {
            if (recentList != null)
                recentList.setOnMoreListener(null);
        } else if (type.equals(ChatTab.CHAT_BOT)) {
            if (chatBotList != null)
                chatBotList.setOnMoreListener(null);
        }
    }

    @Override
    public ScreenType getScreenType() {
        return null;
    }
}
