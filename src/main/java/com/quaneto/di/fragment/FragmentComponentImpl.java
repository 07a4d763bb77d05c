/*
 * Fills the members of two messaging fragments from services on an AppComponent, which is passed
 * in through the nested builder. Each inject entry point first sets three message use cases
 * through the shared base-fragment injector, then the event logger and configuration cache, then
 * one or two contact loaders. A create method builds each use case and loader anew on every call.
 * It hands the thread executor and post-execution thread to a factory, then sets one more service
 * as a field. Nothing is memoized: the AppComponent is the only state, and every lookup is
 * null-checked when it is used.
 */
package com.quaneto.di.fragment;

import com.quaneto.cache.ConfigurationCache;
import com.quaneto.common.app.messages.view.ChatContactListFragment;
import com.quaneto.common.app.messages.view.ChatContactListFragmentMembersInjector;
import com.quaneto.common.app.messages.view.MessagesBaseFragmentMembersInjector;
import com.quaneto.common.app.messages.view.RecentMessageChatFragment;
import com.quaneto.common.app.messages.view.RecentMessageChatFragmentMembersInjector;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.contacts.loader.LocalContactSource;
import com.quaneto.contacts.loader.ContactListLoader;
import com.quaneto.contacts.loader.ContactListLoaderFactory;
import com.quaneto.contacts.loader.ContactListLoaderInjector;
import com.quaneto.contacts.loader.ContactSortLoader;
import com.quaneto.contacts.loader.ContactSortLoaderFactory;
import com.quaneto.contacts.loader.ContactSortLoaderInjector;
import com.quaneto.contacts.loader.MergedContactLoader;
import com.quaneto.contacts.loader.MergedContactLoaderFactory;
import com.quaneto.contacts.loader.MergedContactLoaderInjector;
import com.quaneto.domain.feature.contacts.loader.RemoteContactSource;
import com.quaneto.k.messages.MessageService;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;

import dagger.internal.Preconditions;

public final class FragmentComponentImpl implements FragmentInjector {
    /**
     * Second phase for PollMessages: it sets the message service as a field. The component is
     * asked again on each call, so the field holds whatever the component returns at that moment.
     */
    private PollMessages injectPollMessages(PollMessages instance) {
        MessageService messagesRepository = component.messageService();
        if (messagesRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PollMessagesMembersInjector.injectMessagesRepository(instance, messagesRepository);
        return instance;
    }

    /**
     * The thread executor is fetched and checked before the post-execution thread, so a null
     * executor stops the build before the second lookup. Each call produces a separate
     * PollMessages.
     */
    private PollMessages createPollMessages() {
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return injectPollMessages(PollMessagesFactory.newInstance(threadExecutor, postExecutionThread));
    }

    private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
        MessageService messagesRepository = component.messageService();
        if (messagesRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        GetMessageIdsMembersInjector.injectMessagesRepository(instance, messagesRepository);
        return instance;
    }

    /**
     * Same two-phase build as createPollMessages, finished by injectGetMessageIds.
     */
    private GetMessageIds createGetMessageIds() {
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return injectGetMessageIds(GetMessageIdsFactory.newInstance(threadExecutor, postExecutionThread));
    }

    private GetMessages injectGetMessages(GetMessages instance) {
        MessageService messagesRepository = component.messageService();
        if (messagesRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        GetMessagesMembersInjector.injectMessagesRepository(instance, messagesRepository);
        return instance;
    }

    /**
     * Same two-phase build again. Both fragments call it once per injection, so no GetMessages is
     * shared between fragments.
     */
    private GetMessages createGetMessages() {
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return injectGetMessages(GetMessagesFactory.newInstance(threadExecutor, postExecutionThread));
    }

    /**
     * Sets the remote contact source on a ContactSortLoader that has already been constructed.
     * This is the only service the sort loader receives outside its constructor.
     */
    private ContactSortLoader injectContactSortLoader(ContactSortLoader instance) {
        RemoteContactSource remoteContactSource = component.remoteContactSource();
        if (remoteContactSource == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        ContactSortLoaderInjector.injectRemoteContactSource(instance, remoteContactSource);
        return instance;
    }

    /**
     * Two-phase build: executor and post-execution thread into the factory, then the remote
     * contact source through injectContactSortLoader.
     */
    private ContactSortLoader createContactSortLoader() {
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return injectContactSortLoader(ContactSortLoaderFactory.newInstance(threadExecutor, postExecutionThread));
    }

    /**
     * Sets the local contact source on the merged loader after construction.
     */
    private MergedContactLoader injectMergedContactLoader(MergedContactLoader instance) {
        LocalContactSource localContactSource = component.getLocalContactSource();
        if (localContactSource == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        MergedContactLoaderInjector.injectLocalContactSource(instance, localContactSource);
        return instance;
    }

    /**
     * Two-phase build of the merged loader used as the contact list fragment's member source.
     */
    private MergedContactLoader createMergedContactLoader() {
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return injectMergedContactLoader(MergedContactLoaderFactory.newInstance(threadExecutor, postExecutionThread));
    }

    /**
     * Sets the community API as a field, even though createContactListLoader has already passed it
     * to the constructor.
     */
    private ContactListLoader injectContactListLoader(ContactListLoader instance) {
        CommunityApi communityApi = component.communityApi();
        if (communityApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        ContactListLoaderInjector.injectCommunityApi(instance, communityApi);
        return instance;
    }

    /**
     * Unlike the other loaders, ContactListLoader takes the community API as a constructor
     * argument too. injectContactListLoader then looks it up again, so the component is asked for
     * it twice per call. The three lookups run in order: API, executor, post-execution thread.
     */
    private ContactListLoader createContactListLoader() {
        CommunityApi communityApi = component.communityApi();
        if (communityApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        ContactListLoader instance = ContactListLoaderFactory.newInstance(communityApi, threadExecutor, postExecutionThread);
        return injectContactListLoader(instance);
    }

    /**
     * Order of work: the three base-fragment use cases, then the event logger, configuration cache
     * and sort loader. A lookup failure partway through leaves the fragment with only the members
     * set before it.
     */
    private RecentMessageChatFragment injectRecentMessageMembers(RecentMessageChatFragment instance) {
        // injectRecentPresenter, injectGroupPresenter and injectMemberPresenter receive the
        // PollMessages, GetMessages and GetMessageIds use cases in that order. The same mapping is
        // used for the contact list fragment.
        MessagesBaseFragmentMembersInjector.injectRecentPresenter(instance, createPollMessages());
        MessagesBaseFragmentMembersInjector.injectGroupPresenter(instance, createGetMessages());
        MessagesBaseFragmentMembersInjector.injectMemberPresenter(instance, createGetMessageIds());
        CleverTapEventLogger eventLogger = component.cleverTapEventLogger();
        if (eventLogger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        RecentMessageChatFragmentMembersInjector.injectTracker(instance, eventLogger);
        ConfigurationCache configurationCache = component.configurationCache();
        if (configurationCache == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        RecentMessageChatFragmentMembersInjector.injectConfigurationCache(instance, configurationCache);
        // The recent loader is a fresh ContactSortLoader carrying the remote contact source.
        RecentMessageChatFragmentMembersInjector.injectRecentLoader(instance, createContactSortLoader());
        return instance;
    }

    /**
     * Same base sequence as the recent-message fragment, but this fragment receives two loaders
     * instead of one: a merged loader for members and a contact list loader for groups.
     */
    private ChatContactListFragment injectContactListMembers(ChatContactListFragment instance) {
        MessagesBaseFragmentMembersInjector.injectRecentPresenter(instance, createPollMessages());
        MessagesBaseFragmentMembersInjector.injectGroupPresenter(instance, createGetMessages());
        MessagesBaseFragmentMembersInjector.injectMemberPresenter(instance, createGetMessageIds());
        CleverTapEventLogger eventLogger = component.cleverTapEventLogger();
        if (eventLogger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        ChatContactListFragmentMembersInjector.injectTracker(instance, eventLogger);
        ConfigurationCache configurationCache = component.configurationCache();
        if (configurationCache == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        // injectChatPresenter receives the configuration cache, the same value the other fragment
        // gets through injectConfigurationCache.
        ChatContactListFragmentMembersInjector.injectChatPresenter(instance, configurationCache);
        ChatContactListFragmentMembersInjector.injectMemberSource(instance, createMergedContactLoader());
        // Built last, so by the time the community API lookup runs, every earlier member of the
        // fragment is already set.
        ChatContactListFragmentMembersInjector.injectGroupSource(instance, createContactListLoader());
        return instance;
    }

    @Override
    public void injectRecentMessageChatFragment(RecentMessageChatFragment fragment) {
        injectRecentMessageMembers(fragment);
    }

    @Override
    public void injectChatContactListFragment(ChatContactListFragment fragment) {
        injectContactListMembers(fragment);
    }

    /**
     * The only state. It is set once in initialize and never null after build() succeeds.
     */
    private AppComponent component;

    /**
     * Private, so instances come only from FragmentComponentBuilder.build().
     */
    private FragmentComponentImpl(FragmentComponentBuilder builder) {
        initialize(builder);
    }

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    /**
     * Only copies the component reference and creates nothing. Every dependency is built later,
     * when an inject method is called.
     */
    private void initialize(FragmentComponentBuilder builder) {
        this.component = builder.component;
    }

    /**
     * Requires only an AppComponent; no module is needed here.
     */
    public static final class FragmentComponentBuilder {
        private AppComponent component;

        private FragmentComponentBuilder() {
        }

        /**
         * Fails with IllegalStateException naming AppComponent if setAppComponent was never
         * called. Each successful call returns a separate instance sharing the same AppComponent.
         */
        public FragmentInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentComponentImpl(this);
        }

        public FragmentComponentBuilder setAppComponent(AppComponent component) {
            // Null is rejected at once by Preconditions.checkNotNull, so build() only has to catch
            // the case where the setter was never called.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
