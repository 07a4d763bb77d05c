/*
 * Implements the community injection interface by building each dependency on demand from a parent
 * AppComponent. A builder collects the module and the AppComponent, and build rejects either one
 * if missing. The private constructor then copies the AppComponent into the one field that every
 * helper reads. Each public inject call forwards to a private inject helper, which calls create
 * methods that pull the community API, the thread executor, the post-execution thread and other
 * services from AppComponent. Objects made by a factory then get one more field set by a members
 * injector. The component caches nothing, so each create call constructs again.
 */
package com.quaneto.di.community;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.usecase.feature.community.task.FetchCommunityPageTask;
import com.quaneto.usecase.feature.community.task.JoinCommunityTask;
import com.quaneto.usecase.feature.community.task.LeaveCommunityTask;
import com.quaneto.usecase.feature.community.task.MuteCommunityTask;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.presentation.app.community.CommunityInfoActivity;
import com.quaneto.presentation.app.community.CommunityInfoActivityMembersInjector;
import com.quaneto.presentation.app.community.CommunityListFragment;
import com.quaneto.presentation.app.community.CommunityListFragment_MembersInjector;
import com.quaneto.presentation.app.community.CommunityPresenter;
import com.quaneto.presentation.app.community.CommunityPresenterFactory;
import com.quaneto.presentation.app.community.CommunityPresenterMembersInjector;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.KeyedEntityLoaderFactory;
import com.quaneto.query.entity.KeyedEntityLoaderInjector;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.query.remote.removal.RecordLoaderFactory;
import com.quaneto.query.remote.removal.RecordLoaderInjector;
import com.quaneto.ui.activity.CommunityChooserActivity;
import com.quaneto.ui.activity.CommunityChooserActivityInjector;
import com.quaneto.ui.fragment.people.SelectPostFragment;
import com.quaneto.ui.fragment.people.SelectPostFragmentInjector;
import com.quaneto.ui.fragment.postgroup.SelectPostToGroupFragment;
import com.quaneto.ui.fragment.postgroup.SelectPostToGroupInjector;

import dagger.internal.Preconditions;

public final class CommunityComponentImpl implements CommunityComponent {
  /**
   * Set once in initialize and read by every create and inject helper. It is the only source of
   * the APIs, executors and repositories handed out here.
   */
  private AppComponent appComponent;

  /**
   * Only reachable through CommunityComponentBuilder.build, which has already checked that both
   * builder fields are non-null.
   */
  private CommunityComponentImpl(CommunityComponentBuilder builder) {
    initialize(builder);
  }

  public static CommunityComponentBuilder builder() {
    return new CommunityComponentBuilder();
  }

  /**
   * Returns a new controller on each call, wrapping the abuse API. If appComponent.abuseApi()
   * returns null, the call throws a NullPointerException carrying the given message instead of
   * building a controller with a null API.
   */
  private ReportPanelController abuseReporter() {
    return new ReportPanelController(Preconditions.checkNotNull(appComponent.abuseApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The five community tasks built with new in this class share one constructor shape: the
   * community API, then the worker executor, then the post-execution thread. Each argument is
   * null-checked, so a misconfigured AppComponent fails here, during injection.
   */
  private JoinCommunityTask createJoinCommunityTask() {
    return new JoinCommunityTask(Preconditions.checkNotNull(appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory creates the presenter with no arguments, and injectCommunityPresenter gives it its
   * tasks afterwards.
   */
  private CommunityPresenter createCommunityPresenter() {
    return injectCommunityPresenter(CommunityPresenterFactory.create());
  }

  private LeaveCommunityTask createLeaveCommunityTask() {
    return new LeaveCommunityTask(Preconditions.checkNotNull(appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Construction takes two steps: the factory receives only the two executors, then
   * injectRecordLoader sets the removal service. The loader is incomplete until that second step
   * returns. KeyedEntityLoader and the three message use cases follow the same pattern.
   */
  private RecordLoader createRecordLoader() {
    return injectRecordLoader(RecordLoaderFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private FetchCommunityPageTask createFetchCommunityPageTask() {
    return new FetchCommunityPageTask(Preconditions.checkNotNull(appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private FetchCommunityDetailsTask createFetchCommunityDetailsTask() {
    return new FetchCommunityDetailsTask(Preconditions.checkNotNull(appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private KeyedEntityLoader createKeyedEntityLoader() {
    return injectKeyedEntityLoader(KeyedEntityLoaderFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private PollMessages createPollMessages() {
    return injectPollMessages(PollMessagesFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessages createGetMessages() {
    return injectGetMessages(GetMessagesFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private SearchCommunitiesTask createSearchCommunitiesTask() {
    return new SearchCommunitiesTask(Preconditions.checkNotNull(appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetMessageIds createGetMessageIds() {
    return injectGetMessageIds(GetMessageIdsFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private MuteCommunityTask createMuteCommunityTask() {
    return new MuteCommunityTask(Preconditions.checkNotNull(appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once from the constructor. Any create method called before it would dereference a null
   * appComponent.
   */
  private void initialize(final CommunityComponentBuilder builder) {
      // The module's provider is built, but its result is not kept.
      dagger.internal.DoubleCheck.provider(AppModuleFactory.create(builder.communityModule));
      // Only the AppComponent is kept; every dependency is pulled from it at injection time, not
      // at build time.
      this.appComponent = builder.appComponent;
  }

  /**
   * Sets the three message fields shared by base activities first, then the screen's own fields.
   * For example, one call builds eleven objects, counting the presenter's two tasks, and asks
   * appComponent for threadExecutor nine times and for messagesRepository three times. Injecting
   * the same activity twice replaces every field with newly built objects.
   */
  private CommunityInfoActivity injectCommunityInfoActivity(CommunityInfoActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());
    CommunityInfoActivityMembersInjector.injectEntityLoader(instance, createKeyedEntityLoader());
    CommunityInfoActivityMembersInjector.injectFetchDetailsTask(instance, createFetchCommunityDetailsTask());
    CommunityInfoActivityMembersInjector.injectMuteTask(instance, createMuteCommunityTask());
    CommunityInfoActivityMembersInjector.injectAbuseReporter(instance, abuseReporter());
    CommunityInfoActivityMembersInjector.injectRecordLoader(instance, createRecordLoader());
    // createCommunityPresenter takes nothing from the activity, so its two tasks do not depend on
    // the objects injected above.
    CommunityInfoActivityMembersInjector.injectPresenter(instance, createCommunityPresenter());
    return instance;
  }

  /**
   * Each public inject overload only forwards to its private helper and drops the returned
   * instance, since the caller already holds it.
   */
  @Override
  public void inject(CommunityInfoActivity communityInfoActivity) {
    injectCommunityInfoActivity(communityInfoActivity);
  }

  @Override
  public void inject(CommunityChooserActivity communityChooserActivity) {
    injectCommunityChooserActivity(communityChooserActivity);
  }

  @Override
  public void inject(CommunityListFragment communityListFragment) {
    injectCommunityListFragment(communityListFragment);
  }

  @Override
  public void inject(SelectPostFragment selectPostFragment) {
    injectSelectPostFragment(selectPostFragment);
  }

  @Override
  public void inject(SelectPostToGroupFragment selectPostToGroupFragment) {
    injectSelectPostToGroupFragment(selectPostToGroupFragment);
  }

  /**
   * The three message use cases each receive messagesRepository from AppComponent, null-checked
   * again on every call.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    PollMessagesMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The chooser needs only the details task, built new from the community API and both executors.
   */
  private CommunityChooserActivity injectCommunityChooserActivity(CommunityChooserActivity instance) {
    CommunityChooserActivityInjector.injectCommunityDetailsTask(instance, createFetchCommunityDetailsTask());
    return instance;
  }

  /**
   * The list fragment receives two separately constructed tasks, a page-fetch task and a search
   * task, built from the same three AppComponent services.
   */
  private CommunityListFragment injectCommunityListFragment(CommunityListFragment instance) {
    CommunityListFragment_MembersInjector.injectCommunityListUseCase(instance, createFetchCommunityPageTask());
    CommunityListFragment_MembersInjector.injectJoinCommunityUseCase(instance, createSearchCommunitiesTask());
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    GetMessagesMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each of the two selection fragments gets its own search task; they share only the AppComponent
   * services behind it.
   */
  private SelectPostFragment injectSelectPostFragment(SelectPostFragment instance) {
    SelectPostFragmentInjector.injectSearchCommunitiesTask(instance, createSearchCommunitiesTask());
    return instance;
  }

  private SelectPostToGroupFragment injectSelectPostToGroupFragment(SelectPostToGroupFragment instance) {
    SelectPostToGroupInjector.injectPostModel(instance, createSearchCommunitiesTask());
    return instance;
  }

  /**
   * Finishes the factory-made loader by setting its share API. createKeyedEntityLoader calls this
   * before returning, so callers never see the loader without it.
   */
  private KeyedEntityLoader injectKeyedEntityLoader(KeyedEntityLoader instance) {
    KeyedEntityLoaderInjector.injectShareApi(instance, Preconditions.checkNotNull(appComponent.shareApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the service from appComponent.itemRemover() on a loader that the factory built with
   * executors only.
   */
  private RecordLoader injectRecordLoader(RecordLoader instance) {
    RecordLoaderInjector.injectService(instance, Preconditions.checkNotNull(appComponent.itemRemover(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Takes the factory-made presenter and sets two newly created tasks on it: a join task and a
   * leave task.
   */
  private CommunityPresenter injectCommunityPresenter(CommunityPresenter instance) {
    CommunityPresenterMembersInjector.setPostsLoader(instance, createJoinCommunityTask());
    CommunityPresenterMembersInjector.setInfoLoader(instance, createLeaveCommunityTask());
    return instance;
  }

  /**
   * A fluent builder: get one from builder(), call both setters in any order, then call build. A
   * setter throws NullPointerException on null right away. build throws IllegalStateException
   * naming the type that was never set; for example, omitting setAppComponent gives AppComponent's
   * canonical name followed by "must be set".
   */
  public static final class CommunityComponentBuilder {
    private AppModule communityModule;

    private AppComponent appComponent;

    private CommunityComponentBuilder() {
    }

    /**
     * Checks the module before the AppComponent, so when both are missing the exception names
     * AppModule.
     */
    public CommunityComponent build() {
      if(communityModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CommunityComponentImpl(this);
    }

    /**
     * Returns this for chaining; calling it again overwrites the earlier module.
     */
    public CommunityComponentBuilder setCommunityModule(AppModule communityModule) {
      this.communityModule = Preconditions.checkNotNull(communityModule);
      return this;
    }

    public CommunityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
