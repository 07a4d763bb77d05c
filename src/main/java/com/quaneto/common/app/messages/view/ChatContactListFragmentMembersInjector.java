/*
 * Supplies ChatContactListFragment with its four dependencies by copying provider values into the
 * fragment's package-visible fields. injectMembers runs the static setters in a fixed order:
 * tracker, chat presenter, member source, group source. The setters can also be called on their
 * own to set a single field. Setter names do not match field names: injectTracker writes analytics
 * and injectChatPresenter writes contactsRepository.
 */
package com.quaneto.common.app.messages.view;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.contacts.loader.ContactListLoader;
import com.quaneto.contacts.loader.MergedContactLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatContactListFragmentMembersInjector implements MembersInjector<ChatContactListFragment> {
    private final Provider<CleverTapEventLogger> trackerProvider;
    private final Provider<ConfigurationCache> chatPresenterProvider;
    private final Provider<MergedContactLoader> memberSourceProvider;
    private final Provider<ContactListLoader> groupSourceProvider;

    public ChatContactListFragmentMembersInjector(Provider<CleverTapEventLogger> trackerProvider, Provider<ConfigurationCache> chatPresenterProvider, Provider<MergedContactLoader> memberSourceProvider, Provider<ContactListLoader> groupSourceProvider) {
        this.trackerProvider = trackerProvider;
        this.chatPresenterProvider = chatPresenterProvider;
        this.memberSourceProvider = memberSourceProvider;
        this.groupSourceProvider = groupSourceProvider;
    }

    /**
     * Each call asks every provider for a value again, so whether two fragments share an instance
     * depends on how each provider is scoped.
     */
    @Override
    public void injectMembers(ChatContactListFragment instance) {
        injectTracker(instance, trackerProvider.get());
        injectChatPresenter(instance, chatPresenterProvider.get());
        injectMemberSource(instance, memberSourceProvider.get());
        injectGroupSource(instance, groupSourceProvider.get());
    }

    public static void injectTracker(ChatContactListFragment instance, CleverTapEventLogger tracker) {
        instance.analytics = tracker;
    }

    /**
     * The ConfigurationCache passed here ends up in the fragment's contactsRepository field.
     */
    public static void injectChatPresenter(ChatContactListFragment instance,
            ConfigurationCache chatRepository) {
        instance.contactsRepository = chatRepository;
    }

    public static void injectMemberSource(ChatContactListFragment instance,
            MergedContactLoader memberSource) {
        instance.memberSource = memberSource;
    }

    public static void injectGroupSource(ChatContactListFragment instance,
            ContactListLoader groupSource) {
        instance.groupSource = groupSource;
    }
}
