/*
 * Wires an OrganizationFeaturesActivity from an AppComponent, which the nested builder requires
 * before it creates an injector. initialize runs once per injector and sets up memoized providers
 * for the donation list request and for both presenters, so every activity filled through one
 * injector shares those three objects. The task and message use cases are built anew on each
 * inject call by the create* helpers. Those helpers take threads and services straight from the
 * AppComponent, then finish setter-style wiring in the matching inject* helper. The four nested
 * Provider classes query the AppComponent on every get() and reject a null result.
 */
package com.quaneto.injection.organization;

import android.content.Context;

import com.quaneto.helpers.ServiceFactory;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.di.graph.feature.donation.FirstProviderFactory;
import com.quaneto.di.graph.feature.donation.ProvidersModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.presentation.app.main.view.MainScreenActivityMembersInjector;
import com.quaneto.presentation.app.main.view.MainScreenPresenter;
import com.quaneto.presentation.app.main.view.MainScreenPresenterFactory;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivityMembersInjector;
import com.quaneto.ui.activity.organization.OrganizationFeaturesPresenter;
import com.quaneto.ui.activity.organization.OrganizationPresenterFactory;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.auth.tasks.ProfileSyncTask;
import com.quaneto.auth.tasks.ProfileSyncTaskFactory;
import com.quaneto.auth.tasks.ProfileSyncTaskInjector;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.quaneto.usecase.model.device.DeviceRegistrationApi;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTaskFactory;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTaskInjector;
import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.list.task.ListTask;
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
import com.quaneto.organization.request.AboutRequestFactory;
import com.quaneto.model3.PhoneNumberApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrganizationFeaturesInjectorImpl implements OrganizationFeaturesInjector {
  /**
   * Memoized in initialize, so get() returns the same MainScreenPresenter for every activity this
   * injector fills.
   */
  private Provider<MainScreenPresenter> presenterProvider;

  /**
   * Also memoized. It holds the OrganizationFeaturesPresenter, which is set on the activity after
   * the main-screen members.
   */
  private Provider<OrganizationFeaturesPresenter> organizationPresenterProvider;

  /**
   * Memoized, so both presenter factories end up with one shared DonationListRequest once it is
   * first requested.
   */
  private Provider<DonationListRequest> donationListRequestProvider;

  /**
   * Source of every dependency this injector does not build itself. The helpers query it on each
   * call rather than keeping what it returned.
   */
  private AppComponent appComponent;

  /**
   * Yields a PostExecutionThread from the component, and is captured by FirstProviderFactory and
   * AboutRequestFactory.
   */
  private ConfigProvider configProvider;

  /**
   * Yields a DonationRepository, and only FirstProviderFactory reads it.
   */
  private RepositoryProvider repositoryProvider;

  /**
   * Yields a ThreadExecutor, and is shared by FirstProviderFactory and AboutRequestFactory.
   */
  private SessionProvider sessionProvider;

  /**
   * Not wrapped in DoubleCheck. Only OrganizationPresenterFactory captures it, and that factory's
   * result is memoized.
   */
  private AboutRequestFactory aboutRequestProvider;

  /**
   * Yields an OrganizationService, and is passed only to AboutRequestFactory.
   */
  private SettingsProvider settingsProvider;

  /**
   * Callers must set appComponent on the returned builder before build(), or build() throws
   * IllegalStateException.
   */
  public static OrganizationFeaturesInjectorBuilder builder() {
    return new OrganizationFeaturesInjectorBuilder();
  }

  /**
   * Builds a new ListTask on every call. createProfileSyncTask uses it, so each injected
   * ProfileSyncTask gets its own ListTask.
   */
  private ListTask createListTask() {
    // Each lookup goes through checkNotNull, so a null from the component stops creation with a
    // NullPointerException carrying this message instead of producing a half-wired task.
    ListSource listSource =
        Preconditions.checkNotNull(
            appComponent.getListSource(), "Cannot return null from a non-@Nullable component method");
    ThreadExecutor threadExecutor =
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread =
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    return new ListTask(listSource, threadExecutor, postExecutionThread);
  }

  /**
   * The factory constructs PollMessages with only the two threads. MessageService is set
   * afterwards by injectPollMessages, so the return value is fully wired.
   */
  private PollMessages createPollMessages() {
    // Threads are fetched from the component directly, not through sessionProvider and
    // configProvider. Both routes call the same component methods.
    ThreadExecutor threadExecutor =
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread =
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    return injectPollMessages(
        PollMessagesFactory.newInstance(threadExecutor, postExecutionThread));
  }

  /**
   * Builds a ProfileSyncTask and then sets its phone number API, account store and a fresh
   * ListTask through injectProfileSyncTask.
   */
  private ProfileSyncTask createProfileSyncTask() {
    ThreadExecutor threadExecutor =
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread =
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    // The task leaves the factory without its profile store, cache writer and offers task.
    // injectProfileSyncTask sets all three before the task reaches the activity.
    return injectProfileSyncTask(ProfileSyncTaskFactory.create(threadExecutor, postExecutionThread));
  }

  /**
   * Same two-step pattern as createPollMessages: construct with the two threads, then set the
   * MessageService through injectGetMessages.
   */
  private GetMessages createGetMessages() {
    ThreadExecutor threadExecutor =
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread =
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    return injectGetMessages(
        GetMessagesFactory.newInstance(threadExecutor, postExecutionThread));
  }

  /**
   * Unlike the message use cases, every dependency goes in through the constructor, so no inject
   * step follows.
   */
  private SearchCommunitiesTask createSearchCommunitiesTask() {
    CommunityApi communityApi =
        Preconditions.checkNotNull(
            appComponent.communityApi(), "Cannot return null from a non-@Nullable component method");
    ThreadExecutor threadExecutor =
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread =
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    return new SearchCommunitiesTask(communityApi, threadExecutor, postExecutionThread);
  }

  /**
   * Mirrors createGetMessages but finishes through injectGetMessageIds.
   */
  private GetMessageIds createGetMessageIds() {
    ThreadExecutor threadExecutor =
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread =
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    return injectGetMessageIds(
        GetMessageIdsFactory.newInstance(threadExecutor, postExecutionThread));
  }

  /**
   * Needs only the application Context, and ServiceFactory.create is called once per inject.
   */
  private UserStateSaver createUserStateSaver() {
    Context context =
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method");
    return ServiceFactory.create(context);
  }

  /**
   * Constructed with the two threads, then completed by injectDeviceRegistrationTask, which sets
   * the DeviceRegistrationApi.
   */
  private DeviceRegistrationTask createDeviceRegistrationTask() {
    ThreadExecutor threadExecutor =
        Preconditions.checkNotNull(
            appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread =
        Preconditions.checkNotNull(
            appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    return injectDeviceRegistrationTask(
        DeviceRegistrationTaskFactory.create(threadExecutor, postExecutionThread));
  }

  /**
   * Private, so instances come only from OrganizationFeaturesInjectorBuilder.build(), after
   * appComponent has been checked.
   */
  private OrganizationFeaturesInjectorImpl(OrganizationFeaturesInjectorBuilder builder) {
    initialize(builder);
  }

  /**
   * Order matters here. The repository, session and config providers must exist before
   * FirstProviderFactory captures them. donationListRequestProvider must exist before both presenter
   * factories capture it. settingsProvider must exist before AboutRequestFactory captures it.
   * Reordering would hand a null provider to a factory.
   */
  private void initialize(final OrganizationFeaturesInjectorBuilder builder) {
    // Stored first because the create* and inject* helpers read this field rather than the
    // builder.
    this.appComponent = builder.appComponent;
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    // DoubleCheck makes the wrapped factory's get() run at most once, on first use, and reuses its
    // DonationListRequest afterwards. builder.networkModule is never null here, because build()
    // fills it in when unset.
    this.donationListRequestProvider =
        DoubleCheck.provider(
            FirstProviderFactory.create(
                builder.networkModule,
                repositoryProvider,
                sessionProvider,
                configProvider));

    // The presenter factory receives the provider rather than a DonationListRequest, and the
    // presenter it yields is memoized too.
    this.presenterProvider =
        DoubleCheck.provider(MainScreenPresenterFactory.create(donationListRequestProvider));

    // Assigned after the main presenter because only AboutRequestFactory below needs it.
    settingsProvider = new SettingsProvider(builder.appComponent);

    // The argument order is ThreadExecutor, PostExecutionThread, then OrganizationService
    // providers, matching sessionProvider, configProvider and settingsProvider.
    this.aboutRequestProvider =
        AboutRequestFactory.create(sessionProvider, configProvider, settingsProvider);

    // Memoized as well. It shares donationListRequestProvider with presenterProvider above.
    this.organizationPresenterProvider =
        DoubleCheck.provider(
            OrganizationPresenterFactory.create(
                donationListRequestProvider, aboutRequestProvider));
  }

  /**
   * Fills the activity in three layers: first the message use cases through BaseActivityInjector,
   * then the main-screen members, then the organization presenter. Each create* call builds fresh
   * objects, while both presenters come from memoized providers.
   */
  private OrganizationFeaturesActivity injectActivity(OrganizationFeaturesActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());

    // The first get() across the injector may trigger building the DonationListRequest. Later
    // activities reuse both the request and this presenter.
    MainScreenActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    MainScreenActivityMembersInjector.injectPushRegistry(instance, createDeviceRegistrationTask());
    MainScreenActivityMembersInjector.injectGroupsLoader(instance, createSearchCommunitiesTask());
    // The profile loader is a new ProfileSyncTask, which in turn carries its own new ListTask.
    MainScreenActivityMembersInjector.injectProfileLoader(instance, createProfileSyncTask());
    MainScreenActivityMembersInjector.injectProfileStore(instance, createUserStateSaver());

    // A second presenter on the same activity. It is built on the same DonationListRequest
    // instance as the MainScreenPresenter.
    OrganizationFeaturesActivityMembersInjector.injectPresenter(
        instance, organizationPresenterProvider.get());

    return instance;
  }

  /**
   * The instance returned by injectActivity is dropped, because injection works only by mutating
   * the passed activity.
   */
  @Override
  public void inject(OrganizationFeaturesActivity activity) {
    injectActivity(activity);
  }

  /**
   * Sets MessageService on an already constructed PollMessages and returns that same object, so
   * createPollMessages can return the call's result directly.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    MessageService messageService =
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
    PollMessagesMembersInjector.injectMessageService(instance, messageService);
    return instance;
  }

  /**
   * Same pattern for GetMessageIds. messageService() is queried anew on each call, as it is in the
   * neighbouring helpers.
   */
  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    MessageService messageService =
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
    GetMessageIdsMembersInjector.injectMessageService(instance, messageService);
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    MessageService messageService =
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
    GetMessagesMembersInjector.injectMessageService(instance, messageService);
    return instance;
  }

  /**
   * Completes a DeviceRegistrationTask by setting the API returned by getDeviceRegistrationApi().
   */
  private DeviceRegistrationTask injectDeviceRegistrationTask(DeviceRegistrationTask instance) {
    DeviceRegistrationApi deviceRegistrationApi =
        Preconditions.checkNotNull(
            appComponent.getDeviceRegistrationApi(), "Cannot return null from a non-@Nullable component method");
    DeviceRegistrationTaskInjector.injectApi(instance, deviceRegistrationApi);
    return instance;
  }

  /**
   * Sets three members in order: the PhoneNumberApi from memberRepository() as profile store, the
   * AccountStore as cache writer, and a newly built ListTask as offers task.
   */
  private ProfileSyncTask injectProfileSyncTask(ProfileSyncTask instance) {
    PhoneNumberApi phoneNumberApi =
        Preconditions.checkNotNull(
            appComponent.memberRepository(), "Cannot return null from a non-@Nullable component method");
    ProfileSyncTaskInjector.injectProfileStore(instance, phoneNumberApi);
    AccountStore accountStore =
        Preconditions.checkNotNull(
            appComponent.accountStore(), "Cannot return null from a non-@Nullable component method");
    ProfileSyncTaskInjector.injectCacheWriter(instance, accountStore);
    ProfileSyncTaskInjector.injectOffersTask(instance, createListTask());
    return instance;
  }

  /**
   * Like the other nested providers, this one caches nothing and asks the AppComponent on every
   * get().
   */
  private static class SettingsProvider implements Provider<OrganizationService> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationService get() {
      return Preconditions.checkNotNull(
          appComponent.organizationService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the component's PostExecutionThread on each get().
   */
  private static class ConfigProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the component's ThreadExecutor on each get().
   */
  private static class SessionProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the component's DonationRepository on each get().
   */
  private static class RepositoryProvider implements Provider<DonationRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DonationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.donationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /*
   * The component builder used to create an OrganizationFeaturesInjector.
   */
  public static final class OrganizationFeaturesInjectorBuilder {
    /**
     * There is no setter, so build() always supplies a new ProvidersModule for
     * FirstProviderFactory.
     */
    private ProvidersModule networkModule;
    private AppComponent appComponent;

    private OrganizationFeaturesInjectorBuilder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent if appComponent() was never called.
     * Otherwise each call returns a new injector with its own memoized providers.
     */
    public OrganizationFeaturesInjector build() {
      if (networkModule == null) {
        this.networkModule = new ProvidersModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new OrganizationFeaturesInjectorImpl(this);
    }

    /**
     * Rejects null immediately with a NullPointerException, and returns this so the call can chain
     * into build().
     */
    public OrganizationFeaturesInjectorBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
