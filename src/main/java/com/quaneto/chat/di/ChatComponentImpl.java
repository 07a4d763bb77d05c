/*
 * Hand-wires the chat screen's collaborators out of an AppComponent and writes them into a
 * ChatActivity or a BaseActivity through the Injector helper classes. Each use case is built by a
 * create method that reads the thread executor and post-execution thread from appComponent, passes
 * them to the use case's factory, and then fills the remaining fields through a matching inject
 * method, mostly with the MessageService. No use case is cached, so every injection gets new
 * objects, and the only state kept between calls is the appComponent reference set in initialize.
 * A Builder must be given an AppModule and an AppComponent before build, and only build calls the
 * private constructor.
 */
package com.quaneto.chat.di;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.member.profile.MemberProfileUseCaseFactory;
import com.quaneto.member.profile.MemberProfileUseCaseInjector;
import com.quaneto.k.messages.MessageService;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.messages.usecase.SendMessage;
import com.quaneto.messages.usecase.SendMessageFactory;
import com.quaneto.messages.usecase.SendMessageMembersInjector;
import com.quaneto.messages.usecase.ReportMessagesCount;
import com.quaneto.messages.usecase.ReportMessagesCountFactory;
import com.quaneto.messages.usecase.ReportMessagesCountMembersInjector;
import com.quaneto.usecase.model.report.ReportApi;
import com.quaneto.usecase.model.report.interactor.ReportTask;
import com.quaneto.usecase.model.report.interactor.ReportTaskFactory;
import com.quaneto.usecase.model.report.interactor.ReportTaskInjector;
import com.quaneto.ui.activity.ChatActivity;
import com.quaneto.ui.activity.ChatActivityInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ChatComponentImpl implements ChatComponent {

	/**
	 * Sets only the three BaseActivity fields, so a ChatActivity whose static type is BaseActivity
	 * at the call site lands here and gets none of its chat fields; a reference typed as
	 * ChatActivity selects the other overload.
	 */
	@Override
	public void inject(BaseActivity view) {
		injectView(view);
	}
  /**
   * Null until initialize runs in the constructor; every create and inject method dereferences it,
   * which is why instances come only from Builder.build.
   */
  private AppComponent appComponent;

  private ChatComponentImpl(Builder builder) {
    initialize(builder);

  }

  /**
   * Returns an empty Builder; setAppModule and setAppComponent must both be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The executors go through the factory, and reportApi is member-injected afterwards. Within this
   * class it is reached only through createMemberProfileUseCase.
   */
  private ReportTask createReportTask() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the app
    // component returns null, so a missing binding fails while the activity is being injected, not
    // later inside the task.
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    ReportTask instance = ReportTaskFactory.create(threadExecutor, postExecutionThread);
    injectReportTask(instance);
    return instance;
  }

  /**
   * Called twice for each ChatActivity injection and once for each BaseActivity injection, giving
   * a new PollMessages each time.
   */
  private PollMessages createPollMessages() {
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    PollMessages instance = PollMessagesFactory.create(threadExecutor, postExecutionThread);
    injectPollMessages(instance);
    return instance;
  }

  /**
   * The factory receives only the two threads; the profile store and cache writer are added in
   * injectProfileLoadTask, so the task is complete only once that call returns.
   */
  private ProfileLoadTask createProfileLoadTask() {
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    ProfileLoadTask instance = ProfileLoadTaskFactory.create(threadExecutor, postExecutionThread);
    injectProfileLoadTask(instance);
    return instance;
  }

  /**
   * Unlike the other create methods, the factory also takes a PhoneNumberApi from
   * memberRepository(), and injectMemberProfileUseCase then adds a newly built ReportTask, so
   * every use case gets its own ReportTask.
   */
  private MemberProfileUseCase createMemberProfileUseCase() {
    final PhoneNumberApi phoneNumberApi = Preconditions.checkNotNull(appComponent.memberRepository(), "Cannot return null from a non-@Nullable component method");
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    MemberProfileUseCase instance = MemberProfileUseCaseFactory.create(phoneNumberApi, threadExecutor, postExecutionThread);
    injectMemberProfileUseCase(instance);
    return instance;
  }

  /**
   * Same two steps as createPollMessages: the factory takes both threads, then messageService
   * becomes the messages repository.
   */
  private GetMessages createGetMessages() {
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    GetMessages instance = GetMessagesFactory.create(threadExecutor, postExecutionThread);
    injectGetMessages(instance);
    return instance;
  }

  private GetMessageIds createGetMessageIds() {
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    GetMessageIds instance = GetMessageIdsFactory.create(threadExecutor, postExecutionThread);
    injectGetMessageIds(instance);
    return instance;
  }

  /**
   * Only injectChat calls this; injecting a plain BaseActivity never builds a SendMessage.
   */
  private SendMessage createSendMessage() {
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    SendMessage instance = SendMessageFactory.create(threadExecutor, postExecutionThread);
    injectSendMessage(instance);
    return instance;
  }

  private ReportMessagesCount createReportMessagesCount() {
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    ReportMessagesCount instance = ReportMessagesCountFactory.create(threadExecutor, postExecutionThread);
    injectReportMessagesCount(instance);
    return instance;
  }

  /**
   * Runs inside the constructor, after build has rejected a null appModule or appComponent; only
   * appComponent is stored for later lookups.
   */
  private void initialize(final Builder builder) {
    // The scoped module provider is built but not kept.
    DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
    this.appComponent = builder.appComponent;
  }

	/**
	 * Picked when the argument's static type is ChatActivity; fills both the base fields and the
	 * chat fields.
	 */
	@Override
	public void inject(ChatActivity activity) {
		injectChat(activity);
	}

  /**
   * Each inject helper fills and returns the same instance it receives; the create methods ignore
   * that return value and return their own reference.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    final MessageService messagesRepository = Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
    PollMessagesMembersInjector.injectMessagesRepository(instance, messagesRepository);
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    final MessageService messagesRepository = Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
    GetMessageIdsMembersInjector.injectMessagesRepository(instance, messagesRepository);
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    final MessageService messagesRepository = Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
    GetMessagesMembersInjector.injectMessagesRepository(instance, messagesRepository);
    return instance;
  }

  /**
   * The PhoneNumberApi from memberRepository() goes in as the profile store and the AccountStore
   * as the cache writer; if accountStore() returns null, the exception comes after the profile
   * store has already been set.
   */
  private ProfileLoadTask injectProfileLoadTask(ProfileLoadTask instance) {
    final PhoneNumberApi phoneNumberApi = Preconditions.checkNotNull(appComponent.memberRepository(), "Cannot return null from a non-@Nullable component method");
    ProfileLoadTaskInjector.injectProfileStore(instance, phoneNumberApi);
    final AccountStore cacheWriter = Preconditions.checkNotNull(appComponent.accountStore(), "Cannot return null from a non-@Nullable component method");
    ProfileLoadTaskInjector.injectCacheWriter(instance, cacheWriter);
    return instance;
  }

  /**
   * Triggers three more appComponent lookups (threadExecutor, postExecutionThread and reportApi)
   * through createReportTask.
   */
  private MemberProfileUseCase injectMemberProfileUseCase(MemberProfileUseCase instance) {
    MemberProfileUseCaseInjector.injectProfileMapper(instance, createReportTask());
    return instance;
  }

  private SendMessage injectSendMessage(SendMessage instance) {
    final MessageService messagesRepository = Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
    SendMessageMembersInjector.injectMessagesRepository(instance, messagesRepository);
    return instance;
  }

  private ReportMessagesCount injectReportMessagesCount(ReportMessagesCount instance) {
    final MessageService messagesRepository = Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
    ReportMessagesCountMembersInjector.injectMessagesRepository(instance, messagesRepository);
    return instance;
  }

  /**
   * The factory supplies only the threads, so api must be set here before the task can reach the
   * report endpoint.
   */
  private ReportTask injectReportTask(ReportTask instance) {
    final ReportApi api = Preconditions.checkNotNull(appComponent.reportApi(), "Cannot return null from a non-@Nullable component method");
    ReportTaskInjector.injectApi(instance, api);
    return instance;
  }

  /**
   * Base fields are set first, then ChatActivity's own. Each create call builds a new object, so
   * the base and the own PollMessages fields are two distinct PollMessages. Likewise the two
   * GetMessageIds differ, and the two GetMessages differ. One injection reads
   * messageService seven times.
   */
  private ChatActivity injectChat(ChatActivity instance) {
    // When a lookup returns null partway, checkNotNull throws and the activity keeps only the
    // fields set before that point; a null cleverTapEventLogger, for example, leaves only the
    // three base fields filled.
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());
    // Taken straight from appComponent rather than built here, so the logger is whatever instance
    // the app component hands out.
    final CleverTapEventLogger eventLogger = Preconditions.checkNotNull(appComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method");
    ChatActivityInjector.injectEventLogger(instance, eventLogger);
    ChatActivityInjector.injectProfileLoadTask(instance, createProfileLoadTask());
    ChatActivityInjector.injectMemberProfileUseCase(instance, createMemberProfileUseCase());
    ChatActivityInjector.injectSendMessage(instance, createSendMessage());
    ChatActivityInjector.injectPollMessages(instance, createPollMessages());
    ChatActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    ChatActivityInjector.injectReportMessagesCount(instance, createReportMessagesCount());
    ChatActivityInjector.injectGetMessages(instance, createGetMessages());
    return instance;
  }

  /**
   * Repeats the first three steps of injectChat, so each call gives a BaseActivity a new
   * PollMessages, GetMessageIds and GetMessages, each backed by messageService.
   */
  private BaseActivity injectView(BaseActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private AppComponent appComponent;

	private Builder() {
    }

    /**
     * Checks appModule first, so a Builder given only an AppComponent fails with an
     * IllegalStateException that names AppModule; each successful call returns a separate
     * component.
     */
    public ChatComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ChatComponentImpl(this);
    }

    /**
     * Rejects null at once, and a second call replaces the earlier module; returns this so calls
     * can be chained.
     */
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
