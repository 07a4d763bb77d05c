/*
 * Builds the objects the payment screens need: each inject method fills one activity's or
 * fragment's fields, mostly with objects taken from the parent AppComponent and a few built here.
 * Builder requires an AppComponent, and initialize runs once to wire the provider chain. The
 * nested adapter classes each turn one AppComponent accessor into a javax.inject Provider, which
 * feeds the repository use case factory and the two payment provider factories. The
 * UnfollowPresenter and PaymentProvider providers are wrapped in DoubleCheck, so each component
 * instance hands out one shared object of each, while the message use cases and KeyedEntityLoader
 * are built fresh for every injection.
 */
package com.quaneto.payment.injection;

import android.content.Context;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.common.app.games.view.game_details.PurchaseGameTicketActivity;
import com.quaneto.common.app.games.view.game_details.PurchaseGameTicketActivityMembersInjector;
import com.quaneto.common.app.market.purchase.PurchaseProductActivity;
import com.quaneto.common.app.market.purchase.PurchaseProductActivityInjector;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.membership.MembershipRepository;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCaseFactory;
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
import com.quaneto.usecase.model.share.ShareApi;
import com.quaneto.ticket.TicketApi;
import com.quaneto.presentation.app.payments.BlueSnapPaymentProvider_Factory;
import com.quaneto.presentation.app.payments.BraintreePaymentProvider_Factory;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.KeyedEntityLoaderFactory;
import com.quaneto.query.entity.KeyedEntityLoaderInjector;
import com.quaneto.ui.activity.AmbulanceMembershipPaymentActivity;
import com.quaneto.ui.activity.AmbulanceMembershipPaymentActivity_MembersInjector;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.activity.PaymentStatusActivity_MembersInjector;
import com.quaneto.ui.activity.unfollow.UnfollowPresenter;
import com.quaneto.ui.activity.unfollow.UnfollowPresenterFactory;
import com.quaneto.ui.fragment.licenseform.LicensePaymentFragment;
import com.quaneto.ui.fragment.licenseform.LicensePaymentFragment_MembersInjector;
import com.quaneto.ui.fragment.membership.MembershipPaymentFragment;
import com.quaneto.ui.fragment.membership.MembershipPaymentFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerPaymentComponent implements PaymentComponent {
  /**
   * Set once in initialize from the builder, and every private helper reads its dependencies
   * through it, so it must be non-null; Builder.build enforces this before construction.
   */
  private AppComponent appComponent;

  private ResourceProvider resourceProvider;

  private CoreProvider coreProvider;

  private SettingsProvider settingsProvider;

  /**
   * Built in initialize from the membership repository, executor and post-execution thread
   * adapters, in that order, and read only to create the UnfollowPresenter factory.
   */
  private RepositoryUseCaseFactory paymentRepository;

  /**
   * Holds an UnfollowPresenter. DoubleCheck makes get() create it on the first call and return
   * that same instance afterwards, so PaymentStatusActivity injections from one component share
   * it.
   */
  private Provider<UnfollowPresenter> paymentViewModelProvider;

  private ClientProvider clientProvider;

  private ContextProvider contextProvider;

  /**
   * The two raw factories read ClientProvider and ContextProvider only when they build a provider,
   * and they are consumed only through paymentServiceProvider.
   */
  private BraintreePaymentProvider_Factory paymentServiceCreator;

  private BlueSnapPaymentProvider_Factory paymentGatewayFactory;

  /**
   * Cached through DoubleCheck: the first injection that needs a PaymentProvider runs
   * PaymentServiceModule.selectPaymentService, and every later injection from this component gets
   * that same object.
   */
  private Provider<PaymentProvider> paymentServiceProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new KeyedEntityLoader on each call from the app's executor pair, then sets its
   * ShareApi. Each Preconditions check throws NullPointerException if AppComponent returns null.
   */
  private KeyedEntityLoader provideNetworkService() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectNetworkService(KeyedEntityLoaderFactory.newKeyedEntityLoader((ThreadExecutor) threadExecutor, (PostExecutionThread) postExecutionThread));
  }

  /**
   * The three message use case helpers share one pattern: a new instance on every call, built with
   * the executor pair and then given the MessageService by its inject helper, so two screens never
   * share one.
   */
  private PollMessages providePurchaseFlow() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectPollMessages(PollMessagesFactory.newInstance((ThreadExecutor) threadExecutor, (PostExecutionThread) postExecutionThread));
  }

  private GetMessages provideReceiptFlow() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectReceiptFlow(GetMessagesFactory.newInstance((ThreadExecutor) threadExecutor, (PostExecutionThread) postExecutionThread));
  }

  private GetMessageIds providePaymentFlow() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectGetMessageIds(GetMessageIdsFactory.newInstance((ThreadExecutor) threadExecutor, (PostExecutionThread) postExecutionThread));
  }

  private DaggerPaymentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters: the adapter providers must exist before RepositoryUseCaseFactory and the
   * payment provider factories capture them, and those factories must exist before the DoubleCheck
   * wrappers are made around them.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.resourceProvider = new ResourceProvider(builder.appComponent);
    this.coreProvider = new CoreProvider(builder.appComponent);
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    this.paymentRepository = RepositoryUseCaseFactory.create(resourceProvider, coreProvider, settingsProvider);
    this.paymentViewModelProvider = DoubleCheck.provider(UnfollowPresenterFactory.create(paymentRepository));
    this.clientProvider = new ClientProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Both payment provider factories share the same ClientProvider and ContextProvider, and
    // nothing is fetched from AppComponent until one of them runs get.
    this.paymentServiceCreator = BraintreePaymentProvider_Factory.create(clientProvider, contextProvider);
    this.paymentGatewayFactory = BlueSnapPaymentProvider_Factory.create(clientProvider, contextProvider);
    // builder.paymentServiceModule cannot be null here, because build() creates a default module
    // before it constructs the component.
    this.paymentServiceProvider = DoubleCheck.provider(PaymentServiceFactory.create(builder.paymentServiceModule, paymentServiceCreator, paymentGatewayFactory));
  }

  /**
   * Sets the three base activity message use cases first, then the analytics logger, the payment
   * repository and the shared UnfollowPresenter. If any AppComponent accessor returns null, the
   * method throws partway through, and the fields set before that point stay set.
   */
  private PaymentStatusActivity injectPaymentStatusActivity(PaymentStatusActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePurchaseFlow());
    BaseActivityInjector.injectGetMessageIds(instance, providePaymentFlow());
    BaseActivityInjector.injectGetMessages(instance, provideReceiptFlow());
    CleverTapEventLogger eventLogger = appComponent.cleverTapEventLogger();
    Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
    PaymentStatusActivity_MembersInjector.injectExecutor(instance, (CleverTapEventLogger) eventLogger);
    PaymentRepository paymentRepository = appComponent.getPaymentRepository();
    Preconditions.checkNotNull(paymentRepository, "Cannot return null from a non-@Nullable component method");
    PaymentStatusActivity_MembersInjector.injectPresenter(instance, (PaymentRepository) paymentRepository);
    PaymentStatusActivity_MembersInjector.injectRouter(instance, paymentViewModelProvider.get());
    return instance;
  }

  /**
   * Fragments get no message use cases. The PaymentProvider set here is the same cached instance
   * that the activities receive.
   */
  private LicensePaymentFragment injectPaymentFragment(LicensePaymentFragment instance) {
    PaymentRepository paymentRepository = appComponent.getPaymentRepository();
    Preconditions.checkNotNull(paymentRepository, "Cannot return null from a non-@Nullable component method");
    LicensePaymentFragment_MembersInjector.injectTicketService(instance, (PaymentRepository) paymentRepository);
    CleverTapEventLogger eventLogger = appComponent.cleverTapEventLogger();
    Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
    LicensePaymentFragment_MembersInjector.injectExecutor(instance, (CleverTapEventLogger) eventLogger);
    LicensePaymentFragment_MembersInjector.injectPresenter(instance, paymentServiceProvider.get());
    return instance;
  }

  /**
   * Each public inject overload only delegates to its private helper and discards the returned
   * instance.
   */
  @Override
  public void inject(PaymentStatusActivity target) {
    injectPaymentStatusActivity(target);
  }

  @Override
  public void inject(LicensePaymentFragment fragment) {
    injectPaymentFragment(fragment);
  }

  @Override
  public void inject(AmbulanceMembershipPaymentActivity paymentActivity) {
    injectAmbulanceActivity(paymentActivity);
  }

  @Override
  public void inject(PurchaseProductActivity activity) {
    injectPurchaseProductActivity(activity);
  }

  /**
   * Fills the base message use cases, then the shared PaymentProvider and the payment repository,
   * without the analytics logger that the other payment screens get.
   */
  private AmbulanceMembershipPaymentActivity injectAmbulanceActivity(AmbulanceMembershipPaymentActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePurchaseFlow());
    BaseActivityInjector.injectGetMessageIds(instance, providePaymentFlow());
    BaseActivityInjector.injectGetMessages(instance, provideReceiptFlow());
    AmbulanceMembershipPaymentActivity_MembersInjector.injectOpenAmbulanceActivity(instance, paymentServiceProvider.get());
    PaymentRepository paymentRepository = appComponent.getPaymentRepository();
    Preconditions.checkNotNull(paymentRepository, "Cannot return null from a non-@Nullable component method");
    AmbulanceMembershipPaymentActivity_MembersInjector.injectOpenInAppMessage(instance, (PaymentRepository) paymentRepository);
    return instance;
  }

  @Override
  public void inject(MembershipPaymentFragment fragment) {
    injectReceiptFragment(fragment);
  }

  @Override
  public void inject(PurchaseGameTicketActivity activity) {
    injectGameTicketActivity(activity);
  }

  /**
   * Calls AppComponent.messageService on every use instead of keeping it, so each new PollMessages
   * gets whatever the parent returns at that moment.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    MessageService messagesRepository = appComponent.messageService();
    Preconditions.checkNotNull(messagesRepository, "Cannot return null from a non-@Nullable component method");
    PollMessagesMembersInjector.injectMessagesRepository(instance, (MessageService) messagesRepository);
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    MessageService messagesRepository = appComponent.messageService();
    Preconditions.checkNotNull(messagesRepository, "Cannot return null from a non-@Nullable component method");
    GetMessageIdsMembersInjector.injectMessagesRepository(instance, (MessageService) messagesRepository);
    return instance;
  }

  private GetMessages injectReceiptFlow(GetMessages instance) {
    MessageService messagesRepository = appComponent.messageService();
    Preconditions.checkNotNull(messagesRepository, "Cannot return null from a non-@Nullable component method");
    GetMessagesMembersInjector.injectMessagesRepository(instance, (MessageService) messagesRepository);
    return instance;
  }

  /**
   * Besides the base message use cases, this activity gets a fresh KeyedEntityLoader, the payment
   * and product repositories and the cached PaymentProvider.
   */
  private PurchaseProductActivity injectPurchaseProductActivity(PurchaseProductActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePurchaseFlow());
    BaseActivityInjector.injectGetMessageIds(instance, providePaymentFlow());
    BaseActivityInjector.injectGetMessages(instance, provideReceiptFlow());
    PurchaseProductActivityInjector.injectProductPresenter(instance, provideNetworkService());
    PaymentRepository paymentRepository = appComponent.getPaymentRepository();
    Preconditions.checkNotNull(paymentRepository, "Cannot return null from a non-@Nullable component method");
    PurchaseProductActivityInjector.injectPaymentApi(instance, (PaymentRepository) paymentRepository);
    PurchaseProductActivityInjector.injectInAppManager(instance, paymentServiceProvider.get());
    ProductRepository productRepository = appComponent.productRepository();
    Preconditions.checkNotNull(productRepository, "Cannot return null from a non-@Nullable component method");
    PurchaseProductActivityInjector.injectPreorderService(instance, (ProductRepository) productRepository);
    return instance;
  }

  private KeyedEntityLoader injectNetworkService(KeyedEntityLoader instance) {
    ShareApi shareService = appComponent.shareApi();
    Preconditions.checkNotNull(shareService, "Cannot return null from a non-@Nullable component method");
    KeyedEntityLoaderInjector.injectRepository(instance, (ShareApi) shareService);
    return instance;
  }

  private MembershipPaymentFragment injectReceiptFragment(MembershipPaymentFragment instance) {
    PaymentRepository paymentRepository = appComponent.getPaymentRepository();
    Preconditions.checkNotNull(paymentRepository, "Cannot return null from a non-@Nullable component method");
    MembershipPaymentFragment_MembersInjector.injectPaymentService(instance, (PaymentRepository) paymentRepository);
    CleverTapEventLogger eventLogger = appComponent.cleverTapEventLogger();
    Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
    MembershipPaymentFragment_MembersInjector.injectAnalyticsTracker(instance, (CleverTapEventLogger) eventLogger);
    MembershipPaymentFragment_MembersInjector.injectPaymentPresenter(instance, paymentServiceProvider.get());
    return instance;
  }

  /**
   * The widest injection: base message use cases, a fresh KeyedEntityLoader, the ticket API, the
   * payment repository, the shared PaymentProvider and the analytics logger, set in that order.
   */
  private PurchaseGameTicketActivity injectGameTicketActivity(PurchaseGameTicketActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePurchaseFlow());
    BaseActivityInjector.injectGetMessageIds(instance, providePaymentFlow());
    BaseActivityInjector.injectGetMessages(instance, provideReceiptFlow());
    PurchaseGameTicketActivityMembersInjector.injectGameLoader(instance, provideNetworkService());
    TicketApi ticketApi = appComponent.ticketApi();
    Preconditions.checkNotNull(ticketApi, "Cannot return null from a non-@Nullable component method");
    PurchaseGameTicketActivityMembersInjector.injectTicketPurchaseService(instance, (TicketApi) ticketApi);
    PaymentRepository paymentRepository = appComponent.getPaymentRepository();
    Preconditions.checkNotNull(paymentRepository, "Cannot return null from a non-@Nullable component method");
    PurchaseGameTicketActivityMembersInjector.injectOnlinePaymentService(instance, (PaymentRepository) paymentRepository);
    PurchaseGameTicketActivityMembersInjector.injectPaymentLauncher(instance, paymentServiceProvider.get());
    CleverTapEventLogger eventLogger = appComponent.cleverTapEventLogger();
    Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
    PurchaseGameTicketActivityMembersInjector.injectAnalytics(instance, (CleverTapEventLogger) eventLogger);
    return instance;
  }

  /**
   * Only setAppComponent is exposed, so the PaymentServiceModule field can only hold the default
   * that build creates.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private PaymentServiceModule paymentServiceModule;

    private Builder() {
    }

    public PaymentComponent build() {
      // The default module is filled in before the AppComponent check, so a build that fails still
      // leaves the builder holding a module.
      if (paymentServiceModule == null) {
        this.paymentServiceModule = new PaymentServiceModule();
      }
      // Fails at build time with IllegalStateException naming the missing type, instead of letting
      // the first injection meet a null.
      if (appComponent == null) {
        throw new IllegalStateException(com.quaneto.di.provider.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Calling build twice on one builder yields two components that share the AppComponent but
      // not their DoubleCheck caches.
      return new DaggerPaymentComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so the check in build only catches a
      // setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.context into a Provider so the payment provider factories can pull a
   * Context lazily. Each get queries the parent again and null-checks the result.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context context = appComponent.context();
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return (Context) context;
    }
  }

  /**
   * Supplies the PaymentRepository that both payment provider factories receive as their first
   * dependency, fetched anew on each get.
   */
  private static class ClientProvider implements Provider<PaymentRepository> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PaymentRepository get() {
      PaymentRepository paymentRepository = appComponent.getPaymentRepository();
      Preconditions.checkNotNull(paymentRepository, "Cannot return null from a non-@Nullable component method");
      return (PaymentRepository) paymentRepository;
    }
  }

  /**
   * Supplies the post-execution thread as the third input of RepositoryUseCaseFactory.
   */
  private static class SettingsProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
      Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
      return (PostExecutionThread) postExecutionThread;
    }
  }

  /**
   * Supplies the thread executor as the second input of RepositoryUseCaseFactory.
   */
  private static class CoreProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    CoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor threadExecutor = appComponent.threadExecutor();
      Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
      return (ThreadExecutor) threadExecutor;
    }
  }

  /**
   * Supplies the membership repository as the first input of RepositoryUseCaseFactory.
   */
  private static class ResourceProvider implements Provider<MembershipRepository> {
    private final AppComponent appComponent;

    ResourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MembershipRepository get() {
      MembershipRepository membershipRepository = appComponent.membershipRepository();
      Preconditions.checkNotNull(membershipRepository, "Cannot return null from a non-@Nullable component method");
      return (MembershipRepository) membershipRepository;
    }
  }
}
