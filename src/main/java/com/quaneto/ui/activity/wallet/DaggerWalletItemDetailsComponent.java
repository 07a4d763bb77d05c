/*
 * Builds and wires the wallet item details activity's dependencies from an AppComponent, which
 * must be supplied through the Builder. build() fills in a default WalletModule. initialize()
 * wraps the module's C and D loader factories in DoubleCheck, so each component instance makes at
 * most one loader of each kind. inject() first sets three message use cases, made fresh on every
 * call from the app component's executor, post-execution thread and message service, and then sets
 * the two cached loaders. Every value taken from the app component is null-checked, so a null
 * there fails with a NullPointerException at the point of use.
 */
package com.quaneto.ui.activity.wallet;

import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.history.request.HistoryCountRequest;
import com.quaneto.k.z.history.request.HistoryItemRequest;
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
import javax.inject.Provider;

public final class DaggerWalletItemDetailsComponent implements WalletItemDetailsComponent {

    /**
     * Source of every shared dependency; it is read again on each create call and each provider
     * get, and nothing taken from it is cached in this class.
     */
    private AppComponent appComponent;
    /**
     * Passed into both loader factories so the history API is looked up only when a loader is
     * first built.
     */
    private RepositoryProvider historyApiProvider;
    private ClientProvider threadExecutorProvider;
    private SettingsProvider postExecutionThreadProvider;
    /**
     * The first get builds the loader through LoaderCFactory, and every later get on this
     * component returns that same instance.
     */
    private Provider<HistoryCountRequest> donationLoaderProvider;
    /**
     * Memoized the same way as donationLoaderProvider, but built through LoaderDFactory.
     */
    private Provider<HistoryItemRequest> purchaseLoaderProvider;

    private DaggerWalletItemDetailsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The three providers keep only appComponent and fetch from it on every get.
     */
    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
        this.historyApiProvider = new RepositoryProvider(builder.appComponent);
        this.threadExecutorProvider = new ClientProvider(builder.appComponent);
        this.postExecutionThreadProvider = new SettingsProvider(builder.appComponent);
        // DoubleCheck only wraps the factory here; no loader is created and no provider is asked
        // until the first get.
        donationLoaderProvider = dagger.internal.DoubleCheck.provider(LoaderCFactory.create(builder.walletModule, historyApiProvider, threadExecutorProvider, postExecutionThreadProvider));
        purchaseLoaderProvider = dagger.internal.DoubleCheck.provider(LoaderDFactory.create(builder.walletModule, historyApiProvider, threadExecutorProvider, postExecutionThreadProvider));
    }

    /**
     * Sets the base activity's message use cases first, then the two wallet loaders. Injecting a
     * second activity with the same component gives it new message use cases but the same loader
     * objects.
     */
    private WalletItemDetailsActivity injectActivity(WalletItemDetailsActivity walletItemDetailsActivity) {
        BaseActivityInjector.injectPollMessages(walletItemDetailsActivity, createPollMessages());
        BaseActivityInjector.injectGetMessageIds(walletItemDetailsActivity, createGetMessageIds());
        BaseActivityInjector.injectGetMessages(walletItemDetailsActivity, createGetMessages());
        WalletItemDetailsActivityInjector.injectDonationLoader(walletItemDetailsActivity, this.donationLoaderProvider.get());
        WalletItemDetailsActivityInjector.injectPurchaseLoader(walletItemDetailsActivity, this.purchaseLoaderProvider.get());
        return walletItemDetailsActivity;
    }

    @Override
    public void inject(WalletItemDetailsActivity walletItemDetailsActivity) {
        injectActivity(walletItemDetailsActivity);
    }

    /**
     * Completes a PollMessages built by createPollMessages by setting its message repository after
     * construction. The next two collect methods do the same for their own types, and each fetches
     * the message service again.
     */
    private PollMessages collectPollMessages(PollMessages pollMessages) {
        MessageService getMessageService = this.appComponent.messageService();
        Preconditions.checkNotNull(getMessageService, "Cannot return null from a non-@Nullable component method");
        PollMessagesMembersInjector.injectMessagesRepository(pollMessages, getMessageService);
        return pollMessages;
    }

    private GetMessageIds collectGetMessageIds(GetMessageIds getMessageIds) {
        MessageService getMessageService = this.appComponent.messageService();
        Preconditions.checkNotNull(getMessageService, "Cannot return null from a non-@Nullable component method");
        GetMessageIdsMembersInjector.injectMessagesRepository(getMessageIds, getMessageService);
        return getMessageIds;
    }

    private GetMessages collectGetMessages(GetMessages getMessages) {
        MessageService getMessageService = this.appComponent.messageService();
        Preconditions.checkNotNull(getMessageService, "Cannot return null from a non-@Nullable component method");
        GetMessagesMembersInjector.injectMessagesRepository(getMessages, getMessageService);
        return getMessages;
    }

    // interactors

    private PollMessages createPollMessages() {
        ThreadExecutor getThreadExecutor = this.appComponent.threadExecutor();
        Preconditions.checkNotNull(getThreadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread getPostExecutionThread = this.appComponent.postExecutionThread();
        Preconditions.checkNotNull(getPostExecutionThread, "Cannot return null from a non-@Nullable component method");
        PollMessages pollMessages = PollMessagesFactory.newInstance(getThreadExecutor, getPostExecutionThread);
        return collectPollMessages(pollMessages);
    }

    private GetMessages createGetMessages() {
        ThreadExecutor getThreadExecutor = this.appComponent.threadExecutor();
        Preconditions.checkNotNull(getThreadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread getPostExecutionThread = this.appComponent.postExecutionThread();
        Preconditions.checkNotNull(getPostExecutionThread, "Cannot return null from a non-@Nullable component method");
        GetMessages getMessages = GetMessagesFactory.newInstance(getThreadExecutor, getPostExecutionThread);
        return collectGetMessages(getMessages);
    }

    private GetMessageIds createGetMessageIds() {
        ThreadExecutor getThreadExecutor = this.appComponent.threadExecutor();
        Preconditions.checkNotNull(getThreadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread getPostExecutionThread = this.appComponent.postExecutionThread();
        Preconditions.checkNotNull(getPostExecutionThread, "Cannot return null from a non-@Nullable component method");
        GetMessageIds getMessageIds = GetMessageIdsFactory.newInstance(getThreadExecutor, getPostExecutionThread);
        return collectGetMessageIds(getMessageIds);
    }

    /**
     * Holds the module and app component until build. Only setAppComponent is exposed, so
     * walletModule is always the default one created in build.
     */
    public static final class Builder {
        private WalletModule walletModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing WalletModule is replaced with a new one, while a missing AppComponent throws
         * IllegalStateException naming that type.
         */
        public WalletItemDetailsComponent build() {
            if (walletModule == null) {
                walletModule = new WalletModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerWalletItemDetailsComponent(this);
            }
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // checkNotNull rejects null here, so build's IllegalStateException covers only the
            // case where this setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the app component's postExecutionThread to a Provider, asking the component again on
     * every get rather than keeping the result.
     */
    private static class SettingsProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            PostExecutionThread getPostExecutionThread = this.appComponent.postExecutionThread();
            Preconditions.checkNotNull(getPostExecutionThread, "Cannot return null from a non-@Nullable component method");
            return getPostExecutionThread;
        }
    }

    /**
     * Adapts the app component's getHistoryApi to a Provider, so the loader factories receive the
     * history API each time they are asked to build.
     */
    private static class RepositoryProvider implements Provider<HistoryApi> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HistoryApi get() {
            HistoryApi walletRepository = this.appComponent.getHistoryApi();
            Preconditions.checkNotNull(walletRepository, "Cannot return null from a non-@Nullable component method");
            return walletRepository;
        }
    }

    /**
     * Adapts the app component's threadExecutor to a Provider; like the other two providers, it
     * keeps only the app component.
     */
    private static class ClientProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        ClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            ThreadExecutor getThreadExecutor = this.appComponent.threadExecutor();
            Preconditions.checkNotNull(getThreadExecutor, "Cannot return null from a non-@Nullable component method");
            return getThreadExecutor;
        }
    }
}
