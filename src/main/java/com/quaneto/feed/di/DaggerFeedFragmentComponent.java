/*
 * Builds a Dagger component that gives SettingsFragment its SettingsPresenter, drawing only on
 * what an AppComponent exposes. The builder must get a non-null AppComponent before build.
 * initialize then wraps each AppComponent getter in a small Provider, combines them into the
 * language loader and notification factories, and wraps the presenter factory in DoubleCheck.
 * inject takes the presenter from that DoubleCheck provider, so every fragment injected through
 * one component instance gets the same presenter, while the wrapped getters are called afresh
 * whenever a factory asks them.
 */
package com.quaneto.feed.di;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.messages.repository.MessagesRepository;
import com.quaneto.notification.usecase.DeleteNotificationFactory;
import com.quaneto.notification.usecase.FetchNotificationsFactory;
import com.quaneto.language.LanguageRepository;
import com.quaneto.language.loader.CurrentLanguageLoaderFactory;
import com.quaneto.language.loader.LanguageSelectionLoaderFactory;
import com.quaneto.language.loader.SetLanguageLoaderFactory;
import com.quaneto.ui.fragment.settings.SettingsFragment;
import com.quaneto.ui.fragment.settings.SettingsFragment_MembersInjector;
import com.quaneto.ui.fragment.settings.SettingsPresenter;
import com.quaneto.ui.fragment.settings.SettingsPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires SettingsPresenter from AppComponent bindings.
 */
public final class DaggerFeedFragmentComponent implements FeedFragmentInjector {
    /**
     * Supplies the ThreadExecutor; this and the PostExecutionThread provider are passed to every
     * factory created in initialize.
     */
    private SettingsProvider threadExecutorProvider;

    private SessionProvider postExecutionThreadProvider;

    /**
     * Supplies the LanguageRepository shared by the three language loader factories.
     */
    private FeedSourceProvider languageRepositoryProvider;
    private SetLanguageLoaderFactory setLanguageLoaderFactory;

    /**
     * Supplies the string array that only LanguageSelectionLoaderFactory receives.
     */
    private StringArrayProvider stringArrayProvider;

    /**
     * Supplies the single string value that only CurrentLanguageLoaderFactory receives.
     */
    private StringValueProvider stringProvider;
    private CurrentLanguageLoaderFactory currentLanguageLoaderFactory;
    private LanguageSelectionLoaderFactory languageSelectionLoaderFactory;
    /**
     * Supplies the MessagesRepository, read from settingsRepository(), to both notification
     * factories.
     */
    private CachedRepositoryProvider messagesRepositoryProvider;
    /**
     * Given both to FetchNotificationsFactory and directly to the presenter factory.
     */
    private AccountStoreProvider accountStoreProvider;
    private FetchNotificationsFactory fetchNotificationsFactory;
    private DeleteNotificationFactory deleteNotificationFactory;
    /**
     * Supplies the ConnectivityProvider, which only the presenter factory uses.
     */
    private ViewDataProvider connectivityProvider;
    /**
     * Memoizing provider: the first get builds the presenter and later gets return that same
     * instance.
     */
    private Provider<SettingsPresenter> presenterProvider;

    private DaggerFeedFragmentComponent(FeedFragmentComponentBuilder builder) {
        initialize(builder);
    }

    public static FeedFragmentComponentBuilder builder() {
        return new FeedFragmentComponentBuilder();
    }

    /**
     * Order matters: each provider or factory is read from its field when a later factory is
     * created, so moving a line above anything it uses would pass null into that factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FeedFragmentComponentBuilder builder) {
        this.threadExecutorProvider = new SettingsProvider(builder.appComponent);
        this.postExecutionThreadProvider = new SessionProvider(builder.appComponent);
        this.languageRepositoryProvider = new FeedSourceProvider(builder.appComponent);
        this.setLanguageLoaderFactory = SetLanguageLoaderFactory.create(threadExecutorProvider, postExecutionThreadProvider, languageRepositoryProvider);
        this.stringArrayProvider = new StringArrayProvider(builder.appComponent);
        this.stringProvider = new StringValueProvider(builder.appComponent);
        this.currentLanguageLoaderFactory = CurrentLanguageLoaderFactory.create(threadExecutorProvider, postExecutionThreadProvider, languageRepositoryProvider, stringProvider);
        // This factory takes currentLanguageLoaderFactory, so the line that creates it must stay above this
        // one.
        this.languageSelectionLoaderFactory = LanguageSelectionLoaderFactory.create(threadExecutorProvider, postExecutionThreadProvider, stringArrayProvider, languageRepositoryProvider, currentLanguageLoaderFactory);
        this.messagesRepositoryProvider = new CachedRepositoryProvider(builder.appComponent);
        this.accountStoreProvider = new AccountStoreProvider(builder.appComponent);
        this.fetchNotificationsFactory = FetchNotificationsFactory.create(threadExecutorProvider, postExecutionThreadProvider, messagesRepositoryProvider, accountStoreProvider);
        this.deleteNotificationFactory = DeleteNotificationFactory.create(threadExecutorProvider, postExecutionThreadProvider, messagesRepositoryProvider);
        this.connectivityProvider = new ViewDataProvider(builder.appComponent);
        // Wrapping here, once per component, rather than in inject is what lets repeated inject
        // calls share one presenter.
        this.presenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create(setLanguageLoaderFactory, languageSelectionLoaderFactory, fetchNotificationsFactory, deleteNotificationFactory, accountStoreProvider, connectivityProvider));
    }

    private SettingsFragment injectFragment(SettingsFragment instance) {
        // Sets the fragment's presenter from the shared provider; the first injection is the one
        // that builds the presenter.
        SettingsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(SettingsFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Collects the one required dependency: setAppComponent throws a NullPointerException on null
     * at once, and build throws IllegalStateException, naming AppComponent, when it was never set.
     */
    public static final class FeedFragmentComponentBuilder {
        private AppComponent appComponent;

        private FeedFragmentComponentBuilder() {
        }

        public FeedFragmentComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FeedFragmentInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedFragmentComponent(this);
        }
    }

    /**
     * Each provider class below keeps the AppComponent and calls one of its getters on every get,
     * with no caching; a null result throws a NullPointerException with the message shown. This
     * one supplies ThreadExecutor from threadExecutor().
     */
    private static class SettingsProvider implements Provider<ThreadExecutor> {
        private final AppComponent component;

        SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies PostExecutionThread from postExecutionThread().
     */
    private static class SessionProvider implements Provider<PostExecutionThread> {
        private final AppComponent component;

        SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies LanguageRepository from languageRepository().
     */
    private static class FeedSourceProvider implements Provider<LanguageRepository> {
        private final AppComponent component;

        FeedSourceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LanguageRepository get() {
            return Preconditions.checkNotNull(component.languageRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies String[] from stringArray().
     */
    private static class StringArrayProvider implements Provider<String[]> {
        private final AppComponent component;

        StringArrayProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public String[] get() {
            return Preconditions.checkNotNull(component.stringArray(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies String from stringValue().
     */
    private static class StringValueProvider implements Provider<String> {
        private final AppComponent component;

        StringValueProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public String get() {
            return Preconditions.checkNotNull(component.stringValue(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies MessagesRepository from settingsRepository().
     */
    private static class CachedRepositoryProvider implements Provider<MessagesRepository> {
        private final AppComponent component;

        CachedRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public MessagesRepository get() {
            return Preconditions.checkNotNull(component.settingsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies ConnectivityProvider from connectivityProvider().
     */
    private static class ViewDataProvider implements Provider<ConnectivityProvider> {
        private final AppComponent component;

        ViewDataProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ConnectivityProvider get() {
            return Preconditions.checkNotNull(component.connectivityProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AccountStore from accountStore().
     */
    private static class AccountStoreProvider implements Provider<AccountStore> {
        private final AppComponent component;

        AccountStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AccountStore get() {
            return Preconditions.checkNotNull(component.accountStore(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
