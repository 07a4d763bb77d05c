/*
 * Base fragment for the tabbed messages screens. Subclasses supply the layout and menu resources.
 * onCreate builds a lookup from each ChatTab to its title, icon and empty-state resources. On
 * every resume the message cache subscription is restarted with the three injected use cases, and
 * it is disposed again on pause. Helper methods open a community chat, a user chat or a chat bot
 * through IntentFactory. The chat helpers use request code 4252, and the member-chat helpers also
 * record an analytics event first.
 */
package com.quaneto.common.app.messages.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.app.BaseApplication;
import com.quaneto.analytics.event.MessagesEvent;
import com.quaneto.app.features.presentation.state.ChatListState;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatTab;
import com.quaneto.model.chat.Member;
import com.quaneto.orm.feed.Community;
import com.quaneto.session.UserSession;
import com.quaneto.q.messagecache.MessageCacheManager;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.HashMap;
import java.util.Map;

public abstract class MessagesBaseFragment extends BaseFragment implements MessagesBaseView, RosterView {
    /**
     * Set by MessagesBaseFragmentMembersInjector. All three must be injected before onResume,
     * which passes them to subscribe.
     */
    PollMessages recentPresenter;
    GetMessageIds memberPresenter;
    GetMessages groupPresenter;
    /**
     * Filled only in onCreate, so getTabInfo before onCreate throws, and a tab outside the four
     * registered ones maps to null.
     */
    protected Map<ChatTab, TabInfo> tabInfos;
    protected ChatListState listState;
    protected String searchQuery = "";

    /**
     * Opens the chat screen for the given member.
     */
    public void openConversation(Member member) {
        // The member's id, name and avatar become a Community. Every chat helper here uses request
        // code 4252, so a result cannot tell which helper started the screen.
        startActivityForResult(IntentFactory.chatIntentForCommunity(getContext(), new Community(member.getMemberId(), member.getName(), member.getAvatar())), 4252);
    }

    /**
     * The event is tracked before the chat starts. The fragment must be attached, and its
     * application must be a BaseApplication, or the cast fails.
     */
    public void openConversationMemberChat(Member member) {
        ((BaseApplication) getActivity().getApplication())
                .getAppComponent().getAnalytics().track(new MessagesEvent("Messages", "OpenMemberChat"));
        // The class name is written in full because Member here refers to
        // com.quaneto.model.chat.Member.
        startActivityForResult(IntentFactory
                .chatIntentForUser(getContext(), new com.quaneto.orm.feed.Member(member.getMemberId(), member.getName(),
                        member.getAvatar())), 4252);
    }

    /**
     * Returns an analytics event name for tabs that have one. For example, RECENT gives
     * "ClickRecentTab", while MEMBER and GROUPS fall to the default and give an empty string.
     */
    public String getTabClickEvent(ChatTab tab) {
        switch (tab) {
            case RECENT:
                return "ClickRecentTab";
            case CHAT_BOT:
                return "ClickAssistantTab";
            default:
                return "";
        }
    }

    protected TabInfo getTabInfo(ChatTab tab) {
        return tabInfos.get(tab);
    }

    protected abstract int getLayoutResId();

    /**
     * Menu resource for this fragment, or 0 for no menu.
     */
    protected abstract int getMenuResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new map is built on each onCreate, so a recreated fragment does not keep the entries
        // of an earlier instance.
        tabInfos = new HashMap<>();
        tabInfos.put(ChatTab.RECENT, new RecentTab());
        tabInfos.put(ChatTab.MEMBER, new MemberTab());
        tabInfos.put(ChatTab.GROUPS, new GroupTab());
        tabInfos.put(ChatTab.CHAT_BOT, new ChatBotTab());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // getMenuResId is called twice here, so it must return the same value both times.
        if (getMenuResId() != 0) {
            inflater.inflate(getMenuResId(), menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns on option menus while the view is created, so onCreateOptionsMenu runs for this
        // fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the cache's subscriptions while the fragment is not in the foreground, and
        // onResume starts them again.
        MessageCacheManager.getInstance(getActivity().getApplicationContext()).dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the session refresh interval to 5 each time the fragment comes back to the
        // foreground.
        UserSession.getInstance().setRefreshInterval(5L);
        // Disposes before subscribing, as onPause does, so every resume reaches subscribe from
        // the same state.
        MessageCacheManager.getInstance(getActivity().getApplicationContext()).dispose();
        MessageCacheManager.getInstance(getActivity().getApplicationContext())
                .subscribe(this.recentPresenter, this.memberPresenter, this.groupPresenter);

    }

    /**
     * The host activity must be a ChatContactsActivity, or this cast throws.
     */
    public void refreshParentActivity() {
        ((ChatContactsActivity) getActivity()).showContactList();
    }

    public void openRosterChat(ChatRoom contact) {
        // The room's id, name and avatar URL become a Community, in the same way openConversation
        // treats a member.
        startActivityForResult(IntentFactory.chatIntentForCommunity(getContext(), new Community(contact.getRoomId(), contact.getRoomName(), contact.getAvatarUrl())), 4252);
    }

    public void openChatBot(ConfigurationOption contact) {
        // Uses startActivity, not startActivityForResult, so no result comes back from the bot
        // screen.
        startActivity(IntentFactory.chatsBotIntent(getActivity(), ScreenType.CHATBOT, contact));
    }

    /**
     * Opens the room as a user chat after recording the same OpenMemberChat event as
     * openConversationMemberChat.
     */
    public void openRosterMemberChat(ChatRoom contact) {
        ((BaseApplication) getActivity().getApplication())
                .getAppComponent().getAnalytics().track(new MessagesEvent("Messages", "OpenMemberChat"));
        startActivityForResult(IntentFactory
                .chatIntentForUser(getContext(), new com.quaneto.orm.feed.Member(contact.getRoomId(), contact.getRoomName(),
                        contact.getAvatarUrl())), 4252);
    }


    /**
     * Resource ids for a tab: a string for the title, a drawable for the icon, and a string shown
     * when the tab has no items.
     */
    protected interface TabInfo {
        int getTitleRes();

        int getIconRes();

        int getEmptyRes();
    }

    private static class RecentTab implements TabInfo {
        @Override
        public int getTitleRes() {
            return R.string.recent;
        }

        @Override
        public int getIconRes() {
            return R.drawable.icv_message_white_24dp;
        }

        @Override
        public int getEmptyRes() {
            return R.string.empty_recent_txt;
        }
    }

    private static class MemberTab implements TabInfo {
        @Override
        public int getTitleRes() {
            return R.string.people;
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_person_white_24dp;
        }

        @Override
        public int getEmptyRes() {
            return R.string.empty_chat;
        }
    }

    private static class GroupTab implements TabInfo {
        @Override
        public int getTitleRes() {
            return R.string.groups;
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_group_work_24dp;
        }

        @Override
        public int getEmptyRes() {
            return R.string.empty_group_txt;
        }
    }

    /**
     * Reuses RecentTab's icon and empty-state text, and differs from it only in the title.
     */
    private static class ChatBotTab implements TabInfo {
        @Override
        public int getTitleRes() {
            return R.string.assistants;
        }

        @Override
        public int getIconRes() {
            return R.drawable.icv_message_white_24dp;
        }

        @Override
        public int getEmptyRes() {
            return R.string.empty_recent_txt;
        }
    }


}
