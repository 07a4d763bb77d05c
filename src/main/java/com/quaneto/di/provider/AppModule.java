/*
 * Declares every binding of the application graph as one interface. Each method takes the concrete
 * object or objects the graph builds and returns the abstraction other code asks for. The
 * factories in this package hold an AppModule, fetch the arguments from their providers, call the
 * matching method inside proxyProvide, and reject a null result. An implementation must therefore
 * return non-null from every method those factories call. Several abstraction names occur in more
 * than one package, so two types with the same simple name are separate keys in the graph and
 * never stand in for each other.
 */
package com.quaneto.di.provider;

import com.quaneto.announcement.AnnouncementApi;
import com.quaneto.api.common.connection.ConnectionStatusRepositoryImpl;
import com.quaneto.api.common.likes.LikesRepository;
import com.quaneto.api.common.payment.PaymentRepositoryImpl;
import com.quaneto.api.common.post.PostGateway;
import com.quaneto.api.common.post.PostUseCase;
import com.quaneto.api.support.SupportRepository;
import com.quaneto.app.support.SupportRemoteSource;
import com.quaneto.app.terms.GoogleTermsUrl;
import com.quaneto.app.terms.TermsConditionsUrl;
import com.quaneto.app.usersettings.UserSettingsRepository;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.attachment.FileUploadApi;
import com.quaneto.community.join.CommunityJoinApi;
import com.quaneto.community.membership.CommunityMembershipApi;
import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.coupon.CouponRepository;
import com.quaneto.coupon.CouponRepositoryImpl;
import com.quaneto.data.userprofile.ProfileRepository;
import com.quaneto.data.userprofile.SampleProfileRepository;
import com.quaneto.i.d.country.CountryDataSource;
import com.quaneto.i.d.injection.RestApiUser;
import com.quaneto.i.d.organization.RemoteOrganizationRepository;
import com.quaneto.i.d.organization.StubOrganizationRepository;
import com.quaneto.i.d.organization2.OrganizationFollowRepository;
import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.i.d.product.ProductRepositoryImpl;
import com.quaneto.i.d.requests.UrlApiClient;
import com.quaneto.i.d.upload.VideoUploader;
import com.quaneto.i.version.StubVersionChecker;
import com.quaneto.i.version.VersionChecker;
import com.quaneto.i.version.VersionCheckerImpl;
import com.quaneto.k.messages.MessageService;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.owner.OwnerPageApi;
import com.quaneto.k.z.token.TokenProvider;
import com.quaneto.membership.MembershipRepository;
import com.quaneto.messages.repository.MessagesRepository;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.organization.OrganizationService;
import com.quaneto.profile.lookup.ProfileLookup;
import com.quaneto.q.debug.DebugSettingsHolder;
import com.quaneto.q.debug.DebugSettingsProvider;
import com.quaneto.search2.SearchMarker;
import com.quaneto.volunteering.VolunteeringRepository;

/**
 * Binding module of the application graph: each method names the implementation that stands for
 * an interface. The provider factories of this package call it before handing the implementation
 * on.
 */
public interface AppModule {

    /**
     * Each single-argument method maps one implementation to one abstraction. To change what backs
     * an abstraction, change the parameter type here and the provider type in the factory that
     * feeds this method; otherwise the two no longer match.
     */
    CommunityJoinApi bindCommunityJoinApi(SupportRemoteSource config);

    CommunityMembershipApi bindCommunityMembershipApi(SupportRepository settings);

    /**
     * The parameter is the concrete ConnectionStatusRepositoryImpl, not an interface, so the graph
     * needs its own binding for that class before this one can be satisfied.
     */
    ConnectivityProvider bindConnectivityProvider(ConnectionStatusRepositoryImpl deviceInfo);

    CountryLookupApi bindCountryLookupApi(CountryDataSource cache);

    /**
     * This MembershipRepository is the imported com.quaneto.membership type. The
     * usecase.model.membership type of the same simple name is a separate key, returned by
     * bindMembershipRepository.
     */
    ListSource bindListSource(MembershipRepository analytics);

    /**
     * The parameter is written with its full package because the imported MessagesRepository is
     * the com.quaneto.messages.repository type that provideSettings returns. The two are distinct
     * keys.
     */
    MessageService bindMessageService(com.quaneto.i.d.messages.MessagesRepository token);

    OwnerPageApi bindOwnerPageApi(LikesRepository storage);

    PostGateway bindPostGateway(PostUseCase repository);

    ProductRepository bindProductRepository(ProductRepositoryImpl service);

    /**
     * Receives the real checker and the stub together, and the choice between them is made in the
     * implementation. The two-argument factories shown below build both arguments on every get(),
     * before the module sees either one.
     */
    VersionChecker bindVersionChecker(VersionCheckerImpl paired, StubVersionChecker backup);

    /**
     * Uses the data.userprofile ProfileRepository. The model.profile ProfileRepository that
     * bindProfileRepository returns is a different type and is not this argument.
     */
    PhoneNumberApi compose(SampleProfileRepository first, ProfileRepository second);

    CouponRepository provideCouponRepository(CouponRepositoryImpl couponRepositoryImpl);

    DebugSettingsProvider provideDebugSettings(DebugSettingsHolder debugSettingsHolder);

    /**
     * The graph keys this binding by its return type, ProfileLookup, so callers inject
     * ProfileLookup whatever the method is called. The same holds for the HistoryApi,
     * SearchMarker, MessagesRepository, AnnouncementApi and ApprovalApi methods below.
     */
    ProfileLookup provideOrganizationFollow(OrganizationFollowRepository organizationFollowRepository);

    /**
     * Takes the stub and the remote organization repository as a pair; which one ends up behind
     * OrganizationService is decided in the implementation.
     */
    OrganizationService provideOrganizationService(StubOrganizationRepository stubOrganizationRepository,
                                                   RemoteOrganizationRepository remoteOrganizationRepository);

    HistoryApi providePaymentRepository(PaymentRepositoryImpl paymentRepositoryImpl);

    SearchMarker provideRestApiUser(RestApiUser restApiUser);

    MessagesRepository provideSettings(UserSettingsRepository userSettingsRepository);

    /**
     * Returns the k.z.token TokenProvider built from two terms URL types. The com.quaneto.auth
     * TokenProvider returned by bindTokenProvider is a separate key built from
     * ConfigurationRepository.
     */
    TokenProvider provideTokenProvider(GoogleTermsUrl googleTermsUrl, TermsConditionsUrl termsConditionsUrl);

    FileUploadApi provideUploader(VideoUploader videoUploader);

    AnnouncementApi provideUrlApiClient(UrlApiClient urlApiClient);

    ApprovalApi provideVolunteering(VolunteeringRepository volunteeringRepository);

    /**
     * From here on, types carry their full package name. MembershipRepository, ProfileRepository,
     * TokenProvider, CommentUseCase and CommunityRepository each appear under two packages, and
     * only the full name tells which one a binding uses.
     */
    com.quaneto.account.repository.SessionApi bindSessionApi(com.quaneto.account.AccountController accountController);

    com.quaneto.usecase.model.accountstore.AccountStore bindAccountStore(com.quaneto.j.AccountStoreImpl accountStore);

    com.quaneto.upload2.UploadRepository bindUploadRepository(com.quaneto.data.photos.PhotoUploader photoUploader);

    com.quaneto.usecase.model.share.ShareApi bindShareApi(com.quaneto.i.d.endpoint.EndpointService endpointService);

    /**
     * Depends on membership.api.MembershipService. bindProductApi depends on the different
     * i.d.membership.MembershipService, so the two bindings draw on separate services despite the
     * shared simple name.
     */
    com.quaneto.usecase.model.membership.MembershipRepository bindMembershipRepository(com.quaneto.membership.api.MembershipService membershipService);

    com.quaneto.usecase.model.product.ProductApi bindProductApi(com.quaneto.i.d.membership.MembershipService membershipService);

    com.quaneto.domain.model.ambulance.AmbulanceRepository bindAmbulanceRepository(com.quaneto.i.d.ambulance.AmbulanceService ambulanceService);

    /**
     * AuthApiFactory calls this with both services already built. A null return makes its
     * proxyProvide throw NullPointerException.
     */
    com.quaneto.k.z.auth.AuthApi provideAuthApi(com.quaneto.auth.remote.StubAuthService stubAuthService, com.quaneto.auth.remote.RemoteAuthService remoteAuthService);

    /**
     * Gets a fake and an FCM push token source together; which one backs MessagesSource is chosen
     * in the implementation.
     */
    com.quaneto.messages.model.MessagesSource provideMessagesSource(com.quaneto.app.push.FakePushTokenSource fakePushTokenSource, com.quaneto.app.push.FcmPushTokenSource fcmPushTokenSource);

    /**
     * Returns the model.profile ProfileRepository, a different key from the imported
     * data.userprofile ProfileRepository that compose consumes.
     */
    com.quaneto.model.profile.ProfileRepository bindProfileRepository(com.quaneto.i.data.device.DeviceInfoDataSource deviceInfoDataSource);

    /**
     * EventApiFactory supplies the fake and the remote event source on each get(), and rejects a
     * null result.
     */
    com.quaneto.events.EventApi provideEventApi(com.quaneto.event.api.FakeEventDataSource fakeEventDataSource, com.quaneto.event.api.RemoteEventDataSource remoteEventDataSource);

    /**
     * Takes the stub and the remote notification repository as a pair; the implementation decides
     * which one serves callers.
     */
    com.quaneto.notification.model.NotificationRepository provideNotificationRepository(com.quaneto.notification.data.StubNotificationRepository stubNotificationRepository, com.quaneto.notification.data.RemoteNotificationRepository remoteNotificationRepository);

    /**
     * Takes a local and a remote content source together, and the implementation decides how they
     * back TokenRepository.
     */
    com.quaneto.tokens.TokenRepository provideTokenRepository(com.quaneto.i.data.content.LocalContentSource localContentSource, com.quaneto.i.data.content.RemoteContentSource remoteContentSource);

    com.quaneto.search.SearchApi bindSearchApi(com.quaneto.i.d.positions.PositionRepositoryImpl positionRepository);

    /**
     * Both locale types come from the same userprofile.locale package; the implementation decides
     * how the store and the repository make up LanguageRepository.
     */
    com.quaneto.language.LanguageRepository provideLanguageRepository(com.quaneto.api.common.userprofile.locale.LocaleLocalStore localeLocalStore, com.quaneto.api.common.userprofile.locale.LocaleRepository localeRepository);

    com.quaneto.k.z.name.NameProvider bindNameProvider(com.quaneto.i.d.calendar.CalendarLinkRepository calendarLinkRepository);

    /**
     * FeedRepositoryFactory builds the empty and the real banner repository on every get(), even
     * though only the implementation decides which is used.
     */
    com.quaneto.feed.FeedRepository provideFeedRepository(com.quaneto.i.d.banner.EmptyBannerRepository emptyBannerRepository, com.quaneto.i.d.banner.BannerRepositoryImpl bannerRepository);

    com.quaneto.search3.SearchGateway bindSearchGateway(com.quaneto.i.d.branch.BranchLinkRepository branchLinkRepository);

    com.quaneto.i.d.post.PostRepository bindPostRepository(com.quaneto.i.d.post.PostRepositoryImpl postRepository);

    /**
     * Produces the i.comments CommentUseCase that CommentUseCaseFactory serves.
     * bindCommentRepository consumes the api.posts CommentUseCase, a different type, so this
     * result never flows into it.
     */
    com.quaneto.i.comments.CommentUseCase bindCommentUseCase(com.quaneto.i.comments.CommentUseCaseImpl commentUseCase);

    com.quaneto.tender.TenderRepository bindTenderRepository(com.quaneto.tender.TenderRepositoryImpl tenderRepository);

    com.quaneto.model.search.SuggestionSource bindSuggestionSource(com.quaneto.i.d.pathrequest.PathRequestService pathRequestService);

    /**
     * DonationRepositoryFactory calls this, and a null return becomes a NullPointerException
     * there.
     */
    com.quaneto.k.z.donation.DonationRepository bindDonationRepository(com.quaneto.i.d.donor.DonorRepository donorRepository);

    /**
     * Returns the usecase.model.community CommunityRepository. bindRequestFactory takes the
     * i.d.community CommunityRepository, another type with the same simple name.
     */
    com.quaneto.usecase.model.community.CommunityRepository bindCommunityRepository(com.quaneto.i.d.community2.CommunityDataSource communityDataSource);

    /**
     * DeviceRegistrationApiFactory wraps this call and rejects a null return.
     */
    com.quaneto.usecase.model.device.DeviceRegistrationApi bindDeviceRegistrationApi(com.quaneto.i.d.push.PushRegistrationRepository pushRegistrationRepository);

    com.quaneto.model2.OrganizationApi bindOrganizationApi(com.quaneto.i.d.membership2.MembershipRepository membershipRepository);

    /**
     * The argument is the api.posts CommentUseCase, whose binding is not bindCommentUseCase's
     * result.
     */
    com.quaneto.api.posts.CommentRepository bindCommentRepository(com.quaneto.api.posts.CommentUseCase commentUseCase);

    com.quaneto.api.polls.PollRepository bindPollRepository(com.quaneto.api.polls.PollRepositoryImpl pollRepository);

    /**
     * The type argument AmbulanceRequest is part of the binding key, so only injections of
     * UrlFetcher<AmbulanceRequest> receive this object.
     */
    com.quaneto.k.z.url.UrlFetcher<com.quaneto.data.network.ambulance.model.AmbulanceRequest> bindUrlFetcher(com.quaneto.data.profile.ProfileDataStore profileDataStore);

    com.quaneto.k.z.lookup2.LookupSource bindLookupSource(com.quaneto.api.common.cancel.CancelRepository cancelRepository);

    com.quaneto.recruiter.repository.RecruiterRepository bindRecruiterRepository(com.quaneto.recruiter.api.RemoteRecruiterRepository remoteRecruiterRepository);

    com.quaneto.k.owners.GroupApi bindGroupApi(com.quaneto.i.d.files.FilesService filesService);

    com.quaneto.k.fileowners.PagingApi bindPagingApi(com.quaneto.i.d.fileowners.FileOwnersRepository fileOwnersRepository);

    com.quaneto.k.z.service.RequestFactory bindRequestFactory(com.quaneto.i.d.community.CommunityRepository communityRepository);

    /**
     * The i.d.payment PaymentRepository is separate from the imported api.common.payment
     * PaymentRepositoryImpl, which providePaymentRepository turns into a HistoryApi.
     */
    com.quaneto.i.d.payment.PaymentRepository bindPaymentRepository(com.quaneto.i.d.payment.PaymentRepositoryImpl paymentRepository);

    com.quaneto.strings.StringProvider bindStringProvider(com.quaneto.i.d.remoteurl.UrlDataSource urlDataSource);

    com.quaneto.k.z.user.UserSource bindUserSource(com.quaneto.i.subscription.SubscriptionRepository subscriptionRepository);

    com.quaneto.usecase.model.filesource.FileSource bindFileSource(com.quaneto.i.d.terms.TermsRepository termsRepository);

    com.quaneto.k.subscription.TextLookupApi bindTextLookupApi(com.quaneto.i.d.subscription.SubscriptionService subscriptionService);

    com.quaneto.auth.TokenProvider bindTokenProvider(com.quaneto.configuration.ConfigurationRepository configurationRepository);

    com.quaneto.k.z.lookup.UserLookupApi bindUserLookupApi(com.quaneto.data.organization.OrganizationRepository organizationRepository);

    com.quaneto.actions.ActionApi bindActionApi(com.quaneto.i.data.abuse.BaseItemAbuseUseCase baseItemAbuseUseCase);

    com.quaneto.usecase.model.linkpreview.LinkPreviewApi bindLinkPreviewApi(com.quaneto.i.d.smartlink.SmartLinkRepositoryImpl smartLinkRepository);

    com.quaneto.model.action.ActionService bindActionService(com.quaneto.i.d.company.CompanyService companyService);

    com.quaneto.lookup.ValueProvider bindValueProvider(com.quaneto.data.matches.MatchesRemote matchesRemote);

    com.quaneto.i.removal.ItemRemover bindItemRemover(com.quaneto.i.removal.ItemRemoverImpl itemRemover);

    com.quaneto.domain.repository.ticket.TicketRepository bindTicketRepository(com.quaneto.i.d.ticket.TicketRemoteSource ticketRemoteSource);

    com.quaneto.text.TextApi bindTextApi(com.quaneto.i.d.recommendation.RecommendationRepositoryImpl recommendationRepository);

    com.quaneto.actions.TargetActionApi bindTargetActionApi(com.quaneto.i.data.abuse.UserAbuseUseCase userAbuseUseCase);

    com.quaneto.action.selection.ActionSelectionApi bindActionSelectionApi(com.quaneto.i.data.pin.PinRemoteSource pinRemoteSource);

    /**
     * ChatRoomSourceFactory passes the fake and the real group repository, both built on each
     * get(), and the implementation picks one.
     */
    com.quaneto.model.chat.ChatRoomSource provideChatRoomSource(com.quaneto.i.d.groups.FakeGroupRepository fakeGroupRepository, com.quaneto.i.d.groups.GroupRepositoryImpl groupRepository);

    com.quaneto.k.location.LocationProvider bindLocationProvider(com.quaneto.i.d.location.DeviceLocationProvider deviceLocationProvider);

    /**
     * Takes the api.membership MembershipSource and MembershipRepository as a pair; the
     * implementation decides how they back ReportApi.
     */
    com.quaneto.usecase.model.report.ReportApi provideReportApi(com.quaneto.api.membership.MembershipSource membershipSource, com.quaneto.api.membership.MembershipRepository membershipRepository);

    /**
     * Returns search2.SearchService, a separate key from search2.SearchMarker, which
     * provideRestApiUser returns.
     */
    com.quaneto.search2.SearchService bindSearchService(com.quaneto.api.organization.OrganizationRepository organizationRepository);
}
