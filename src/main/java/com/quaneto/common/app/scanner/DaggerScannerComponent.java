/*
 * Builds and injects the dependencies of the three scanner screens, reading every service from the
 * app component passed to the Builder. build() requires both an app module and an app component
 * before it creates the component. Each inject call gives the activity new PollMessages,
 * GetMessages and GetMessageIds use cases, each built on the app component's thread executor and
 * post-execution thread and then given its messages repository. On top of those,
 * ScannerStatusActivity gets the ticket API as its ticket repository and SelectGameActivity gets a
 * new EventSearchTask. No built object is kept between calls, so two inject calls never share a
 * use case.
 */
package com.quaneto.common.app.scanner;

import com.quaneto.common.app.games.view.ticket_details.ScannerStatusActivity;
import com.quaneto.common.app.games.view.ticket_details.ScannerStatusActivityMembersInjector;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.search.EventSearchTaskFactory;
import com.quaneto.q.e.search.EventSearchTaskInjector;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerScannerComponent implements ScannerComponent {
    /**
     * The app component that every create and inject helper reads from; it is assigned once, from
     * the Builder, in initialize.
     */
    private AppComponent dataModule;

    private DaggerScannerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        DoubleCheck.provider(AppModuleFactory.create(builder.configModule));
        this.dataModule = builder.dataModule;
    }

    @Override
    public void inject(ScannerStatusActivity activity) {
        injectScannerStatus(activity);
    }

    @Override
    public void inject(SelectGameActivity activity) {
        injectSelectGame(activity);
    }

    @Override
    public void inject(SelectPositionActivity activity) {
        injectSelectPosition(activity);
    }

    private EventSearchTask createGameLoader() {
        // Constructor values come first, then field injection through injectGameLoader.
        // checkNotNull turns a null from the app component into a NullPointerException carrying
        // the given message, so a misconfigured app component fails here rather than later inside
        // the task.
        EventSearchTask eventSearchTask = EventSearchTaskFactory.create(Preconditions.checkNotNull(dataModule.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataModule.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        injectGameLoader(eventSearchTask);
        return eventSearchTask;
    }

    private GetMessageIds createGetMessageIds() {
        // Same two-step pattern as the other create helpers: construct with the executor and the
        // post-execution thread, then set the repository field.
        GetMessageIds getMessageIds = GetMessageIdsFactory.newInstance(Preconditions.checkNotNull(dataModule.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataModule.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        injectGetMessageIds(getMessageIds);
        return getMessageIds;
    }

    private PollMessages createPollMessages() {
        PollMessages pollMessages = PollMessagesFactory.newInstance(Preconditions.checkNotNull(dataModule.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataModule.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        injectPollMessages(pollMessages);
        return pollMessages;
    }

    private GetMessages createGetMessages() {
        GetMessages getMessages = GetMessagesFactory.newInstance(Preconditions.checkNotNull(dataModule.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataModule.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        injectGetMessages(getMessages);
        return getMessages;
    }

    private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
        // The repository is fetched from the app component on every call, so whether the three use
        // cases share one repository depends on what the app component returns.
        GetMessageIdsMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(dataModule.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private PollMessages injectPollMessages(PollMessages instance) {
        PollMessagesMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(dataModule.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private GetMessages injectGetMessages(GetMessages instance) {
        GetMessagesMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(dataModule.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The base slots are filled with PollMessages, GetMessages and GetMessageIds. Each instance is
     * new and shares the app
     * component's messages repository.
     */
    private ScannerStatusActivity injectScannerStatus(ScannerStatusActivity instance) {
        BaseActivityInjector.injectPollMessages(instance, createPollMessages());
        BaseActivityInjector.injectGetMessages(instance, createGetMessages());
        BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
        // The ticket repository slot receives the app component's ticket API, and it is
        // null-checked like the other values.
        ScannerStatusActivityMembersInjector.injectTicketRepository(instance, Preconditions.checkNotNull(dataModule.ticketApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private SelectGameActivity injectSelectGame(SelectGameActivity instance) {
        BaseActivityInjector.injectPollMessages(instance, createPollMessages());
        BaseActivityInjector.injectGetMessages(instance, createGetMessages());
        BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
        // Only the game picker needs a loader, so only this inject path builds an EventSearchTask.
        SelectGameActivityMembersInjector.injectGameLoader(instance, createGameLoader());
        return instance;
    }

    private EventSearchTask injectGameLoader(EventSearchTask instance) {
        // The task's service slot receives the app component's string provider.
        EventSearchTaskInjector.injectService(instance, Preconditions.checkNotNull(dataModule.stringProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The position picker needs only the message use cases that every scanner activity gets.
     */
    private SelectPositionActivity injectSelectPosition(SelectPositionActivity instance) {
        BaseActivityInjector.injectPollMessages(instance, createPollMessages());
        BaseActivityInjector.injectGetMessages(instance, createGetMessages());
        BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
        return instance;
    }

    public static final class Builder {
        private AppModule configModule;
        private AppComponent dataModule;

        private Builder() {
        }

        /**
         * A missing module throws IllegalStateException naming its type. Because the setters
         * reject null, a field can be null here only when its setter was never called.
         */
        public ScannerComponent build() {
            if (configModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerScannerComponent(this);
        }

        /**
         * Returns the builder so calls can be chained; a null argument throws NullPointerException
         * here rather than at build().
         */
        public Builder setConfigModule(AppModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        public Builder setDataModule(AppComponent dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }
    }
}
