/*
 * Wires the fields of two screens, CommunityDetailsFragment and VolunteerDetailsFragment, from
 * services held by a single AppComponent, its only state. A caller gets an instance from Builder,
 * which needs module() before build(). Each inject call fans out to create* methods. These build a
 * collaborator from the thread executor and post-execution thread, then pass it to a matching
 * inject* method that sets more fields from AppComponent. Nothing is cached: every call asks
 * AppComponent again and makes new instances, and any null it returns aborts the wiring with a
 * NullPointerException.
 */
package com.quaneto.di;

import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.KeyedEntityLoaderFactory;
import com.quaneto.query.entity.KeyedEntityLoaderInjector;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.search.EventSearchTaskFactory;
import com.quaneto.q.e.search.EventSearchTaskInjector;
import com.quaneto.network.request.EntityByIdRequest;
import com.quaneto.network.request.EntityByIdRequestFactory;
import com.quaneto.network.request.EntityByIdRequestInjector;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.q.e.update.UpdateModelTaskFactory;
import com.quaneto.q.e.update.UpdateModelTaskInjector;
import com.quaneto.api.polls.PollRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.usecase.feature.community.task.LeaveCommunityTask;
import com.quaneto.usecase.feature.community.task.MuteCommunityTask;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.search3.SearchGateway;
import com.quaneto.search3.SearchUseCase;
import com.quaneto.search3.SearchUseCaseFactory;
import com.quaneto.search3.SearchUseCaseInjector;
import com.quaneto.usecase.model.share.ShareApi;
import com.quaneto.strings.StringProvider;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.ContentSearchLoaderFactory;
import com.quaneto.model.search.ContentSearchLoaderMembersInjector;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.model.search.LikeSearchLoaderFactory;
import com.quaneto.model.search.LikeSearchLoaderMembersInjector;
import com.quaneto.model.search.SuggestionSource;
import com.quaneto.logging.Logger;
import com.quaneto.presentation.app.community.CommunityDetailsFragment;
import com.quaneto.presentation.app.community.CommunityMembersInjector;
import com.quaneto.presentation.app.volunteer.VolunteerDetailsFragment;
import com.quaneto.presentation.app.volunteer.VolunteerDetailsFragmentInjector;
import com.quaneto.presenter.VolunteerPresenter;
import com.quaneto.presenter.VolunteerPresenterFactory;
import com.quaneto.presenter.VolunteerPresenterInjector;

import dagger.internal.Preconditions;

/**
 * Callers see this only as CommunityVolunteerInjector, the type that build() returns, so the two
 * inject methods are its whole public surface apart from builder().
 */
public final class DaggerAppComponent implements CommunityVolunteerInjector {
  /**
   * Source of every shared service. It is set once in initialize and read on each create* or
   * inject* call, never copied into fields of its own, so a service is fetched every time it is
   * needed.
   */
  private com.quaneto.di.provider.AppComponent appComponent;

  /**
   * Reachable only through Builder.build(), which has already rejected a missing AppComponent, so
   * appComponent is non-null from here on.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.appComponent = builder.appComponent;
  }

  /**
   * One call builds eleven new objects: ten collaborators plus the SearchUseCase inside the
   * presenter. None of them is shared with an earlier injection or with the volunteer screen.
   */
  @Override
  public void inject(CommunityDetailsFragment fragment) {  
    injectCommunityMembers(fragment);
  }

  /**
   * Builds eight new objects per call. They are a subset of the community screen's set, without
   * the by-id request and the mute and leave tasks.
   */
  @Override
  public void inject(VolunteerDetailsFragment volunteerMembers) {  
    injectVolunteerMembers(volunteerMembers);
  }

  /**
   * Built by constructor alone, from the community API and the two threading services. Unlike the
   * factory-built objects further down, it needs no member injection afterwards.
   */
  private MuteCommunityTask createMuteCommunityTask() {  
    CommunityApi delegatedCommunityApi = appComponent.communityApi();
    // Every service read from AppComponent is null-checked at once, so a misconfigured provider
    // fails here, naming the broken contract, and does not surface later inside the task.
    if (delegatedCommunityApi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new MuteCommunityTask(delegatedCommunityApi, threadExecutor, postExecutionThread);
  }

  /**
   * Same constructor-only recipe as createMuteCommunityTask. Both fragments use it, and each gets
   * its own instance.
   */
  private FetchCommunityDetailsTask createFetchCommunityDetailsTask() {  
    CommunityApi delegatedCommunityApi = appComponent.communityApi();
    if (delegatedCommunityApi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new FetchCommunityDetailsTask(delegatedCommunityApi, threadExecutor, postExecutionThread);
  }

  /**
   * The third constructor-only community task; only injectCommunityMembers asks for it.
   */
  private LeaveCommunityTask createLeaveCommunityTask() {  
    CommunityApi delegatedCommunityApi = appComponent.communityApi();
    if (delegatedCommunityApi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new LeaveCommunityTask(delegatedCommunityApi, threadExecutor, postExecutionThread);
  }

  /**
   * Two-phase construction: the factory takes the executor and post-execution thread as
   * constructor arguments, then injectEventSearchTask sets the StringProvider. The search use
   * case, by-id request, update task and the three loaders follow the same shape.
   */
  private EventSearchTask createEventSearchTask() {  
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread executionThread = appComponent.postExecutionThread();
    if (executionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    EventSearchTask eventSearchTask = EventSearchTaskFactory.create(threadExecutor, executionThread);
    return injectEventSearchTask(eventSearchTask);
  }

  /**
   * The presenter's factory takes no arguments, so all its dependencies come from member
   * injection. injectVolunteerPresenter hands back the same instance, so its return value can be
   * ignored.
   */
  private VolunteerPresenter createVolunteerPresenter() {  
    VolunteerPresenter provider = VolunteerPresenterFactory.create();
    injectVolunteerPresenter(provider);
    return provider;
  }

  /**
   * Called only while building a presenter, so each VolunteerPresenter gets its own SearchUseCase
   * and its own SearchGateway lookup.
   */
  private SearchUseCase createSearchUseCase() {  
    ThreadExecutor executor = appComponent.threadExecutor();
    if (executor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    SearchUseCase searchUseCase = SearchUseCaseFactory.create(executor, postExecutionThread);
    return injectSearchUseCase(searchUseCase);
  }

  /**
   * The factory supplies only the threading pair; the ApprovalApi is added afterwards by
   * injectEntityByIdRequest.
   */
  private EntityByIdRequest createEntityByIdRequest() {  
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    EntityByIdRequest entityByIdRequest = EntityByIdRequestFactory.create(threadExecutor, postExecutionThread);
    return injectEntityByIdRequest(entityByIdRequest);
  }

  /**
   * Receives its PollRepository after factory construction, in injectUpdateModelTask.
   */
  private UpdateModelTask createUpdateModelTask() {  
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    UpdateModelTask updateModelTask = UpdateModelTaskFactory.create(threadExecutor, postExecutionThread);
    return injectUpdateModelTask(updateModelTask);
  }

  /**
   * Built like createLikeSearchLoader. Both loaders end up with a SuggestionSource, each fetched
   * by its own call to AppComponent.
   */
  private ContentSearchLoader createContentSearchLoader() {  
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ContentSearchLoader contentSearchLoader = ContentSearchLoaderFactory.create(threadExecutor, postExecutionThread);
    return injectContentSearchLoader(contentSearchLoader);
  }

  private LikeSearchLoader createLikeSearchLoader() {  
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    LikeSearchLoader likeSearchLoader = LikeSearchLoaderFactory.create(threadExecutor, postExecutionThread);
    return injectLikeSearchLoader(likeSearchLoader);
  }

  /**
   * Completed by injectKeyedEntityLoader, which adds the ShareApi; both fragments ask for one.
   */
  private KeyedEntityLoader createKeyedEntityLoader() {  
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    if (threadExecutor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    if (postExecutionThread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    KeyedEntityLoader keyedEntityLoader = KeyedEntityLoaderFactory.create(threadExecutor, postExecutionThread);
    return injectKeyedEntityLoader(keyedEntityLoader);
  }

  /**
   * Fields are set in statement order. Collaborators are created lazily, one per line, just before
   * they are handed to CommunityMembersInjector, so a failure stops injection partway.
   */
  private CommunityDetailsFragment injectCommunityMembers(CommunityDetailsFragment instance) {  
    CommunityMembersInjector.injectGroupDetailUseCase(instance, createFetchCommunityDetailsTask());
    CommunityMembersInjector.injectDeepLinkResolver(instance, createVolunteerPresenter());
    CommunityMembersInjector.injectLikeUseCase(instance, createKeyedEntityLoader());
    CommunityMembersInjector.injectFeedLoader(instance, createEventSearchTask());
    // Fetched between the other injections. If it is null, the exception leaves only the four
    // fields above set: the details task, the presenter, the keyed loader and the event search
    // task.
    ConnectivityProvider connectivityProvider = appComponent.connectivityProvider();
    if (connectivityProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    CommunityMembersInjector.injectConnectivityObserver(instance, connectivityProvider);
    CommunityMembersInjector.injectVoteTask(instance, createUpdateModelTask());
    CommunityMembersInjector.injectLikePostUseCase(instance, createLikeSearchLoader());
    CommunityMembersInjector.injectUnlikePostUseCase(instance, createContentSearchLoader());
    CommunityMembersInjector.injectCommunityRequest(instance, createEntityByIdRequest());
    CommunityMembersInjector.injectJoinGroupUseCase(instance, createMuteCommunityTask());
    CommunityMembersInjector.injectLeaveGroupUseCase(instance, createLeaveCommunityTask());
    return instance;
  }

  /**
   * Sets the use case before the logger. A null logger therefore throws after a SearchUseCase has
   * already been built and assigned to the presenter.
   */
  private VolunteerPresenter injectVolunteerPresenter(VolunteerPresenter instance) {  
    VolunteerPresenterInjector.injectUseCase(instance, createSearchUseCase());
    Logger logger = appComponent.logger();
    if (logger == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    VolunteerPresenterInjector.injectLogger(instance, logger);
    return instance;
  }

  /**
   * Adds the gateway the search use case queries; createSearchUseCase is its only caller.
   */
  private SearchUseCase injectSearchUseCase(SearchUseCase instance) {  
    SearchGateway gateway = appComponent.searchGateway();
    if (gateway == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    SearchUseCaseInjector.injectSearchGateway(instance, gateway);
    return instance;
  }

  /**
   * Pairs the ApprovalApi from AppComponent with the request's api field after the factory has set
   * threading.
   */
  private EntityByIdRequest injectEntityByIdRequest(EntityByIdRequest instance) {  
    ApprovalApi api = appComponent.approvalApi();
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    EntityByIdRequestInjector.injectApi(instance, api);
    return instance;
  }

  /**
   * Supplies the ShareApi for the keyed loader; each loader triggers its own lookup.
   */
  private KeyedEntityLoader injectKeyedEntityLoader(KeyedEntityLoader instance) {  
    ShareApi shareApi = appComponent.shareApi();
    if (shareApi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    KeyedEntityLoaderInjector.injectShareApi(instance, shareApi);
    return instance;
  }

  /**
   * Sets the PollRepository from AppComponent on the task.
   */
  private UpdateModelTask injectUpdateModelTask(UpdateModelTask instance) {  
    PollRepository service = appComponent.pollRepository();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    UpdateModelTaskInjector.injectService(instance, service);
    return instance;
  }

  /**
   * Sets the StringProvider from AppComponent on the event search task.
   */
  private EventSearchTask injectEventSearchTask(EventSearchTask instance) {  
    StringProvider service = appComponent.stringProvider();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    EventSearchTaskInjector.injectService(instance, service);
    return instance;
  }

  /**
   * Repeats the SuggestionSource lookup done in injectContentSearchLoader. Whether the two loaders
   * share one object depends entirely on what AppComponent.suggestionSource() returns.
   */
  private LikeSearchLoader injectLikeSearchLoader(LikeSearchLoader instance) {  
    SuggestionSource repository = appComponent.suggestionSource();
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    LikeSearchLoaderMembersInjector.injectRepository(instance, repository);
    return instance;
  }

  private ContentSearchLoader injectContentSearchLoader(ContentSearchLoader instance) {  
    SuggestionSource repository = appComponent.suggestionSource();
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ContentSearchLoaderMembersInjector.injectRepository(instance, repository);
    return instance;
  }

  /**
   * Follows the same pattern as injectCommunityMembers, but fills VolunteerDetailsFragmentInjector
   * fields. Its presenter, loaders and tasks are new instances, distinct from any a community
   * fragment received.
   */
  private VolunteerDetailsFragment injectVolunteerMembers(VolunteerDetailsFragment instance) {  
    VolunteerDetailsFragmentInjector.injectDeepLinkResolver(instance, createVolunteerPresenter());
    VolunteerDetailsFragmentInjector.injectLikeUseCase(instance, createKeyedEntityLoader());
    VolunteerDetailsFragmentInjector.injectFeedUseCase(instance, createEventSearchTask());
    // Checked before use, so a null provider aborts after the presenter, the keyed loader and the
    // event search task are set, and before the vote task.
    ConnectivityProvider connectivityProvider = appComponent.connectivityProvider();
    if (connectivityProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    VolunteerDetailsFragmentInjector.injectConnectivityMonitor(instance, connectivityProvider);
    VolunteerDetailsFragmentInjector.injectVoteTask(instance, createUpdateModelTask());
    VolunteerDetailsFragmentInjector.injectPostUseCase(instance, createLikeSearchLoader());
    VolunteerDetailsFragmentInjector.injectPostRemoveUseCase(instance, createContentSearchLoader());
    VolunteerDetailsFragmentInjector.injectVolunteerLoadUseCase(instance, createFetchCommunityDetailsTask());
    return instance;
  }

  /**
   * Collects the one required dependency. module() must run before build(), and calling module()
   * again replaces the stored AppComponent.
   */
  public static final class Builder {
    private com.quaneto.di.provider.AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException naming the AppComponent type when module() was never called, so
     * a component is never created without its service source.
     */
    public CommunityVolunteerInjector build() {  
      if (appComponent == null) {
        throw new IllegalStateException(com.quaneto.di.provider.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder module(com.quaneto.di.provider.AppComponent appComponent) {  
      // checkNotNull rejects null, so a null argument fails at module() rather than later at
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
