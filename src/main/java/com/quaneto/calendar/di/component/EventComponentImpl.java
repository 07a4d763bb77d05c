/*
 * Builds and hands out the dependencies for the calendar and event screens. Builder collects an
 * AppModule and an AppComponent, build() constructs the component, and initialize wires a chain of
 * providers: the context and event API feed EventMapper and EventListLoader, which in turn feed
 * one cached EventListPresenter. Each inject method then pushes values into a screen through its
 * injector helpers. Apart from the mapper, loader and presenter, every dependency is either
 * created new per injection or read from the AppComponent on each call. A null from any
 * AppComponent accessor becomes a NullPointerException at the point it is requested.
 */
package com.quaneto.calendar.di.component;

import android.content.Context;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.calendar.event.presenter.ClipboardPresenter;
import com.quaneto.calendar.event.presenter.ClipboardPresenter_Factory;
import com.quaneto.calendar.event.presenter.ClipboardPresenter_MembersInjector;
import com.quaneto.calendar.event.presenter.EventListPresenter;
import com.quaneto.calendar.event.presenter.EventListPresenter_Factory;
import com.quaneto.calendar.event.presenter.EventMapper;
import com.quaneto.calendar.event.presenter.EventMapper_Factory;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.calendar.view.CalendarFragment;
import com.quaneto.common.app.calendar.view.CalendarFragmentInjector;
import com.quaneto.common.app.calendar.view.EventListAdapter;
import com.quaneto.common.app.calendar.view.SubscribeCalendarFragment;
import com.quaneto.common.app.calendar.view.SubscribeCalendarFragmentInjector;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.KeyedEntityLoaderFactory;
import com.quaneto.query.entity.KeyedEntityLoaderInjector;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.query.remote.removal.RecordLoaderFactory;
import com.quaneto.query.remote.removal.RecordLoaderInjector;
import com.quaneto.ui.activity.event.EventDetailsActivity;
import com.quaneto.ui.activity.event.EventDetailsInjector;
import com.quaneto.ui.fragment.event_attendees.EventsFragment;
import com.quaneto.ui.fragment.event_attendees.EventsFragmentInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.action.selection.ActionSelectionInjector;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.action.selection.ActionSelectionTaskFactory;
import com.quaneto.events.EventApi;
import com.quaneto.events.calls.AttendEventCall;
import com.quaneto.events.calls.CancelAttendanceCall;
import com.quaneto.events.calls.EventIdLoader;
import com.quaneto.events.calls.EventListLoader;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.k.z.name.request.NameRequest;
import com.quaneto.k.z.name.request.NameRequestFactory;
import com.quaneto.k.z.name.request.NameRequestMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventComponentImpl implements EventComponent {
  /**
   * Fetches the Context from the AppComponent on every get(); it is the only input EventMapper is
   * built from.
   */
  private ContextProvider contextProvider;

  private Provider<EventListLoader> eventListLoaderProvider;

  private Provider<EventMapper> eventMapperProvider;

  /**
   * Wrapped in DoubleCheck, so every CalendarFragment injected by this component instance shares
   * one presenter, created on first use.
   */
  private Provider<EventListPresenter> eventListPresenterProvider;

  private ThreadExecutorProvider threadExecutorProvider;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  private EventApiProvider eventApiProvider;

  /**
   * Read by all the create and inject helpers below; it is assigned only at the end of initialize,
   * while the provider wrappers take the builder's reference directly.
   */
  private AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * required parts are set.
   */
  private EventComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each DoubleCheck wrapper is built around providers that must already exist, so
   * the context, API, executor and thread providers are created before the mapper, loader and
   * presenter that depend on them. No mapper, loader or presenter is built here; each is created
   * on its first get().
   */
  private void initialize(final Builder builder) {
    DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Cached after the first get(), so one EventMapper serves the presenter for the lifetime of
    // this component.
    this.eventMapperProvider = DoubleCheck.provider(EventMapper_Factory.create(contextProvider));
    this.eventApiProvider = new EventApiProvider(builder.appComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.appComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.appComponent);
    // The repository module comes from the builder, which supplies a default one when unset; the
    // resulting EventListLoader is cached the same way as the mapper.
    this.eventListLoaderProvider =
        DoubleCheck.provider(
            EventRepositoryFactory.create(
                builder.eventRepositoryModule,
                eventApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.eventListPresenterProvider =
        DoubleCheck.provider(EventListPresenter_Factory.create(eventMapperProvider, eventListLoaderProvider));
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call takes the shared presenter but a new EventListAdapter, so two CalendarFragments
   * injected in turn share presenter state but not list adapters.
   */
  private CalendarFragment injectCalendarFragmentMembers(CalendarFragment instance) {
    // The first call to get() builds the presenter, and through it the mapper and loader; later
    // injections reuse all three.
    CalendarFragmentInjector.injectPresenter(instance, eventListPresenterProvider.get());
    CalendarFragmentInjector.injectAdapter(instance, createEventListAdapter());
    return instance;
  }

  @Override
  public void injectCalendarFragment(CalendarFragment fragment) {
    injectCalendarFragmentMembers(fragment);
  }

  /**
   * Builds a full chain for each fragment: a new ClipboardPresenter, a new NameRequest set into
   * it, and the AppComponent's name provider set into that.
   */
  private SubscribeCalendarFragment injectSubscribeCalendarFragmentMembers(SubscribeCalendarFragment instance) {
    SubscribeCalendarFragmentInjector.injectPresenter(instance, createClipboardPresenter());
    return instance;
  }

  @Override
  public void injectSubscribeCalendarFragment(SubscribeCalendarFragment fragment) {
    injectSubscribeCalendarFragmentMembers(fragment);
  }

  /**
   * Sets the base activity's message use cases first, then the event detail dependencies. Every
   * use case and controller here is a new instance; the connectivity monitor and analytics tracker
   * come straight from the AppComponent, so a null from either stops the injection with a
   * NullPointerException partway through, leaving the earlier fields already set.
   */
  private EventDetailsActivity injectEventDetailsMembers(EventDetailsActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());
    EventDetailsInjector.injectSignUpUseCase(instance, createAttendEventCall());
    EventDetailsInjector.injectCancelSignUpUseCase(instance, createCancelAttendanceCall());
    EventDetailsInjector.injectFeedItemRepository(instance, createKeyedEntityLoader());
    EventDetailsInjector.injectAbuseHandler(instance, createReportPanelController());
    EventDetailsInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            appComponent.connectivityProvider(),
            "Cannot return null from a non-@Nullable component method"));
    EventDetailsInjector.injectApiCaller(instance, createRecordLoader());
    EventDetailsInjector.injectAnalyticsTracker(
        instance,
        Preconditions.checkNotNull(
            appComponent.cleverTapEventLogger(),
            "Cannot return null from a non-@Nullable component method"));
    EventDetailsInjector.injectPinUseCase(instance, createActionSelectionTask());
    return instance;
  }

  @Override
  public void injectEventDetailsActivity(EventDetailsActivity activity) {
    injectEventDetailsMembers(activity);
  }

  /**
   * Same pattern as the details activity: a new EventIdLoader, plus the tracker and connectivity
   * provider read from the AppComponent at injection time.
   */
  private EventsFragment injectEventsFragmentMembers(EventsFragment instance) {
    EventsFragmentInjector.injectEventIdLoader(instance, createEventIdLoader());
    EventsFragmentInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            appComponent.cleverTapEventLogger(),
            "Cannot return null from a non-@Nullable component method"));
    EventsFragmentInjector.injectConnectivity(
        instance,
        Preconditions.checkNotNull(
            appComponent.connectivityProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectFragment(EventsFragment fragment) {
    injectEventsFragmentMembers(fragment);
  }

  /**
   * Needs only the application Context; a new adapter is made for each CalendarFragment.
   */
  private EventListAdapter createEventListAdapter() {
    return new EventListAdapter(
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private ReportPanelController createReportPanelController() {
    return new ReportPanelController(
        Preconditions.checkNotNull(
            appComponent.abuseApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * EventIdLoader, AttendEventCall and CancelAttendanceCall are all constructed the same way, from
   * the event API, background executor and post-execution thread; each helper fetches those three
   * from the AppComponent on every call.
   */
  private EventIdLoader createEventIdLoader() {
    return new EventIdLoader(
        Preconditions.checkNotNull(
            appComponent.eventApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Two-step creation: the factory builds the loader from the executor and post-execution thread,
   * then injectKeyedEntityLoader sets the share API as its repository. PollMessages, GetMessages,
   * GetMessageIds, RecordLoader, ActionSelectionTask and NameRequest follow the same pattern, each
   * with its own member injector.
   */
  private KeyedEntityLoader createKeyedEntityLoader() {
    return injectKeyedEntityLoader(
        KeyedEntityLoaderFactory.newKeyedEntityLoader(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private CancelAttendanceCall createCancelAttendanceCall() {
    return new CancelAttendanceCall(
        Preconditions.checkNotNull(
            appComponent.eventApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private RecordLoader createRecordLoader() {
    return injectRecordLoader(
        RecordLoaderFactory.newRecordLoader(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private AttendEventCall createAttendEventCall() {
    return new AttendEventCall(
        Preconditions.checkNotNull(
            appComponent.eventApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private PollMessages createPollMessages() {
    return injectPollMessages(
        PollMessagesFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessages createGetMessages() {
    return injectGetMessages(
        GetMessagesFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessageIds createGetMessageIds() {
    return injectGetMessageIds(
        GetMessageIdsFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private ActionSelectionTask createActionSelectionTask() {
    return injectActionSelectionTask(
        ActionSelectionTaskFactory.create(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The factory call takes no arguments; the presenter's only dependency shown here, a
   * NameRequest, is set afterwards by injectClipboardPresenter.
   */
  private ClipboardPresenter createClipboardPresenter() {
    return injectClipboardPresenter(ClipboardPresenter_Factory.newInstance());
  }

  private NameRequest createNameRequest() {
    return injectNameRequest(
        NameRequestFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Member injection helpers: each sets one field on a freshly created object and returns that
   * same instance, so the create helpers can return the call's result directly.
   */
  private NameRequest injectNameRequest(NameRequest instance) {
    NameRequestMembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.nameProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ClipboardPresenter injectClipboardPresenter(ClipboardPresenter instance) {
    ClipboardPresenter_MembersInjector.injectCopyUseCase(instance, createNameRequest());
    return instance;
  }

  /**
   * All three message use cases get the AppComponent's messageService as their repository, read
   * once per use case.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    PollMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    GetMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private KeyedEntityLoader injectKeyedEntityLoader(KeyedEntityLoader instance) {
    KeyedEntityLoaderInjector.injectRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.shareApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The loader's service is the AppComponent's itemRemover, read at each creation.
   */
  private RecordLoader injectRecordLoader(RecordLoader instance) {
    RecordLoaderInjector.injectService(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemRemover(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ActionSelectionTask injectActionSelectionTask(ActionSelectionTask instance) {
    ActionSelectionInjector.injectApi(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionSelectionApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The four nested providers adapt AppComponent accessors to the Provider interface the factories
   * expect; none caches, so each get() asks the AppComponent again and throws NullPointerException
   * with the given message if it returns null.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventApiProvider implements Provider<EventApi> {
    private final AppComponent appComponent;

    EventApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventApi get() {
      return Preconditions.checkNotNull(
          appComponent.eventApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          appComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the parts build() needs; both setters reject null at once, so a part can only be
   * missing at build() if its setter was never called.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private AppModule appModule;

    private EventRepositoryModule eventRepositoryModule;

    private Builder() {}

    /**
     * Checks run in this order: a missing AppModule is reported first, even when the AppComponent
     * is also missing; the repository module is never required and gets a fresh default instance
     * when unset.
     */
    public EventComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (eventRepositoryModule == null) {
        this.eventRepositoryModule = new EventRepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new EventComponentImpl(this);
    }

    public Builder appModule(AppModule appModule) {
      // Throws NullPointerException on null here instead of deferring the failure to build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponentSetter(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
