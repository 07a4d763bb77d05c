package com.quaneto.common.app.messages.view;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.contacts.loader.ContactSortLoader;

import dagger.MembersInjector;

public final class RecentMessageChatFragmentMembersInjector implements MembersInjector<RecentMessageChatFragment> {
    public static void injectTracker(RecentMessageChatFragment instance, CleverTapEventLogger tracker) {
        instance.tracker = tracker;
    }

    public static void injectChatPresenter(RecentMessageChatFragment instance,
            ConfigurationCache chatPresenter) {
        instance.chatRepository = chatPresenter;
    }

    public static void injectRecentListPresenter(RecentMessageChatFragment instance,
            ContactSortLoader recentListPresenter) {
        instance.pagingConfig = recentListPresenter;
    }
}
