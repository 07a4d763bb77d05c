/*
 * Names, for each interface the application graph asks for, the object that serves it: every
 * method returns one of its own arguments unchanged, so nothing is built, wrapped or cached here
 * and the class has no fields. Because of the single-type import, the AppModule it implements is
 * com.quaneto.di.provider.AppModule, not the AppModule class in this same package. A method given
 * two candidates returns the second, except bindVersionChecker, which returns the first. Callers
 * receive exactly the instance passed in, so whether it is shared or created anew is decided
 * wherever these methods are called.
 */
package com.quaneto.app.di.component;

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
import com.quaneto.di.provider.AppModule;

/**
 * The data module of the application graph: it names the implementation that stands for each
 * interface. Where the graph offers a stand-in next to the remote implementation, the remote one
 * is used.
 */
public class ConfigModule implements AppModule {
    public ConfigModule(boolean useLegacyLogin) {
    }

    /**
     * SupportRemoteSource is returned as a CommunityJoinApi, so it has to stay assignable to that
     * interface; changing either type alone stops this from compiling.
     */
    @Override
    public CommunityJoinApi bindCommunityJoinApi(SupportRemoteSource config) {
        return config;
    }

    /**
     * Callers asking for a CommunityMembershipApi get the very SupportRepository object passed in,
     * so any state it holds is shared with every other holder of that instance.
     */
    @Override
    public CommunityMembershipApi bindCommunityMembershipApi(SupportRepository settings) {
        return settings;
    }

    /**
     * The ConnectionStatusRepositoryImpl leaves here typed as ConnectivityProvider, so callers see
     * only that interface's methods unless they cast.
     */
    @Override
    public ConnectivityProvider bindConnectivityProvider(ConnectionStatusRepositoryImpl deviceInfo) {
        return deviceInfo;
    }

    /**
     * A null CountryDataSource would be handed on as is, because no method in this module checks
     * its arguments.
     */
    @Override
    public CountryLookupApi bindCountryLookupApi(CountryDataSource cache) {
        return cache;
    }

    /**
     * ListSource consumers are served by the imported com.quaneto.membership.MembershipRepository,
     * not by any of the other MembershipRepository types bound further down.
     */
    @Override
    public ListSource bindListSource(MembershipRepository analytics) {
        return analytics;
    }

    /**
     * The parameter is spelled out in full because the simple name MessagesRepository is imported
     * as com.quaneto.messages.repository.MessagesRepository, the different type that
     * provideSettings returns.
     */
    @Override
    public MessageService bindMessageService(com.quaneto.i.d.messages.MessagesRepository token) {
        return token;
    }

    /**
     * OwnerPageApi resolves to the LikesRepository argument; the binding rests only on the
     * declared types, so renaming the parameter changes nothing.
     */
    @Override
    public OwnerPageApi bindOwnerPageApi(LikesRepository storage) {
        return storage;
    }

    @Override
    public PostGateway bindPostGateway(PostUseCase repository) {
        return repository;
    }

    /**
     * ProductRepository here is the imported com.quaneto.i.d.product interface, served by its Impl
     * from the same package.
     */
    @Override
    public ProductRepository bindProductRepository(ProductRepositoryImpl service) {
        return service;
    }

    /**
     * Unlike the other two-candidate methods, this returns its first argument, the
     * VersionCheckerImpl; the StubVersionChecker has to be in the list to match the overridden
     * signature but never reaches callers.
     */
    @Override
    public VersionChecker bindVersionChecker(VersionCheckerImpl paired, StubVersionChecker backup) {
        return paired;
    }

    /**
     * The ProfileRepository from com.quaneto.data.userprofile, the second argument, becomes the
     * PhoneNumberApi; the SampleProfileRepository is taken but not returned.
     */
    @Override
    public PhoneNumberApi compose(SampleProfileRepository first, ProfileRepository second) {
        return second;
    }

    @Override
    public CouponRepository provideCouponRepository(CouponRepositoryImpl couponRepositoryImpl) {
        return couponRepositoryImpl;
    }

    /**
     * Reads through the DebugSettingsProvider reach the same DebugSettingsHolder instance, since
     * it is returned without wrapping.
     */
    @Override
    public DebugSettingsProvider provideDebugSettings(DebugSettingsHolder debugSettingsHolder) {
        return debugSettingsHolder;
    }

    @Override
    public ProfileLookup provideOrganizationFollow(OrganizationFollowRepository organizationFollowRepository) {
        return organizationFollowRepository;
    }

    @Override
    public OrganizationService provideOrganizationService(StubOrganizationRepository stubOrganizationRepository, RemoteOrganizationRepository remoteOrganizationRepository) {
        return remoteOrganizationRepository;
    }

    /**
     * The imported PaymentRepositoryImpl here is the com.quaneto.api.common.payment one, a
     * separate class from the fully qualified com.quaneto.i.d.payment one bound in
     * bindPaymentRepository.
     */
    @Override
    public HistoryApi providePaymentRepository(PaymentRepositoryImpl paymentRepositoryImpl) {
        return paymentRepositoryImpl;
    }

    /**
     * SearchMarker callers get the RestApiUser object; the return type, not the method name,
     * decides which dependency this satisfies.
     */
    @Override
    public SearchMarker provideRestApiUser(RestApiUser restApiUser) {
        return restApiUser;
    }

    /**
     * Returns the imported MessagesRepository type, so callers asking for
     * com.quaneto.messages.repository.MessagesRepository get the UserSettingsRepository.
     */
    @Override
    public MessagesRepository provideSettings(UserSettingsRepository userSettingsRepository) {
        return userSettingsRepository;
    }

    /**
     * Of the two URL objects, TermsConditionsUrl is returned as the
     * com.quaneto.k.z.token.TokenProvider; GoogleTermsUrl is accepted and dropped.
     */
    @Override
    public TokenProvider provideTokenProvider(GoogleTermsUrl googleTermsUrl, TermsConditionsUrl termsConditionsUrl) {
        return termsConditionsUrl;
    }

    @Override
    public FileUploadApi provideUploader(VideoUploader videoUploader) {
        return videoUploader;
    }

    @Override
    public AnnouncementApi provideUrlApiClient(UrlApiClient urlApiClient) {
        return urlApiClient;
    }

    @Override
    public ApprovalApi provideVolunteering(VolunteeringRepository volunteeringRepository) {
        return volunteeringRepository;
    }

    /**
     * From here on types are written with their packages; when editing, match on the full name,
     * since several simple names here, such as MembershipRepository, belong to more than one
     * package.
     */
    @Override
    public com.quaneto.account.repository.SessionApi bindSessionApi(com.quaneto.account.AccountController accountController) {
        return accountController;
    }

    @Override
    public com.quaneto.usecase.model.accountstore.AccountStore bindAccountStore(com.quaneto.j.AccountStoreImpl accountStore) {
        return accountStore;
    }

    @Override
    public com.quaneto.upload2.UploadRepository bindUploadRepository(com.quaneto.data.photos.PhotoUploader photoUploader) {
        return photoUploader;
    }

    @Override
    public com.quaneto.usecase.model.share.ShareApi bindShareApi(com.quaneto.i.d.endpoint.EndpointService endpointService) {
        return endpointService;
    }

    /**
     * This MembershipRepository is com.quaneto.usecase.model.membership's, a different type from
     * the imported one bindListSource returns.
     */
    @Override
    public com.quaneto.usecase.model.membership.MembershipRepository bindMembershipRepository(com.quaneto.membership.api.MembershipService membershipService) {
        return membershipService;
    }

    /**
     * The argument is com.quaneto.i.d.membership.MembershipService, not the
     * com.quaneto.membership.api.MembershipService used just above.
     */
    @Override
    public com.quaneto.usecase.model.product.ProductApi bindProductApi(com.quaneto.i.d.membership.MembershipService membershipService) {
        return membershipService;
    }

    @Override
    public com.quaneto.domain.model.ambulance.AmbulanceRepository bindAmbulanceRepository(com.quaneto.i.d.ambulance.AmbulanceService ambulanceService) {
        return ambulanceService;
    }

    /**
     * The RemoteAuthService, second of the two, becomes the AuthApi; the StubAuthService is
     * received but not returned.
     */
    @Override
    public com.quaneto.k.z.auth.AuthApi provideAuthApi(com.quaneto.auth.remote.StubAuthService stubAuthService, com.quaneto.auth.remote.RemoteAuthService remoteAuthService) {
        return remoteAuthService;
    }

    /**
     * FcmPushTokenSource is returned as the MessagesSource, and FakePushTokenSource is taken but
     * not returned.
     */
    @Override
    public com.quaneto.messages.model.MessagesSource provideMessagesSource(com.quaneto.app.push.FakePushTokenSource fakePushTokenSource, com.quaneto.app.push.FcmPushTokenSource fcmPushTokenSource) {
        return fcmPushTokenSource;
    }

    /**
     * com.quaneto.model.profile.ProfileRepository is a separate type from the imported
     * ProfileRepository that compose receives.
     */
    @Override
    public com.quaneto.model.profile.ProfileRepository bindProfileRepository(com.quaneto.i.data.device.DeviceInfoDataSource deviceInfoDataSource) {
        return deviceInfoDataSource;
    }

    @Override
    public com.quaneto.events.EventApi provideEventApi(com.quaneto.event.api.FakeEventDataSource fakeEventDataSource, com.quaneto.event.api.RemoteEventDataSource remoteEventDataSource) {
        return remoteEventDataSource;
    }

    @Override
    public com.quaneto.notification.model.NotificationRepository provideNotificationRepository(com.quaneto.notification.data.StubNotificationRepository stubNotificationRepository, com.quaneto.notification.data.RemoteNotificationRepository remoteNotificationRepository) {
        return remoteNotificationRepository;
    }

    /**
     * The com.quaneto.tokens.TokenRepository comes from RemoteContentSource; LocalContentSource is
     * received but not returned.
     */
    @Override
    public com.quaneto.tokens.TokenRepository provideTokenRepository(com.quaneto.i.data.content.LocalContentSource localContentSource, com.quaneto.i.data.content.RemoteContentSource remoteContentSource) {
        return remoteContentSource;
    }

    @Override
    public com.quaneto.search.SearchApi bindSearchApi(com.quaneto.i.d.positions.PositionRepositoryImpl positionRepository) {
        return positionRepository;
    }

    /**
     * LocaleRepository serves as the LanguageRepository; LocaleLocalStore is taken but not
     * returned.
     */
    @Override
    public com.quaneto.language.LanguageRepository provideLanguageRepository(com.quaneto.api.common.userprofile.locale.LocaleLocalStore localeLocalStore, com.quaneto.api.common.userprofile.locale.LocaleRepository localeRepository) {
        return localeRepository;
    }

    @Override
    public com.quaneto.k.z.name.NameProvider bindNameProvider(com.quaneto.i.d.calendar.CalendarLinkRepository calendarLinkRepository) {
        return calendarLinkRepository;
    }

    /**
     * BannerRepositoryImpl is returned as the FeedRepository, so the EmptyBannerRepository
     * received beside it never reaches feed callers.
     */
    @Override
    public com.quaneto.feed.FeedRepository provideFeedRepository(com.quaneto.i.d.banner.EmptyBannerRepository emptyBannerRepository, com.quaneto.i.d.banner.BannerRepositoryImpl bannerRepository) {
        return bannerRepository;
    }

    @Override
    public com.quaneto.search3.SearchGateway bindSearchGateway(com.quaneto.i.d.branch.BranchLinkRepository branchLinkRepository) {
        return branchLinkRepository;
    }

    @Override
    public com.quaneto.i.d.post.PostRepository bindPostRepository(com.quaneto.i.d.post.PostRepositoryImpl postRepository) {
        return postRepository;
    }

    /**
     * com.quaneto.i.comments.CommentUseCase is bound to its own Impl; the
     * com.quaneto.api.posts.CommentUseCase in bindCommentRepository is a different class.
     */
    @Override
    public com.quaneto.i.comments.CommentUseCase bindCommentUseCase(com.quaneto.i.comments.CommentUseCaseImpl commentUseCase) {
        return commentUseCase;
    }

    @Override
    public com.quaneto.tender.TenderRepository bindTenderRepository(com.quaneto.tender.TenderRepositoryImpl tenderRepository) {
        return tenderRepository;
    }

    @Override
    public com.quaneto.model.search.SuggestionSource bindSuggestionSource(com.quaneto.i.d.pathrequest.PathRequestService pathRequestService) {
        return pathRequestService;
    }

    @Override
    public com.quaneto.k.z.donation.DonationRepository bindDonationRepository(com.quaneto.i.d.donor.DonorRepository donorRepository) {
        return donorRepository;
    }

    /**
     * This CommunityRepository is the com.quaneto.usecase.model.community interface;
     * bindRequestFactory takes a com.quaneto.i.d.community.CommunityRepository, a different type.
     */
    @Override
    public com.quaneto.usecase.model.community.CommunityRepository bindCommunityRepository(com.quaneto.i.d.community2.CommunityDataSource communityDataSource) {
        return communityDataSource;
    }

    @Override
    public com.quaneto.usecase.model.device.DeviceRegistrationApi bindDeviceRegistrationApi(com.quaneto.i.d.push.PushRegistrationRepository pushRegistrationRepository) {
        return pushRegistrationRepository;
    }

    /**
     * Yet another MembershipRepository, from com.quaneto.i.d.membership2, serves as the
     * OrganizationApi.
     */
    @Override
    public com.quaneto.model2.OrganizationApi bindOrganizationApi(com.quaneto.i.d.membership2.MembershipRepository membershipRepository) {
        return membershipRepository;
    }

    @Override
    public com.quaneto.api.posts.CommentRepository bindCommentRepository(com.quaneto.api.posts.CommentUseCase commentUseCase) {
        return commentUseCase;
    }

    @Override
    public com.quaneto.api.polls.PollRepository bindPollRepository(com.quaneto.api.polls.PollRepositoryImpl pollRepository) {
        return pollRepository;
    }

    /**
     * The return type is parameterized, so ProfileDataStore must be a UrlFetcher of
     * AmbulanceRequest specifically; a UrlFetcher of another request type would not compile here.
     */
    @Override
    public com.quaneto.k.z.url.UrlFetcher<com.quaneto.data.network.ambulance.model.AmbulanceRequest> bindUrlFetcher(com.quaneto.data.profile.ProfileDataStore profileDataStore) {
        return profileDataStore;
    }

    @Override
    public com.quaneto.k.z.lookup2.LookupSource bindLookupSource(com.quaneto.api.common.cancel.CancelRepository cancelRepository) {
        return cancelRepository;
    }

    @Override
    public com.quaneto.recruiter.repository.RecruiterRepository bindRecruiterRepository(com.quaneto.recruiter.api.RemoteRecruiterRepository remoteRecruiterRepository) {
        return remoteRecruiterRepository;
    }

    @Override
    public com.quaneto.k.owners.GroupApi bindGroupApi(com.quaneto.i.d.files.FilesService filesService) {
        return filesService;
    }

    @Override
    public com.quaneto.k.fileowners.PagingApi bindPagingApi(com.quaneto.i.d.fileowners.FileOwnersRepository fileOwnersRepository) {
        return fileOwnersRepository;
    }

    @Override
    public com.quaneto.k.z.service.RequestFactory bindRequestFactory(com.quaneto.i.d.community.CommunityRepository communityRepository) {
        return communityRepository;
    }

    /**
     * The com.quaneto.i.d.payment pair: interface and Impl from one package, not the imported
     * PaymentRepositoryImpl used by providePaymentRepository.
     */
    @Override
    public com.quaneto.i.d.payment.PaymentRepository bindPaymentRepository(com.quaneto.i.d.payment.PaymentRepositoryImpl paymentRepository) {
        return paymentRepository;
    }

    @Override
    public com.quaneto.strings.StringProvider bindStringProvider(com.quaneto.i.d.remoteurl.UrlDataSource urlDataSource) {
        return urlDataSource;
    }

    @Override
    public com.quaneto.k.z.user.UserSource bindUserSource(com.quaneto.i.subscription.SubscriptionRepository subscriptionRepository) {
        return subscriptionRepository;
    }

    @Override
    public com.quaneto.usecase.model.filesource.FileSource bindFileSource(com.quaneto.i.d.terms.TermsRepository termsRepository) {
        return termsRepository;
    }

    @Override
    public com.quaneto.k.subscription.TextLookupApi bindTextLookupApi(com.quaneto.i.d.subscription.SubscriptionService subscriptionService) {
        return subscriptionService;
    }

    /**
     * com.quaneto.auth.TokenProvider differs from the imported com.quaneto.k.z.token.TokenProvider
     * bound in provideTokenProvider; the two bindings do not affect each other.
     */
    @Override
    public com.quaneto.auth.TokenProvider bindTokenProvider(com.quaneto.configuration.ConfigurationRepository configurationRepository) {
        return configurationRepository;
    }

    /**
     * Takes com.quaneto.data.organization.OrganizationRepository; bindSearchService takes
     * com.quaneto.api.organization.OrganizationRepository, a different type.
     */
    @Override
    public com.quaneto.k.z.lookup.UserLookupApi bindUserLookupApi(com.quaneto.data.organization.OrganizationRepository organizationRepository) {
        return organizationRepository;
    }

    /**
     * Every ActionApi call, from submitWithOptions with its RequestOptions body through cancel,
     * accept, block, unblock and remove, lands on this BaseItemAbuseUseCase, which must implement
     * all seven Completable methods.
     */
    @Override
    public com.quaneto.actions.ActionApi bindActionApi(com.quaneto.i.data.abuse.BaseItemAbuseUseCase baseItemAbuseUseCase) {
        return baseItemAbuseUseCase;
    }

    @Override
    public com.quaneto.usecase.model.linkpreview.LinkPreviewApi bindLinkPreviewApi(com.quaneto.i.d.smartlink.SmartLinkRepositoryImpl smartLinkRepository) {
        return smartLinkRepository;
    }

    @Override
    public com.quaneto.model.action.ActionService bindActionService(com.quaneto.i.d.company.CompanyService companyService) {
        return companyService;
    }

    @Override
    public com.quaneto.lookup.ValueProvider bindValueProvider(com.quaneto.data.matches.MatchesRemote matchesRemote) {
        return matchesRemote;
    }

    @Override
    public com.quaneto.i.removal.ItemRemover bindItemRemover(com.quaneto.i.removal.ItemRemoverImpl itemRemover) {
        return itemRemover;
    }

    @Override
    public com.quaneto.domain.repository.ticket.TicketRepository bindTicketRepository(com.quaneto.i.d.ticket.TicketRemoteSource ticketRemoteSource) {
        return ticketRemoteSource;
    }

    @Override
    public com.quaneto.text.TextApi bindTextApi(com.quaneto.i.d.recommendation.RecommendationRepositoryImpl recommendationRepository) {
        return recommendationRepository;
    }

    /**
     * submitToTarget, the single TargetActionApi method, goes to UserAbuseUseCase, which receives
     * the caller's ActionTarget report body directly.
     */
    @Override
    public com.quaneto.actions.TargetActionApi bindTargetActionApi(com.quaneto.i.data.abuse.UserAbuseUseCase userAbuseUseCase) {
        return userAbuseUseCase;
    }

    @Override
    public com.quaneto.action.selection.ActionSelectionApi bindActionSelectionApi(com.quaneto.i.data.pin.PinRemoteSource pinRemoteSource) {
        return pinRemoteSource;
    }

    /**
     * GroupRepositoryImpl is returned as the ChatRoomSource; FakeGroupRepository is received but
     * not returned.
     */
    @Override
    public com.quaneto.model.chat.ChatRoomSource provideChatRoomSource(com.quaneto.i.d.groups.FakeGroupRepository fakeGroupRepository, com.quaneto.i.d.groups.GroupRepositoryImpl groupRepository) {
        return groupRepository;
    }

    @Override
    public com.quaneto.k.location.LocationProvider bindLocationProvider(com.quaneto.i.d.location.DeviceLocationProvider deviceLocationProvider) {
        return deviceLocationProvider;
    }

    /**
     * The com.quaneto.api.membership.MembershipRepository, second argument, becomes the ReportApi;
     * MembershipSource from the same package is not returned.
     */
    @Override
    public com.quaneto.usecase.model.report.ReportApi provideReportApi(com.quaneto.api.membership.MembershipSource membershipSource, com.quaneto.api.membership.MembershipRepository membershipRepository) {
        return membershipRepository;
    }

    /**
     * The com.quaneto.api.organization.OrganizationRepository serves as
     * com.quaneto.search2.SearchService, a type apart from the imported search2 SearchMarker bound
     * in provideRestApiUser.
     */
    @Override
    public com.quaneto.search2.SearchService bindSearchService(com.quaneto.api.organization.OrganizationRepository organizationRepository) {
        return organizationRepository;
    }
}
