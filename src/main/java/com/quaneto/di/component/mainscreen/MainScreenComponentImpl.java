/*
 * Builds and injects the object graph for MainScreenActivity from a required AppComponent.
 * initialize wires long-lived providers once: small classes at the bottom forward to AppComponent
 * getters, and DoubleCheck wraps the donation list request, the presenter and the list task so
 * each is created once per component. Each inject call then builds a fresh PollMessages,
 * GetMessageIds, GetMessages, DeviceRegistrationTask, SearchCommunitiesTask, ProfileSyncTask and
 * UserStateSaver, and sets them on the activity in a fixed order. Most of these go through a
 * factory first and then member injection. Any null from AppComponent surfaces as
 * NullPointerException.
 */
package com.quaneto.di.component.mainscreen;

import android.content.Context;

import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.core.di.component.list.ListModule;
import com.quaneto.core.di.component.list.ListModuleFactory;
import com.quaneto.di.graph.feature.donation.FirstProviderFactory;
import com.quaneto.di.graph.feature.donation.ProvidersModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.ServiceFactory;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.auth.tasks.ProfileSyncTask;
import com.quaneto.auth.tasks.ProfileSyncTaskFactory;
import com.quaneto.auth.tasks.ProfileSyncTaskInjector;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTaskFactory;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTaskInjector;
import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.presentation.app.main.view.MainScreenActivityMembersInjector;
import com.quaneto.presentation.app.main.view.MainScreenPresenter;
import com.quaneto.presentation.app.main.view.MainScreenPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainScreenComponentImpl implements MainScreenActivityInjector {
  /**
   * DoubleCheck-wrapped in initialize: one DonationListRequest per component, created lazily on
   * first get. It is passed only to the presenter factory.
   */
  private Provider<DonationListRequest> donationListRequestProvider;

  /**
   * One presenter per component: every MainScreenActivity injected by this instance receives the
   * same MainScreenPresenter object.
   */
  private Provider<MainScreenPresenter> mainScreenPresenterProvider;

  /**
   * Shared ListTask; each ProfileSyncTask built here gets this same instance as its offers task.
   */
  private Provider<ListTask> listTaskProvider;

  private AppComponent appComponent;

  /**
   * Forwarding provider whose get returns appComponent.donationRepository(), null-checked, on
   * every call.
   */
  private PreferencesProvider preferencesProvider;

  /**
   * Forwards to appComponent.getListSource() on each get; consumed only by the ListTask factory.
   */
  private ConfigProvider configProvider;

  /**
   * Forwards to appComponent.threadExecutor() on each get; passed to both the donation and list
   * factories.
   */
  private UserProvider userProvider;

  /**
   * Forwards to appComponent.postExecutionThread() on each get; passed to both the donation and
   * list factories.
   */
  private SessionProvider sessionProvider;

  /**
   * All wiring happens in initialize; the Builder guarantees appComponent is non-null by this
   * point.
   */
  private MainScreenComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each DoubleCheck factory call reads provider fields, so those fields must be
   * assigned first or the factory would be handed null. The presenter likewise needs
   * donationListRequestProvider already set.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    this.userProvider = new UserProvider(builder.appComponent);
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.donationListRequestProvider = DoubleCheck.provider(FirstProviderFactory.create(builder.module, preferencesProvider, userProvider, sessionProvider));
    this.mainScreenPresenterProvider = DoubleCheck.provider(MainScreenPresenterFactory.create(donationListRequestProvider));
    this.configProvider = new ConfigProvider(builder.appComponent);
    // builder.ignored is the ListModule that build filled with a default instance.
    this.listTaskProvider = DoubleCheck.provider(ListModuleFactory.create(builder.ignored, configProvider, userProvider, sessionProvider));
  }

  @Override
  public void injectMainScreenActivity(MainScreenActivity view) {
    injectMainScreenActivity2(view);
  }

  /**
   * PollMessages, GetMessageIds and GetMessages each call appComponent.messageService() on their
   * own, once per inject.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    PollMessagesMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    GetMessagesMembersInjector.injectMessagesRepository(instance, Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the device registration api after the factory has supplied the executors; a null api
   * throws NullPointerException.
   */
  private DeviceRegistrationTask injectDeviceRegistrationTask(DeviceRegistrationTask instance) {
    DeviceRegistrationTaskInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getDeviceRegistrationApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The profile store comes from memberRepository and the cache writer from accountStore. A
   * null from either throws NullPointerException before the ListTask is set.
   */
  private ProfileSyncTask injectProfileSyncTask(ProfileSyncTask instance) {
    ProfileSyncTaskInjector.injectProfileStore(instance, Preconditions.checkNotNull(appComponent.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    ProfileSyncTaskInjector.injectCacheWriter(instance, Preconditions.checkNotNull(appComponent.accountStore(), "Cannot return null from a non-@Nullable component method"));
    ProfileSyncTaskInjector.injectOffersTask(instance, listTaskProvider.get());
    return instance;
  }

  /**
   * The create methods share one shape. A factory call passes threadExecutor and
   * postExecutionThread, then the matching inject method fills the remaining fields and returns
   * the same instance.
   */
  private GetMessageIds createGetMessageIds() {
    GetMessageIds instance = GetMessageIdsFactory.newInstance(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    return injectGetMessageIds(instance);
  }

  /**
   * No member step here: ServiceFactory builds the saver straight from appComponent.context(),
   * which must be non-null.
   */
  private UserStateSaver createUserStateSaver() {
    Context context = Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    return ServiceFactory.create(context);
  }

  private DeviceRegistrationTask createDeviceRegistrationTask() {
    DeviceRegistrationTask instance = DeviceRegistrationTaskFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    return injectDeviceRegistrationTask(instance);
  }

  /**
   * Built by direct constructor, with the community api first and then the executor and
   * post-execution thread; no member injection follows.
   */
  private SearchCommunitiesTask createSearchCommunitiesTask() {
    return new SearchCommunitiesTask(Preconditions.checkNotNull(appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetMessages createGetMessages() {
    GetMessages instance = GetMessagesFactory.newInstance(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    return injectGetMessages(instance);
  }

  /**
   * Executors come from the factory; injectProfileSyncTask then adds the store, the cache writer
   * and the shared ListTask.
   */
  private ProfileSyncTask createProfileSyncTask() {
    ProfileSyncTask instance = ProfileSyncTaskFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    return injectProfileSyncTask(instance);
  }

  private PollMessages createPollMessages() {
    PollMessages instance = PollMessagesFactory.newInstance(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    return injectPollMessages(instance);
  }

  /**
   * BaseActivityInjector members go first: injectPollMessages, injectGetMessageIds
   * and injectGetMessages. MainScreenActivity's own members
   * follow. Any null from appComponent aborts injection partway, leaving earlier members set.
   */
  private MainScreenActivity injectMainScreenActivity2(MainScreenActivity instance) {
    // Each create call here yields a new object per inject, unlike the presenter, which is shared
    // across the component.
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());
    // On the DoubleCheck provider, the first get creates the presenter and later calls return it.
    MainScreenActivityMembersInjector.injectPresenter(instance, mainScreenPresenterProvider.get());
    MainScreenActivityMembersInjector.injectPushRegistry(instance, createDeviceRegistrationTask());
    MainScreenActivityMembersInjector.injectGroupsLoader(instance, createSearchCommunitiesTask());
    // Building the profile sync task calls listTaskProvider.get(), so the first inject also
    // creates the shared ListTask here.
    MainScreenActivityMembersInjector.injectProfileLoader(instance, createProfileSyncTask());
    MainScreenActivityMembersInjector.injectProfileStore(instance, createUserStateSaver());
    return instance;
  }

  /**
   * Holds the two modules and the AppComponent until build hands this Builder to the private
   * constructor.
   */
  public static final class Builder {
    private ProvidersModule module;

    private ListModule ignored;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only appComponent has a setter, so module and ignored are always fresh default instances set
     * at build time.
     */
    public MainScreenActivityInjector build() {
      if (module == null) {
        this.module = new ProvidersModule();
      }
      if (ignored == null) {
        this.ignored = new ListModule();
      }
      // Defaults are applied before this check, so a missing AppComponent still throws
      // IllegalStateException after those objects are created.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainScreenComponentImpl(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected at once with NullPointerException, so build's check only catches a setter
      // that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts an AppComponent getter to javax.inject.Provider so the factories can take it. Each get
   * re-reads AppComponent and null-checks the result, holding no value itself.
   */
  private static class PreferencesProvider implements Provider<DonationRepository> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DonationRepository get() {
      return Preconditions.checkNotNull(appComponent.donationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<ListSource> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ListSource get() {
      return Preconditions.checkNotNull(appComponent.getListSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    UserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
