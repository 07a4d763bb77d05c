/*
 * Builds the object graph that fills in a ModifyEntityActivity from an AppComponent and a
 * ModelFactory given to the builder. The three message use cases are rebuilt on every injection
 * from the AppComponent's thread executor, post-execution thread and messages repository. The link
 * preview task and the edit fragment are made at most once per component, behind DoubleCheck
 * providers. The link preview task feeds the ModelFactory provider, and so does the announcement
 * request factory built on the AppComponent's announcement repository. The builder must get both
 * the ModelFactory and the AppComponent before build, or build throws IllegalStateException.
 */
package com.quaneto.h.g.c.modifyentity;

import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.dagger.component.linkpreview.LinkPreviewModule;
import com.quaneto.di.dagger.component.linkpreview.LinkPreviewTaskFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.announcement.AnnouncementApi;
import com.quaneto.announcement.request.CreateAnnouncementRequestFactory;
import com.quaneto.usecase.model.linkpreview.LinkPreviewApi;
import com.quaneto.usecase.model.linkpreview.interactor.LinkPreviewTask;
import com.quaneto.i.d.messages.MessagesRepository;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.feed.edit.BaseEditFragment;
import com.quaneto.ui.activity.ModifyEntityActivity;
import com.quaneto.ui.activity.ModifyEntityActivityInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Injects {@link ModifyEntityActivity} with the base activity use cases and the edit fragment
 * chosen by {@link ModelFactory}.
 */
public final class DaggerModifyEntityComponent implements ActivityInjector {

  /**
   * Kept so that each injection can ask the AppComponent again for the executor, scheduler and
   * messages repository.
   */
  private AppComponent appComponent;
  private AnnouncementRepositoryProvider announcementRepositoryProvider;
  private ThreadExecutorProvider threadExecutorProvider;
  private PostExecutionThreadProvider postExecutionThreadProvider;
  private CreateAnnouncementRequestFactory createAnnouncementRequestFactory;
  private LinkPreviewRepositoryProvider linkPreviewRepositoryProvider;
  /**
   * Wrapped in DoubleCheck, so the first get creates the task through LinkPreviewModule and every
   * later get on this component returns that same task.
   */
  private Provider<LinkPreviewTask> linkPreviewTaskProvider;
  /**
   * Also memoized: the first injection creates the fragment, and any later inject on this same
   * component hands the activity that same fragment instance.
   */
  private Provider<BaseEditFragment> editFragmentProvider;

  public static ModifyEntityComponentBuilder builder() {
    return new ModifyEntityComponentBuilder();
  }

  /**
   * Creates a fresh GetMessageIds on each call with the AppComponent's executor and post-execution
   * thread, then sets its messages repository field. A null from the AppComponent stops here with
   * a NullPointerException that carries the message shown.
   */
  private GetMessageIds getMessageIds() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    GetMessageIds useCase = GetMessageIdsFactory.newInstance(threadExecutor, postExecutionThread);
    injectGetMessageIds(useCase);
    return useCase;
  }

  private GetMessages getMessages() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    GetMessages useCase = GetMessagesFactory.newInstance(threadExecutor, postExecutionThread);
    injectGetMessages(useCase);
    return useCase;
  }

  /**
   * Builds a PollMessages, not a GetMessages. It is the use case the activity receives through
   * injectPollMessages.
   */
  private PollMessages getUnreadMessages() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    PollMessages useCase = PollMessagesFactory.newInstance(threadExecutor, postExecutionThread);
    injectGetUnreadMessages(useCase);
    return useCase;
  }

  private DaggerModifyEntityComponent(ModifyEntityComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The order matters: each provider must exist before the factory that takes it is created. The
   * edit fragment provider comes last because it needs both the announcement request factory and
   * the link preview task provider.
   */
  private void initialize(ModifyEntityComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.announcementRepositoryProvider = new AnnouncementRepositoryProvider(builder.appComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.appComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.appComponent);
    // The factory gets providers rather than values, so the repository, executor and scheduler are
    // looked up from the AppComponent only when a request is built.
    this.createAnnouncementRequestFactory = CreateAnnouncementRequestFactory.create(
        announcementRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.linkPreviewRepositoryProvider = new LinkPreviewRepositoryProvider(builder.appComponent);
    // Uses the builder's LinkPreviewModule, which build has already filled in with a default one
    // when none was set.
    this.linkPreviewTaskProvider = DoubleCheck.provider(LinkPreviewTaskFactory.create(
        builder.linkPreviewModule, linkPreviewRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.editFragmentProvider = DoubleCheck.provider(ModelFactoryProvider.create(
        builder.modelFactory, createAnnouncementRequestFactory, linkPreviewTaskProvider));
  }

  /**
   * Sets the three base activity use cases first, then the edit fragment. The fragment comes from
   * the memoized provider, so building it runs ModelFactoryProvider and its dependencies only on
   * the first call.
   */
  private ModifyEntityActivity injectModifyEntityActivity(ModifyEntityActivity activity) {
    BaseActivityInjector.injectGetMessageIds(activity, getMessageIds());
    BaseActivityInjector.injectPollMessages(activity, getUnreadMessages());
    BaseActivityInjector.injectGetMessages(activity, getMessages());
    ModifyEntityActivityInjector.injectEditFragment(activity, editFragmentProvider.get());
    return activity;
  }

  @Override
  public void inject(ModifyEntityActivity activity) {
    injectModifyEntityActivity(activity);
  }

  /**
   * Field injection after construction: the use case is created without a repository, and the
   * repository is set here before the use case is handed to the activity.
   */
  private GetMessageIds injectGetMessageIds(GetMessageIds useCase) {
    MessagesRepository messagesRepository = appComponent.messagesRepository();
    Preconditions.checkNotNull(messagesRepository, "Cannot return null from a non-@Nullable component method");
    GetMessageIdsMembersInjector.injectMessagesRepository(useCase, messagesRepository);
    return useCase;
  }

  private PollMessages injectGetUnreadMessages(PollMessages useCase) {
    MessagesRepository messagesRepository = appComponent.messagesRepository();
    Preconditions.checkNotNull(messagesRepository, "Cannot return null from a non-@Nullable component method");
    PollMessagesMembersInjector.injectMessagesRepository(useCase, messagesRepository);
    return useCase;
  }

  private GetMessages injectGetMessages(GetMessages useCase) {
    MessagesRepository messagesRepository = appComponent.messagesRepository();
    Preconditions.checkNotNull(messagesRepository, "Cannot return null from a non-@Nullable component method");
    GetMessagesMembersInjector.injectMessagesRepository(useCase, messagesRepository);
    return useCase;
  }

  /**
   * Like the three wrappers below, it keeps no value. Each get asks the AppComponent again and
   * throws NullPointerException if the answer is null.
   */
  private static class LinkPreviewRepositoryProvider implements Provider<LinkPreviewApi> {

    private final AppComponent appComponent;

    LinkPreviewRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LinkPreviewApi get() {
      LinkPreviewApi linkPreviewRepository = appComponent.linkPreviewRepository();
      Preconditions.checkNotNull(linkPreviewRepository, "Cannot return null from a non-@Nullable component method");
      return linkPreviewRepository;
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {

    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
      Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
      return postExecutionThread;
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {

    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor threadExecutor = appComponent.threadExecutor();
      Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
      return threadExecutor;
    }
  }

  private static class AnnouncementRepositoryProvider implements Provider<AnnouncementApi> {

    private final AppComponent appComponent;

    AnnouncementRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnnouncementApi get() {
      AnnouncementApi announcementRepository = appComponent.announcementRepository();
      Preconditions.checkNotNull(announcementRepository, "Cannot return null from a non-@Nullable component method");
      return announcementRepository;
    }
  }

  /**
   * Collects the modules and the parent component. build hands the builder itself to the
   * component, so initialize reads these fields directly.
   */
  public static final class ModifyEntityComponentBuilder {

    private LinkPreviewModule linkPreviewModule;
    private ModelFactory modelFactory;
    private AppComponent appComponent;

    private ModifyEntityComponentBuilder() {
    }

    /**
     * Checks the inputs in a fixed order: it supplies a default LinkPreviewModule, then requires
     * the ModelFactory and then the AppComponent. The first one missing is named in the exception.
     */
    public ActivityInjector build() {
      if (linkPreviewModule == null) {
        this.linkPreviewModule = new LinkPreviewModule();
      }
      if (modelFactory == null) {
        throw new IllegalStateException(
            ModelFactory.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerModifyEntityComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so a null value never reaches the
     * missing-value check in build.
     */
    public ModifyEntityComponentBuilder modelFactory(
        ModelFactory modelFactory) {
      Preconditions.checkNotNull(modelFactory);
      this.modelFactory = modelFactory;
      return this;
    }

    /**
     * Sets the AppComponent, which every provider and use case in this component reads from.
     * Calling it again replaces the earlier value.
     */
    public ModifyEntityComponentBuilder mainComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
