/*
 * Wires a PeopleFragment from an AppModule, a ProviderModule and an AppComponent gathered by
 * OverlayComponentBuilder. initialize sets up three uncached adapters over AppComponent getters.
 * It also sets up two DoubleCheck-cached task providers built through FirstLoaderFactory and
 * SecondLoaderFactory. On each injectOverlayFragment call, two request objects and a presenter are
 * created fresh. Each request gets the executor pair in its constructor and a TextLookupApi as a
 * member. The presenter receives the cached UserByIdTask, and every value fetched from the
 * AppComponent is null-checked at the point of use.
 */
package com.quaneto.di.component.mainscreen;

import com.quaneto.api.request2.UserSubscriptionRequest;
import com.quaneto.api.request2.UserSubscriptionRequestFactory;
import com.quaneto.api.request2.UserSubscriptionRequestMembersInjector;
import com.quaneto.api.request2.UsersPageRequest;
import com.quaneto.api.request2.UsersPageRequestFactory;
import com.quaneto.api.request2.UsersPageRequestMembersInjector;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.fragment.people.PeopleFragment;
import com.quaneto.ui.fragment.people.PeopleFragmentInjector;
import com.quaneto.ui.fragment.people.PeoplePresenter;
import com.quaneto.ui.fragment.people.PeoplePresenterFactory;
import com.quaneto.ui.fragment.people.PeoplePresenterInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.subscription.TextLookupApi;
import com.quaneto.k.z.user.UserSource;
import com.quaneto.k.z.user.task.UserByIdTask;
import com.quaneto.k.z.user.task.UserByNameTask;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerOverlayFragmentComponent implements OverlayFragmentInjector {
  /**
   * Supplies the AppComponent's ThreadExecutor to both loader factories.
   */
  private ContextSupplier threadExecutorSupplier;

  /**
   * Supplies the PostExecutionThread to both loader factories.
   */
  private SettingsSupplier postExecutionThreadSupplier;

  /**
   * Cached UserByNameTask; DoubleCheck makes ProviderModule.newFirstLoader run at most once per
   * component.
   */
  private Provider<UserByNameTask> userByNameTaskProvider;

  /**
   * Supplies the UserSource that both loader factories build from.
   */
  private PageSourceProvider userSourceProvider;

  /**
   * Cached UserByIdTask, shared by every presenter this component injects.
   */
  private Provider<UserByIdTask> userByIdTaskProvider;

  /**
   * Read directly by the fill and create methods for the analytics logger, the executor pair and
   * the TextLookupApi.
   */
  private AppComponent sessionComponent;

  /**
   * Private; reachable only through OverlayComponentBuilder.build after its null checks.
   */
  private DaggerOverlayFragmentComponent(OverlayComponentBuilder builder) {
    initialize(builder);
  }

  public static OverlayComponentBuilder builder() {
    return new OverlayComponentBuilder();
  }

  /**
   * The three adapters must exist before the two factory create calls capture them.
   * builder.providerModule is not null here because build fills in a default.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final OverlayComponentBuilder builder) {

    // The scoped module binding is created but not kept.
    DoubleCheck.provider(AppModuleFactory.create(builder.module));

    this.sessionComponent = builder.dependencies;

    this.userSourceProvider = new PageSourceProvider(builder.dependencies);

    this.threadExecutorSupplier = new ContextSupplier(builder.dependencies);

    this.postExecutionThreadSupplier = new SettingsSupplier(builder.dependencies);

    this.userByNameTaskProvider =
        DoubleCheck.provider(
            FirstLoaderFactory.create(
                builder.providerModule, userSourceProvider, threadExecutorSupplier, postExecutionThreadSupplier));

    this.userByIdTaskProvider =
        DoubleCheck.provider(
            SecondLoaderFactory.create(
                builder.providerModule, userSourceProvider, threadExecutorSupplier, postExecutionThreadSupplier));
  }

  /**
   * Injection order is requests, analytics, then presenter. A null from any AppComponent getter
   * throws NullPointerException partway, leaving the earlier slots already set.
   */
  private PeopleFragment fillOverlayFragment(PeopleFragment instance) {
    PeopleFragmentInjector.injectUsersPageRequest(instance, createUsersPageRequest());
    PeopleFragmentInjector.injectSubscriptionRequest(instance, createUserSubscriptionRequest());
    CleverTapEventLogger eventLogger = sessionComponent.cleverTapEventLogger();
    Preconditions.checkNotNull(
        eventLogger, "Cannot return null from a non-@Nullable component method");
    PeopleFragmentInjector.injectAnalytics(instance, eventLogger);
    PeopleFragmentInjector.injectPresenter(instance, createPeoplePresenter());
    return instance;
  }

  @Override
  public void injectOverlayFragment(PeopleFragment peopleFragment) {
    fillOverlayFragment(peopleFragment);
  }

  /**
   * Uncached adapter: each get calls threadExecutor() again and rejects null.
   */
  private static class ContextSupplier implements Provider<ThreadExecutor> {
    private final AppComponent component;

    ContextSupplier(AppComponent component) {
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
  private static class SettingsSupplier implements Provider<PostExecutionThread> {
    private final AppComponent component;

    SettingsSupplier(AppComponent component) {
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
   * Same adapter pattern for userSource(); both loader factories take it.
   */
  private static class PageSourceProvider implements Provider<UserSource> {
    private final AppComponent component;

    PageSourceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UserSource get() {
      UserSource provided = component.userSource();
      Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * A new request per injection: the constructor gets the executor pair, then
   * injectUsersPageRequest adds the TextLookupApi.
   */
  private UsersPageRequest createUsersPageRequest() {
    ThreadExecutor threadExecutor = sessionComponent.threadExecutor();
    Preconditions.checkNotNull(
        threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = sessionComponent.postExecutionThread();
    Preconditions.checkNotNull(
        postExecutionThread, "Cannot return null from a non-@Nullable component method");
    UsersPageRequest usersPageRequest =
        UsersPageRequestFactory.newInstance(threadExecutor, postExecutionThread);
    injectUsersPageRequest(usersPageRequest);
    return usersPageRequest;
  }

  /**
   * Same two steps as createUsersPageRequest, for the subscription request.
   */
  private UserSubscriptionRequest createUserSubscriptionRequest() {
    ThreadExecutor threadExecutor = sessionComponent.threadExecutor();
    Preconditions.checkNotNull(
        threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = sessionComponent.postExecutionThread();
    Preconditions.checkNotNull(
        postExecutionThread, "Cannot return null from a non-@Nullable component method");
    UserSubscriptionRequest userSubscriptionRequest =
        UserSubscriptionRequestFactory.newInstance(threadExecutor, postExecutionThread);
    injectUserSubscriptionRequest(userSubscriptionRequest);
    return userSubscriptionRequest;
  }

  /**
   * The presenter is new on each call, but the task it receives comes from the component's cache.
   */
  private PeoplePresenter createPeoplePresenter() {
    PeoplePresenter peoplePresenter = PeoplePresenterFactory.createPresenter();
    injectPeoplePresenter(peoplePresenter);
    return peoplePresenter;
  }

  /**
   * A null TextLookupApi throws NullPointerException before the member is set.
   */
  private UsersPageRequest injectUsersPageRequest(UsersPageRequest instance) {
    TextLookupApi textLookupApi = sessionComponent.getTextLookupApi();
    Preconditions.checkNotNull(
        textLookupApi, "Cannot return null from a non-@Nullable component method");
    UsersPageRequestMembersInjector.injectTextLookupApi(instance, textLookupApi);
    return instance;
  }

  /**
   * Same as injectUsersPageRequest, for UserSubscriptionRequest.
   */
  private UserSubscriptionRequest injectUserSubscriptionRequest(UserSubscriptionRequest instance) {
    TextLookupApi textLookupApi = sessionComponent.getTextLookupApi();
    Preconditions.checkNotNull(
        textLookupApi, "Cannot return null from a non-@Nullable component method");
    UserSubscriptionRequestMembersInjector.injectTextLookupApi(instance, textLookupApi);
    return instance;
  }

  /**
   * followUseCase and secondaryUseCase both receive the UserByIdTask, the subscribe (follow) task.
   */
  private PeoplePresenter injectPeoplePresenter(PeoplePresenter instance) {
    // Both get calls return the one cached instance, so the two slots hold the same object.
    PeoplePresenterInjector.injectFollowUseCase(instance, userByIdTaskProvider.get());
    PeoplePresenterInjector.injectSecondaryUseCase(instance, userByIdTaskProvider.get());
    return instance;
  }

  /**
   * Unlike module and dependencies, providerModule has no setter and may be left unset.
   */
  public static final class OverlayComponentBuilder {
    private AppModule module;

    private ProviderModule providerModule;

    private AppComponent dependencies;

    private OverlayComponentBuilder() {}

    public OverlayFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing ProviderModule is replaced by a new default instead of causing a failure, so
      // build throws only for module or dependencies.
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOverlayFragmentComponent(this);
    }

    public OverlayComponentBuilder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public OverlayComponentBuilder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
