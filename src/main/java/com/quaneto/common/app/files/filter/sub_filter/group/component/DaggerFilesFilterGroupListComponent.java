/*
 * Builds the object graph for the group picker: a request task and a presenter, each created once
 * per component and shared, plus the three message use cases the base activity needs. The builder
 * needs both the list module and the app component. initialize wraps the module factories in
 * caching providers, and inject hands everything to the activity through field setters. The app
 * component is also kept so the message use cases can be built on each injection.
 */
package com.quaneto.common.app.files.filter.sub_filter.group.component;

import com.quaneto.common.app.files.filter.sub_filter.group.FilesFilterGroupListActivity;
import com.quaneto.common.app.files.filter.sub_filter.group.FilesFilterGroupListActivityMembersInjector;
import com.quaneto.common.app.files.filter.sub_filter.group.FilesFilterGroupListPresenter;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.k.z.service.RequestFactory;
import com.quaneto.k.z.service.request.FetchItemsTask;
import com.quaneto.di.provider.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFilesFilterGroupListComponent implements FilesFilterGroupListComponent {
    private RepositoryProvider repositoryProvider;

    private AccountProvider accountProvider;

    private SettingsProvider settingsProvider;

    private Provider<FetchItemsTask> fetchItemsTaskProvider;

    private Provider<FilesFilterGroupListPresenter> groupPresenterProvider;

    /**
     * Kept after initialize because each create method reads the executors and the message service
     * from it at injection time.
     */
    private AppComponent appComponent;

    private DaggerFilesFilterGroupListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.repositoryProvider = new RepositoryProvider(builder.appComponent);
        this.accountProvider = new AccountProvider(builder.appComponent);
        this.settingsProvider = new SettingsProvider(builder.appComponent);
        // DoubleCheck caches the first result, so the task is created at most once per component;
        // it must be set up before the presenter provider, which takes it as input.
        this.fetchItemsTaskProvider =
            DoubleCheck.provider(
                GroupDataSourceFactory.create(
                    builder.listModule, repositoryProvider, accountProvider, settingsProvider));
        // Also cached, so every inject on this component gets the same presenter, which holds the
        // same task.
        this.groupPresenterProvider =
            DoubleCheck.provider(GroupPresenterFactory.create(builder.listModule, fetchItemsTaskProvider));
    }

    /**
     * Base activity fields come first, then the presenter; each message use case is a new instance
     * on every call.
     */
    private FilesFilterGroupListActivity injectActivity(FilesFilterGroupListActivity instance) {
        BaseActivityInjector.injectPollMessages(
            instance, createPollMessages());
        BaseActivityInjector.injectGetMessageIds(
            instance, createGetMessageIds());
        BaseActivityInjector.injectGetMessages(
            instance, createGetMessages());
        FilesFilterGroupListActivityMembersInjector.injectPresenter(instance, groupPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FilesFilterGroupListActivity activity) {
        injectActivity(activity);
    }

    private PollMessages createPollMessages() {
        // Both threading objects are required; a null from the app component makes checkNotNull
        // throw a NullPointerException with this message.
        ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        // The factory builds the use case with its threads, then the message repository is set on
        // the returned instance before it is handed back.
        return injectPollMessages(PollMessagesFactory.newInstance(threadExecutor, postExecutionThread));
    }

    @SuppressWarnings("unchecked")
    private PollMessages injectPollMessages(PollMessages instance) {
        PollMessagesMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same two-step build as createPollMessages: construct with the threads, then set the message
     * service.
     */
    private GetMessages createGetMessages() {
        ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        return injectGetMessages(GetMessagesFactory.newInstance(threadExecutor, postExecutionThread));
    }

    @SuppressWarnings("unchecked")
    private GetMessages injectGetMessages(GetMessages instance) {
        GetMessagesMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Mirrors createGetMessages, with its own factory and members injector.
     */
    private GetMessageIds createGetMessageIds() {
        ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        return injectGetMessageIds(GetMessageIdsFactory.newInstance(threadExecutor, postExecutionThread));
    }

    @SuppressWarnings("unchecked")
    private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
        GetMessageIdsMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two required inputs; the setters reject null at once, and build reports
     * whichever input was never set.
     */
    public static final class Builder {
        private FilesFilterGroupListModule listModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public FilesFilterGroupListComponent build() {
            // Checked in this order, so if both are missing only the module is reported.
            if (listModule == null) {
                throw new IllegalStateException(FilesFilterGroupListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFilesFilterGroupListComponent(this);
        }

        /**
         * Returns the builder so setters can chain; calling it twice keeps the last module.
         */
        public Builder setListModule(FilesFilterGroupListModule listModule) {
            this.listModule=Preconditions.checkNotNull(listModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent=Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Resolves the request factory from the app component on every get; the cached task provider
     * means this runs once per component.
     */
    private static class RepositoryProvider implements Provider<RequestFactory> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RequestFactory get() {
            Object result=appComponent.getRequestFactory();
            return (RequestFactory) Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the ThreadExecutor for the request task, read fresh from the app component and
     * rejected if null.
     */
    private static class AccountProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        AccountProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            Object result=appComponent.threadExecutor();
            return (ThreadExecutor) Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the PostExecutionThread the same way, with the same non-null check.
     */
    private static class SettingsProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            Object result=appComponent.postExecutionThread();
            return (PostExecutionThread) Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
        }
    }
}
