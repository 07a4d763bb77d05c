/*
 * Implements VolunteerComponent by filling the injected members of three fragments and one
 * activity from services exposed by a single AppComponent. Each public inject method forwards to a
 * private helper, which builds most collaborators through a create method in two steps: first
 * fetch ThreadExecutor and PostExecutionThread and pass them to a factory, then set the remaining
 * repository or API field through a static injector. Nothing is cached, so every injection repeats
 * every AppComponent lookup. A null from any AppComponent getter stops injection with a
 * NullPointerException. The only state is the AppComponent reference taken from the Builder, which
 * must be set before build().
 */
package com.quaneto.di;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.i.removal.ItemRemover;
import com.quaneto.i.d.organization.GetOrganizationUseCase;
import com.quaneto.i.d.organization.GetOrganizationUseCaseFactory;
import com.quaneto.i.d.organization.GetOrganizationUseCaseMembersInjector;
import com.quaneto.presentation.app.volunteer.VolunteerInfoActivity;
import com.quaneto.presentation.app.volunteer.VolunteerInfoActivityInjector;
import com.quaneto.ui.fragment.ScreenFieldInjector;
import com.quaneto.ui.fragment.WebContentFragment;
import com.quaneto.ui.fragment.feed.SettingsFragment;
import com.quaneto.ui.fragment.feed.VolunteerPendingFragmentInjector;
import com.quaneto.ui.fragment.feed.VolunteeringContainerFragment;
import com.quaneto.ui.fragment.feed.VolunteeringContainerFragmentInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.network.connectivity.ConnectivityProvider;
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
import com.quaneto.organization.OrganizationService;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.query.remote.removal.RecordLoaderFactory;
import com.quaneto.query.remote.removal.RecordLoaderInjector;
import com.quaneto.network.request.EntityStatusRequest;
import com.quaneto.network.request.EntityStatusRequestFactory;
import com.quaneto.network.request.EntityStatusRequestInjector;
import com.quaneto.network.request.VolunteerDetailRequest;
import com.quaneto.network.request.VolunteerDetailRequestFactory;
import com.quaneto.network.request.VolunteerDetailRequestInjector;
import com.quaneto.network.request.VolunteerRequest;
import com.quaneto.network.request.VolunteerRequestFactory;
import com.quaneto.network.request.VolunteerRequestInjector;
import com.quaneto.network.request.VolunteeringDetailsRequest;
import com.quaneto.network.request.VolunteeringDetailsRequestFactory;
import com.quaneto.network.request.VolunteeringDetailsRequestInjector;
import dagger.internal.Preconditions;

public final class DaggerVolunteerComponent implements VolunteerComponent {
  /**
   * Source of every service and scheduler this component hands out; it is assigned once in
   * initialize and never reassigned, so all injections read from the same AppComponent.
   */
  private AppComponent applicationComponent;

  /**
   * Second step for a task built by createProfileLoadTask: the AppComponent's memberRepository,
   * typed as PhoneNumberApi, becomes the profile store and the AccountStore becomes the cache
   * writer. The instance is changed in place and returned as given.
   */
  private ProfileLoadTask injectProfileLoadTaskDependencies(ProfileLoadTask instance) {
    PhoneNumberApi phoneNumberApi = applicationComponent.memberRepository();
    Preconditions.checkNotNull(phoneNumberApi, "Cannot return null from a non-@Nullable component method");
    ProfileLoadTaskInjector.injectProfileStore(instance, phoneNumberApi);
    AccountStore accountStore = applicationComponent.accountStore();
    Preconditions.checkNotNull(accountStore, "Cannot return null from a non-@Nullable component method");
    ProfileLoadTaskInjector.injectCacheWriter(instance, accountStore);
    return instance;
  }

  /**
   * The scheduler lookups run before member injection, so a null executor fails before
   * memberRepository or accountStore is ever requested.
   */
  private ProfileLoadTask createProfileLoadTask() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    ProfileLoadTask profileLoadTask = ProfileLoadTaskFactory.create(
      threadExecutor,
      postExecutionThread
    );
    injectProfileLoadTaskDependencies(profileLoadTask);
    return profileLoadTask;
  }

  /**
   * The container fragment's only injected field is an organization repository, filled with a
   * GetOrganizationUseCase that is built anew on each call.
   */
  private VolunteeringContainerFragment injectFragmentDependencies(VolunteeringContainerFragment instance) {
    VolunteeringContainerFragmentInjector.injectOrganizationRepository(
      instance,
      createGetOrganizationUseCase()
    );
    return instance;
  }

  /**
   * Sets OrganizationService on an already constructed use case; createGetOrganizationUseCase
   * ignores the return value because the instance is changed in place.
   */
  private GetOrganizationUseCase injectOrganizationDependencies(GetOrganizationUseCase instance) {
    OrganizationService organizationService = applicationComponent.organizationService();
    Preconditions.checkNotNull(organizationService, "Cannot return null from a non-@Nullable component method");
    GetOrganizationUseCaseMembersInjector.injectOrganizationRepository(
      instance,
      organizationService
    );
    return instance;
  }

  /**
   * Same two-step shape as the create methods below: the factory receives the schedulers, and
   * member injection then adds the service.
   */
  private GetOrganizationUseCase createGetOrganizationUseCase() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    GetOrganizationUseCase getOrganizationUseCase = GetOrganizationUseCaseFactory.newInstance(
      threadExecutor,
      postExecutionThread
    );
    injectOrganizationDependencies(getOrganizationUseCase);
    return getOrganizationUseCase;
  }

  /**
   * Sets nine members on the activity. The three base slots receive
   * PollMessages, GetMessageIds and GetMessages, each its own instance with its own MessageService
   * lookup. If a later getter returns null, the fields already set stay set and the activity is
   * left partly injected.
   */
  private VolunteerInfoActivity injectVolunteerInfoActivity(VolunteerInfoActivity instance) {
    // Injecting one activity calls threadExecutor() and postExecutionThread() eight times each
    // (three message use cases, the community task, three request objects and the record loader),
    // messageService() three times, approvalApi() three times, and communityApi(),
    // cleverTapEventLogger() and itemRemover() once each.
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());
    // The event logger is the only member here taken straight from AppComponent instead of being
    // built through a create method.
    CleverTapEventLogger eventLogger = applicationComponent.cleverTapEventLogger();
    Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
    VolunteerInfoActivityInjector.injectEventTracker(
      instance,
      eventLogger
    );
    // The volunteer loader slot receives a FetchCommunityDetailsTask, which is the one
    // collaborator here built by a direct constructor call rather than by a factory.
    VolunteerInfoActivityInjector.injectVolunteerLoader(
      instance,
      createFetchCommunityDetailsTask()
    );
    // Accept, join and leave each receive a different request type, but all three get ApprovalApi
    // injected, each through its own approvalApi() lookup and null check.
    VolunteerInfoActivityInjector.injectAcceptService(
      instance,
      createVolunteerRequest()
    );
    VolunteerInfoActivityInjector.injectJoinService(
      instance,
      createVolunteerDetailRequest()
    );
    VolunteerInfoActivityInjector.injectLeaveService(
      instance,
      createEntityStatusRequest()
    );
    // The delete loader is a RecordLoader backed by ItemRemover rather than ApprovalApi.
    VolunteerInfoActivityInjector.injectDeleteLoader(
      instance,
      createRecordLoader()
    );
    return instance;
  }

  /**
   * PollMessages, GetMessageIds and GetMessages follow identical steps and differ only in factory
   * and member injector; each ends with MessageService set as its messages repository.
   */
  private PollMessages createPollMessages() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    PollMessages pollMessages = PollMessagesFactory.newInstance(
      threadExecutor,
      postExecutionThread
    );
    injectPollMessagesDependencies(pollMessages);
    return pollMessages;
  }

  private GetMessageIds createGetMessageIds() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    GetMessageIds getMessageIds = GetMessageIdsFactory.newInstance(
      threadExecutor,
      postExecutionThread
    );
    injectGetMessageIdsDependencies(getMessageIds);
    return getMessageIds;
  }

  private GetMessages createGetMessages() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    GetMessages getMessages = GetMessagesFactory.newInstance(
      threadExecutor,
      postExecutionThread
    );
    injectGetMessagesDependencies(getMessages);
    return getMessages;
  }

  /**
   * The same MessageService lookup and null check are repeated in the GetMessages and
   * GetMessageIds variants, so a change to how MessageService is supplied must be made in all
   * three.
   */
  private PollMessages injectPollMessagesDependencies(PollMessages instance) {
    MessageService messageService = applicationComponent.messageService();
    Preconditions.checkNotNull(messageService, "Cannot return null from a non-@Nullable component method");
    PollMessagesMembersInjector.injectMessagesRepository(
      instance,
      messageService
    );
    return instance;
  }

  /**
   * Unlike its neighbours, this task gets all three dependencies through its constructor and has
   * no member-injection step. CommunityApi is fetched and checked first, so a null API fails
   * before either scheduler is requested.
   */
  private FetchCommunityDetailsTask createFetchCommunityDetailsTask() {
    CommunityApi communityApi = applicationComponent.communityApi();
    Preconditions.checkNotNull(communityApi, "Cannot return null from a non-@Nullable component method");
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    FetchCommunityDetailsTask fetchCommunityDetailsTask =
      new FetchCommunityDetailsTask(
        communityApi,
        threadExecutor,
        postExecutionThread
      );
    return fetchCommunityDetailsTask;
  }

  /**
   * Builds the activity's delete loader; its ItemRemover is added afterwards by
   * injectRecordLoaderDependencies.
   */
  private RecordLoader createRecordLoader() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    RecordLoader recordLoader = RecordLoaderFactory.create(
      threadExecutor,
      postExecutionThread
    );
    injectRecordLoaderDependencies(recordLoader);
    return recordLoader;
  }

  /**
   * Called once by the WebContentFragment path and once by the SettingsFragment path, so each of
   * those screens gets the result of its own factory call and its own ApprovalApi lookup.
   */
  private VolunteeringDetailsRequest createVolunteeringDetailsRequest() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    VolunteeringDetailsRequest volunteeringDetailsRequest = VolunteeringDetailsRequestFactory.create(
      threadExecutor,
      postExecutionThread
    );
    injectVolunteeringDetailsRequestDependencies(volunteeringDetailsRequest);
    return volunteeringDetailsRequest;
  }

  /**
   * Supplies the activity's leave service; ApprovalApi is added after the factory call.
   */
  private EntityStatusRequest createEntityStatusRequest() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    EntityStatusRequest entityStatusRequest = EntityStatusRequestFactory.create(
      threadExecutor,
      postExecutionThread
    );
    injectEntityStatusDependencies(entityStatusRequest);
    return entityStatusRequest;
  }

  private VolunteerDetailRequest createVolunteerDetailRequest() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    VolunteerDetailRequest volunteerDetailRequest = VolunteerDetailRequestFactory.create(
      threadExecutor,
      postExecutionThread
    );
    injectVolunteerDetailRequestDependencies(volunteerDetailRequest);
    return volunteerDetailRequest;
  }

  private VolunteerRequest createVolunteerRequest() {
    ThreadExecutor threadExecutor = applicationComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = applicationComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    VolunteerRequest volunteerRequest = VolunteerRequestFactory.newInstance(
      threadExecutor,
      postExecutionThread
    );
    injectVolunteerRequestDependencies(volunteerRequest);
    return volunteerRequest;
  }

  /**
   * ApprovalApi is the only member injected into this request; the injectors for the other three
   * request types do the same through their own injector classes.
   */
  private VolunteeringDetailsRequest injectVolunteeringDetailsRequestDependencies(VolunteeringDetailsRequest instance) {
    ApprovalApi approvalApi = applicationComponent.approvalApi();
    Preconditions.checkNotNull(approvalApi, "Cannot return null from a non-@Nullable component method");
    VolunteeringDetailsRequestInjector.injectApi(instance, approvalApi);
    return instance;
  }

  private GetMessages injectGetMessagesDependencies(GetMessages instance) {
    MessageService messageService = applicationComponent.messageService();
    Preconditions.checkNotNull(messageService, "Cannot return null from a non-@Nullable component method");
    GetMessagesMembersInjector.injectMessagesRepository(
      instance,
      messageService
    );
    return instance;
  }

  private GetMessageIds injectGetMessageIdsDependencies(GetMessageIds instance) {
    MessageService messageService = applicationComponent.messageService();
    Preconditions.checkNotNull(messageService, "Cannot return null from a non-@Nullable component method");
    GetMessageIdsMembersInjector.injectMessagesRepository(
      instance,
      messageService
    );
    return instance;
  }

  private EntityStatusRequest injectEntityStatusDependencies(EntityStatusRequest instance) {
    ApprovalApi approvalApi = applicationComponent.approvalApi();
    Preconditions.checkNotNull(approvalApi, "Cannot return null from a non-@Nullable component method");
    EntityStatusRequestInjector.injectApi(instance, approvalApi);
    return instance;
  }

  private VolunteerDetailRequest injectVolunteerDetailRequestDependencies(VolunteerDetailRequest instance) {
    ApprovalApi approvalApi = applicationComponent.approvalApi();
    Preconditions.checkNotNull(approvalApi, "Cannot return null from a non-@Nullable component method");
    VolunteerDetailRequestInjector.injectApi(instance, approvalApi);
    return instance;
  }

  private VolunteerRequest injectVolunteerRequestDependencies(VolunteerRequest instance) {
    ApprovalApi approvalApi = applicationComponent.approvalApi();
    Preconditions.checkNotNull(approvalApi, "Cannot return null from a non-@Nullable component method");
    VolunteerRequestInjector.injectApi(instance, approvalApi);
    return instance;
  }

  /**
   * ItemRemover becomes the loader's service; ApprovalApi plays no part here.
   */
  private RecordLoader injectRecordLoaderDependencies(RecordLoader instance) {
    ItemRemover itemRemover = applicationComponent.itemRemover();
    Preconditions.checkNotNull(itemRemover, "Cannot return null from a non-@Nullable component method");
    RecordLoaderInjector.injectService(instance, itemRemover);
    return instance;
  }

  /**
   * The fragment's single injected field, its content loader, is a VolunteeringDetailsRequest
   * wired with ApprovalApi.
   */
  private WebContentFragment injectWebContentFragmentDependencies(WebContentFragment instance) {
    ScreenFieldInjector.injectContentLoader(instance, createVolunteeringDetailsRequest());
    return instance;
  }

  /**
   * Sets three members in order: a ProfileLoadTask, the ConnectivityProvider, and a
   * VolunteeringDetailsRequest as the become-member request. A null from a later getter throws
   * after the earlier members are already set, which leaves the fragment partly injected.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    VolunteerPendingFragmentInjector.injectProfileLoadTask(instance, createProfileLoadTask());
    ConnectivityProvider connectivityProvider = applicationComponent.connectivityProvider();
    Preconditions.checkNotNull(connectivityProvider, "Cannot return null from a non-@Nullable component method");
    VolunteerPendingFragmentInjector.injectConnectivityProvider(
      instance,
      connectivityProvider
    );
    VolunteerPendingFragmentInjector.injectBecomeMemberRequest(
      instance,
      createVolunteeringDetailsRequest()
    );
    return instance;
  }

  /**
   * Only copies the AppComponent; Builder.build has already rejected a missing one, so the field
   * is non-null from construction on.
   */
  private void initialize(final DaggerVolunteerComponent.Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * The constructor is private, so this is the only way to create a component: set
   * applicationComponent on the returned Builder, then call build().
   */
  public static DaggerVolunteerComponent.Builder builder() {
    return new DaggerVolunteerComponent.Builder();
  }

  private DaggerVolunteerComponent(final DaggerVolunteerComponent.Builder builder) {
    initialize(builder);
  }

  /**
   * Each public inject method forwards to its private helper, which mutates the passed instance in
   * place; the helper's return value is discarded.
   */
  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(VolunteeringContainerFragment fragment) {
    injectFragmentDependencies(fragment);
  }

  @Override
  public void inject(WebContentFragment volunteeringContentFragment) {
    injectWebContentFragmentDependencies(volunteeringContentFragment);
  }

  @Override
  public void inject(VolunteerInfoActivity volunteerInfoActivity) {
    injectVolunteerInfoActivity(volunteerInfoActivity);
  }

  /**
   * Collects the single required AppComponent; calling applicationComponent again before build
   * replaces the earlier value.
   */
  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent when applicationComponent was never called;
     * otherwise every call creates a new component that holds the same AppComponent.
     */
    public VolunteerComponent build() {
      if (applicationComponent == null)  {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVolunteerComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build() can only ever see an unset value,
     * not an explicit null. Returns this so calls can be chained.
     */
    public DaggerVolunteerComponent.Builder applicationComponent(final AppComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
