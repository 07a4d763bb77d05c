package com.quaneto.common.app.messages.view;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.contacts.loader.ContactSortLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecentMessageChatFragmentMembersInjector implements MembersInjector<RecentMessageChatFragment> {
    private final Provider<CleverTapEventLogger> trackerProvider;
    private final Provider<ConfigurationCache> chatPresenterProvider;
    private final Provider<ContactSortLoader> recentListPresenterProvider;

    public RecentMessageChatFragmentMembersInjector(Provider<CleverTapEventLogger> trackerProvider, Provider<ConfigurationCache> chatPresenterProvider, Provider<ContactSortLoader> recentListPresenterProvider) {
        this.trackerProvider = trackerProvider;
        this.chatPresenterProvider = chatPresenterProvider;
        this.recentListPresenterProvider = recentListPresenterProvider;
    }

    @Override
    public void injectMembers(RecentMessageChatFragment instance) {
        injectTracker(instance, trackerProvider.get());
        injectChatPresenter(instance, chatPresenterProvider.get());
        injectRecentListPresenter(instance, recentListPresenterProvider.get());
    }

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
