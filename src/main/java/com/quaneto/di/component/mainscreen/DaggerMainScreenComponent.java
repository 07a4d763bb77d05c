/*
 * Wires the main screen's objects from an AppModule and an AppComponent collected by
 * MainScreenComponentBuilder. initialize runs once from the private constructor and builds every
 * provider chain before any inject method can be called. The nested adapter classes each turn one
 * AppComponent getter into a javax.inject.Provider and check its result for null on every get.
 * MainStateMapper, MainPresenter and HomePresenter sit behind DoubleCheck, so one component hands
 * out a single cached copy of each. The three message use cases are built fresh for each activity
 * and finished by member injection.
 */
package com.quaneto.di.component.mainscreen;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.app.feature.offer.repository.ReaderRepository;
import com.quaneto.app.feature.home.presenter.HomePresenter;
import com.quaneto.app.feature.home.presenter.HomePresenterFactory;
import com.quaneto.messages.di.MessageListFactory;
import com.quaneto.app.feature.main.presenter.MainPresenter;
import com.quaneto.app.feature.main.presenter.MainPresenterFactory;
import com.quaneto.app.feature.main.presenter.MainStateMapper;
import com.quaneto.app.feature.main.presenter.MainStateMapperFactory;
import com.quaneto.tabs.model.TabItemFactory;
import com.quaneto.tabs.factory.TabItemProviderFactory;
import com.quaneto.common.app.home.view.AbsHomeFragment;
import com.quaneto.common.app.home.view.HomeFragmentInjector;
import com.quaneto.common.app.main.view.BaseMainActivity;
import com.quaneto.common.app.main.view.MainScreenFragment;
import com.quaneto.common.app.main.view.MainScreenMembersInjector;
import com.quaneto.common.app.main.view.drawer.MainDrawerView;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.contacts.loader.LocalContactSource;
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
import com.quaneto.navigation.NavigationMenu;
import com.quaneto.model3.PhoneNumberApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerMainScreenComponent implements MainScreenInjector {
  /**
   * Supplies the AppComponent's ThreadExecutor, passed to both MessageListFactory and
   * ProfileLoadTaskFactory.
   */
  private ContextProvider contextProvider;

  /**
   * Supplies the PostExecutionThread, passed to the same two factories as contextProvider.
   */
  private SettingsProvider settingsProvider;

  /**
   * Supplies the NavigationMenu; only MessageListFactory takes it.
   */
  private LinkProvider linkProvider;

  /**
   * Supplies the OfferGroupsFactory; only MessageListFactory takes it.
   */
  private ClockProvider clockProvider;

  /**
   * Supplies the TabItemFactory, used only to build tabItemProviderFactory.
   */
  private CacheProvider cacheProvider;

  private TabItemProviderFactory tabItemProviderFactory;

  private MessageListFactory messageListFactory;

  /**
   * Supplies the PhoneNumberApi returned by memberRepository(); only ProfileLoadTaskFactory takes
   * it.
   */
  private ConfigProvider configProvider;

  /**
   * Supplies the AccountStore to both ProfileLoadTaskFactory and MainPresenterFactory.
   */
  private PrefsProvider prefsProvider;

  private ProfileLoadTaskFactory profileLoadTaskFactory;

  /**
   * Supplies the ReaderRepository that MainStateMapperFactory consumes.
   */
  private ReaderProvider readerProvider;

  /**
   * Cached: the first get builds one mapper and later gets return that same one.
   */
  private Provider<MainStateMapper> mainStateMapperProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Same object as builder.dependencies; the fill and create methods call it directly instead of
   * going through the provider adapters.
   */
  private AppComponent sessionComponent;

  private Provider<HomePresenter> homePresenterProvider;

  /**
   * Private, so construction goes through MainScreenComponentBuilder.build, which has already
   * checked both inputs for null.
   */
  private DaggerMainScreenComponent(MainScreenComponentBuilder builder) {
    initialize(builder);
  }

  public static MainScreenComponentBuilder builder() {
    return new MainScreenComponentBuilder();
  }

  /**
   * Builds providers in dependency order: each field must be assigned before the create call that
   * takes it, or that factory would capture null. For example, tabItemProviderFactory must exist
   * before both messageListFactory and mainPresenterProvider are created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MainScreenComponentBuilder builder) {

    // The scoped module binding is created but not kept.
    DoubleCheck.provider(AppModuleFactory.create(builder.module));

    this.contextProvider = new ContextProvider(builder.dependencies);

    this.settingsProvider = new SettingsProvider(builder.dependencies);

    this.linkProvider = new LinkProvider(builder.dependencies);

    this.clockProvider = new ClockProvider(builder.dependencies);

    this.cacheProvider = new CacheProvider(builder.dependencies);

    // The same tabItemProviderFactory instance feeds both MessageListFactory and MainPresenterFactory.
    this.tabItemProviderFactory = TabItemProviderFactory.create(cacheProvider);

    this.messageListFactory =
        MessageListFactory.create(
            contextProvider, settingsProvider, linkProvider, clockProvider, tabItemProviderFactory);

    this.configProvider = new ConfigProvider(builder.dependencies);

    this.prefsProvider = new PrefsProvider(builder.dependencies);

    this.profileLoadTaskFactory =
        ProfileLoadTaskFactory.create(
            contextProvider, settingsProvider, configProvider, prefsProvider);

    this.readerProvider = new ReaderProvider(builder.dependencies);

    // MainPresenterFactory receives this cached provider itself rather than a mapper, so every use
    // of it goes through the same cache.
    this.mainStateMapperProvider =
        DoubleCheck.provider(MainStateMapperFactory.create(readerProvider));

    // Wrapped in DoubleCheck: the first MainScreenFragment injected builds the presenter, and
    // every later fragment injected through this component gets that same instance.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenterFactory.create(
                messageListFactory, profileLoadTaskFactory, mainStateMapperProvider, prefsProvider, tabItemProviderFactory));

    // Assigned after the providers. This is enough because only the inject and create methods read
    // it, and those run after construction.
    this.sessionComponent = builder.dependencies;

    // HomePresenterFactory.getInstance takes no inputs; the DoubleCheck wrapper gives every
    // AbsHomeFragment injected here one shared presenter.
    this.homePresenterProvider = DoubleCheck.provider(HomePresenterFactory.getInstance());
  }

  /**
   * The presenter is set before the contact source is fetched. A null LocalContactSource therefore
   * throws NullPointerException while the fragment already holds its presenter. The contact source
   * goes into the slot named injectSettingsProvider.
   */
  private MainScreenFragment fillMainScreenFragment(MainScreenFragment instance) {
    MainScreenMembersInjector.injectPresenter(instance, mainPresenterProvider.get());
    LocalContactSource localContactSource = sessionComponent.getLocalContactSource();
    Preconditions.checkNotNull(
        localContactSource, "Cannot return null from a non-@Nullable component method");
    MainScreenMembersInjector.injectSettingsProvider(instance, localContactSource);

    return instance;
  }

  /**
   * Sets only the presenter; repeated calls hand the same cached HomePresenter to each fragment.
   */
  private AbsHomeFragment fillAbsHomeFragment(AbsHomeFragment instance) {
    HomeFragmentInjector.injectPresenter(instance, homePresenterProvider.get());
    return instance;
  }

  /**
   * The three use cases are built anew on every call, so each activity gets its own instances. The
   * base slots get a PollMessages, a GetMessageIds and a GetMessages.
   */
  private BaseMainActivity fillMainView(BaseMainActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());
    return instance;
  }

  @Override
  public void injectMainScreenFragment(MainScreenFragment mainScreenFragment) {
    fillMainScreenFragment(mainScreenFragment);
  }

  @Override
  public void injectAbsHomeFragment(AbsHomeFragment homeFragment) {
    fillAbsHomeFragment(homeFragment);
  }

  @Override
  public void injectMainView(BaseMainActivity mainView) {
    fillMainView(mainView);
  }

  @Override
  public void injectMainDrawerView(MainDrawerView mainDrawerView) {}

  /**
   * Adapts threadExecutor() to a Provider without caching. Each get calls the component again and
   * throws NullPointerException with the given message if the result is null.
   */
  private static class ContextProvider implements Provider<ThreadExecutor> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor provided = component.threadExecutor();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Same adapter pattern for postExecutionThread().
   */
  private static class SettingsProvider implements Provider<PostExecutionThread> {
    private final AppComponent component;

    SettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread provided = component.postExecutionThread();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Same adapter pattern for getNavigationMenu().
   */
  private static class LinkProvider implements Provider<NavigationMenu> {
    private final AppComponent component;

    LinkProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public NavigationMenu get() {
      NavigationMenu provided = component.getNavigationMenu();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Same adapter pattern for getOfferGroupsFactory().
   */
  private static class ClockProvider implements Provider<OfferGroupsFactory> {
    private final AppComponent component;

    ClockProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OfferGroupsFactory get() {
      OfferGroupsFactory provided = component.getOfferGroupsFactory();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Same adapter pattern for getTabItemFactory().
   */
  private static class CacheProvider implements Provider<TabItemFactory> {
    private final AppComponent component;

    CacheProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TabItemFactory get() {
      TabItemFactory provided = component.getTabItemFactory();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Same adapter pattern; the PhoneNumberApi comes from memberRepository().
   */
  private static class ConfigProvider implements Provider<PhoneNumberApi> {
    private final AppComponent component;

    ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PhoneNumberApi get() {
      PhoneNumberApi provided = component.memberRepository();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Same adapter pattern for accountStore().
   */
  private static class PrefsProvider implements Provider<AccountStore> {
    private final AppComponent component;

    PrefsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountStore get() {
      AccountStore provided = component.accountStore();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Same adapter pattern for getReaderRepository().
   */
  private static class ReaderProvider implements Provider<ReaderRepository> {
    private final AppComponent component;

    ReaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ReaderRepository get() {
      ReaderRepository provided = component.getReaderRepository();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Builds a new GetMessages from the executor pair, then sets its message service as a member.
   * The object is complete only after injectGetMessages returns.
   */
  private GetMessages createGetMessages() {
    // Reads the executor pair straight from sessionComponent, making the same calls the
    // ContextProvider and SettingsProvider adapters make.
    ThreadExecutor threadExecutor = sessionComponent.threadExecutor();
    Preconditions.checkNotNull(
        threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = sessionComponent.postExecutionThread();
    Preconditions.checkNotNull(
        postExecutionThread, "Cannot return null from a non-@Nullable component method");
    GetMessages getMessages = GetMessagesFactory.newInstance(threadExecutor, postExecutionThread);
    injectGetMessages(getMessages);
    return getMessages;
  }

  /**
   * Same two-step construction as createGetMessages, for PollMessages.
   */
  private PollMessages createPollMessages() {
    ThreadExecutor threadExecutor = sessionComponent.threadExecutor();
    Preconditions.checkNotNull(
        threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = sessionComponent.postExecutionThread();
    Preconditions.checkNotNull(
        postExecutionThread, "Cannot return null from a non-@Nullable component method");
    PollMessages pollMessages =
        PollMessagesFactory.newInstance(threadExecutor, postExecutionThread);
    injectPollMessages(pollMessages);
    return pollMessages;
  }

  /**
   * Same two-step construction for GetMessageIds: the constructor takes the executor pair, then
   * injectGetMessageIds sets the MessageService.
   */
  private GetMessageIds createGetMessageIds() {
    ThreadExecutor threadExecutor = sessionComponent.threadExecutor();
    Preconditions.checkNotNull(
        threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = sessionComponent.postExecutionThread();
    Preconditions.checkNotNull(
        postExecutionThread, "Cannot return null from a non-@Nullable component method");
    GetMessageIds getMessageIds =
        GetMessageIdsFactory.newInstance(threadExecutor, postExecutionThread);
    injectGetMessageIds(getMessageIds);
    return getMessageIds;
  }

  /**
   * Puts the MessageService into the messagesRepository slot. A null service throws
   * NullPointerException before the member is set, so the use case never reaches the activity
   * half-built.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    MessageService messageService = sessionComponent.messageService();
    Preconditions.checkNotNull(
        messageService, "Cannot return null from a non-@Nullable component method");
    PollMessagesMembersInjector.injectMessagesRepository(instance, messageService);
    return instance;
  }

  /**
   * Same as injectPollMessages, for GetMessages.
   */
  private GetMessages injectGetMessages(GetMessages instance) {
    MessageService messageService = sessionComponent.messageService();
    Preconditions.checkNotNull(
        messageService, "Cannot return null from a non-@Nullable component method");
    GetMessagesMembersInjector.injectMessagesRepository(instance, messageService);
    return instance;
  }

  /**
   * Same as injectPollMessages, for GetMessageIds.
   */
  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    MessageService messageService = sessionComponent.messageService();
    Preconditions.checkNotNull(
        messageService, "Cannot return null from a non-@Nullable component method");
    GetMessageIdsMembersInjector.injectMessagesRepository(instance, messageService);
    return instance;
  }

  /**
   * Both inputs are required: the setters reject null at once with NullPointerException, and build
   * rejects a missing one with IllegalStateException. Setting a value twice keeps the last one.
   * build can be called repeatedly, and each call makes a separate component with its own cached
   * presenters.
   */
  public static final class MainScreenComponentBuilder {
    private AppModule module;

    private AppComponent dependencies;

    private MainScreenComponentBuilder() {}

    /**
     * Checks module before dependencies, so when both are missing the message names AppModule.
     */
    public MainScreenInjector build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainScreenComponent(this);
    }

    public MainScreenComponentBuilder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public MainScreenComponentBuilder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
