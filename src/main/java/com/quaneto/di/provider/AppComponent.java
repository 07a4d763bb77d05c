/*
 * Lists what the application-level Dagger graph exposes. Each no-argument method returns the
 * instance its binding supplies, and the factories in this package build several of these return
 * types from AppModule. The two void inject methods take objects created outside the graph and
 * fill their injectable members. Callers read shared dependencies through these methods rather
 * than building them, so a change to one of these return types must also be made in the binding
 * behind it.
 */
package com.quaneto.di.provider;

import android.content.Context;
import com.quaneto.account.repository.SessionApi;
import com.quaneto.action.selection.ActionSelectionApi;
import com.quaneto.actions.ActionApi;
import com.quaneto.actions.TargetActionApi;
import com.quaneto.analytics.AnalyticsTracker;
import com.quaneto.announcement.AnnouncementApi;
import com.quaneto.api.polls.PollRepository;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.feature.offer.repository.ReaderRepository;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.attachment.FileUploadApi;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.common.location.UpdateLocationService;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.community.join.CommunityJoinApi;
import com.quaneto.community.membership.CommunityMembershipApi;
import com.quaneto.contacts.loader.LocalContactSource;
import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.coupon.CouponRepository;
import com.quaneto.domain.feature.contacts.loader.RemoteContactSource;
import com.quaneto.events.EventApi;
import com.quaneto.i.comments.CommentUseCase;
import com.quaneto.i.d.messages.MessagesRepository;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.i.d.post.PostRepository;
import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.i.removal.ItemRemover;
import com.quaneto.i.version.VersionChecker;
import com.quaneto.k.fileowners.PagingApi;
import com.quaneto.k.messages.MessageService;
import com.quaneto.k.owners.GroupApi;
import com.quaneto.k.subscription.TextLookupApi;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.lookup.UserLookupApi;
import com.quaneto.k.z.name.NameProvider;
import com.quaneto.k.z.owner.Owner;
import com.quaneto.k.z.owner.OwnerPageApi;
import com.quaneto.k.z.service.RequestFactory;
import com.quaneto.k.z.token.TokenProvider;
import com.quaneto.k.z.user.UserSource;
import com.quaneto.language.LanguageRepository;
import com.quaneto.logging.Logger;
import com.quaneto.lookup.ValueProvider;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.action.ActionService;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.model.search.SuggestionSource;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.navigation.NavigationMenu;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.notification.model.NotificationRepository;
import com.quaneto.notifications.di.NotificationMapper;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.organization.OrganizationService;
import com.quaneto.profile.lookup.ProfileLookup;
import com.quaneto.q.debug.DebugSettingsProvider;
import com.quaneto.query.profile.ProfileLoader;
import com.quaneto.search.SearchApi;
import com.quaneto.search3.SearchGateway;
import com.quaneto.session.UserSession;
import com.quaneto.strings.StringProvider;
import com.quaneto.tabs.model.TabItemFactory;
import com.quaneto.tender.TenderRepository;
import com.quaneto.text.TextApi;
import com.quaneto.ticket.TicketApi;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask;
import com.quaneto.usecase.model.device.DeviceRegistrationApi;
import com.quaneto.usecase.model.linkpreview.LinkPreviewApi;
import com.quaneto.usecase.model.membership.MembershipRepository;
import com.quaneto.usecase.model.report.ReportApi;
import com.quaneto.usecase.model.share.ShareApi;
import java.util.List;

/**
 * What the application component hands out to the screen components and to the code that asks
 * the application for it.
 */
public interface AppComponent {
    /**
     * ActionApiFactory in this package builds this type from a BaseItemAbuseUseCase via
     * AppModule.bindActionApi.
     */
    ActionApi abuseApi();

    /**
     * AccountStoreFactory in this package builds this type from an AccountStoreImpl.
     */
    AccountStore accountStore();

    AccountSyncTask accountSyncTask();

    /**
     * ActionSelectionApiFactory builds this type from a PinRemoteSource.
     */
    ActionSelectionApi actionSelectionApi();

    /**
     * ActionServiceFactory builds this type from a CompanyService.
     */
    ActionService actionService();

    AnnouncementApi announcementRepository();

    ProfileLookup apiService();

    ApprovalApi approvalApi();

    AuthApi authApi();

    CleverTapEventLogger cleverTapEventLogger();

    CommentUseCase commentPresenter();

    CommunityApi communityApi();

    CommunityJoinApi communityJoinApi();

    CommunityMembershipApi communityMembershipApi();

    ConfigurationCache configurationCache();

    ConnectivityProvider connectivityProvider();

    Context context();

    CountryLookupApi countryLookupApi();

    CouponRepository couponRepository();

    DebugSettingsProvider debugSettingsProvider();

    DonationRepository donationRepository();

    EventApi eventApi();

    FileUploadApi fileUploadApi();

    AnalyticsTracker getAnalytics();

    ProfileLoader getConfigurationUseCase();

    DeviceRegistrationApi getDeviceRegistrationApi();

    HistoryApi getHistoryApi();

    ListSource getListSource();

    LocalContactSource getLocalContactSource();

    NavigationMenu getNavigationMenu();

    OfferGroupsFactory getOfferGroupsFactory();

    /**
     * Declared with its full type argument. The binding is matched on OwnerPageApi<List<Owner>>
     * exactly, so asking for another type argument would need a binding of its own.
     */
    OwnerPageApi<List<Owner>> getOwnerPageApi();

    PaymentRepository getPaymentRepository();

    ReaderRepository getReaderRepository();

    RequestFactory getRequestFactory();

    TabItemFactory getTabItemFactory();

    TenderRepository getTenderRepository();

    TextLookupApi getTextLookupApi();

    TokenProvider getTokenProvider();

    UserLookupApi getUserLookupApi();

    UserSession getUserSession();

    ValueProvider getValueProvider();

    GroupApi groupApi();

    ItemRemover itemRemover();

    LanguageRepository languageRepository();

    /**
     * LinkPreviewTaskFactory takes a provider of this type, together with threadExecutor() and
     * postExecutionThread(), to build each LinkPreviewTask.
     */
    LinkPreviewApi linkPreviewRepository();

    Logger logger();

    PhoneNumberApi memberRepository();

    MembershipRepository membershipRepository();

    com.quaneto.model2.OrganizationApi provideOrganizationApi();

    /**
     * AmbulanceRepositoryFactory builds this type from an AmbulanceService.
     */
    com.quaneto.domain.model.ambulance.AmbulanceRepository provideAmbulanceApi();

    com.quaneto.k.z.lookup2.LookupSource provideLookupSource();

    /**
     * Typed on AmbulanceRequest; a fetcher with another type argument would be a separate binding.
     */
    com.quaneto.k.z.url.UrlFetcher<com.quaneto.data.network.ambulance.model.AmbulanceRequest> provideUrlFetcher();

    com.quaneto.recruiter.repository.RecruiterRepository provideRecruiterRepository();

    com.quaneto.api.common.post.PostGateway provideSubscriptionRepository();

    com.quaneto.api.posts.CommentRepository provideCommentRepository();

    MessageService messageService();

    MessagesRepository messagesRepository();

    MessagesSource messagesSource();

    NameProvider nameProvider();

    NotificationMapper notificationMapper();

    NotificationRepository notificationRepository();

    OrganizationService organizationService();

    PagingApi pagingApi();

    PollRepository pollRepository();

    PostExecutionThread postExecutionThread();

    PostRepository postInteractor();

    ProductRepository productRepository();

    com.quaneto.usecase.model.product.ProductApi productApi();

    ProfileRepository profileRepository();

    TextApi recommendationsApi();

    RemoteContactSource remoteContactSource();

    ReportApi reportApi();

    SearchApi searchApi();

    SearchGateway searchGateway();

    SessionApi sessionApi();

    ShareApi shareApi();

    com.quaneto.search2.SearchService signUpApi();

    com.quaneto.k.location.LocationProvider deviceInfo();

    com.quaneto.search2.SearchQuery signUpStore();

    /**
     * Written fully qualified because messagesRepository() returns a different type with the same
     * simple name, imported from com.quaneto.i.d.messages.
     */
    com.quaneto.messages.repository.MessagesRepository settingsRepository();

    /**
     * Has no qualifier, so this is the graph's one unqualified String[]; a second unqualified
     * String[] binding would be reported as a duplicate.
     */
    String[] stringArray();

    StringProvider stringProvider();

    /**
     * Has no qualifier, so this is the graph's one unqualified String; a second unqualified String
     * binding would be reported as a duplicate.
     */
    String stringValue();

    SuggestionSource suggestionSource();

    TargetActionApi targetActionApi();

    /**
     * LinkPreviewTaskFactory uses this together with postExecutionThread() when it builds a
     * LinkPreviewTask.
     */
    ThreadExecutor threadExecutor();

    com.quaneto.feed.FeedRepository provideFeedRepository();

    com.quaneto.tokens.TokenRepository provideTokenRepository();

    TicketApi ticketApi();

    UploadRepository uploadRepository();

    UserSource userSource();

    VersionChecker versionChecker();

    /**
     * Fills the injectable members declared on BaseActivity and its supertypes. For an instance of
     * a subclass, members declared only in that subclass are left unset, because members-injection
     * follows the parameter's declared type.
     */
    void inject(BaseActivity activity);

    /**
     * Does the same for an UpdateLocationService created outside the graph; its injected members
     * stay unset until this call is made, so it must come before the service uses them.
     */
    void inject(UpdateLocationService service);
}
