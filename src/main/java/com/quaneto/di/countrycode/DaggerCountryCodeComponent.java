/*
 * Implements CountryCodeComponent with Dagger providers that take their runtime dependencies from
 * an AppComponent passed in through the Builder. The constructor runs initialize once. It builds
 * provider wrappers around the AppComponent, then the country list and search task factories, then
 * a cached mapper and a cached presenter that use them, and finally a cached adapter. Injecting
 * the picker fragment hands it the cached presenter and adapter. Injecting the job-apply activity
 * builds four use cases fresh on each call, and a matching inject helper sets each one's service
 * from the AppComponent.
 */
package com.quaneto.di.countrycode;

import android.content.Context;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.feature.country.presenter.CountryCodeMapper;
import com.quaneto.feature.country.presenter.CountryCodeMapper_Factory;
import com.quaneto.feature.country.presenter.CountryCodePresenter;
import com.quaneto.feature.country.presenter.CountryCodePresenter_Factory;
import com.quaneto.common.app.countrycode.view.CountryCodeListAdapter;
import com.quaneto.common.app.countrycode.view.CountryCodeListAdapterFactory;
import com.quaneto.common.app.countrycode.view.PickCountryCodeFragment;
import com.quaneto.common.app.countrycode.view.PickCountryCodeFragment_MembersInjector;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.country.lookup.task.CountryListTaskFactory;
import com.quaneto.country.lookup.task.CountrySearchTaskFactory;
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
import com.quaneto.search.FilteredSearchRequest;
import com.quaneto.search.FilteredSearchRequestFactory;
import com.quaneto.search.FilteredSearchRequestInjector;
import com.quaneto.search.SearchApi;
import com.quaneto.ui.activity.findjobui.FindJobApplyActivity;
import com.quaneto.ui.activity.findjobui.FindJobApplyActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The cached providers live as long as this instance, so "one per component" is the scope of the
 * presenter, mapper and adapter; a second component built from the same AppComponent makes its own
 * copies.
 */
public final class DaggerCountryCodeComponent implements CountryCodeComponent {
    /**
     * Assigned last in initialize but read only by the create and inject helpers, which run at
     * injection time, after the constructor has returned; the provider wrappers keep their own
     * reference instead of reading this field.
     */
    private AppComponent appComponent;

    /**
     * These three wrappers ask the AppComponent again on every get and cache nothing. The field
     * names threadExecutorProvider and postExecutionThreadProvider hold ConfigProvider and
     * SettingsProvider, which return the thread executor and post-execution thread respectively.
     */
    private RepositoryProvider repositoryProvider;

    private ConfigProvider threadExecutorProvider;

    private SettingsProvider postExecutionThreadProvider;

    /**
     * The two task factories are not wrapped in DoubleCheck; they serve only as inputs to the
     * presenter factory, whose result is cached.
     */
    private CountryListTaskFactory countryListTaskFactory;

    private CountrySearchTaskFactory countrySearchTaskFactory;

    private ContextProvider contextProvider;

    /**
     * Each of these three is wrapped in DoubleCheck, so the first get creates the object and every
     * later get on this component returns that same instance.
     */
    private Provider<CountryCodeMapper> countryCodeMapperProvider;

    private Provider<CountryCodePresenter> presenterProvider;

    private Provider<CountryCodeListAdapter> adapterProvider;

    /**
     * Both setAppModule and setAppComponent must be called before build, or build throws
     * IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new PollMessages per call. The executor and post-execution thread go through the
     * constructor, and injectPollMessages sets the message service afterwards. Reads appComponent,
     * so it must only run after initialize has assigned it.
     */
    private PollMessages createPollMessages() {
        ThreadExecutor threadExecutor = appComponent.threadExecutor();
        Preconditions.checkNotNull(
                threadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
        Preconditions.checkNotNull(
                postExecutionThread, "Cannot return null from a non-@Nullable component method");
        PollMessages pollMessages = PollMessagesFactory.newInstance(threadExecutor, postExecutionThread);
        injectPollMessages(pollMessages);
        return pollMessages;
    }

    /**
     * Same pattern as createPollMessages for GetMessages, giving a fresh instance on every call that
     * is never shared.
     */
    private GetMessages createGetMessages() {
        ThreadExecutor threadExecutor = appComponent.threadExecutor();
        Preconditions.checkNotNull(
                threadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
        Preconditions.checkNotNull(
                postExecutionThread, "Cannot return null from a non-@Nullable component method");
        GetMessages getMessages = GetMessagesFactory.newInstance(threadExecutor, postExecutionThread);
        injectGetMessages(getMessages);
        return getMessages;
    }

    /**
     * Same pattern for GetMessageIds; injectGetMessageIds adds the message service after
     * construction.
     */
    private GetMessageIds createGetMessageIds() {
        ThreadExecutor threadExecutor = appComponent.threadExecutor();
        Preconditions.checkNotNull(
                threadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
        Preconditions.checkNotNull(
                postExecutionThread, "Cannot return null from a non-@Nullable component method");
        GetMessageIds getMessageIds = GetMessageIdsFactory.newInstance(threadExecutor, postExecutionThread);
        injectGetMessageIds(getMessageIds);
        return getMessageIds;
    }

    /**
     * Same pattern for FilteredSearchRequest: built with the executor and post-execution thread,
     * then injectFilteredSearchRequest sets the search API; a new instance comes back on each
     * call.
     */
    private FilteredSearchRequest createFilteredSearchRequest() {
        ThreadExecutor threadExecutor = appComponent.threadExecutor();
        Preconditions.checkNotNull(
                threadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
        Preconditions.checkNotNull(
                postExecutionThread, "Cannot return null from a non-@Nullable component method");
        FilteredSearchRequest filteredSearchRequest = FilteredSearchRequestFactory.newInstance(threadExecutor, postExecutionThread);
        injectFilteredSearchRequest(filteredSearchRequest);
        return filteredSearchRequest;
    }

    /**
     * Private, so only Builder.build reaches it, and build has already checked that both builder
     * fields are non-null.
     */
    private DaggerCountryCodeComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The order matters because each Dagger factory captures the provider objects it is given at
     * creation time. The wrappers come first, then the task factories that take them, then the
     * mapper, then the presenter that takes the mapper provider. If presenterProvider were built
     * before countryCodeMapperProvider, the presenter factory would capture null.
     */
    private void initialize(final Builder builder) {
        // Module binding is scoped here but its provider is not kept
        DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
        this.repositoryProvider = new RepositoryProvider(builder.appComponent);
        this.threadExecutorProvider = new ConfigProvider(builder.appComponent);
        this.postExecutionThreadProvider = new SettingsProvider(builder.appComponent);
        // Both task factories receive the same three wrapper providers, so they read the lookup
        // API, executor and post-execution thread from one AppComponent.
        this.countryListTaskFactory = CountryListTaskFactory.create(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.countrySearchTaskFactory = CountrySearchTaskFactory.create(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.contextProvider = new ContextProvider(builder.appComponent);
        // The context provider is this mapper's only input here; because the mapper is cached, its
        // factory runs at most once per component.
        this.countryCodeMapperProvider =
                DoubleCheck.provider(CountryCodeMapper_Factory.create(contextProvider));
        this.presenterProvider =
                DoubleCheck.provider(
                        CountryCodePresenter_Factory.create(
                                countryListTaskFactory, countrySearchTaskFactory, countryCodeMapperProvider));
        // The adapter factory takes no inputs, and DoubleCheck makes the adapter a single instance
        // per component.
        this.adapterProvider = DoubleCheck.provider(CountryCodeListAdapterFactory.getInstance());
        this.appComponent = builder.appComponent;
    }

    /**
     * Both values come from cached providers. If two fragments are injected by the same component,
     * the second receives the very presenter and adapter objects given to the first.
     */
    private PickCountryCodeFragment injectCountryCodeFragment(PickCountryCodeFragment fragment) {
        PickCountryCodeFragment_MembersInjector.injectPresenter(fragment, presenterProvider.get());
        PickCountryCodeFragment_MembersInjector.injectAdapter(fragment, adapterProvider.get());
        return fragment;
    }

    /**
     * Unlike the fragment path, nothing here is cached. Each call builds four new objects and asks
     * the AppComponent for the executor and post-execution thread four times and for the message
     * service three times, so two activities never share a use case instance.
     */
    private FindJobApplyActivity injectFindJobApplyMembers(FindJobApplyActivity instance) {
        BaseActivityInjector.injectPollMessages(instance, createPollMessages());
        BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
        BaseActivityInjector.injectGetMessages(instance, createGetMessages());
        FindJobApplyActivityMembersInjector.injectApplyRequest(instance, createFilteredSearchRequest());
        return instance;
    }

    @Override
    public void injectPickCountryCode(PickCountryCodeFragment fragment) {
        injectCountryCodeFragment(fragment);
    }

    @Override
    public void injectFindJobApply(FindJobApplyActivity activity) {
        injectFindJobApplyMembers(activity);
    }

    /**
     * The message service is fetched from the AppComponent on each call rather than held. A null
     * result makes checkNotNull throw NullPointerException before the use case is touched.
     */
    private PollMessages injectPollMessages(PollMessages instance) {
        MessageService messageService = appComponent.messageService();
        Preconditions.checkNotNull(
                messageService, "Cannot return null from a non-@Nullable component method");
        PollMessagesMembersInjector.injectMessagesRepository(instance, messageService);
        return instance;
    }

    /**
     * Same as injectPollMessages, but for GetMessageIds; the service is set after the constructor
     * has run in createGetMessageIds.
     */
    private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
        MessageService messageService = appComponent.messageService();
        Preconditions.checkNotNull(
                messageService, "Cannot return null from a non-@Nullable component method");
        GetMessageIdsMembersInjector.injectMessagesRepository(instance, messageService);
        return instance;
    }

    /**
     * Same step for GetMessages; the three message use cases each make their own messageService
     * call.
     */
    private GetMessages injectGetMessages(GetMessages instance) {
        MessageService messageService = appComponent.messageService();
        Preconditions.checkNotNull(
                messageService, "Cannot return null from a non-@Nullable component method");
        GetMessagesMembersInjector.injectMessagesRepository(instance, messageService);
        return instance;
    }

    /**
     * Sets the search API on the request after construction; a null from searchApi() throws
     * NullPointerException with the component-method message.
     */
    private FilteredSearchRequest injectFilteredSearchRequest(FilteredSearchRequest instance) {
        SearchApi searchApi = appComponent.searchApi();
        Preconditions.checkNotNull(
                searchApi, "Cannot return null from a non-@Nullable component method");
        FilteredSearchRequestInjector.injectService(instance, searchApi);
        return instance;
    }

    /**
     * Returns the AppComponent's thread executor on every get without caching it. A null result
     * throws NullPointerException instead of passing null on to the task factories.
     */
    private static class ConfigProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            ThreadExecutor threadExecutor = appComponent.threadExecutor();
            Preconditions.checkNotNull(
                    threadExecutor, "Cannot return null from a non-@Nullable component method");
            return threadExecutor;
        }
    }

    /**
     * Returns the AppComponent's Context on each get; in this class its only consumer is the
     * mapper factory.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            Context context = appComponent.context();
            Preconditions.checkNotNull(
                    context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }

    /**
     * Returns the AppComponent's country lookup API on each get. Both country task factories
     * receive this wrapper as their first provider.
     */
    private static class RepositoryProvider implements Provider<CountryLookupApi> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CountryLookupApi get() {
            CountryLookupApi countryLookupApi = appComponent.countryLookupApi();
            Preconditions.checkNotNull(
                    countryLookupApi, "Cannot return null from a non-@Nullable component method");
            return countryLookupApi;
        }
    }

    /**
     * Returns the AppComponent's post-execution thread on each get, with the same null check as
     * the other wrappers.
     */
    private static class SettingsProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
            Preconditions.checkNotNull(
                    postExecutionThread, "Cannot return null from a non-@Nullable component method");
            return postExecutionThread;
        }
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining. Calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private AppModule appModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The appModule check runs first, so when both values are missing the message names
         * AppModule.
         */
        public CountryCodeComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCountryCodeComponent(this);
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
