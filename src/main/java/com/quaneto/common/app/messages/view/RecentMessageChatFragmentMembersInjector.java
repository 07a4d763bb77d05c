/*
 * Supplies RecentMessageChatFragment with an analytics logger, a configuration cache and a contact
 * sort loader, by writing provider values into its package-visible fields. injectMembers sets them
 * in a fixed order: tracker, configuration cache, recent loader. The public static setters let a
 * single field be set on its own.
 */
package com.quaneto.common.app.messages.view;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.contacts.loader.ContactSortLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecentMessageChatFragmentMembersInjector implements MembersInjector<RecentMessageChatFragment> {
    private final Provider<CleverTapEventLogger> trackerProvider;
    private final Provider<ConfigurationCache> configurationCacheProvider;
    private final Provider<ContactSortLoader> recentLoaderProvider;

    public RecentMessageChatFragmentMembersInjector(Provider<CleverTapEventLogger> trackerProvider, Provider<ConfigurationCache> configurationCacheProvider, Provider<ContactSortLoader> recentLoaderProvider) {
        this.trackerProvider = trackerProvider;
        this.configurationCacheProvider = configurationCacheProvider;
        this.recentLoaderProvider = recentLoaderProvider;
    }

    /**
     * Calls get on each provider every time, so the instances a fragment receives depend on how
     * each provider is scoped.
     */
    @Override
    public void injectMembers(RecentMessageChatFragment instance) {
        injectTracker(instance, trackerProvider.get());
        injectConfigurationCache(instance, configurationCacheProvider.get());
        injectRecentLoader(instance, recentLoaderProvider.get());
    }

    public static void injectTracker(RecentMessageChatFragment instance, CleverTapEventLogger tracker) {
        instance.tracker = tracker;
    }

    public static void injectConfigurationCache(RecentMessageChatFragment instance,
            ConfigurationCache configurationCache) {
        instance.configurationCache = configurationCache;
    }

    public static void injectRecentLoader(RecentMessageChatFragment instance,
            ContactSortLoader recentLoader) {
        instance.recentLoader = recentLoader;
    }
}
