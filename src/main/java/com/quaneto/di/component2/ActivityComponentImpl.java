/*
 * Sets the fields of a fixed set of activities and fragments from objects it builds on demand out
 * of an AppComponent. A caller gets a ComponentBuilder from create, passes the AppComponent to it,
 * and calls build; initialize then wires the two Provider adapters and the payment provider chain
 * once. Each public inject overload forwards to a private inject method, which sets fields through
 * per-class injector helpers and asks provide methods for values. Most provide methods construct a
 * new use case from the thread executor and post-execution thread, then run that object's own
 * member injection before returning it. Only the PaymentProvider behind presenterProvider is
 * cached, so every other injected object is new for each request and each field.
 */
package com.quaneto.di.component2;

import android.content.Context;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.payment.injection.PaymentServiceFactory;
import com.quaneto.payment.injection.PaymentServiceModule;
import com.quaneto.comments.presenter.NewsCommentInjector;
import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.ticketing.presenter.MyTicketsPresenter;
import com.quaneto.ticketing.presenter.MyTicketsPresenterFactory;
import com.quaneto.ticketing.presenter.MyTicketsPresenterMembersInjector;
import com.quaneto.ticketing.presenter.UpcomingGamesPresenter;
import com.quaneto.ticketing.presenter.UpcomingGamesPresenterFactory;
import com.quaneto.ticketing.presenter.UpcomingGamesPresenterMembersInjector;
import com.quaneto.games.list.ui.GamesListFragment;
import com.quaneto.games.list.ui.GamesListFragment_MembersInjector;
import com.quaneto.ticketing.mytickets.ui.MyTicketsFragment;
import com.quaneto.ticketing.mytickets.ui.MyTicketsFragmentMembersInjector;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.attachment.AttachmentsActivity;
import com.quaneto.common.app.attachment.AttachmentsActivityInjector;
import com.quaneto.common.app.games.view.game_details.GameDetailsActivity;
import com.quaneto.common.app.games.view.game_details.GameDetailsActivityMembersInjector;
import com.quaneto.common.app.games.view.game_details.PurchaseGameTicketActivity;
import com.quaneto.common.app.games.view.game_details.PurchaseGameTicketActivityMembersInjector;
import com.quaneto.common.app.games.view.game_details.StadiumZoneFilterActivity;
import com.quaneto.common.app.games.view.game_details.StadiumZoneFilterActivityMembersInjector;
import com.quaneto.common.app.games.view.ticket_details.MyTicketsDetailsActivity;
import com.quaneto.common.app.games.view.ticket_details.MyTicketsDetailsActivityMembersInjector;
import com.quaneto.common.app.market.MarketDetailsActivity;
import com.quaneto.common.app.market.MarketDetailsActivityInjector;
import com.quaneto.common.app.market.purchase.PurchaseProductActivity;
import com.quaneto.common.app.market.purchase.PurchaseProductActivityInjector;
import com.quaneto.common.app.poll.PollDescriptionActivity;
import com.quaneto.common.app.poll.PollDescriptionActivityInjector;
import com.quaneto.common.app.poll.PollFactory;
import com.quaneto.common.app.poll.PollInjector;
import com.quaneto.common.app.poll.PollPresenter;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.api.request2.CacheRemoveRequest;
import com.quaneto.api.request2.CacheRemoveRequestFactory;
import com.quaneto.api.request2.CacheRemoveRequestMembersInjector;
import com.quaneto.api.request2.CacheUpdateRequest;
import com.quaneto.api.request2.CacheUpdateRequestFactory;
import com.quaneto.api.request2.CacheUpdateRequestMembersInjector;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.KeyedEntityLoaderFactory;
import com.quaneto.query.entity.KeyedEntityLoaderInjector;
import com.quaneto.query.entity.LinkedEntityLoader;
import com.quaneto.query.entity.LinkedEntityLoaderFactory;
import com.quaneto.query.entity.LinkedEntityLoaderInjector;
import com.quaneto.query.entity.ListLoader;
import com.quaneto.query.entity.ListLoaderFactory;
import com.quaneto.query.entity.ListLoaderInjector;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationCountRequestFactory;
import com.quaneto.api.request.OrganizationCountRequestMembersInjector;
import com.quaneto.recommendations.RecommendedItemsRequest;
import com.quaneto.recommendations.RecommendedItemsRequestFactory;
import com.quaneto.recommendations.RecommendedItemsRequestInjector;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.query.remote.removal.RecordLoaderFactory;
import com.quaneto.query.remote.removal.RecordLoaderInjector;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.search.EventSearchTaskFactory;
import com.quaneto.q.e.search.EventSearchTaskInjector;
import com.quaneto.pagination.PagedNamedRequest;
import com.quaneto.pagination.PagedNamedRequestFactory;
import com.quaneto.pagination.PagedNamedRequestInjector;
import com.quaneto.pagination.PaginatedListRequestFactory;
import com.quaneto.pagination.PaginatedListRequestInjector;
import com.quaneto.pagination.TicketsRepository;
import com.quaneto.q.e.update.UpdateCategoryTask;
import com.quaneto.q.e.update.UpdateCategoryTaskFactory;
import com.quaneto.q.e.update.UpdateCategoryTaskInjector;
import com.quaneto.q.e.update.UpdateItemTask;
import com.quaneto.q.e.update.UpdateItemTaskFactory;
import com.quaneto.q.e.update.UpdateItemTaskInjector;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.q.e.update.UpdateModelTaskFactory;
import com.quaneto.q.e.update.UpdateModelTaskInjector;
import com.quaneto.q.e.update.UpdateStringPairTask;
import com.quaneto.q.e.update.UpdateStringPairTaskFactory;
import com.quaneto.q.e.update.UpdateStringPairTaskInjector;
import com.quaneto.network.request.EntityStatusRequest;
import com.quaneto.network.request.EntityStatusRequestFactory;
import com.quaneto.network.request.EntityStatusRequestInjector;
import com.quaneto.network.request.VolunteerListRequest;
import com.quaneto.network.request.VolunteerListRequestFactory;
import com.quaneto.network.request.VolunteerListRequestInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.action.selection.ActionSelectionInjector;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.action.selection.ActionSelectionTaskFactory;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.member.profile.MemberProfileUseCaseFactory;
import com.quaneto.member.profile.MemberProfileUseCaseInjector;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.usecase.model.report.interactor.ReportTask;
import com.quaneto.usecase.model.report.interactor.ReportTaskFactory;
import com.quaneto.usecase.model.report.interactor.ReportTaskInjector;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.ContentSearchLoaderFactory;
import com.quaneto.model.search.ContentSearchLoaderMembersInjector;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.model.search.LikeSearchLoaderFactory;
import com.quaneto.model.search.LikeSearchLoaderMembersInjector;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload.request.UploadRequest;
import com.quaneto.presentation.app.payments.BlueSnapPaymentProvider_Factory;
import com.quaneto.presentation.app.payments.BraintreePaymentProvider_Factory;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.presentation.app.volunteer.VolunteerListFragment;
import com.quaneto.presentation.app.volunteer.VolunteerMembersInjector;
import com.quaneto.ui.activity.BomaHotelsDetailsActivity;
import com.quaneto.ui.activity.BomaHotelsDetailsActivityInjector;
import com.quaneto.ui.activity.DonateRouterActivity;
import com.quaneto.ui.activity.DonateRouterActivityInjector;
import com.quaneto.ui.activity.GiveBloodDetailsActivity;
import com.quaneto.ui.activity.GiveBloodDetailsActivityInjector;
import com.quaneto.ui.activity.ProjectDetailsActivity;
import com.quaneto.ui.activity.ProjectDetailsActivityInjector;
import com.quaneto.ui.activity.TrainingDetailsActivity;
import com.quaneto.ui.activity.TrainingDetailsActivityInjector;
import com.quaneto.ui.fragment.ForYouFragment;
import com.quaneto.ui.fragment.ForYouFragmentMembersInjector;
import com.quaneto.ui.fragment.people.ProfileFragment;
import com.quaneto.ui.fragment.people.ProfileMembersInjector;
import com.quaneto.ui.fragment.select.explore.ExploreFragment;
import com.quaneto.ui.fragment.select.explore.ExploreFragmentInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityInjector {
  /**
   * Source of every external object. Each read from it is wrapped in Preconditions.checkNotNull,
   * so a null from any AppComponent method fails as a NullPointerException while a screen is being
   * injected, not later as a null field. It is assigned once in initialize and never reassigned.
   */
  private AppComponent dependencies;
  /**
   * Memoized by DoubleCheck in initialize. The first get() builds the PaymentProvider through
   * PaymentServiceFactory, and every later get() on this component returns that same object. As a
   * result, PurchaseGameTicketActivity and PurchaseProductActivity receive one shared instance.
   */
  private Provider<PaymentProvider> presenterProvider;
  /**
   * Adapts dependencies.getPaymentRepository() to a Provider so the payment provider factories can
   * ask for it lazily; nothing is read from dependencies until one of them calls get().
   */
  private DataManagerProvider dataManagerProvider;
  /**
   * Adapts dependencies.context() to a Provider for the same two payment provider factories; like
   * dataManagerProvider, it defers the read until get().
   */
  private ContextProvider contextProvider;
  /**
   * Payment provider factory passed to PaymentServiceFactory.create as the third argument, after
   * navigator. Both factories are built from the same two Provider adapters.
   */
  private BlueSnapPaymentProvider_Factory paymentsHelper;
  /**
   * Payment provider factory passed to PaymentServiceFactory.create as the second argument. It is
   * created before paymentsHelper, though neither depends on the other.
   */
  private BraintreePaymentProvider_Factory navigator;

  /**
   * Reached only through ComponentBuilder.build. By then build has rejected a missing AppComponent
   * and supplied a PaymentServiceModule, so initialize reads both without further checks.
   */
  private ActivityComponentImpl(ComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. The returned builder must receive an AppComponent through
   * dependencies before build, or build throws IllegalStateException.
   */
  public static ComponentBuilder create() {
    return new ComponentBuilder();
  }

  /**
   * Order matters here. The two Provider adapters must exist before the factories that capture
   * them, and both factories must exist before PaymentServiceFactory.create receives them. Moving
   * a step earlier would pass a still-null field into a create call.
   */
  private void initialize(final ComponentBuilder builder) {
    this.dependencies = builder.dependencies;
    // The adapters capture builder.dependencies directly; it is the same reference just copied
    // into this.dependencies.
    this.dataManagerProvider = new DataManagerProvider(builder.dependencies);
    this.contextProvider = new ContextProvider(builder.dependencies);
    this.navigator =
    BraintreePaymentProvider_Factory.create(dataManagerProvider, contextProvider);
    this.paymentsHelper =
    BlueSnapPaymentProvider_Factory.create(dataManagerProvider, contextProvider);
    // DoubleCheck.provider wraps the factory, so PaymentServiceFactory builds the PaymentProvider
    // at most once, on the first get(), with double-checked locking. Nothing is constructed at
    // this point. builder.paymentServiceModule is never null here because build fills in a
    // default.
    this.presenterProvider =
    dagger.internal.DoubleCheck.provider(
    PaymentServiceFactory.create(builder.paymentServiceModule, navigator, paymentsHelper));
  }

  @Override
  public void inject(ProjectDetailsActivity projectDetailsActivity) {
    // The private helper returns the instance, but the value is dropped: injection works only by
    // setting fields on the object passed in.
    injectProjectDetails(projectDetailsActivity);
  }

  @Override
  public void inject(GiveBloodDetailsActivity giveBloodDetailsActivity) {
    injectGiveBloodDetails(giveBloodDetailsActivity);
  }

  @Override
  public void inject(TrainingDetailsActivity trainingDetailsActivity) {
    injectTrainingDetails(trainingDetailsActivity);
  }

  @Override
  public void inject(BomaHotelsDetailsActivity bhotelsDetailsActivity) {
    injectBomaHotelsDetails(bhotelsDetailsActivity);
  }

  @Override
  public void inject(DonateRouterActivity donateRouterActivity) {
    injectDonateRouter(donateRouterActivity);
  }

  @Override
  public void inject(PollDescriptionActivity pollDescriptionActivity) {
    injectPollDescription(pollDescriptionActivity);
  }

  @Override
  public void inject(MarketDetailsActivity marketDetailsActivity) {
    injectMarketDetails(marketDetailsActivity);
  }

  @Override
  public void inject(PurchaseProductActivity purchaseProductActivity) {
    injectPurchaseProduct(purchaseProductActivity);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    // Fragments such as this one are sent to helpers that skip the three BaseActivityInjector
    // members.
    injectProfile(profileFragment);
  }

  @Override
  public void inject(AttachmentsActivity attachmentsActivity) {
    injectAttachments(attachmentsActivity);
  }

  @Override
  public void inject(VolunteerListFragment volunteerListFragment) {
    injectVolunteerList(volunteerListFragment);
  }

  @Override
  public void inject(ExploreFragment exploreFragment) {
    injectExplore(exploreFragment);
  }

  @Override
  public void inject(MyTicketsFragment myTicketsFragment) {
    injectMyTickets(myTicketsFragment);
  }

  @Override
  public void inject(GameDetailsActivity gameDetailsActivity) {
    injectGameDetails(gameDetailsActivity);
  }

  @Override
  public void inject(GamesListFragment gamesListFragment) {
    injectGamesList(gamesListFragment);
  }

  @Override
  public void inject(PurchaseGameTicketActivity purchaseGameTicketActivity) {
    injectPurchaseGameTicket(purchaseGameTicketActivity);
  }

  @Override
  public void inject(MyTicketsDetailsActivity myTicketsDetailsActivity) {
    injectMyTicketsDetails(myTicketsDetailsActivity);
  }

  @Override
  public void inject(ForYouFragment forYouFragment) {
    injectForYou(forYouFragment);
  }

  @Override
  public void inject(StadiumZoneFilterActivity stadiumZoneFilterActivity) {
    // Last of the overloads. The compile-time type of the argument picks the overload, so each
    // screen type maps to exactly one private helper.
    injectStadiumZoneFilter(stadiumZoneFilterActivity);
  }

  /**
   * Detail screens first receive the three BaseActivityInjector members: PollMessages,
   * GetMessageIds and GetMessages. After that come their own
   * details repository, abuse reporter and delete service.
   */
  private BomaHotelsDetailsActivity injectBomaHotelsDetails(BomaHotelsDetailsActivity instance) {
    // Each of the three base members gets its own use case, built by its provide method and
    // already bound to dependencies.messagesRepository().
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // provideKeyedEntityLoader returns a new loader on each call, so this screen shares its loader
    // with no other screen and no other field.
    BomaHotelsDetailsActivityInjector.injectDetailsRepository(instance, provideKeyedEntityLoader());
    // ReportPanelController is constructed directly around dependencies.abuseApi() and has no
    // member-injection step of its own.
    BomaHotelsDetailsActivityInjector.injectAbuseReporter(instance, provideReportPanelController());
    // The delete service is a RecordLoader whose service field is set to
    // dependencies.itemRemover() before it arrives here.
    BomaHotelsDetailsActivityInjector.injectDeleteService(instance, provideRecordLoader());
    return instance;
  }

  /**
   * GiveBloodDetailsActivity, BomaHotelsDetailsActivity, MarketDetailsActivity,
   * ProjectDetailsActivity and TrainingDetailsActivity receive the same six values in the same
   * order; only the injector helper class differs. A change to one of these wirings is likely
   * wanted in the other four.
   */
  private GiveBloodDetailsActivity injectGiveBloodDetails(GiveBloodDetailsActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    GiveBloodDetailsActivityInjector.injectDetailsRepository(instance, provideKeyedEntityLoader());
    GiveBloodDetailsActivityInjector.injectAbuseReporter(instance, provideReportPanelController());
    GiveBloodDetailsActivityInjector.injectDeleteService(instance, provideRecordLoader());
    return instance;
  }

  private MarketDetailsActivity injectMarketDetails(MarketDetailsActivity instance) {
    // Base members come first, as in every activity helper here, so any later failed null check
    // leaves these three already set on the instance.
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    MarketDetailsActivityInjector.injectDetailsRepository(instance, provideKeyedEntityLoader());
    MarketDetailsActivityInjector.injectAbuseReporter(instance, provideReportPanelController());
    MarketDetailsActivityInjector.injectDeleteService(instance, provideRecordLoader());
    return instance;
  }

  private ProjectDetailsActivity injectProjectDetails(ProjectDetailsActivity instance) {
    // Same six-step wiring as the other four detail screens, through
    // ProjectDetailsActivityInjector.
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    ProjectDetailsActivityInjector.injectDetailsRepository(instance, provideKeyedEntityLoader());
    ProjectDetailsActivityInjector.injectAbuseReporter(instance, provideReportPanelController());
    ProjectDetailsActivityInjector.injectDeleteService(instance, provideRecordLoader());
    return instance;
  }

  private PurchaseGameTicketActivity injectPurchaseGameTicket(PurchaseGameTicketActivity instance) {
    // The payment screen keeps the three base members but sets no abuse reporter or delete
    // service.
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // The game loader is a KeyedEntityLoader, the same type the detail screens use as their
    // details repository.
    PurchaseGameTicketActivityMembersInjector.injectGameLoader(instance, provideKeyedEntityLoader());
    // ticketApi() is read again on every injection. A null return throws NullPointerException with
    // the given message, and fields set by earlier steps stay on the instance.
    PurchaseGameTicketActivityMembersInjector.injectTicketPurchaseService(instance,
    Preconditions.checkNotNull(dependencies.ticketApi(), "Cannot return null from a non-@Nullable component method"));
    // The online payment service is getPaymentRepository() taken straight from dependencies. The
    // PaymentProvider in the next step reaches the same accessor through DataManagerProvider.
    PurchaseGameTicketActivityMembersInjector.injectOnlinePaymentService(instance,
    Preconditions.checkNotNull(dependencies.getPaymentRepository(), "Cannot return null from a non-@Nullable component method"));
    // presenterProvider.get() returns the component-wide PaymentProvider. If no payment screen has
    // been injected yet, this call constructs it, reading the payment repository and context
    // through the two adapters.
    PurchaseGameTicketActivityMembersInjector.injectPaymentLauncher(instance, presenterProvider.get());
    // The analytics field receives the event logger from dependencies, the same accessor used by
    // GameDetailsActivity, ForYouFragment and both ticket presenters.
    PurchaseGameTicketActivityMembersInjector.injectAnalytics(instance,
    Preconditions.checkNotNull(dependencies.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PurchaseProductActivity injectPurchaseProduct(PurchaseProductActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // Receives a fresh KeyedEntityLoader, bound to dependencies.shareApi().
    PurchaseProductActivityInjector.injectProductPresenter(instance, provideKeyedEntityLoader());
    // Payment repository read directly from dependencies, separate from the path the
    // PaymentProvider uses to reach the same accessor.
    PurchaseProductActivityInjector.injectPaymentApi(instance,
    Preconditions.checkNotNull(dependencies.getPaymentRepository(), "Cannot return null from a non-@Nullable component method"));
    // Same cached PaymentProvider that PurchaseGameTicketActivity gets through
    // injectPaymentLauncher; whichever screen is injected first triggers its construction.
    PurchaseProductActivityInjector.injectInAppManager(instance, presenterProvider.get());
    // productRepository() is the only AppComponent accessor in this helper that no other screen
    // uses.
    PurchaseProductActivityInjector.injectPreorderService(instance,
    Preconditions.checkNotNull(dependencies.productRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private StadiumZoneFilterActivity injectStadiumZoneFilter(
    StadiumZoneFilterActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // The only screen-specific field is the event logger from dependencies, set through
    // injectPreferences.
    StadiumZoneFilterActivityMembersInjector.injectPreferences(instance,
    Preconditions.checkNotNull(dependencies.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TrainingDetailsActivity injectTrainingDetails(TrainingDetailsActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // Same six-step wiring as the other four detail screens, through
    // TrainingDetailsActivityInjector.
    TrainingDetailsActivityInjector.injectDetailsRepository(instance, provideKeyedEntityLoader());
    TrainingDetailsActivityInjector.injectAbuseReporter(instance, provideReportPanelController());
    TrainingDetailsActivityInjector.injectDeleteService(instance, provideRecordLoader());
    return instance;
  }

  private DonateRouterActivity injectDonateRouter(DonateRouterActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // Unlike the five detail screens, only the details repository is set: there is no abuse
    // reporter and no delete service.
    DonateRouterActivityInjector.injectDetailsRepository(instance, provideKeyedEntityLoader());
    return instance;
  }

  private PollDescriptionActivity injectPollDescription(PollDescriptionActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // providePollPresenter returns a presenter whose seven fields are already set, including its
    // own ReportPanelController and two separate ActionSelectionTask objects.
    PollDescriptionActivityInjector.injectPresenter(instance, providePollPresenter());
    // The four poll services are four different task types, each with its own executor pair and
    // each bound to dependencies.pollRepository().
    PollDescriptionActivityInjector.injectPollRepository(instance, provideUpdateCategoryTask());
    PollDescriptionActivityInjector.injectPollDataService(instance, provideUpdateModelTask());
    PollDescriptionActivityInjector.injectPollVoteService(instance, provideUpdateStringPairTask());
    PollDescriptionActivityInjector.injectPollStopService(instance, provideUpdateItemTask());
    // The comment adapter is created with new and gets no injection. Injecting the same activity
    // twice replaces it with a second, empty adapter.
    PollDescriptionActivityInjector.injectCommentAdapter(instance, new CommentAdapter());
    return instance;
  }

  private ProfileFragment injectProfile(ProfileFragment instance) {
    // The news loader is a KeyedEntityLoader bound to shareApi(), the same kind of object the
    // detail screens use.
    ProfileMembersInjector.injectNewsLoader(instance, provideKeyedEntityLoader());
    // The feed fetcher is an EventSearchTask, whose service field is
    // dependencies.stringProvider().
    ProfileMembersInjector.injectFeedFetcher(instance, provideEventSearchTask());
    ProfileMembersInjector.injectImageLoader(instance, provideUpdateModelTask());
    // Follow receives a CacheRemoveRequest and unfollow a CacheUpdateRequest; both read
    // dependencies.getTextLookupApi() but are separate objects.
    ProfileMembersInjector.injectFollowClient(instance, provideCacheRemoveRequest());
    ProfileMembersInjector.injectUnfollowClient(instance, provideCacheUpdateRequest());
    // The two like fields receive a LikeSearchLoader and a ContentSearchLoader, both bound to
    // dependencies.suggestionSource().
    ProfileMembersInjector.injectPostLikeClient(instance, provideLikeSearchLoader());
    ProfileMembersInjector.injectPostLikeRemote(instance, provideContentSearchLoader());
    // provideMemberProfileUseCase needs memberRepository(), reportApi(), threadExecutor() and
    // postExecutionThread() to be non-null. It is the last step, so a failure here leaves the
    // seven fields above already set.
    ProfileMembersInjector.injectProfileLoader(instance, provideMemberProfileUseCase());
    return instance;
  }

  private MyTicketsDetailsActivity injectMyTicketsDetails(MyTicketsDetailsActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // The presenter is a PagedNamedRequest whose api field is dependencies.ticketApi(), the same
    // accessor behind the ticket purchase service and TicketsRepository.
    MyTicketsDetailsActivityMembersInjector.injectPresenter(instance, providePagedNamedRequest());
    return instance;
  }

  private GamesListFragment injectGamesList(GamesListFragment instance) {
    // The presenter arrives fully wired: analytics first, then a new EventSearchTask as its
    // repository.
    GamesListFragment_MembersInjector.injectPresenter(instance, provideUpcomingGamesPresenter());
    return instance;
  }

  private AttachmentsActivity injectAttachments(AttachmentsActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // UploadRequest receives its repository through its constructor, so unlike the other values
    // here it has no member-injection step.
    AttachmentsActivityInjector.injectUploadService(instance, provideUploadRequest());
    // The entity loader is a LinkedEntityLoader bound to shareApi(), like the keyed and list
    // loaders.
    AttachmentsActivityInjector.injectEntityLoader(instance, provideLinkedEntityLoader());
    return instance;
  }

  private VolunteerListFragment injectVolunteerList(VolunteerListFragment instance) {
    // The feed loader reads shareApi(). The search loader and the leave request both read
    // approvalApi() but arrive as two separate objects.
    VolunteerMembersInjector.injectVolunteerFeedLoader(instance, provideListLoader());
    VolunteerMembersInjector.injectVolunteerSearchLoader(instance, provideVolunteerListRequest());
    VolunteerMembersInjector.injectLeaveRequest(instance, provideEntityStatusRequest());
    return instance;
  }

  private ExploreFragment injectExplore(ExploreFragment instance) {
    // Both presenters are use cases rather than presenter classes: an EventSearchTask for
    // filtering and an UpdateModelTask bound to pollRepository() for the list.
    ExploreFragmentInjector.injectFilterPresenter(instance, provideEventSearchTask());
    ExploreFragmentInjector.injectListPresenter(instance, provideUpdateModelTask());
    return instance;
  }

  private MyTicketsFragment injectMyTickets(MyTicketsFragment instance) {
    // provideMyTicketsPresenter sets a TicketsRepository backed by ticketApi(), then the event
    // logger, before the fragment sees the presenter.
    MyTicketsFragmentMembersInjector.injectPresenter(instance, provideMyTicketsPresenter());
    return instance;
  }

  private GameDetailsActivity injectGameDetails(GameDetailsActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // Only two screen-specific fields: a KeyedEntityLoader and the event logger.
    GameDetailsActivityMembersInjector.injectGameLoader(instance, provideKeyedEntityLoader());
    GameDetailsActivityMembersInjector.injectEventTracker(instance,
    Preconditions.checkNotNull(dependencies.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ForYouFragment injectForYou(ForYouFragment instance) {
    // Recommendations read recommendationsApi() and the organization count reads apiService();
    // each use case is built new on every injection.
    ForYouFragmentMembersInjector.injectRecommendationsUseCase(instance, provideRecommendedItemsRequest());
    ForYouFragmentMembersInjector.injectOrganizationCountRequest(instance, provideOrganizationCountRequest());
    ForYouFragmentMembersInjector.injectEventLogger(instance,
    Preconditions.checkNotNull(dependencies.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MemberProfileUseCase injectMemberProfileUseCase(MemberProfileUseCase instance) {
    // Runs after MemberProfileUseCaseFactory.create. The profile mapper is a ReportTask whose api
    // field is dependencies.reportApi().
    MemberProfileUseCaseInjector.injectProfileMapper(instance, provideReportTask());
    return instance;
  }

  private RecordLoader injectRecordLoader(RecordLoader instance) {
    // The service field is dependencies.itemRemover(). A RecordLoader built by provideRecordLoader
    // reaches the detail screens only after this step.
    RecordLoaderInjector.injectService(instance,
    Preconditions.checkNotNull(dependencies.itemRemover(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ReportTask injectReportTask(ReportTask instance) {
    // Used only on the ReportTask that provideReportTask builds for MemberProfileUseCase.
    ReportTaskInjector.injectApi(instance,
    Preconditions.checkNotNull(dependencies.reportApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ActionSelectionTask injectActionSelectionTask(ActionSelectionTask instance) {
    // Called twice for each PollPresenter, once per ActionSelectionTask, and both calls read
    // actionSelectionApi() again.
    ActionSelectionInjector.injectApi(instance,
    Preconditions.checkNotNull(dependencies.actionSelectionApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private KeyedEntityLoader injectKeyedEntityLoader(KeyedEntityLoader instance) {
    // KeyedEntityLoader, LinkedEntityLoader and ListLoader are each bound to shareApi() through
    // their own injector helper; their share api values come from the same accessor.
    KeyedEntityLoaderInjector.injectShareApi(instance,
    Preconditions.checkNotNull(dependencies.shareApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LinkedEntityLoader injectLinkedEntityLoader(LinkedEntityLoader instance) {
    LinkedEntityLoaderInjector.injectShareApi(instance,
    Preconditions.checkNotNull(dependencies.shareApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ListLoader injectListLoader(ListLoader instance) {
    ListLoaderInjector.injectShareApi(instance,
    Preconditions.checkNotNull(dependencies.shareApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PagedNamedRequest injectPagedNamedRequest(PagedNamedRequest instance) {
    // Shares the ticketApi() accessor with TicketsRepository and PurchaseGameTicketActivity.
    PagedNamedRequestInjector.injectApi(instance,
    Preconditions.checkNotNull(dependencies.ticketApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RecommendedItemsRequest injectRecommendedItemsRequest(RecommendedItemsRequest instance) {
    // The api field is recommendationsApi(), which is read nowhere else in this component.
    RecommendedItemsRequestInjector.injectApi(instance,
    Preconditions.checkNotNull(dependencies.recommendationsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    // GetMessages, GetMessageIds and PollMessages are all bound to messagesRepository(). Every
    // activity helper calls this chain three times per injection, building three use cases.
    GetMessagesMembersInjector.injectMessagesRepository(instance,
    Preconditions.checkNotNull(dependencies.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectMessagesRepository(instance,
    Preconditions.checkNotNull(dependencies.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PollMessages injectPollMessages(PollMessages instance) {
    // Same repository as the two other message use cases. Each activity injection builds its own
    // PollMessages rather than sharing one.
    PollMessagesMembersInjector.injectMessagesRepository(instance,
    Preconditions.checkNotNull(dependencies.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UpcomingGamesPresenter injectUpcomingGamesPresenter(
    UpcomingGamesPresenter instance) {
    // Analytics is set before the repository; a null event logger stops injection before an
    // EventSearchTask is built.
    UpcomingGamesPresenterMembersInjector.injectAnalytics(instance,
    Preconditions.checkNotNull(dependencies.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    UpcomingGamesPresenterMembersInjector.injectRepository(instance, provideEventSearchTask());
    return instance;
  }

  private MyTicketsPresenter injectMyTicketsPresenter(MyTicketsPresenter instance) {
    // Repository first, then analytics, the reverse of the upcoming games presenter. The order
    // matters only for which null check fails first.
    MyTicketsPresenterMembersInjector.injectRepository(instance, provideTicketsRepository());
    MyTicketsPresenterMembersInjector.injectAnalytics(instance,
    Preconditions.checkNotNull(dependencies.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CacheUpdateRequest injectCacheUpdateRequest(CacheUpdateRequest instance) {
    // The lookup api comes from getTextLookupApi(), shared with CacheRemoveRequest; the unfollow
    // field of ProfileFragment receives this type.
    CacheUpdateRequestMembersInjector.injectLookupApi(instance,
    Preconditions.checkNotNull(dependencies.getTextLookupApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CacheRemoveRequest injectCacheRemoveRequest(CacheRemoveRequest instance) {
    // Same lookup api accessor as CacheUpdateRequest; the follow field of ProfileFragment receives
    // this type.
    CacheRemoveRequestMembersInjector.injectLookupApi(instance,
    Preconditions.checkNotNull(dependencies.getTextLookupApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ContentSearchLoader injectContentSearchLoader(ContentSearchLoader instance) {
    // The repository field is suggestionSource(), the same accessor LikeSearchLoader reads.
    ContentSearchLoaderMembersInjector.injectRepository(instance,
    Preconditions.checkNotNull(dependencies.suggestionSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LikeSearchLoader injectLikeSearchLoader(LikeSearchLoader instance) {
    LikeSearchLoaderMembersInjector.injectRepository(instance,
    Preconditions.checkNotNull(dependencies.suggestionSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrganizationCountRequest injectOrganizationCountRequest(
    OrganizationCountRequest instance) {
    // apiService() is read only here; ForYouFragment is the only screen that reaches it.
    OrganizationCountRequestMembersInjector.injectApiService(instance,
    Preconditions.checkNotNull(dependencies.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EventSearchTask injectEventSearchTask(EventSearchTask instance) {
    // The service field of EventSearchTask receives stringProvider(); ProfileFragment,
    // ExploreFragment and the upcoming games presenter each get their own task through this path.
    EventSearchTaskInjector.injectService(instance,
    Preconditions.checkNotNull(dependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VolunteerListRequest injectVolunteerListRequest(VolunteerListRequest instance) {
    // Reads approvalApi(), as EntityStatusRequest does; both end up on VolunteerListFragment.
    VolunteerListRequestInjector.injectApi(instance,
    Preconditions.checkNotNull(dependencies.approvalApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EntityStatusRequest injectEntityStatusRequest(EntityStatusRequest instance) {
    EntityStatusRequestInjector.injectApi(instance,
    Preconditions.checkNotNull(dependencies.approvalApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TicketsRepository injectTicketsRepository(TicketsRepository instance) {
    // The object comes from PaginatedListRequestFactory and is typed TicketsRepository, so it is
    // injected through PaginatedListRequestInjector with ticketApi().
    PaginatedListRequestInjector.injectApi(instance,
    Preconditions.checkNotNull(dependencies.ticketApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UpdateItemTask injectUpdateItemTask(UpdateItemTask instance) {
    // The four poll tasks below all bind their service field to pollRepository(), the same value
    // PollPresenter gets as its interactor.
    UpdateItemTaskInjector.injectService(instance,
    Preconditions.checkNotNull(dependencies.pollRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UpdateModelTask injectUpdateModelTask(UpdateModelTask instance) {
    // UpdateModelTask is also handed to ProfileFragment and ExploreFragment, so a change to its
    // binding affects those screens as well as the poll screen.
    UpdateModelTaskInjector.injectService(instance,
    Preconditions.checkNotNull(dependencies.pollRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UpdateStringPairTask injectUpdateStringPairTask(UpdateStringPairTask instance) {
    UpdateStringPairTaskInjector.injectService(instance,
    Preconditions.checkNotNull(dependencies.pollRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UpdateCategoryTask injectUpdateCategoryTask(UpdateCategoryTask instance) {
    UpdateCategoryTaskInjector.injectService(instance,
    Preconditions.checkNotNull(dependencies.pollRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PollPresenter injectPollPresenter(PollPresenter instance) {
    // commentPresenter() and connectivityProvider() come straight from dependencies. A null from
    // either stops injection before the reporter and tasks are built.
    NewsCommentInjector.setRepository(instance,
    Preconditions.checkNotNull(dependencies.commentPresenter(), "Cannot return null from a non-@Nullable component method"));
    NewsCommentInjector.setConnectivity(instance,
    Preconditions.checkNotNull(dependencies.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    // A new ReportPanelController for the presenter, separate from any controller held by a detail
    // screen.
    NewsCommentInjector.setReporter(instance, provideReportPanelController());
    // setVoteRequest and setUpdateRequest each call provideActionSelectionTask, so the presenter
    // holds two distinct ActionSelectionTask objects, not one shared task.
    NewsCommentInjector.setVoteRequest(instance, provideActionSelectionTask());
    NewsCommentInjector.setUpdateRequest(instance, provideActionSelectionTask());
    // The interactor is dependencies.pollRepository() itself, with no use case wrapped around it.
    PollInjector.injectInteractor(instance,
    Preconditions.checkNotNull(dependencies.pollRepository(), "Cannot return null from a non-@Nullable component method"));
    PollInjector.injectTracker(instance,
    Preconditions.checkNotNull(dependencies.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects inputs for one component. Each build call returns a new component with its own
   * PaymentProvider cache, so two builds from one builder never share a payment provider.
   */
  public static final class ComponentBuilder {
    private AppComponent dependencies;

    /**
     * Stays null until build supplies a default instance.
     */
    private PaymentServiceModule paymentServiceModule;

    private ComponentBuilder() {
    }

    /**
     * checkNotNull throws NullPointerException at once, so a null argument fails here rather than
     * at build. A second call replaces the earlier value.
     */
    public ComponentBuilder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * The module default is applied before the dependencies check, so a failed build still leaves
     * the builder holding a PaymentServiceModule. The exception message is the canonical name of
     * AppComponent followed by " must be set".
     */
    public ActivityInjector build() {
      if (paymentServiceModule == null) {
        this.paymentServiceModule = new PaymentServiceModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }
  }

  /**
   * Reads getPaymentRepository() on every get() instead of caching it. The payment provider
   * factories therefore see whatever the AppComponent returns when the PaymentProvider is first
   * built.
   */
  private static class DataManagerProvider implements Provider<PaymentRepository> {
    private final AppComponent dependencies;

    DataManagerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public PaymentRepository get() {
      // A null repository throws NullPointerException inside presenterProvider.get(), during
      // injection of a payment screen rather than at build time.
      return Preconditions.checkNotNull(dependencies.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy pattern as DataManagerProvider, for context(); it is only reached when the cached
   * PaymentProvider is first constructed.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent dependencies;

    ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(dependencies.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Most provide methods follow three steps: read threadExecutor() and postExecutionThread() with
   * null checks, construct through the type's factory, then run member injection. The object is
   * returned only after its fields are set, so callers never receive one whose injected fields are
   * still unset.
   */
  private UpdateItemTask provideUpdateItemTask() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    UpdateItemTask instance = UpdateItemTaskFactory.create(threadExecutor, postExecutionThread);
    injectUpdateItemTask(instance);
    return instance;
  }

  /**
   * Same three steps; the task goes only to PollDescriptionActivity as its vote service.
   */
  private UpdateStringPairTask provideUpdateStringPairTask() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    UpdateStringPairTask instance = UpdateStringPairTaskFactory.create(threadExecutor, postExecutionThread);
    injectUpdateStringPairTask(instance);
    return instance;
  }

  /**
   * Same three steps; the task goes only to PollDescriptionActivity as its poll repository.
   */
  private UpdateCategoryTask provideUpdateCategoryTask() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    UpdateCategoryTask instance = UpdateCategoryTaskFactory.create(threadExecutor, postExecutionThread);
    injectUpdateCategoryTask(instance);
    return instance;
  }

  /**
   * Called from three screens: PollDescriptionActivity, ProfileFragment and ExploreFragment, each
   * getting its own UpdateModelTask.
   */
  private UpdateModelTask provideUpdateModelTask() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    UpdateModelTask instance = UpdateModelTaskFactory.create(threadExecutor, postExecutionThread);
    injectUpdateModelTask(instance);
    return instance;
  }

  /**
   * The leave request of VolunteerListFragment; it is built new on each injection and bound to
   * approvalApi().
   */
  private EntityStatusRequest provideEntityStatusRequest() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    EntityStatusRequest instance = EntityStatusRequestFactory.create(threadExecutor, postExecutionThread);
    injectEntityStatusRequest(instance);
    return instance;
  }

  private VolunteerListRequest provideVolunteerListRequest() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    VolunteerListRequest instance = VolunteerListRequestFactory.create(threadExecutor, postExecutionThread);
    injectVolunteerListRequest(instance);
    return instance;
  }

  /**
   * Called directly by ProfileFragment and ExploreFragment and indirectly by
   * provideUpcomingGamesPresenter, so three screens get separate tasks.
   */
  private EventSearchTask provideEventSearchTask() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    EventSearchTask instance = EventSearchTaskFactory.create(threadExecutor, postExecutionThread);
    injectEventSearchTask(instance);
    return instance;
  }

  private ListLoader provideListLoader() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    ListLoader instance = ListLoaderFactory.create(threadExecutor, postExecutionThread);
    injectListLoader(instance);
    return instance;
  }

  /**
   * Called by ten inject helpers, including PurchaseProductActivity and ProfileFragment. Every
   * call builds and injects a new loader, so no two fields share one.
   */
  private KeyedEntityLoader provideKeyedEntityLoader() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    KeyedEntityLoader instance = KeyedEntityLoaderFactory.create(threadExecutor, postExecutionThread);
    injectKeyedEntityLoader(instance);
    return instance;
  }

  private CacheUpdateRequest provideCacheUpdateRequest() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    CacheUpdateRequest instance = CacheUpdateRequestFactory.create(threadExecutor, postExecutionThread);
    injectCacheUpdateRequest(instance);
    return instance;
  }

  private CacheRemoveRequest provideCacheRemoveRequest() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    CacheRemoveRequest instance = CacheRemoveRequestFactory.create(threadExecutor, postExecutionThread);
    injectCacheRemoveRequest(instance);
    return instance;
  }

  private ContentSearchLoader provideContentSearchLoader() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    ContentSearchLoader instance = ContentSearchLoaderFactory.create(threadExecutor, postExecutionThread);
    injectContentSearchLoader(instance);
    return instance;
  }

  private LinkedEntityLoader provideLinkedEntityLoader() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    LinkedEntityLoader instance = LinkedEntityLoaderFactory.create(threadExecutor, postExecutionThread);
    injectLinkedEntityLoader(instance);
    return instance;
  }

  /**
   * Unlike its neighbours, UploadRequest is built with new and receives its repository through the
   * constructor. uploadRepository() is checked first, so a null there fails before the executor
   * pair is read.
   */
  private UploadRequest provideUploadRequest() {
    UploadRepository uploadRepository = Preconditions.checkNotNull(
    dependencies.uploadRepository(), "Cannot return null from a non-@Nullable component method");
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    UploadRequest instance = new UploadRequest(uploadRepository, threadExecutor, postExecutionThread);
    return instance;
  }

  /**
   * Supplies the delete service of the five detail screens, each getting its own RecordLoader
   * bound to itemRemover().
   */
  private RecordLoader provideRecordLoader() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    RecordLoader instance = RecordLoaderFactory.create(threadExecutor, postExecutionThread);
    injectRecordLoader(instance);
    return instance;
  }

  private LikeSearchLoader provideLikeSearchLoader() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    LikeSearchLoader instance = LikeSearchLoaderFactory.create(threadExecutor, postExecutionThread);
    injectLikeSearchLoader(instance);
    return instance;
  }

  /**
   * Uses newInstance instead of create and inlines the two null checks; the arguments are still
   * thread executor first, then post-execution thread.
   */
  private GetMessages provideGetMessages() {
    GetMessages instance = GetMessagesFactory.newInstance(Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    injectGetMessages(instance);
    return instance;
  }

  private GetMessageIds provideGetMessageIds() {
    GetMessageIds instance = GetMessageIdsFactory.newInstance(Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    injectGetMessageIds(instance);
    return instance;
  }

  private PollMessages providePollMessages() {
    // Same inline pattern as GetMessages. Java evaluates arguments left to right, so a null
    // threadExecutor() is reported before postExecutionThread() is read.
    PollMessages instance = PollMessagesFactory.newInstance(Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    injectPollMessages(instance);
    return instance;
  }

  private PollPresenter providePollPresenter() {
    // PollFactory.create takes no arguments; every dependency of the presenter arrives by member
    // injection in injectPollPresenter.
    PollPresenter instance = PollFactory.create();
    injectPollPresenter(instance);
    return instance;
  }

  private MyTicketsPresenter provideMyTicketsPresenter() {
    // The presenter is created without arguments and gets its TicketsRepository and event logger
    // only by member injection.
    MyTicketsPresenter instance = MyTicketsPresenterFactory.provideInstance();
    injectMyTicketsPresenter(instance);
    return instance;
  }

  private UpcomingGamesPresenter provideUpcomingGamesPresenter() {
    // Created without arguments, then given the event logger and an EventSearchTask by
    // injectUpcomingGamesPresenter.
    UpcomingGamesPresenter instance = UpcomingGamesPresenterFactory.provideInstance();
    injectUpcomingGamesPresenter(instance);
    return instance;
  }

  private TicketsRepository provideTicketsRepository() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    // The factory is PaginatedListRequestFactory, and its result must be assignable to
    // TicketsRepository for this to compile.
    TicketsRepository instance = PaginatedListRequestFactory.create(threadExecutor, postExecutionThread);
    injectTicketsRepository(instance);
    return instance;
  }

  private PagedNamedRequest providePagedNamedRequest() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    // Used only by MyTicketsDetailsActivity as its presenter.
    PagedNamedRequest instance = PagedNamedRequestFactory.create(threadExecutor, postExecutionThread);
    injectPagedNamedRequest(instance);
    return instance;
  }

  private ActionSelectionTask provideActionSelectionTask() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    // Called twice for each PollPresenter injection, once per request field, giving two separate
    // tasks.
    ActionSelectionTask instance = ActionSelectionTaskFactory.create(threadExecutor, postExecutionThread);
    injectActionSelectionTask(instance);
    return instance;
  }

  private RecommendedItemsRequest provideRecommendedItemsRequest() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    // Built new for each ForYouFragment injection.
    RecommendedItemsRequest instance = RecommendedItemsRequestFactory.create(threadExecutor, postExecutionThread);
    injectRecommendedItemsRequest(instance);
    return instance;
  }

  private OrganizationCountRequest provideOrganizationCountRequest() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    // Built new for each ForYouFragment injection and bound to apiService().
    OrganizationCountRequest instance = OrganizationCountRequestFactory.create(threadExecutor, postExecutionThread);
    injectOrganizationCountRequest(instance);
    return instance;
  }

  private ReportPanelController provideReportPanelController() {
    // Takes abuseApi() through its constructor. Each detail screen and each PollPresenter gets its
    // own controller.
    ReportPanelController instance = new ReportPanelController(
    Preconditions.checkNotNull(dependencies.abuseApi(), "Cannot return null from a non-@Nullable component method")
    );
    return instance;
  }

  private ReportTask provideReportTask() {
    ThreadExecutor threadExecutor = Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    // Reached only through injectMemberProfileUseCase, where it becomes the profile mapper.
    ReportTask instance = ReportTaskFactory.create(threadExecutor, postExecutionThread);
    injectReportTask(instance);
    return instance;
  }

  private MemberProfileUseCase provideMemberProfileUseCase() {
    // Like provideUploadRequest, this passes a repository into construction. Arguments are checked
    // left to right, so a null memberRepository() fails before the executor pair is read.
    MemberProfileUseCase instance = MemberProfileUseCaseFactory.create(Preconditions.checkNotNull(
    dependencies.memberRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
    dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    injectMemberProfileUseCase(instance);
    return instance;
  }

}
