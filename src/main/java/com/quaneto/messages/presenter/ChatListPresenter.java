/*
 * Fills the tabs of a roster view: members, groups, chat bots and recent conversations. refresh
 * empties each requested tab and loads its first page, while loadPage fetches later pages for the
 * member and group tabs only. Member and group requests use pages of 25 scoped to the current user
 * id. An offset of 0 replaces a tab's items and any other offset appends. Chat bots come from the
 * configuration read in the constructor, with no request. The loaders arrive through setters and
 * must be set before their tabs load.
 */
package com.quaneto.messages.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.common.app.messages.view.RosterView;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatRoomList;
import com.quaneto.model.chat.ChatTab;
import com.quaneto.model.chat.Member;
import com.quaneto.model.chat.MemberList;
import com.quaneto.contacts.loader.ContactListLoader;
import com.quaneto.contacts.loader.ContactSortLoader;
import com.quaneto.contacts.loader.MergedContactLoader;
import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.k.messages.Message2;
import com.quaneto.orm.feed.Community;
import com.quaneto.session.UserSession;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.utils.ListResponse;

import java.util.ArrayList;
import java.util.List;

public class ChatListPresenter {

    private RosterView messageView;

    private MergedContactLoader loader;

    private ContactListLoader dataSource;

    private ContactSortLoader recentLoader;

    /**
     * Copy of the chat bot options taken at construction; it stays empty when the configuration
     * has none, and loadChatBots then fills an empty tab.
     */
    private List<ConfigurationOption> items = new ArrayList<>();

    public ChatListPresenter(RosterView messageView,
                             ConfigurationCache cache) {
        this.messageView = messageView;

        // The option list is copied once here, so later changes to the cached list do not change
        // the chat bot tab.
        List<ConfigurationOption> options = cache.getConfiguration().getChatBotConfigurations();

        if (options != null) {
            items.clear();
            items.addAll(options);
        }
    }

    public void setRecentLoader(ContactSortLoader recentLoader) {
        this.recentLoader = recentLoader;
    }

    /**
     * Asynchronous reading of recent conversations
     */
    private void loadRecent() {
        // Recent conversations are queried by the current user's id from the session.
        recentLoader.setQuery(UserSession.getInstance().getUserId());

        recentLoader.execute(new ResultConsumer<MemberList>() {
            @Override
            public void onNext(MemberList list) {
                messageView.showRetry(ChatTab.RECENT);

                if (messageView != null) {
                    if (list.total < 25) {
                        messageView.hideProgress(ChatTab.RECENT);
                    } else {
                        messageView.hideProgress(ChatTab.RECENT);
                    }

                    // Recent results replace the tab's items; loadPage has no case for this tab,
                    // so it is never paged.
                    messageView.showItems(list.members, ChatTab.RECENT);
                    messageView.showRetry(ChatTab.RECENT);
                    messageView.refreshTabs();
                }
            }

            @Override
            public void onError(Throwable e) {
                messageView.showRetry(ChatTab.RECENT);
            }
        });
    }

    public void setLoader(MergedContactLoader loader) {
        this.loader = loader;
    }

    /**
     * Receives a page of chat rooms for the member tab, bound to the view's lifecycle as owner.
     */
    class MemberListCallback extends LifecycleResultObserver<LifecycleOwner,
            ChatRoomList> {
        private final boolean prepend;

        MemberListCallback(boolean prepend, LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner);
            this.prepend = prepend;
        }

        @Override public void onSuccess(ChatRoomList list) {
            if (messageView != null) {
                // Compares the list's total with the page size of 25. Example: a total of 10 hides
                // the progress, and a total of 40 shows the loading row.
                if (list.total < 25) {
                    messageView.hideProgress(ChatTab.MEMBER);
                } else {
                    messageView.showLoading(ChatTab.MEMBER);
                }

                // prepend is true only for offset 0, where the rooms replace the tab; later pages
                // are appended.
                if (prepend) {
                    messageView.showItems(list.rooms, ChatTab.MEMBER);
                } else {
                    messageView.appendItems(list.rooms, ChatTab.MEMBER);
                }

                messageView.showRetry(ChatTab.MEMBER);
                messageView.refreshTabs();
            }
        }

        @Override public void onFailure(Throwable throwable) {
            if (messageView != null) {
                messageView.showRetry(ChatTab.MEMBER);
                messageView.refreshTabs();
            }
        }
    }

    /**
     * Sets the shared loader's paging, user and tag filter before each request. Example:
     * loadMembers(25, "a") asks for 25 rooms from offset 25, filtered by tag a, and appends them.
     */
    private void loadMembers(int offset, String filter) {
        loader.setOffset(offset);
        loader.setLimit(25);
        loader.setCategory(UserSession.getInstance().getUserId());
        loader.setTagFilter(filter);

        loader.getSingle().subscribe(
                new MemberListCallback(offset == 0, messageView));
    }

    /**
     * Populates the chat bot tab from the configured options
     */
    public void loadChatBots() {
        // Each option becomes a CHAT_BOT member that carries the option itself; the tab is filled
        // at once, without a request.
        List<Member> members = new ArrayList<>();

        for (ConfigurationOption option : items) {
            members.add(new Member(option.getId(),
                    option.getName(),
                    option.getImageResource(),
                    option.getImage(),
                    ConversationSummary.ConversationType.CHAT_BOT,
                    option));
        }

        messageView.hideProgress(ChatTab.CHAT_BOT);
        messageView.showItems(members, ChatTab.CHAT_BOT);
        messageView.showRetry(ChatTab.CHAT_BOT);
        messageView.refreshTabs();
    }

    private int resolveOffset(ChatTab tab, int offset) {
        return offset;
    }

    class GroupListCallback extends LifecycleResultObserver<LifecycleOwner,
            ListResponse<Community>> {
        private final boolean prepend;

        GroupListCallback(boolean prepend, LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner);
            this.prepend = prepend;
        }

        /**
         * Maps each community to a COMMUNITY room with access level GROUP, using its member count
         * as the sort order.
         */
        @Override public void onSuccess(ListResponse<Community> list) {
            ChatRoom chatRoom;
            List<Community> communities = list.getItems();
            List<ChatRoom> chatRooms = new ArrayList<>();

            for (Community community : communities) {
                chatRoom = new ChatRoom(community.getId(),
                        community.getName(),
                        community.getAvatar());

                chatRoom.setSortOrder(community.getMemberCount());
                chatRoom.setRoomType(ChatRoom.RoomType.COMMUNITY);
                chatRoom.setAccessLevel(Message2.MessageType.GROUP);

                // Visibility is mapped by ordinal, so RoomVisibility must list its constants in
                // the same order as the community access type; a null access type leaves
                // visibility unset.
                if (community.getAccessType() != null) {
                    chatRoom.setVisibility(
                            ChatRoom.RoomVisibility.values()[community.getAccessType()
                                    .ordinal()]);
                }

                chatRooms.add(chatRoom);
            }

            if (messageView != null) {
                messageView.showRetry(ChatTab.GROUPS);
                messageView.refreshTabs();

                // This tab checks the number of items returned, whereas the member tab reads
                // total. Example: 12 items hide the progress, and 25 show the loading row.
                if (list.getItems().size() < 25) {
                    messageView.hideProgress(ChatTab.GROUPS);
                } else {
                    messageView.showLoading(ChatTab.GROUPS);
                }

                if (prepend) {
                    messageView.showItems(chatRooms, ChatTab.GROUPS);
                } else {
                    messageView.appendItems(chatRooms, ChatTab.GROUPS);
                }
            }
        }

        @Override public void onFailure(Throwable throwable) {
            if (messageView != null) {
                messageView.showRetry(ChatTab.GROUPS);
                messageView.refreshTabs();
            }
        }
    }

    /**
     * Same paging as loadMembers, but through the contact list loader with a keyword filter
     * instead of a tag.
     */
    private void loadGroups(int offset, String filter) {
        dataSource.setOffset(offset);
        dataSource.setLimit(25);
        dataSource.setCategory(UserSession.getInstance().getUserId());
        dataSource.setKeyword(filter);

        dataSource.execute(new GroupListCallback(offset == 0, messageView));
    }

    public void setDataSource(ContactListLoader dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Loads the first page of each given tab
     */
    public void refresh(ChatTab... tabs) {
        // Each tab is emptied before its load starts, and first pages use offset 0 with no filter;
        // a tab without a case below is only emptied.
        for (ChatTab tab : tabs) {
            // reload the data source for each scheme
            messageView.showEmpty(tab);
            switch (tab) {
                case MEMBER:
                    loadMembers(0, "");
                    break;
                case GROUPS:
                    loadGroups(0, "");
                    break;
                case CHAT_BOT:
                    loadChatBots();
                    break;
                case RECENT:
                    loadRecent();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param offset is the next requested data source position
     * @param filter is the search query
     * @param tabs   the tabs enum to load the pages for
     */
    public void loadPage(int offset, String filter, ChatTab... tabs) {
        // Only MEMBER and GROUPS are paged, and other tabs are skipped. Example: loadPage(25, "x",
        // MEMBER, GROUPS) appends the next page of each, filtered by x.
        for (ChatTab tab : tabs) {
            switch (tab) {
                case MEMBER:
                    resolveOffset(tab, offset);
                    loadMembers(offset, filter);
                    break;
                case GROUPS:
                    resolveOffset(tab, offset);
                    loadGroups(offset, filter);
                    break;
                default:
                    break;
            }
        }
    }
}
