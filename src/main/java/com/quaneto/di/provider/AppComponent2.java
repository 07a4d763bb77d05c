/*
 * Builds the application's object graph from module objects given to a Builder, then hands out the
 * resulting services through the AppComponent accessors and two inject methods. Builder.build
 * checks the modules. The constructor then runs initializeCore, initializeFeatures and
 * initializeRemaining in that order, and each phase assigns provider fields that later steps
 * capture by value. Most bindings are wrapped with DoubleCheck.provider, so the first get() builds
 * the instance and every later get() returns that same object. Use cases, validators and some data
 * sources are built anew on each request instead. Configuration values and interceptors flow into
 * one network client, apiServiceProvider, which most remote factories receive; dataModule then
 * turns each remote factory into the type an accessor returns.
 */
package com.quaneto.di.provider;

import android.content.Context;

import com.quaneto.common.location.UpdateLocationService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/** Dagger component that wires the application's object graph. */
public final class AppComponent2 implements com.quaneto.di.provider.AppComponent {
  /**
   * Set from the builder in initializeFeatures and read on each call of stringValue,
   * getNavigationMenu and getOfferGroupsFactory. Those accessors ask the module for a value at
   * request time instead of reading a cached provider.
   */
  private ConfigSource appModule;

  /**
   * Also read at request time by deviceInfo and signUpApi. Each call passes it to a module factory
   * together with a newly built data source.
   */
  private com.quaneto.app.di.component.ConfigModule dataModule;

  /**
   * Read by getLocalContactSource on each call. remoteContactSource reaches it through that
   * method, so both accessors depend on this one module object.
   */
  private ServiceConfigurator featureModule;

  /**
   * Backing executor, cached once and passed only to ThreadExecutorFactory; no accessor returns it
   * directly.
   */
  private Provider<com.quaneto.threading.JobExecutor> jobExecutorProvider;

  /**
   * The shared ThreadExecutor. threadExecutor() returns it, and the message use cases, the
   * location task, the profile loader, the video uploader and the remote factories that take an
   * executor all receive this one cached object.
   */
  private Provider<com.quaneto.usecase.ThreadExecutor> networkContextProvider;

  /**
   * Feeds postExecutionThreadProvider only; the scheduler provider itself is not returned by any
   * accessor.
   */
  private Provider<com.quaneto.app.DefaultSchedulerProvider> uiThreadProvider;

  /**
   * Shared PostExecutionThread, paired with networkContextProvider in the use cases and in most
   * remote factories that take an executor. postExecutionThread() returns the same cached
   * instance.
   */
  private Provider<com.quaneto.usecase.PostExecutionThread> postExecutionThreadProvider;

  /**
   * One HeaderInterceptor is handed to both the session API client and the main network client, so
   * the two clients hold the same interceptor object.
   */
  private Provider<com.quaneto.i.network.HeaderInterceptor> networkSettingsProvider;

  /**
   * A String from PrimaryStringFactory on appModule, cached on first get().
   */
  private Provider<String> baseUrlProvider;

  /**
   * From networkModule. Like the header interceptor, this single cached instance goes into both
   * the session client and NetworkClientFactory.
   */
  private Provider<Interceptor> interceptorProvider;

  /**
   * Client used only by the access-token store. It is built from the header interceptor, base URL
   * and shared interceptor, without the auth, logging, cache, debug or SSL pieces that
   * apiServiceProvider receives.
   */
  private Provider<com.quaneto.data.remote.token.SessionApiClient> sessionApiClientProvider;

  /**
   * Application Context, cached on first use. The preferences store, account factories, device
   * info source, analytics tracker, CleverTap handler, the location data source and each new
   * ConfigurationCache all receive this one object.
   */
  private Provider<Context> appContext;

  /**
   * Built from storageModule, which build fills with a default LoggingModule when none was set.
   * Its only consumer in the graph is the access-token store.
   */
  private Provider<com.quaneto.storage.KeyValueStore> preferencesProvider;

  /**
   * The account store factory, the auth interceptor and the remote auth service all receive this
   * provider, so all three hold the same store object once it is created.
   */
  private Provider<com.quaneto.data.remote.token.store.AccessTokenStore> accessTokenStoreProvider;

  /**
   * Configuration string from appModule, passed to both the account controller factory and the
   * account store factory.
   */
  private Provider<String> appIdProvider;

  /**
   * Created by ConfigKeyFactory on appModule, the same factory pushSenderIdProvider uses, but
   * wrapped separately. Each of the two providers therefore keeps its own cached String.
   */
  private Provider<String> clientIdProvider;

  /**
   * One InMemoryCache shared by the account controller factory and the remote profile repository.
   */
  private Provider<com.quaneto.storage.InMemoryCache> cacheProvider;

  /**
   * Not wrapped. sessionApiProvider caches the dataModule result built from it, so sessionApi()
   * and every UpdateLocationService injection share one SessionApi.
   */
  private com.quaneto.account.AccountControllerFactory sessionApiFactory;

  private Provider<com.quaneto.account.repository.SessionApi> sessionApiProvider;

  /**
   * Built from the cached SessionApi and shared by the auth interceptor and the remote auth
   * service.
   */
  private Provider<com.quaneto.data.remote.token.store.RefreshTokenStore> refreshTokenStoreProvider;

  /**
   * Plain factory on appModule, passed unwrapped to the account store factory.
   */
  private ConfigTokenFactory accountTypeFactory;

  /**
   * Not cached itself. accountStoreProvider caches the dataModule result built from it.
   */
  private com.quaneto.j.AccountStoreImplFactory accountStoreFactory;

  /**
   * The shared AccountStore. accountStore(), the auth interceptor, the system notification mapper,
   * the user settings factory and the account sync task all receive this one cached instance.
   */
  private Provider<com.quaneto.usecase.model.accountstore.AccountStore> accountStoreProvider;

  /**
   * Combines the access-token store, the refresh-token store and the account store. Its only
   * consumer is the main network client.
   */
  private Provider<com.quaneto.data.remote.token.AuthInterceptor> authInterceptorProvider;

  /**
   * Logging interceptor from networkModule, handed to the network client alongside
   * loggingEnabledFactory.
   */
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Not wrapped in DoubleCheck, so this component adds no caching. The network client receives the
   * factory itself and calls get() as it needs.
   */
  private ConfigKeysFactory loggingEnabledFactory;

  /**
   * Plain factory on appModule; httpCacheFactory reads it through get().
   */
  private IntegerValueFactory cacheSizeFactory;

  /**
   * Combines appContext with cacheSizeFactory. Its only consumer is cacheInterceptorProvider.
   */
  private ResponseCacheFactory httpCacheFactory;

  /**
   * Connectivity stream from apiModule. It is the start of a chain that runs stream, then
   * ConnectionStatusRepository, then the dataModule-built ConnectivityProvider.
   */
  private Provider<io.reactivex.Observable<com.quaneto.network.connectivity.Connectivity>> connectivityObservableProvider;

  private Provider<com.quaneto.api.common.connection.ConnectionStatusRepositoryImpl> connectivityMonitorProvider;

  /**
   * Returned by connectivityProvider() and passed to the cache interceptor, so both share one
   * ConnectivityProvider.
   */
  private Provider<com.quaneto.network.connectivity.ConnectivityProvider> connectivityProvider;

  private Provider<com.quaneto.i.network.CacheInterceptor> cacheInterceptorProvider;

  /**
   * This one cached DebugUrlInterceptor is given to ClientProviderFactory for the network client
   * and to DebugSettingsHolderFactory. The debug settings and the client therefore refer to the
   * same interceptor object.
   */
  private Provider<com.quaneto.data.network.debug.DebugUrlInterceptor> debugUrlInterceptorProvider;

  /**
   * Optional built by apiModule around the debug interceptor provider, and passed to the network
   * client.
   */
  private Provider<com.annimon.stream.Optional<com.quaneto.data.network.debug.DebugUrlInterceptor>> debugUrlInterceptorHolder;

  /**
   * Optional SSL socket factory from apiModule, passed unchanged to the network client.
   */
  private Provider<com.annimon.stream.Optional<SSLSocketFactory>> sslSocketFactoryHolder;

  /**
   * The central network client, built from nine providers. initializeFeatures and
   * initializeRemaining copy this field into dozens of factory calls, so it has to be assigned
   * before those phases run.
   */
  private Provider<com.quaneto.i.network.ApiServiceProvider> apiServiceProvider;

  /**
   * Not wrapped. messageServiceProvider caches the dataModule result built from it, while
   * messagesRepository() calls this factory's get() directly and so does not go through that
   * cache.
   */
  private com.quaneto.i.d.messages.MessagesRepositoryFactory messageServiceFactory;

  /**
   * One MessageService is set into each PollMessages, GetMessageIds and GetMessages use case, and
   * messageService() returns it too.
   */
  private Provider<com.quaneto.k.messages.MessageService> messageServiceProvider;

  /**
   * Holds the Logger from networkModule and is returned by logger(). It is also handed to the
   * sample and remote profile repositories, the FCM token source, both organization sources and
   * the CleverTap event logger.
   */
  private Provider<com.quaneto.logging.Logger> clockProvider;

  private Provider<com.quaneto.data.userprofile.SampleProfileRepository> localPhoneNumberSourceProvider;

  private Provider<com.quaneto.data.userprofile.LocationMapper> phoneNumberMapperProvider;

  private Provider<com.quaneto.data.userprofile.ProfileRepository> remotePhoneNumberSourceProvider;

  /**
   * Combines the sample and remote profile repositories through dataModule. memberRepository() and
   * each new LocationLoadTask receive this same cached instance.
   */
  private Provider<com.quaneto.model3.PhoneNumberApi> phoneNumberApiProvider;

  /**
   * Cached mapper set into every UpdateLocationService that inject handles.
   */
  private Provider<com.quaneto.common.location.LocationMapper> locationTrackerProvider;

  private com.quaneto.data.photos.PhotoUploaderFactory photoUploaderFactory;

  private Provider<com.quaneto.upload2.UploadRepository> uploadRepositoryProvider;

  private com.quaneto.i.d.endpoint.EndpointServiceProvider endpointServiceFactory;

  private Provider<com.quaneto.usecase.model.share.ShareApi> shareApiProvider;

  private com.quaneto.membership.api.MembershipServiceProvider membershipRemoteFactory;

  private Provider<com.quaneto.usecase.model.membership.MembershipRepository> membershipRepositoryProvider;

  private com.quaneto.i.d.membership.MembershipServiceFactory productRemoteFactory;

  private Provider<com.quaneto.usecase.model.product.ProductApi> productApiProvider;

  private com.quaneto.i.d.ambulance.AmbulanceServiceProvider ambulanceServiceFactory;

  private Provider<com.quaneto.domain.model.ambulance.AmbulanceRepository> ambulanceRepositoryProvider;

  private Provider<com.quaneto.auth.remote.StubAuthService> stubAuthServiceProvider;

  private Provider<com.quaneto.data.userprofile.ProfileDomainMapper> profileDomainMapperProvider;

  /**
   * The phone credentials mapper, the credentials mapper and the device auth mapper all receive
   * this one device info mapper.
   */
  private Provider<com.quaneto.i.data.device.DeviceInfoMapper> deviceInfoMapperProvider;

  private Provider<com.quaneto.auth.remote.PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider;

  private Provider<com.quaneto.auth.remote.CredentialsMapper> credentialsMapperProvider;

  private Provider<com.quaneto.auth.remote.RegistrationApplicationMapper> registrationApplicationMapperProvider;

  private Provider<com.quaneto.auth.remote.TokenEntityMapper> tokenEntityMapperProvider;

  private Provider<com.quaneto.auth.remote.UserStatusMapper> userStatusMapperProvider;

  private Provider<com.quaneto.auth.remote.DeviceAuthMapper> deviceAuthMapperProvider;

  private Provider<com.quaneto.auth.remote.RemoteAuthService> remoteAuthServiceProvider;

  /**
   * Built from the stub and remote auth services through dataModule; authApi() returns the cached
   * result.
   */
  private Provider<com.quaneto.k.z.auth.AuthApi> authApiProvider;

  private Provider<com.quaneto.i.d.country.CountryDataSource> countryDataSourceProvider;

  private Provider<com.quaneto.country.lookup.CountryLookupApi> countryLookupApiProvider;

  /**
   * Sender id string that both push token sources receive, so they share one cached value.
   */
  private Provider<String> pushSenderIdProvider;

  private Provider<com.quaneto.app.push.FakePushTokenSource> fakePushTokenSourceProvider;

  private Provider<com.quaneto.app.push.PushTokenMapper> pushTokenMapperProvider;

  /**
   * Built by DebugModeFactory on appModule, like cleverTapEnabledProvider. The two providers are
   * wrapped separately, so each caches its own Boolean.
   */
  private Provider<Boolean> pushEnabledProvider;

  private Provider<com.quaneto.app.push.FcmPushTokenSource> fcmPushTokenSourceProvider;

  /**
   * Combines the fake and FCM push token sources through dataModule.
   */
  private Provider<com.quaneto.messages.model.MessagesSource> messagesSourceProvider;

  private Provider<com.quaneto.i.data.device.DeviceInfoDataSource> deviceInfoSourceProvider;

  private Provider<com.quaneto.model.profile.ProfileRepository> profileRepositoryProvider;

  private Provider<com.quaneto.i.d.organization.StubOrganizationRepository> stubOrganizationRepositoryProvider;

  private Provider<com.quaneto.i.d.organization.IndustryMapper> industryMapperProvider;

  private Provider<com.quaneto.i.d.organization.OrganizationMapper> organizationMapperProvider;

  private com.quaneto.i.d.organization.RemoteOrganizationRepositoryFactory remoteOrganizationRepositoryFactory;

  private Provider<com.quaneto.organization.OrganizationService> organizationServiceProvider;

  private Provider<com.quaneto.data.userprofile.LocationMapper2> profileMapperProvider;

  private com.quaneto.i.d.upload.VideoUploaderFactory videoUploaderFactory;

  private Provider<com.quaneto.attachment.FileUploadApi> fileUploadApiProvider;

  private Provider<com.quaneto.event.api.FakeEventDataSource> eventMapperProvider;

  private Provider<com.quaneto.event.api.EventMapper> eventDtoMapperProvider;

  private Provider<com.quaneto.event.api.RemoteEventDataSource> remoteEventSourceProvider;

  private Provider<com.quaneto.events.EventApi> eventApiProvider;

  private Provider<com.quaneto.notification.data.StubNotificationRepository> stubNotificationRepositoryProvider;

  private Provider<com.quaneto.notification.data.NotificationTypeMapper> notificationTypeMapperProvider;

  /**
   * Shared by the custom data mapper and the notification details mapper.
   */
  private Provider<com.quaneto.notification.data.FeedItemTypeMapper> feedItemTypeMapperProvider;

  /**
   * Reused by the notifications package: NotificationDtoMapper receives this same cached mapper as
   * the notification details mapper does.
   */
  private Provider<com.quaneto.notification.data.CustomDataMapper> customDataMapperProvider;

  private Provider<com.quaneto.notification.data.NotificationDetailsMapper> notificationDetailsMapperProvider;

  private Provider<com.quaneto.notification.data.SystemNotificationMapper> notificationMapperProvider;

  private Provider<com.quaneto.notification.data.NotificationsTransportObjectMapper> systemNotificationMapperProvider;

  private com.quaneto.notification.data.RemoteNotificationRepositoryFactory remoteNotificationRepositoryFactory;

  /**
   * Combines the stub repository and the remote repository factory through dataModule.
   */
  private Provider<com.quaneto.notification.model.NotificationRepository> notificationRepositoryProvider;

  private Provider<com.quaneto.app.terms.GoogleTermsUrl> accountTokenCacheProvider;

  private Provider<String> accountTokenKeyProvider;

  private Provider<com.quaneto.app.terms.TermsConditionsUrl> accountTokenStoreProvider;

  /**
   * Built from the GoogleTermsUrl and TermsConditionsUrl providers through dataModule;
   * getTokenProvider returns it.
   */
  private Provider<com.quaneto.k.z.token.TokenProvider> accountTokenProvider;

  private Provider<com.quaneto.i.data.content.LocalContentSource> tokenLocalSourceProvider;

  private Provider<com.quaneto.i.data.content.RemoteContentSource> tokenRemoteSourceProvider;

  /**
   * Combines the local and remote content sources through dataModule; provideTokenRepository
   * returns it.
   */
  private Provider<com.quaneto.tokens.TokenRepository> tokenRepositoryProvider;

  private com.quaneto.i.d.positions.PositionRepositoryImplFactory positionRepositoryFactory;

  private Provider<com.quaneto.search.SearchApi> searchApiProvider;

  private Provider<Boolean> analyticsEnabledProvider;

  private Provider<String> analyticsTokenProvider;

  /**
   * Receives appContext and analyticsTokenProvider. getAnalytics() and the CleverTap event logger
   * share this one tracker.
   */
  private Provider<com.quaneto.analytics.AnalyticsTracker> analyticsTrackerProvider;

  private Provider<Boolean> cleverTapEnabledProvider;

  private Provider<com.quaneto.app.analytics.CleverTapHandler> cleverTapHandlerProvider;

  private Provider<com.quaneto.app.analytics.CleverTapEventLogger> cleverTapEventLoggerProvider;

  private Provider<com.quaneto.api.common.userprofile.locale.LocaleMapper> localeMapperProvider;

  private com.quaneto.api.common.userprofile.locale.LocaleRepositoryFactory remoteLanguageSourceFactory;

  /**
   * Built from a fresh local store factory and the remote locale factory. The current language
   * loader reads it through its provider.
   */
  private Provider<com.quaneto.language.LanguageRepository> languageRepositoryProvider;

  private Provider<com.quaneto.i.d.groups.FakeGroupRepository> groupCacheProvider;

  private Provider<com.quaneto.i.d.groups.GroupRepositoryImpl> groupRepositoryImplProvider;

  /**
   * Cached array. stringArray returns the same array object on every call, so a change one caller
   * makes to an element is seen by later callers.
   */
  private Provider<String[]> permissionsProvider;

  private NavigationMenuFactory screenNavigatorFactory;

  /**
   * Not wrapped. getTabItemFactory calls get() on each request, and stringResolverProvider
   * receives the factory itself.
   */
  private TabItemFactoryFactory navigationHelperFactory;

  private OfferGroupsFactoryFactory resourcesFactory;

  private Provider<com.quaneto.app.feature.offer.repository.ReaderRepository> stringResolverProvider;

  private DefaultLocaleFactory defaultLanguageFactory;

  /**
   * Not wrapped; passed to the account sync task together with the thread pair, the account store
   * and the language repository.
   */
  private com.quaneto.language.loader.CurrentLanguageLoaderFactory currentLanguageLoaderFactory;

  /**
   * Cached task. accountSyncTask() returns the same AccountSyncTask object on every call.
   */
  private Provider<com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask> accountSyncTaskProvider;

  private Provider<com.quaneto.notifications.di.NotificationTypeMapper> pushTypeMapperProvider;

  private Provider<com.quaneto.notifications.di.NotificationDtoMapper> notificationDtoMapperProvider;

  /**
   * Combines the DTO mapper with the ReaderRepository; notificationMapper() returns the cached
   * result.
   */
  private Provider<com.quaneto.notifications.di.NotificationMapper> pushNotificationMapperProvider;

  private com.quaneto.i.d.calendar.CalendarLinkRepositoryFactory calendarLinkRepositoryFactory;

  /**
   * Built from the calendar link factory, which captured baseUrlProvider and apiServiceProvider.
   */
  private Provider<com.quaneto.k.z.name.NameProvider> nameProvider;

  private Provider<com.quaneto.i.d.banner.EmptyBannerRepository> emptyBannerRepositoryProvider;

  private com.quaneto.i.d.banner.BannerRepositoryImplFactory bannerRemoteFactory;

  private Provider<com.quaneto.feed.FeedRepository> feedRepositoryProvider;

  private com.quaneto.i.d.branch.BranchLinkRepositoryFactory branchLinkRepositoryFactory;

  private Provider<com.quaneto.search3.SearchGateway> searchGatewayProvider;

  private com.quaneto.volunteering.VolunteeringRepositoryFactory volunteeringRepositoryFactory;

  private Provider<com.quaneto.approval.ApprovalApi> approvalApiProvider;

  private Provider<com.quaneto.search2.SearchQuery> searchQueryProvider;

  /**
   * Holds the UserSession that appModule produces through UserSessionFactory; getUserSession
   * returns it.
   */
  private Provider<com.quaneto.session.UserSession> cacheStoreProvider;

  private com.quaneto.app.usersettings.UserSettingsRepositoryFactory userSettingsRemoteFactory;

  private Provider<com.quaneto.messages.repository.MessagesRepository> messagesRepositoryProvider;

  private com.quaneto.i.d.post.PostRepositoryFactory postRepositoryFactory;

  /**
   * Cached dataModule result over the post factory; postInteractor() returns it.
   */
  private Provider<com.quaneto.i.d.post.PostRepository> postRepositoryProvider;

  private com.quaneto.i.comments.CommentUseCaseFactory commentsRemoteFactory;

  private Provider<com.quaneto.i.comments.CommentUseCase> commentUseCaseProvider;

  private com.quaneto.tender.TenderRepositoryFactory tenderRepositoryFactory;

  private Provider<com.quaneto.tender.TenderRepository> tenderRepositoryProvider;

  private com.quaneto.i.d.pathrequest.PathRequestServiceFactory pathRequestServiceFactory;

  private Provider<com.quaneto.model.search.SuggestionSource> suggestionSourceProvider;

  private com.quaneto.i.d.injection.RestApiUserFactory restApiUserFactory;

  private Provider<com.quaneto.search2.SearchMarker> searchMarkerProvider;

  private com.quaneto.i.d.donor.DonorRepositoryFactory donationRemoteFactory;

  private Provider<com.quaneto.k.z.donation.DonationRepository> donationRepositoryProvider;

  private com.quaneto.i.d.community2.CommunityDataSourceFactory communityDataSourceFactory;

  /**
   * provideCommunityRepository and communityApi both return this provider's single cached object.
   */
  private Provider<com.quaneto.usecase.model.community.CommunityRepository> communityRepositoryProvider;

  private com.quaneto.i.d.push.PushRegistrationRepositoryFactory deviceRegistrationRemoteFactory;

  private Provider<com.quaneto.usecase.model.device.DeviceRegistrationApi> deviceRegistrationApiProvider;

  private com.quaneto.i.version.VersionCheckerImplFactory versionCheckerImplFactory;

  /**
   * Built by PairedFactory from the real checker factory and the stub checker, combined through
   * dataModule.
   */
  private Provider<com.quaneto.i.version.VersionChecker> versionCheckerProvider;

  private com.quaneto.i.d.membership2.MembershipRepositoryFactory organizationRemoteFactory;

  private Provider<com.quaneto.model2.OrganizationApi> organizationApiProvider;

  private com.quaneto.api.posts.CommentUseCaseFactory commentUseCaseFactory;

  private Provider<com.quaneto.api.posts.CommentRepository> commentRepositoryProvider;

  private com.quaneto.api.polls.PollRepositoryFactory pollRepositoryFactory;

  private Provider<com.quaneto.api.polls.PollRepository> pollRepositoryProvider;

  private com.quaneto.data.profile.ProfileDataStoreFactory profileDataStoreFactory;

  private Provider<com.quaneto.k.z.url.UrlFetcher<com.quaneto.data.network.ambulance.model.AmbulanceRequest>> urlFetcherProvider;

  private com.quaneto.api.common.cancel.CancelRepositoryFactory cancelRepositoryFactory;

  private Provider<com.quaneto.k.z.lookup2.LookupSource> lookupSourceProvider;

  private com.quaneto.recruiter.api.RecruiterRepositoryProvider recruiterRemoteFactory;

  private Provider<com.quaneto.recruiter.repository.RecruiterRepository> recruiterRepositoryProvider;

  private com.quaneto.coupon.CouponRepositoryFactory couponRemoteFactory;

  private Provider<com.quaneto.coupon.CouponRepository> couponRepositoryProvider;

  private com.quaneto.i.d.product.ProductRepositoryImplFactory scheduleRemoteFactory;

  /**
   * Cached dataModule result over the product factory; productRepository() returns it.
   */
  private Provider<com.quaneto.i.d.product.ProductRepository> scheduleRepositoryProvider;

  private com.quaneto.i.d.files.FilesServiceProvider filesServiceFactory;

  private Provider<com.quaneto.k.owners.GroupApi> groupApiProvider;

  private com.quaneto.i.d.fileowners.FileOwnersRepositoryFactory fileOwnersRepositoryFactory;

  private Provider<com.quaneto.k.fileowners.PagingApi> pagingApiProvider;

  private com.quaneto.i.d.community.CommunityRepositoryFactory communityRepositoryFactory;

  private Provider<com.quaneto.k.z.service.RequestFactory> requestFactoryProvider;

  private com.quaneto.i.d.payment.PaymentRepositoryImplFactory paymentRemoteFactory;

  private Provider<com.quaneto.i.d.payment.PaymentRepository> paymentRepositoryProvider;

  private com.quaneto.membership.MembershipRepositoryFactory listRemoteFactory;

  private Provider<com.quaneto.k.z.list.ListSource> listSourceProvider;

  private com.quaneto.i.d.remoteurl.UrlDataSourceFactory urlDataSourceFactory;

  private Provider<com.quaneto.strings.StringProvider> stringSourceProvider;

  private com.quaneto.i.d.requests.UrlApiClientFactory urlApiClientFactory;

  private Provider<com.quaneto.announcement.AnnouncementApi> announcementApiProvider;

  private com.quaneto.api.common.payment.PaymentRepositoryFactory historyRemoteFactory;

  private Provider<com.quaneto.k.z.history.HistoryApi> historyApiProvider;

  private com.quaneto.i.subscription.SubscriptionRepositoryFactory userSourceRemoteFactory;

  private Provider<com.quaneto.k.z.user.UserSource> userSourceProvider;

  private com.quaneto.api.common.post.PostUseCaseFactory subscriptionRemoteFactory;

  private Provider<com.quaneto.api.common.post.PostGateway> subscriptionRepositoryProvider;

  private com.quaneto.i.d.terms.TermsRepositoryFactory fileSourceRemoteFactory;

  private Provider<com.quaneto.usecase.model.filesource.FileSource> fileSourceProvider;

  private com.quaneto.i.d.subscription.SubscriptionServiceFactory textLookupRemoteFactory;

  private Provider<com.quaneto.k.subscription.TextLookupApi> textLookupApiProvider;

  private com.quaneto.app.support.SupportRemoteSourceFactory supportRemoteSourceFactory;

  private Provider<com.quaneto.community.join.CommunityJoinApi> communityJoinApiProvider;

  private com.quaneto.configuration.ConfigurationRepositoryFactory configurationRepositoryFactory;

  private Provider<com.quaneto.auth.TokenProvider> tokenProvider;

  private com.quaneto.data.organization.OrganizationRepositoryFactory organizationRepositoryFactory;

  private Provider<com.quaneto.k.z.lookup.UserLookupApi> userLookupApiProvider;

  private com.quaneto.i.d.organization2.OrganizationFollowRepositoryFactory organizationFollowRepositoryFactory;

  private Provider<com.quaneto.profile.lookup.ProfileLookup> profileLookupProvider;

  private com.quaneto.q.debug.DebugSettingsHolderFactory debugSettingsHolderFactory;

  /**
   * Built over DebugSettingsHolderFactory, which captured the same debug interceptor provider as
   * the network client.
   */
  private Provider<com.quaneto.q.debug.DebugSettingsProvider> debugSettingsProvider;

  private com.quaneto.i.data.abuse.BaseItemAbuseUseCaseFactory baseItemAbuseUseCaseFactory;

  private Provider<com.quaneto.actions.ActionApi> actionApiProvider;

  private com.quaneto.api.support.SupportRepositoryFactory supportRepositoryFactory;

  private Provider<com.quaneto.community.membership.CommunityMembershipApi> communityMembershipApiProvider;

  private com.quaneto.api.common.likes.LikesRepositoryFactory likesRepositoryFactory;

  private Provider<com.quaneto.k.z.owner.OwnerPageApi> ownerPageApiProvider;

  private com.quaneto.i.d.smartlink.SmartLinkRepositoryImplFactory smartLinkRepositoryFactory;

  private Provider<com.quaneto.usecase.model.linkpreview.LinkPreviewApi> linkPreviewApiProvider;

  private com.quaneto.i.d.company.CompanyServiceProvider companyServiceFactory;

  private Provider<com.quaneto.model.action.ActionService> actionServiceProvider;

  private com.quaneto.data.matches.MatchesRemoteFactory matchesRemoteFactory;

  private Provider<com.quaneto.lookup.ValueProvider> settingsValueProvider;

  private com.quaneto.i.removal.ItemRemoverImplFactory itemRemoverFactory;

  private Provider<com.quaneto.i.removal.ItemRemover> itemRemoverProvider;

  private com.quaneto.i.d.ticket.TicketRemoteSourceFactory ticketRemoteFactory;

  /**
   * Shared by provideTicketApi and every adapter that ticketApi creates.
   */
  private Provider<com.quaneto.domain.repository.ticket.TicketRepository> ticketApiProvider;

  private com.quaneto.i.d.recommendation.RecommendationRepositoryImplFactory recommendationRepositoryFactory;

  private Provider<com.quaneto.text.TextApi> textApiProvider;

  private com.quaneto.i.data.abuse.UserAbuseUseCaseFactory userAbuseUseCaseFactory;

  private Provider<com.quaneto.actions.TargetActionApi> targetActionApiProvider;

  private com.quaneto.i.data.pin.PinRemoteSourceFactory pinRemoteSourceFactory;

  private Provider<com.quaneto.action.selection.ActionSelectionApi> actionSelectionApiProvider;

  /**
   * The phases must run in this order. initializeFeatures and initializeRemaining pass fields such
   * as apiServiceProvider, networkContextProvider and accountStoreProvider into create calls, and
   * Java copies each field's value at that moment. Running a later phase first would hand those
   * factories null.
   */
  private AppComponent2(Builder builder) {
    initializeCore(builder);
    initializeFeatures(builder);
    initializeRemaining(builder);
  }

  /**
   * Returns an empty Builder; required modules are checked only when build is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached; a new data source is built on each call to deviceInfo.
   */
  private com.quaneto.i.d.location.DeviceLocationProvider locationAwareDataSource() {
    // appContext is cached, so every data source built here shares one Context, even though each
    // data source is new.
    return com.quaneto.i.d.location.DeviceLocationProviderFactory.newInstance(appContext.get());
  }

  /**
   * Builds a new use case with the shared executor pair, then sets the shared MessageService
   * before returning it, so callers get a use case that already has its service.
   */
  private com.quaneto.messages.usecase.PollMessages providePollMessages() {
    com.quaneto.messages.usecase.PollMessages useCase =
        com.quaneto.messages.usecase.PollMessagesFactory.create(networkContextProvider.get(), postExecutionThreadProvider.get());
    injectPollMessages(useCase);
    return useCase;
  }

  /**
   * Same steps as providePollMessages: a new GetMessages with the shared thread pair and message
   * service.
   */
  private com.quaneto.messages.usecase.GetMessages provideGetMessages() {
    com.quaneto.messages.usecase.GetMessages useCase =
        com.quaneto.messages.usecase.GetMessagesFactory.create(networkContextProvider.get(), postExecutionThreadProvider.get());
    injectGetMessages(useCase);
    return useCase;
  }

  /**
   * Same steps again, for GetMessageIds.
   */
  private com.quaneto.messages.usecase.GetMessageIds provideGetMessageIds() {
    com.quaneto.messages.usecase.GetMessageIds useCase =
        com.quaneto.messages.usecase.GetMessageIdsFactory.create(networkContextProvider.get(), postExecutionThreadProvider.get());
    injectGetMessageIds(useCase);
    return useCase;
  }

  /**
   * Builds a new repository through newInstance, then fills its fields with
   * injectMembershipValidator before handing it to reportApi.
   */
  private com.quaneto.api.membership.MembershipRepository membershipValidator() {
    com.quaneto.api.membership.MembershipRepository validator = com.quaneto.api.membership.MembershipRepositoryFactory.newInstance();
    injectMembershipValidator(validator);
    return validator;
  }

  /**
   * New repository per call, filled by injectSearchDataSource; signUpApi is its only caller.
   */
  private com.quaneto.api.organization.OrganizationRepository searchDataSource() {
    com.quaneto.api.organization.OrganizationRepository dataSource = com.quaneto.api.organization.OrganizationRepositoryFactory.newInstance();
    injectSearchDataSource(dataSource);
    return dataSource;
  }

  /**
   * Creates a new task on each call. Its three arguments are the cached phone number API and the
   * shared thread pair, so tasks differ only in identity.
   */
  private com.quaneto.k.z.location.task.LocationLoadTask updateLocationUseCase() {
    return new com.quaneto.k.z.location.task.LocationLoadTask(
        phoneNumberApiProvider.get(), networkContextProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Assigns the providers the other phases build on: the executors, token stores, account store,
   * interceptors and apiServiceProvider. Each line may pass only fields that earlier lines already
   * set.
   */
  private void initializeCore(final Builder builder) {
    this.jobExecutorProvider = DoubleCheck.provider(com.quaneto.threading.JobExecutorFactory.getInstance());
    // Wraps the job executor through appModule, so threadExecutor() and every use case get the
    // executor that appModule chooses.
    this.networkContextProvider = DoubleCheck.provider(ThreadExecutorFactory.create(builder.appModule, jobExecutorProvider));
    this.uiThreadProvider = DoubleCheck.provider(com.quaneto.app.DefaultSchedulerProviderFactory.getInstance());
    this.postExecutionThreadProvider = DoubleCheck.provider(PostExecutionThreadFactory.create(builder.appModule, uiThreadProvider));
    this.networkSettingsProvider = DoubleCheck.provider(com.quaneto.i.network.HeaderInterceptorFactory.getInstance());
    // Captured here by sessionApiClientProvider and later by calendarLinkRepositoryFactory. Both receive the
    // same cached value.
    this.baseUrlProvider = DoubleCheck.provider(PrimaryStringFactory.create(builder.appModule));
    this.interceptorProvider = DoubleCheck.provider(NetworkInterceptorFactory.create(builder.networkModule));
    this.sessionApiClientProvider = DoubleCheck.provider(com.quaneto.data.remote.token.SessionApiClientFactory.create(
        networkSettingsProvider, baseUrlProvider, interceptorProvider));
    // Assigned after the session client, which does not need it, but before preferencesProvider
    // and the account factories, which capture it.
    this.appContext = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.preferencesProvider = DoubleCheck.provider(KeyValueStoreFactory.create(builder.storageModule, appContext));
    this.accessTokenStoreProvider = DoubleCheck.provider(com.quaneto.data.remote.token.store.AccessTokenStoreFactory.create(
        sessionApiClientProvider, preferencesProvider));
    this.appIdProvider = DoubleCheck.provider(ConfigNameFactory.create(builder.appModule));
    this.clientIdProvider = DoubleCheck.provider(ConfigKeyFactory.create(builder.appModule));
    this.cacheProvider = DoubleCheck.provider(com.quaneto.storage.CacheFactory.getInstance());
    // Left unwrapped. The next line wraps the dataModule-built SessionApi in DoubleCheck, and that
    // wrapper is the only cache for it.
    this.sessionApiFactory = com.quaneto.account.AccountControllerFactory.create(appContext, appIdProvider, clientIdProvider, cacheProvider);
    this.sessionApiProvider = DoubleCheck.provider(SessionApiFactory.create(builder.dataModule, sessionApiFactory));
    this.refreshTokenStoreProvider = DoubleCheck.provider(com.quaneto.data.remote.token.store.RefreshTokenStoreFactory.create(sessionApiProvider));
    this.accountTypeFactory = ConfigTokenFactory.create(builder.appModule);
    // Captures the access-token store assigned a few lines earlier. Moving this call above it
    // would pass null.
    this.accountStoreFactory = com.quaneto.j.AccountStoreImplFactory.create(
        appContext, appIdProvider, accessTokenStoreProvider, accountTypeFactory);
    this.accountStoreProvider = DoubleCheck.provider(AccountStoreFactory.create(builder.dataModule, accountStoreFactory));
    // Needs both token stores and the account store, so it comes after all three are assigned.
    this.authInterceptorProvider = DoubleCheck.provider(com.quaneto.data.remote.token.AuthInterceptorFactory.create(
        accessTokenStoreProvider, refreshTokenStoreProvider, accountStoreProvider));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(HttpLoggingInterceptorFactory.create(builder.networkModule));
    this.loggingEnabledFactory = ConfigKeysFactory.create(builder.appModule);
    this.cacheSizeFactory = IntegerValueFactory.create(builder.appModule);
    // Combines the cached Context with the cache size factory. Neither this factory nor
    // cacheSizeFactory caches, so each get() asks appModule again.
    this.httpCacheFactory = ResponseCacheFactory.create(appContext, cacheSizeFactory);
    this.connectivityObservableProvider = DoubleCheck.provider(ConnectivityStreamFactory.create(builder.apiModule));
    this.connectivityMonitorProvider = DoubleCheck.provider(com.quaneto.api.common.connection.ConnectionStatusRepositoryFactory.create(connectivityObservableProvider));
    this.connectivityProvider = DoubleCheck.provider(DeviceInfoFactory.create(builder.dataModule, connectivityMonitorProvider));
    // Needs connectivityProvider, so the whole connectivity chain above it has to be set first.
    this.cacheInterceptorProvider = DoubleCheck.provider(com.quaneto.i.network.CacheInterceptorFactory.create(httpCacheFactory, connectivityProvider));
    this.debugUrlInterceptorProvider = DoubleCheck.provider(DebugUrlInterceptorFactory.getInstance());
    this.debugUrlInterceptorHolder = DoubleCheck.provider(ClientProviderFactory.create(builder.apiModule, debugUrlInterceptorProvider));
    this.sslSocketFactoryHolder = DoubleCheck.provider(SslSocketFactoryFactory.create(builder.apiModule));
    // The main client takes nine inputs: headers, auth, logging and its switch, cache, the shared
    // interceptor, the optional debug interceptor and the optional SSL socket factory.
    this.apiServiceProvider = DoubleCheck.provider(NetworkClientFactory.create(
        builder.apiModule,
        networkSettingsProvider,
        authInterceptorProvider,
        httpLoggingInterceptorProvider,
        loggingEnabledFactory,
        cacheInterceptorProvider,
        interceptorProvider,
        debugUrlInterceptorHolder,
        sslSocketFactoryHolder));
    this.messageServiceFactory = com.quaneto.i.d.messages.MessagesRepositoryFactory.create(apiServiceProvider);
    // TokenFactory turns the message factory into the MessageService that dataModule supplies, and
    // DoubleCheck keeps that one instance.
    this.messageServiceProvider = DoubleCheck.provider(TokenFactory.create(builder.dataModule, messageServiceFactory));
    this.clockProvider = DoubleCheck.provider(LoggerFactory.create(builder.networkModule));
    this.localPhoneNumberSourceProvider = DoubleCheck.provider(com.quaneto.data.userprofile.SampleProfileRepositoryFactory.create(clockProvider));
    this.phoneNumberMapperProvider = DoubleCheck.provider(com.quaneto.data.userprofile.LocationMapperFactory.create());
    // Remote profile source built from the thread pair, network client, logger, shared cache and
    // mapper.
    this.remotePhoneNumberSourceProvider = DoubleCheck.provider(com.quaneto.data.userprofile.ProfileRepositoryFactory.create(
        networkContextProvider,
        postExecutionThreadProvider,
        apiServiceProvider,
        clockProvider,
        cacheProvider,
        phoneNumberMapperProvider));
    // Both profile sources are handed to dataModule, which decides how they combine into
    // PhoneNumberApi.
    this.phoneNumberApiProvider = DoubleCheck.provider(CompositeFactory.create(
        builder.dataModule, localPhoneNumberSourceProvider, remotePhoneNumberSourceProvider));
    this.locationTrackerProvider = DoubleCheck.provider(com.quaneto.common.location.LocationMapperFactory.create());
    // The same two-step pattern repeats from here on. An unwrapped remote factory over
    // apiServiceProvider is passed to a dataModule factory, and DoubleCheck caches the resulting
    // API.
    this.photoUploaderFactory = com.quaneto.data.photos.PhotoUploaderFactory.create(apiServiceProvider);
    this.uploadRepositoryProvider = DoubleCheck.provider(UploadRepositoryFactory.create(builder.dataModule, photoUploaderFactory));
    this.endpointServiceFactory = com.quaneto.i.d.endpoint.EndpointServiceProvider.create(apiServiceProvider);
    this.shareApiProvider = DoubleCheck.provider(ShareApiFactory.create(builder.dataModule, endpointServiceFactory));
    this.membershipRemoteFactory = com.quaneto.membership.api.MembershipServiceProvider.create(apiServiceProvider);
    this.membershipRepositoryProvider = DoubleCheck.provider(MembershipRepositoryFactory.create(builder.dataModule, membershipRemoteFactory));
    this.productRemoteFactory = com.quaneto.i.d.membership.MembershipServiceFactory.create(apiServiceProvider);
    this.productApiProvider = DoubleCheck.provider(ProductApiFactory.create(builder.dataModule, productRemoteFactory));
    this.ambulanceServiceFactory = com.quaneto.i.d.ambulance.AmbulanceServiceProvider.create(apiServiceProvider);
    this.ambulanceRepositoryProvider = DoubleCheck.provider(AmbulanceRepositoryFactory.create(builder.dataModule, ambulanceServiceFactory));
    // Stub and remote auth services are built side by side. authApiProvider hands both to
    // dataModule.
    this.stubAuthServiceProvider = DoubleCheck.provider(com.quaneto.auth.remote.StubAuthServiceProvider.getInstance());
    this.profileDomainMapperProvider = DoubleCheck.provider(com.quaneto.data.userprofile.ProfileDomainMapperFactory.create());
    this.deviceInfoMapperProvider = DoubleCheck.provider(com.quaneto.i.data.device.DeviceInfoMapperFactory.create());
    this.phoneAuthCredentialsMapperProvider = DoubleCheck.provider(com.quaneto.auth.remote.PhoneAuthCredentialsMapperFactory.create(
        profileDomainMapperProvider, deviceInfoMapperProvider));
    this.credentialsMapperProvider = DoubleCheck.provider(com.quaneto.auth.remote.CredentialsMapperFactory.create(
        profileDomainMapperProvider, deviceInfoMapperProvider));
    this.registrationApplicationMapperProvider = DoubleCheck.provider(com.quaneto.auth.remote.RegistrationApplicationMapperProvider.getInstance());
    this.tokenEntityMapperProvider = DoubleCheck.provider(com.quaneto.auth.remote.TokenEntityMapperFactory.create());
    this.userStatusMapperProvider = DoubleCheck.provider(com.quaneto.auth.remote.UserStatusMapperFactory.create());
    this.deviceAuthMapperProvider = DoubleCheck.provider(com.quaneto.auth.remote.DeviceAuthMapperFactory.create(deviceInfoMapperProvider));
    // Receives the network client, six mappers and both token stores, so auth results can reach
    // the same stores the interceptor reads.
    this.remoteAuthServiceProvider = DoubleCheck.provider(com.quaneto.auth.remote.RemoteAuthServiceFactory.create(
        apiServiceProvider,
        phoneAuthCredentialsMapperProvider,
        credentialsMapperProvider,
        registrationApplicationMapperProvider,
        tokenEntityMapperProvider,
        userStatusMapperProvider,
        refreshTokenStoreProvider,
        accessTokenStoreProvider,
        deviceAuthMapperProvider));
    this.authApiProvider = DoubleCheck.provider(AuthApiFactory.create(
        builder.dataModule, stubAuthServiceProvider, remoteAuthServiceProvider));
    this.countryDataSourceProvider = DoubleCheck.provider(com.quaneto.i.d.country.CountryDataSourceFactory.getInstance());
    this.countryLookupApiProvider = DoubleCheck.provider(CacheFactory.create(builder.dataModule, countryDataSourceProvider));
    // Built with the same factory and module as clientIdProvider, but cached separately.
    this.pushSenderIdProvider = DoubleCheck.provider(ConfigKeyFactory.create(builder.appModule));
    this.fakePushTokenSourceProvider = DoubleCheck.provider(com.quaneto.app.push.FakePushTokenSourceFactory.create(pushSenderIdProvider));
    this.pushTokenMapperProvider = DoubleCheck.provider(com.quaneto.app.push.PushTokenMapperFactory.getInstance());
    this.pushEnabledProvider = DoubleCheck.provider(DebugModeFactory.create(builder.appModule));
    // FCM source built from the sender id, token mapper, logger and the pushEnabledProvider
    // switch.
    this.fcmPushTokenSourceProvider = DoubleCheck.provider(com.quaneto.app.push.FcmPushTokenSourceFactory.create(
        pushSenderIdProvider, pushTokenMapperProvider, clockProvider, pushEnabledProvider));
    this.messagesSourceProvider = DoubleCheck.provider(MessagesSourceFactory.create(
        builder.dataModule, fakePushTokenSourceProvider, fcmPushTokenSourceProvider));
    this.deviceInfoSourceProvider = DoubleCheck.provider(com.quaneto.i.data.device.DeviceInfoDataSourceFactory.create(appContext));
    this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(builder.dataModule, deviceInfoSourceProvider));
    this.stubOrganizationRepositoryProvider = DoubleCheck.provider(com.quaneto.i.d.organization.StubOrganizationRepositoryFactory.create(clockProvider));
    this.industryMapperProvider = DoubleCheck.provider(com.quaneto.i.d.organization.IndustryMapperFactory.getInstance());
    this.organizationMapperProvider = DoubleCheck.provider(com.quaneto.i.d.organization.OrganizationMapperFactory.getInstance());
    this.remoteOrganizationRepositoryFactory = com.quaneto.i.d.organization.RemoteOrganizationRepositoryFactory.create(
        apiServiceProvider, industryMapperProvider, organizationMapperProvider, clockProvider);
    this.organizationServiceProvider = DoubleCheck.provider(SettingsViewFactory.create(
        builder.dataModule, stubOrganizationRepositoryProvider, remoteOrganizationRepositoryFactory));
    this.profileMapperProvider = DoubleCheck.provider(com.quaneto.data.userprofile.LocationMapperFactory2.create());
    this.videoUploaderFactory = com.quaneto.i.d.upload.VideoUploaderFactory.create(
        apiServiceProvider, profileMapperProvider, networkContextProvider);
    this.fileUploadApiProvider = DoubleCheck.provider(AccountViewFactory.create(builder.dataModule, videoUploaderFactory));
    this.eventMapperProvider = DoubleCheck.provider(com.quaneto.event.api.FakeEventDataSourceProvider.getInstance());
    this.eventDtoMapperProvider = DoubleCheck.provider(com.quaneto.event.api.EventMapperProvider.getInstance());
    this.remoteEventSourceProvider = DoubleCheck.provider(com.quaneto.event.api.RemoteEventDataSourceFactory.create(
        apiServiceProvider, eventDtoMapperProvider));
    this.eventApiProvider = DoubleCheck.provider(EventApiFactory.create(
        builder.dataModule, eventMapperProvider, remoteEventSourceProvider));
    this.stubNotificationRepositoryProvider = DoubleCheck.provider(com.quaneto.notification.data.StubNotificationRepositoryFactory.getInstance());
    this.notificationTypeMapperProvider = DoubleCheck.provider(com.quaneto.notification.data.NotificationTypeMapperFactory.getInstance());
    this.feedItemTypeMapperProvider = DoubleCheck.provider(com.quaneto.notification.data.FeedItemTypeMapperFactory.getInstance());
    this.customDataMapperProvider = DoubleCheck.provider(com.quaneto.notification.data.CustomDataMapperFactory.create(feedItemTypeMapperProvider));
    this.notificationDetailsMapperProvider = DoubleCheck.provider(com.quaneto.notification.data.NotificationDetailsMapperFactory.create(
        customDataMapperProvider, feedItemTypeMapperProvider));
    // Receives accountStoreProvider along with the two mappers, so notification mapping uses the
    // shared account store.
    this.notificationMapperProvider = DoubleCheck.provider(com.quaneto.notification.data.SystemNotificationMapperFactory.create(
        notificationTypeMapperProvider, notificationDetailsMapperProvider, accountStoreProvider));
    this.systemNotificationMapperProvider = DoubleCheck.provider(com.quaneto.notification.data.NotificationsTransportObjectMapperFactory.getInstance());
    this.remoteNotificationRepositoryFactory = com.quaneto.notification.data.RemoteNotificationRepositoryFactory.create(
        apiServiceProvider, notificationMapperProvider, systemNotificationMapperProvider);
    this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(
        builder.dataModule, stubNotificationRepositoryProvider, remoteNotificationRepositoryFactory));
    this.accountTokenCacheProvider = DoubleCheck.provider(com.quaneto.app.terms.GoogleTermsUrlFactory.getInstance());
    // A String from SecondaryStringFactory on appModule; TermsConditionsUrl is its only consumer.
    this.accountTokenKeyProvider = DoubleCheck.provider(SecondaryStringFactory.create(builder.appModule));
    this.accountTokenStoreProvider = DoubleCheck.provider(com.quaneto.app.terms.TermsConditionsUrlFactory.create(accountTokenKeyProvider));
    this.accountTokenProvider = DoubleCheck.provider(SearchViewFactory.create(
        builder.dataModule, accountTokenCacheProvider, accountTokenStoreProvider));
    this.tokenLocalSourceProvider = DoubleCheck.provider(com.quaneto.i.data.content.LocalContentSourceFactory.create());
    this.tokenRemoteSourceProvider = DoubleCheck.provider(com.quaneto.i.data.content.RemoteContentSourceFactory.create(apiServiceProvider));
    this.tokenRepositoryProvider = DoubleCheck.provider(TokenRepositoryFactory.create(
        builder.dataModule, tokenLocalSourceProvider, tokenRemoteSourceProvider));
  }

  private void initializeFeatures(final Builder builder) {
    // appModule, dataModule and featureModule are copied to fields because some provide methods
    // call module factories on them after construction, for example provideChatRoomSource,
    // getLocalContactSource and reportApi. The constructor sets them before the
    // component is returned, so they are never null when those methods run.
    this.appModule = builder.appModule;
    // The first line of this phase to capture apiServiceProvider; it relies on initializeCore
    // having run.
    this.positionRepositoryFactory = com.quaneto.i.d.positions.PositionRepositoryImplFactory.create(apiServiceProvider);
    this.searchApiProvider = DoubleCheck.provider(SearchApiFactory.create(builder.dataModule, positionRepositoryFactory));
    this.analyticsEnabledProvider = DoubleCheck.provider(AnalyticsEnabledFactory.create(builder.appModule));
    this.analyticsTokenProvider = DoubleCheck.provider(TrackingIdFactory.create(builder.appModule));
    this.analyticsTrackerProvider = DoubleCheck.provider(com.quaneto.analytics.AnalyticsTrackerFactory.create(appContext, analyticsTokenProvider));
    // Same factory and module as pushEnabledProvider, wrapped separately.
    this.cleverTapEnabledProvider = DoubleCheck.provider(DebugModeFactory.create(builder.appModule));
    this.cleverTapHandlerProvider = DoubleCheck.provider(com.quaneto.app.analytics.CleverTapHandlerFactory.create(appContext, cleverTapEnabledProvider));
    // Combines the analytics switch, the tracker, the CleverTap handler and the logger.
    this.cleverTapEventLoggerProvider = DoubleCheck.provider(com.quaneto.app.analytics.CleverTapEventLoggerFactory.create(
        analyticsEnabledProvider, analyticsTrackerProvider, cleverTapHandlerProvider, clockProvider));
    this.localeMapperProvider = DoubleCheck.provider(com.quaneto.api.common.userprofile.locale.LocaleMapperFactory.create());
    this.remoteLanguageSourceFactory = com.quaneto.api.common.userprofile.locale.LocaleRepositoryFactory.create(apiServiceProvider, localeMapperProvider);
    // The local locale store factory is created inline and is not kept in a field.
    this.languageRepositoryProvider = DoubleCheck.provider(LanguageRepositoryFactory.create(
        builder.dataModule, com.quaneto.api.common.userprofile.locale.LocaleLocalStoreFactory.create(), remoteLanguageSourceFactory));
    this.dataModule = builder.dataModule;
    this.groupCacheProvider = DoubleCheck.provider(com.quaneto.i.d.groups.FakeGroupRepositoryFactory.getInstance());
    // The group mapper factory is created inline and passed with the network client.
    this.groupRepositoryImplProvider = DoubleCheck.provider(com.quaneto.i.d.groups.GroupRepositoryImplFactory.create(
        com.quaneto.i.d.groups.GroupMapperFactory.getInstance(), apiServiceProvider));
    this.featureModule = builder.featureModule;
    this.permissionsProvider = DoubleCheck.provider(ConfigNamesFactory.create(builder.appModule));
    this.screenNavigatorFactory = NavigationMenuFactory.create(builder.appModule);
    this.navigationHelperFactory = TabItemFactoryFactory.create(builder.appModule);
    this.resourcesFactory = OfferGroupsFactoryFactory.create(builder.appModule);
    // Receives the unwrapped tab and offer-group factories; only the ReaderRepository result is
    // cached.
    this.stringResolverProvider = DoubleCheck.provider(com.quaneto.app.feature.offer.repository.ReaderRepositoryFactory.create(
        navigationHelperFactory, resourcesFactory));
    this.defaultLanguageFactory = DefaultLocaleFactory.create(builder.appModule);
    this.currentLanguageLoaderFactory = com.quaneto.language.loader.CurrentLanguageLoaderFactory.create(
        networkContextProvider, postExecutionThreadProvider, languageRepositoryProvider, defaultLanguageFactory);
    // Captures currentLanguageLoaderFactory, assigned on the line before, along with the shared
    // account store.
    this.accountSyncTaskProvider = DoubleCheck.provider(com.quaneto.usecase.model.accountstore.interactor.AccountSyncTaskProvider.create(
        networkContextProvider, postExecutionThreadProvider, accountStoreProvider, currentLanguageLoaderFactory));
    this.pushTypeMapperProvider = DoubleCheck.provider(com.quaneto.notifications.di.NotificationTypeMapperFactory.getInstance());
    this.notificationDtoMapperProvider = DoubleCheck.provider(com.quaneto.notifications.di.NotificationDtoMapperFactory.create(
        customDataMapperProvider, pushTypeMapperProvider));
    // Needs stringResolverProvider, set earlier in this phase, so it cannot move above that line.
    this.pushNotificationMapperProvider = DoubleCheck.provider(com.quaneto.notifications.di.NotificationMapperFactory.create(
        notificationDtoMapperProvider, stringResolverProvider));
    // Captures baseUrlProvider from initializeCore. The calendar repository and the session client
    // therefore see the same base URL value.
    this.calendarLinkRepositoryFactory = com.quaneto.i.d.calendar.CalendarLinkRepositoryFactory.create(baseUrlProvider, apiServiceProvider);
    this.nameProvider = DoubleCheck.provider(NameProviderFactory.create(builder.dataModule, calendarLinkRepositoryFactory));
    this.emptyBannerRepositoryProvider = DoubleCheck.provider(com.quaneto.i.d.banner.EmptyBannerRepositoryFactory.create());
    this.bannerRemoteFactory = com.quaneto.i.d.banner.BannerRepositoryImplFactory.create(apiServiceProvider, com.quaneto.i.d.banner.BannerEntityMapperFactory.create());
    this.feedRepositoryProvider = DoubleCheck.provider(FeedRepositoryFactory.create(
        builder.dataModule, emptyBannerRepositoryProvider, bannerRemoteFactory));
    this.branchLinkRepositoryFactory = com.quaneto.i.d.branch.BranchLinkRepositoryFactory.newInstance(apiServiceProvider);
    this.searchGatewayProvider = DoubleCheck.provider(SearchGatewayFactory.create(builder.dataModule, branchLinkRepositoryFactory));
    this.volunteeringRepositoryFactory = com.quaneto.volunteering.VolunteeringRepositoryFactory.create(apiServiceProvider, com.quaneto.volunteering.VolunteeringMapperFactory.create());
    this.approvalApiProvider = DoubleCheck.provider(ContactViewFactory.create(builder.dataModule, volunteeringRepositoryFactory));
    // The only use of searchModule. build fills it with a default PartnerEntryBuilder when none
    // was set.
    this.searchQueryProvider = DoubleCheck.provider(PartnerEntryFactory.create(builder.searchModule));
    this.cacheStoreProvider = DoubleCheck.provider(UserSessionFactory.create(builder.appModule));
    // The user settings factory takes the shared account store alongside the network client and
    // its mapper.
    this.userSettingsRemoteFactory = com.quaneto.app.usersettings.UserSettingsRepositoryFactory.create(
        apiServiceProvider, com.quaneto.app.usersettings.UserSettingsMapperFactory.getInstance(), accountStoreProvider);
    this.messagesRepositoryProvider = DoubleCheck.provider(ProfileSettingsFactory.create(builder.dataModule, userSettingsRemoteFactory));
    this.postRepositoryFactory = com.quaneto.i.d.post.PostRepositoryFactory.create(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.postRepositoryProvider = DoubleCheck.provider(PostRepositoryFactory.create(builder.dataModule, postRepositoryFactory));
    this.commentsRemoteFactory = com.quaneto.i.comments.CommentUseCaseFactory.create(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.commentUseCaseProvider = DoubleCheck.provider(CommentUseCaseFactory.create(builder.dataModule, commentsRemoteFactory));
    this.tenderRepositoryFactory = com.quaneto.tender.TenderRepositoryFactory.create(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.tenderRepositoryProvider = DoubleCheck.provider(TenderRepositoryFactory.create(builder.dataModule, tenderRepositoryFactory));
    this.pathRequestServiceFactory = com.quaneto.i.d.pathrequest.PathRequestServiceFactory.create(apiServiceProvider);
    this.suggestionSourceProvider = DoubleCheck.provider(SuggestionSourceFactory.create(builder.dataModule, pathRequestServiceFactory));
    this.restApiUserFactory = com.quaneto.i.d.injection.RestApiUserFactory.create(apiServiceProvider);
    this.searchMarkerProvider = DoubleCheck.provider(BranchViewFactory.create(builder.dataModule, restApiUserFactory));
    this.donationRemoteFactory = com.quaneto.i.d.donor.DonorRepositoryFactory.create(apiServiceProvider, com.quaneto.i.d.donor.DonorMapperFactory.getInstance());
    this.donationRepositoryProvider = DoubleCheck.provider(DonationRepositoryFactory.create(builder.dataModule, donationRemoteFactory));
    this.communityDataSourceFactory = com.quaneto.i.d.community2.CommunityDataSourceFactory.create(apiServiceProvider);
    this.communityRepositoryProvider = DoubleCheck.provider(CommunityRepositoryFactory.create(builder.dataModule, communityDataSourceFactory));
    this.deviceRegistrationRemoteFactory = com.quaneto.i.d.push.PushRegistrationRepositoryFactory.create(apiServiceProvider);
    this.deviceRegistrationApiProvider = DoubleCheck.provider(DeviceRegistrationApiFactory.create(builder.dataModule, deviceRegistrationRemoteFactory));
    this.versionCheckerImplFactory = com.quaneto.i.version.VersionCheckerImplFactory.create(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    // The real checker factory and the stub checker are both passed, and dataModule combines them
    // into the cached VersionChecker.
    this.versionCheckerProvider = DoubleCheck.provider(PairedFactory.create(
        builder.dataModule, versionCheckerImplFactory, com.quaneto.i.version.StubVersionCheckerFactory.getInstance()));
    this.organizationRemoteFactory = com.quaneto.i.d.membership2.MembershipRepositoryFactory.create(apiServiceProvider, com.quaneto.i.d.membership2.MembershipMapperFactory.create());
    this.organizationApiProvider = DoubleCheck.provider(OrganizationApiFactory.create(builder.dataModule, organizationRemoteFactory));
    this.commentUseCaseFactory = com.quaneto.api.posts.CommentUseCaseFactory.create(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.commentRepositoryProvider = DoubleCheck.provider(CommentRepositoryFactory.create(builder.dataModule, commentUseCaseFactory));
    this.pollRepositoryFactory = com.quaneto.api.polls.PollRepositoryFactory.create(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.pollRepositoryProvider = DoubleCheck.provider(PollRepositoryFactory.create(builder.dataModule, pollRepositoryFactory));
    this.profileDataStoreFactory = com.quaneto.data.profile.ProfileDataStoreFactory.create(apiServiceProvider, com.quaneto.data.profile.ProfileEntityMapperFactory.create());
    this.urlFetcherProvider = DoubleCheck.provider(UrlFetcherFactory.create(builder.dataModule, profileDataStoreFactory));
    this.cancelRepositoryFactory = com.quaneto.api.common.cancel.CancelRepositoryFactory.create(apiServiceProvider);
    this.lookupSourceProvider = DoubleCheck.provider(LookupSourceFactory.create(builder.dataModule, cancelRepositoryFactory));
    this.recruiterRemoteFactory = com.quaneto.recruiter.api.RecruiterRepositoryProvider.create(apiServiceProvider);
    this.recruiterRepositoryProvider = DoubleCheck.provider(SessionFactory.create(builder.dataModule, recruiterRemoteFactory));
    this.couponRemoteFactory = com.quaneto.coupon.CouponRepositoryFactory.create(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.couponRepositoryProvider = DoubleCheck.provider(TransactionRepositoryFactory.create(builder.dataModule, couponRemoteFactory));
    this.scheduleRemoteFactory = com.quaneto.i.d.product.ProductRepositoryImplFactory.create(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.scheduleRepositoryProvider = DoubleCheck.provider(ServiceProviderFactory.create(builder.dataModule, scheduleRemoteFactory));
    this.filesServiceFactory = com.quaneto.i.d.files.FilesServiceProvider.create(apiServiceProvider, com.quaneto.i.d.files.FilesResponseMapperProvider.getInstance());
    this.groupApiProvider = DoubleCheck.provider(GroupApiFactory.create(builder.dataModule, filesServiceFactory));
    this.fileOwnersRepositoryFactory = com.quaneto.i.d.fileowners.FileOwnersRepositoryFactory.create(apiServiceProvider, com.quaneto.i.d.fileowners.FileOwnersMapperFactory.create());
    this.pagingApiProvider = DoubleCheck.provider(PagingApiFactory.create(builder.dataModule, fileOwnersRepositoryFactory));
    this.communityRepositoryFactory = com.quaneto.i.d.community.CommunityRepositoryFactory.create(apiServiceProvider, com.quaneto.i.d.community.CommunityMapperFactory.getInstance());
    this.requestFactoryProvider = DoubleCheck.provider(RequestFactoryFactory.create(builder.dataModule, communityRepositoryFactory));
    this.paymentRemoteFactory = com.quaneto.i.d.payment.PaymentRepositoryImplFactory.newInstance(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.paymentRepositoryProvider = DoubleCheck.provider(PaymentRepositoryFactory.create(builder.dataModule, paymentRemoteFactory));
    this.listRemoteFactory = com.quaneto.membership.MembershipRepositoryFactory.create(apiServiceProvider, com.quaneto.membership.MembershipPlanMapperFactory.create());
    this.listSourceProvider = DoubleCheck.provider(AnalyticsFactory.create(builder.dataModule, listRemoteFactory));
    this.urlDataSourceFactory = com.quaneto.i.d.remoteurl.UrlDataSourceFactory.create(apiServiceProvider);
    this.stringSourceProvider = DoubleCheck.provider(StringProviderFactory.create(builder.dataModule, urlDataSourceFactory));
    this.urlApiClientFactory = com.quaneto.i.d.requests.UrlApiClientFactory.create(apiServiceProvider);
    this.announcementApiProvider = DoubleCheck.provider(ReportViewFactory.create(builder.dataModule, urlApiClientFactory));
    this.historyRemoteFactory = com.quaneto.api.common.payment.PaymentRepositoryFactory.create(apiServiceProvider);
    this.historyApiProvider = DoubleCheck.provider(NoticeViewFactory.create(builder.dataModule, historyRemoteFactory));
    this.userSourceRemoteFactory = com.quaneto.i.subscription.SubscriptionRepositoryFactory.create(apiServiceProvider);
    this.userSourceProvider = DoubleCheck.provider(UserSourceFactory.create(builder.dataModule, userSourceRemoteFactory));
    this.subscriptionRemoteFactory = com.quaneto.api.common.post.PostUseCaseFactory.create(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.subscriptionRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.dataModule, subscriptionRemoteFactory));
    this.fileSourceRemoteFactory = com.quaneto.i.d.terms.TermsRepositoryFactory.create(apiServiceProvider);
    this.fileSourceProvider = DoubleCheck.provider(FileSourceFactory.create(builder.dataModule, fileSourceRemoteFactory));
    // The provider built here is not kept.
    DoubleCheck.provider(com.quaneto.app.di.component.file.ServiceFactory.create(
        builder.fileModule, fileSourceProvider, networkContextProvider, postExecutionThreadProvider));
    // Like the rest of this phase, it relies on apiServiceProvider having been set in
    // initializeCore.
    this.textLookupRemoteFactory = com.quaneto.i.d.subscription.SubscriptionServiceFactory.create(apiServiceProvider);
    this.textLookupApiProvider = DoubleCheck.provider(TextLookupApiFactory.create(builder.dataModule, textLookupRemoteFactory));
  }

  /**
   * The final phase. It follows the same remote-factory-then-dataModule pattern and needs
   * apiServiceProvider and the thread pair from initializeCore.
   */
  private void initializeRemaining(final Builder builder) {
    this.supportRemoteSourceFactory = com.quaneto.app.support.SupportRemoteSourceFactory.create(apiServiceProvider);
    this.communityJoinApiProvider = DoubleCheck.provider(ConfigFactory.create(builder.dataModule, supportRemoteSourceFactory));
    this.configurationRepositoryFactory = com.quaneto.configuration.ConfigurationRepositoryFactory.create(apiServiceProvider);
    this.tokenProvider = DoubleCheck.provider(TokenProviderFactory.create(builder.dataModule, configurationRepositoryFactory));
    this.organizationRepositoryFactory = com.quaneto.data.organization.OrganizationRepositoryFactory.create(apiServiceProvider);
    this.userLookupApiProvider = DoubleCheck.provider(UserLookupApiFactory.create(builder.dataModule, organizationRepositoryFactory));
    this.organizationFollowRepositoryFactory = com.quaneto.i.d.organization2.OrganizationFollowRepositoryFactory.newInstance(apiServiceProvider);
    this.profileLookupProvider = DoubleCheck.provider(PaymentViewFactory.create(builder.dataModule, organizationFollowRepositoryFactory));
    // Captures debugUrlInterceptorProvider, so the debug settings wrap the same cached interceptor
    // the network client received.
    this.debugSettingsHolderFactory = com.quaneto.q.debug.DebugSettingsHolderFactory.create(debugUrlInterceptorProvider);
    this.debugSettingsProvider = DoubleCheck.provider(ScheduleViewFactory.create(builder.dataModule, debugSettingsHolderFactory));
    this.baseItemAbuseUseCaseFactory = com.quaneto.i.data.abuse.BaseItemAbuseUseCaseFactory.create(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.actionApiProvider = DoubleCheck.provider(ActionApiFactory.create(builder.dataModule, baseItemAbuseUseCaseFactory));
    this.supportRepositoryFactory = com.quaneto.api.support.SupportRepositoryFactory.create(apiServiceProvider);
    this.communityMembershipApiProvider = DoubleCheck.provider(SettingsFactory.create(
        builder.dataModule, supportRepositoryFactory));
    this.likesRepositoryFactory = com.quaneto.api.common.likes.LikesRepositoryFactory.create(apiServiceProvider, com.quaneto.api.common.likes.UserLikesMapperFactory.create());
    this.ownerPageApiProvider = DoubleCheck.provider(StorageProviderFactory.create(builder.dataModule, likesRepositoryFactory));
    this.smartLinkRepositoryFactory = com.quaneto.i.d.smartlink.SmartLinkRepositoryImplFactory.create(apiServiceProvider);
    this.linkPreviewApiProvider = DoubleCheck.provider(LinkPreviewApiFactory.create(builder.dataModule, smartLinkRepositoryFactory));
    this.companyServiceFactory = com.quaneto.i.d.company.CompanyServiceProvider.create(apiServiceProvider);
    this.actionServiceProvider = DoubleCheck.provider(ActionServiceFactory.create(builder.dataModule, companyServiceFactory));
    this.matchesRemoteFactory = com.quaneto.data.matches.MatchesRemoteFactory.create(apiServiceProvider);
    this.settingsValueProvider = DoubleCheck.provider(ValueProviderFactory.create(builder.dataModule, matchesRemoteFactory));
    // Item remover factory built from the thread pair and the network client; the dataModule
    // result is cached in itemRemoverProvider.
    this.itemRemoverFactory = com.quaneto.i.removal.ItemRemoverImplFactory.create(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.itemRemoverProvider = DoubleCheck.provider(ItemRemoverFactory.create(builder.dataModule, itemRemoverFactory));
    this.ticketRemoteFactory = com.quaneto.i.d.ticket.TicketRemoteSourceFactory.create(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.ticketApiProvider = DoubleCheck.provider(TicketRepositoryFactory.create(builder.dataModule, ticketRemoteFactory));
    this.recommendationRepositoryFactory = com.quaneto.i.d.recommendation.RecommendationRepositoryImplFactory.create(apiServiceProvider);
    this.textApiProvider = DoubleCheck.provider(TextApiFactory.create(builder.dataModule, recommendationRepositoryFactory));
    this.userAbuseUseCaseFactory = com.quaneto.i.data.abuse.UserAbuseUseCaseFactory.create(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.targetActionApiProvider = DoubleCheck.provider(TargetActionApiFactory.create(builder.dataModule, userAbuseUseCaseFactory));
    this.pinRemoteSourceFactory = com.quaneto.i.data.pin.PinRemoteSourceFactory.create(apiServiceProvider);
    this.actionSelectionApiProvider = DoubleCheck.provider(ActionSelectionApiFactory.create(builder.dataModule, pinRemoteSourceFactory));
  }

  @Override
  public com.quaneto.i.d.product.ProductRepository productRepository() {
    return scheduleRepositoryProvider.get();
  }

  @Override
  public com.quaneto.model.action.ActionService actionService() {
    return actionServiceProvider.get();
  }

  /**
   * Public but not part of AppComponent. It returns the same cached PostGateway as any other
   * reader of subscriptionRepositoryProvider.
   */
  public com.quaneto.api.common.post.PostGateway provideSubscriptionRepository() {
    return subscriptionRepositoryProvider.get();
  }

  public com.quaneto.model.chat.ChatRoomSource provideChatRoomSource() {
    // Both group repositories are cached, but the ChatRoomSource that combines them is built by
    // the module on each call.
    return ChatRoomSourceFactory.proxyProvide(dataModule, groupCacheProvider.get(), groupRepositoryImplProvider.get());
  }

  @Override
  public com.quaneto.profile.lookup.ProfileLookup apiService() {
    return profileLookupProvider.get();
  }

  @Override
  public com.quaneto.k.z.history.HistoryApi getHistoryApi() {
    return historyApiProvider.get();
  }

  @Override
  public com.quaneto.logging.Logger logger() {
    return clockProvider.get();
  }

  @Override
  public com.quaneto.k.z.list.ListSource getListSource() {
    return listSourceProvider.get();
  }

  @Override
  public com.quaneto.app.analytics.CleverTapEventLogger cleverTapEventLogger() {
    return cleverTapEventLoggerProvider.get();
  }

  @Override
  public com.quaneto.country.lookup.CountryLookupApi countryLookupApi() {
    return countryLookupApiProvider.get();
  }

  @Override
  public com.quaneto.contacts.loader.LocalContactSource getLocalContactSource() {
    // Asks featureModule on each call; this component does not cache the returned source.
    return LocalContactSourceFactory.proxyProvide(featureModule);
  }

  public com.quaneto.domain.repository.ticket.TicketRepository provideTicketApi() {
    return ticketApiProvider.get();
  }

  public com.quaneto.k.z.url.UrlFetcher<com.quaneto.data.network.ambulance.model.AmbulanceRequest> provideUrlFetcher() {
    return urlFetcherProvider.get();
  }

  public com.quaneto.k.z.lookup2.LookupSource provideLookupSource() {
    return lookupSourceProvider.get();
  }

  @Override
  public com.quaneto.api.polls.PollRepository pollRepository() {
    return pollRepositoryProvider.get();
  }

  @Override
  public com.quaneto.action.selection.ActionSelectionApi actionSelectionApi() {
    return actionSelectionApiProvider.get();
  }

  @Override
  public com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask accountSyncTask() {
    return accountSyncTaskProvider.get();
  }

  @Override
  public com.quaneto.announcement.AnnouncementApi announcementRepository() {
    return announcementApiProvider.get();
  }

  @Override
  public com.quaneto.search2.SearchQuery signUpStore() {
    return searchQueryProvider.get();
  }

  public com.quaneto.api.posts.CommentRepository provideCommentRepository() {
    return commentRepositoryProvider.get();
  }

  @Override
  public com.quaneto.account.repository.SessionApi sessionApi() {
    return sessionApiProvider.get();
  }

  @Override
  public com.quaneto.model.search.SuggestionSource suggestionSource() {
    return suggestionSourceProvider.get();
  }

  @Override
  public com.quaneto.k.location.LocationProvider deviceInfo() {
    // Each call wraps a freshly built location data source through dataModule, so callers do not
    // share a LocationProvider.
    return LocationProviderFactory.proxyProvide(dataModule, locationAwareDataSource());
  }

  @Override
  public com.quaneto.usecase.ThreadExecutor threadExecutor() {
    return networkContextProvider.get();
  }

  public com.quaneto.domain.model.ambulance.AmbulanceRepository provideAmbulanceApi() {
    return ambulanceRepositoryProvider.get();
  }

  @Override
  public com.quaneto.lookup.ValueProvider getValueProvider() {
    return settingsValueProvider.get();
  }

  @Override
  public com.quaneto.usecase.model.accountstore.AccountStore accountStore() {
    return accountStoreProvider.get();
  }

  public com.quaneto.recruiter.repository.RecruiterRepository provideRecruiterRepository() {
    return recruiterRepositoryProvider.get();
  }

  @Override
  public com.quaneto.actions.ActionApi abuseApi() {
    return actionApiProvider.get();
  }

  @Override
  public com.quaneto.usecase.model.report.ReportApi reportApi() {
    // Creates a new MembershipSource and a freshly injected validator on every call, so callers never share a
    // validator through this method.
    return ReportApiFactory.proxyProvide(dataModule, new com.quaneto.api.membership.MembershipSource(), membershipValidator());
  }

  @Override
  public com.quaneto.language.LanguageRepository languageRepository() {
    return languageRepositoryProvider.get();
  }

  @Override
  public com.quaneto.community.membership.CommunityMembershipApi communityMembershipApi() {
    return communityMembershipApiProvider.get();
  }

  @Override
  public com.quaneto.k.owners.GroupApi groupApi() {
    return groupApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.service.RequestFactory getRequestFactory() {
    return requestFactoryProvider.get();
  }

  @Override
  public String stringValue() {
    // Asks appModule directly on each call. defaultLanguageFactory comes from the same factory,
    // but only the language loader uses it.
    return DefaultLocaleFactory.proxyProvide(appModule);
  }

  @Override
  public com.quaneto.k.z.owner.OwnerPageApi<java.util.List<com.quaneto.k.z.owner.Owner>> getOwnerPageApi() {
    return ownerPageApiProvider.get();
  }

  @Override
  public com.quaneto.messages.repository.MessagesRepository settingsRepository() {
    return messagesRepositoryProvider.get();
  }

  @Override
  public com.quaneto.usecase.model.product.ProductApi productApi() {
    return productApiProvider.get();
  }

  @Override
  public com.quaneto.i.comments.CommentUseCase commentPresenter() {
    return commentUseCaseProvider.get();
  }

  @Override
  public com.quaneto.usecase.model.linkpreview.LinkPreviewApi linkPreviewRepository() {
    return linkPreviewApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.auth.AuthApi authApi() {
    return authApiProvider.get();
  }

  public com.quaneto.search2.SearchMarker provideSearchMarker() {
    return searchMarkerProvider.get();
  }

  @Override
  public com.quaneto.feed.FeedRepository provideFeedRepository() {
    return feedRepositoryProvider.get();
  }

  @Override
  public com.quaneto.usecase.model.membership.MembershipRepository membershipRepository() {
    return membershipRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.name.NameProvider nameProvider() {
    return nameProvider.get();
  }

  @Override
  public com.quaneto.organization.OrganizationService organizationService() {
    return organizationServiceProvider.get();
  }

  @Override
  public com.quaneto.model.profile.ProfileRepository profileRepository() {
    return profileRepositoryProvider.get();
  }

  @Override
  public com.quaneto.approval.ApprovalApi approvalApi() {
    return approvalApiProvider.get();
  }

  @Override
  public com.quaneto.usecase.PostExecutionThread postExecutionThread() {
    return postExecutionThreadProvider.get();
  }

  @Override
  public com.quaneto.attachment.FileUploadApi fileUploadApi() {
    return fileUploadApiProvider.get();
  }

  @Override
  public com.quaneto.cache.ConfigurationCache configurationCache() {
    // A new cache object on each call, built on the shared application Context.
    return new com.quaneto.cache.ConfigurationCache(appContext.get());
  }

  @Override
  public com.quaneto.tokens.TokenRepository provideTokenRepository() {
    return tokenRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.user.UserSource userSource() {
    return userSourceProvider.get();
  }

  @Override
  public com.quaneto.app.feature.offer.repository.ReaderRepository getReaderRepository() {
    return stringResolverProvider.get();
  }

  @Override
  public com.quaneto.community.join.CommunityJoinApi communityJoinApi() {
    return communityJoinApiProvider.get();
  }

  @Override
  public com.quaneto.i.version.VersionChecker versionChecker() {
    return versionCheckerProvider.get();
  }

  @Override
  public com.quaneto.q.debug.DebugSettingsProvider debugSettingsProvider() {
    return debugSettingsProvider.get();
  }

  @Override
  public com.quaneto.navigation.NavigationMenu getNavigationMenu() {
    // Asks appModule on each call; the result is not cached here.
    return NavigationMenuFactory.proxyProvide(appModule);
  }

  public com.quaneto.usecase.model.community.CommunityRepository provideCommunityRepository() {
    return communityRepositoryProvider.get();
  }

  @Override
  public com.quaneto.actions.TargetActionApi targetActionApi() {
    return targetActionApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.token.TokenProvider getTokenProvider() {
    return accountTokenProvider.get();
  }

  @Override
  public com.quaneto.text.TextApi recommendationsApi() {
    return textApiProvider.get();
  }

  @Override
  public com.quaneto.model3.PhoneNumberApi memberRepository() {
    return phoneNumberApiProvider.get();
  }

  @Override
  public com.quaneto.search3.SearchGateway searchGateway() {
    return searchGatewayProvider.get();
  }

  public com.quaneto.model2.OrganizationApi provideOrganizationApi() {
    return organizationApiProvider.get();
  }

  @Override
  public com.quaneto.i.d.post.PostRepository postInteractor() {
    return postRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.subscription.TextLookupApi getTextLookupApi() {
    return textLookupApiProvider.get();
  }

  @Override
  public com.quaneto.strings.StringProvider stringProvider() {
    return stringSourceProvider.get();
  }

  @Override
  public com.quaneto.events.EventApi eventApi() {
    return eventApiProvider.get();
  }

  @Override
  public com.quaneto.network.connectivity.ConnectivityProvider connectivityProvider() {
    return connectivityProvider.get();
  }

  @Override
  public com.quaneto.offer.model.OfferGroupsFactory getOfferGroupsFactory() {
    // Asks appModule on each call. resourcesFactory, made by the same factory, feeds only
    // stringResolverProvider.
    return OfferGroupsFactoryFactory.proxyProvide(appModule);
  }

  @Override
  public com.quaneto.search.SearchApi searchApi() {
    return searchApiProvider.get();
  }

  @Override
  public com.quaneto.upload2.UploadRepository uploadRepository() {
    return uploadRepositoryProvider.get();
  }

  @Override
  public com.quaneto.messages.model.MessagesSource messagesSource() {
    return messagesSourceProvider.get();
  }

  @Override
  public com.quaneto.usecase.model.share.ShareApi shareApi() {
    return shareApiProvider.get();
  }

  @Override
  public com.quaneto.i.removal.ItemRemover itemRemover() {
    return itemRemoverProvider.get();
  }

  @Override
  public com.quaneto.usecase.model.device.DeviceRegistrationApi getDeviceRegistrationApi() {
    return deviceRegistrationApiProvider.get();
  }

  @Override
  public com.quaneto.k.fileowners.PagingApi pagingApi() {
    return pagingApiProvider.get();
  }

  @Override
  public com.quaneto.search2.SearchService signUpApi() {
    // Each call builds a new repository with the shared API service and a new mapper, then wraps
    // it through dataModule.
    return SearchServiceFactory.proxyProvide(dataModule, searchDataSource());
  }

  @Override
  public String[] stringArray() {
    // Returns the cached array itself, not a copy.
    return permissionsProvider.get();
  }

  @Override
  public com.quaneto.coupon.CouponRepository couponRepository() {
    return couponRepositoryProvider.get();
  }

  @Override
  public com.quaneto.notification.model.NotificationRepository notificationRepository() {
    return notificationRepositoryProvider.get();
  }

  @Override
  public com.quaneto.notifications.di.NotificationMapper notificationMapper() {
    return pushNotificationMapperProvider.get();
  }

  @Override
  public com.quaneto.tender.TenderRepository getTenderRepository() {
    return tenderRepositoryProvider.get();
  }

  @Override
  public com.quaneto.i.d.payment.PaymentRepository getPaymentRepository() {
    return paymentRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.lookup.UserLookupApi getUserLookupApi() {
    return userLookupApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.donation.DonationRepository donationRepository() {
    return donationRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.messages.MessageService messageService() {
    return messageServiceProvider.get();
  }

  @Override
  public com.quaneto.session.UserSession getUserSession() {
    return cacheStoreProvider.get();
  }

  @Override
  public void inject(com.quaneto.common.view.BaseActivity view) {
    // Gives the activity three new use cases that share one message service.
    injectMessagesView(view);
  }

  @Override
  public void inject(UpdateLocationService service) {
    // The service receives a new location task plus the cached tracker and SessionApi.
    injectUpdateLocationService(service);
  }

  @Override
  public Context context() {
    return appContext.get();
  }

  private com.quaneto.messages.usecase.PollMessages injectPollMessages(com.quaneto.messages.usecase.PollMessages useCase) {
    // Field injection happens after construction, so this must run before the use case is handed
    // out; the provide methods do that.
    com.quaneto.messages.usecase.PollMessagesMembersInjector.injectMessageService(useCase, messageServiceProvider.get());
    return useCase;
  }

  private com.quaneto.messages.usecase.GetMessageIds injectGetMessageIds(com.quaneto.messages.usecase.GetMessageIds useCase) {
    com.quaneto.messages.usecase.GetMessageIdsMembersInjector.injectMessageService(useCase, messageServiceProvider.get());
    return useCase;
  }

  private com.quaneto.messages.usecase.GetMessages injectGetMessages(com.quaneto.messages.usecase.GetMessages useCase) {
    com.quaneto.messages.usecase.GetMessagesMembersInjector.injectMessageService(useCase, messageServiceProvider.get());
    return useCase;
  }

  /**
   * Two injector calls: one sets the shared API
   * service, the other a new MembershipMapper created for this validator only.
   */
  private com.quaneto.api.membership.MembershipRepository injectMembershipValidator(com.quaneto.api.membership.MembershipRepository validator) {
    com.quaneto.api.membership.MembershipRepositoryMembersInjector.injectRestApi(validator, apiServiceProvider.get());
    // A new MembershipMapper is made per validator, while the API service is the shared client.
    com.quaneto.api.membership.MembershipRepositoryMembersInjector.injectMapper(validator, new com.quaneto.api.membership.MembershipMapper());
    return validator;
  }

  /**
   * Two injector calls: one sets the shared API
   * service, the other the OrganizationMapper returned by its factory.
   */
  private com.quaneto.api.organization.OrganizationRepository injectSearchDataSource(com.quaneto.api.organization.OrganizationRepository dataSource) {
    com.quaneto.api.organization.OrganizationRepositoryMembersInjector.injectRestApi(dataSource, apiServiceProvider.get());
    // OrganizationMapperFactory.create supplies the mapper, and the shared client is set beside
    // it.
    com.quaneto.api.organization.OrganizationRepositoryMembersInjector.injectMapper(dataSource, com.quaneto.api.organization.OrganizationMapperFactory.create());
    return dataSource;
  }

  @Override
  public com.quaneto.query.profile.ProfileLoader getConfigurationUseCase() {
    // A new loader per call, built from the cached TokenProvider and the shared thread pair.
    return new com.quaneto.query.profile.ProfileLoader(
        tokenProvider.get(), networkContextProvider.get(), postExecutionThreadProvider.get());
  }

  private com.quaneto.common.view.BaseActivity injectMessagesView(com.quaneto.common.view.BaseActivity view) {
    // Poll, then ids, then messages. Each provide call builds and injects its own use case, so the
    // three are separate objects.
    com.quaneto.common.view.BaseActivityInjector.injectPollMessages(view, providePollMessages());
    com.quaneto.common.view.BaseActivityInjector.injectGetMessageIds(view, provideGetMessageIds());
    com.quaneto.common.view.BaseActivityInjector.injectGetMessages(view, provideGetMessages());
    return view;
  }

  /**
   * Three injector calls. The location use case is new for each
   * injected service, while the location tracker and session API are shared instances.
   */
  private UpdateLocationService injectUpdateLocationService(UpdateLocationService service) {
    com.quaneto.common.location.UpdateLocationServiceInjector.injectRepository(service, updateLocationUseCase());
    com.quaneto.common.location.UpdateLocationServiceInjector.injectMapper(service, locationTrackerProvider.get());
    com.quaneto.common.location.UpdateLocationServiceInjector.injectSession(service, sessionApiProvider.get());
    return service;
  }

  @Override
  public com.quaneto.analytics.AnalyticsTracker getAnalytics() {
    return analyticsTrackerProvider.get();
  }

  @Override
  public com.quaneto.tabs.model.TabItemFactory getTabItemFactory() {
    // Calls get() on the unwrapped factory each time; this component adds no caching.
    return navigationHelperFactory.get();
  }

  @Override
  public com.quaneto.i.d.messages.MessagesRepository messagesRepository() {
    // Reads the unwrapped factory, not messageServiceProvider, so the result does not come from
    // that provider's cache.
    return messageServiceFactory.get();
  }

  /**
   * The community repository is the community API under its data-layer name.
   */
  @Override
  public com.quaneto.usecase.feature.community.CommunityApi communityApi() {
    // Returns the same cached object as provideCommunityRepository, typed as CommunityApi.
    return communityRepositoryProvider.get();
  }

  /**
   * The remote ticket source under the ticket API's names: a page of games, a range of a game's
   * items, scanning a ticket (by key), buying tickets (by name) and scanning a licence (by id).
   */
  @Override
  @SuppressWarnings({"rawtypes", "unchecked"})
  public com.quaneto.ticket.TicketApi ticketApi() {
    // Read once per ticketApi call and captured by the adapter. Each call returns a new adapter,
    // but all adapters share one cached repository.
    final com.quaneto.domain.repository.ticket.TicketRepository repository = ticketApiProvider.get();
    return new com.quaneto.ticket.TicketApi() {
      @Override
      public io.reactivex.Single fetchPage(int page, int pageSize) {
        return repository.fetchPage(page, pageSize);
      }

      @Override
      public io.reactivex.Single fetchRange(String searchText, int silentUpdateCount, int normalUpdateRange) {
        return repository.fetchRange(searchText, silentUpdateCount, normalUpdateRange);
      }

      @Override
      public io.reactivex.Single fetchByKey(String searchText, Object e) {
        return repository.scanTicket(searchText, e);
      }

      @Override
      public io.reactivex.Single fetchByName(String searchText, Object e) {
        return repository.purchaseTickets(searchText, e);
      }

      @Override
      public io.reactivex.Single fetchById(String ticketId, Object e) {
        return repository.scanLicense(ticketId, e);
      }
    };
  }

  /**
   * The contact lookup the root module carries; remote and local lookups are one source here.
   */
  @Override
  public com.quaneto.domain.feature.contacts.loader.RemoteContactSource remoteContactSource() {
    // A bound method reference calls getLocalContactSource immediately, so each returned source is
    // tied to one LocalContactSource. A null result would throw NullPointerException here.
    return getLocalContactSource()::findContacts;
  }

  public static final class Builder {
    /**
     * Filled by setAppModule and required by build.
     */
    private ConfigSource appModule;

    /**
     * Filled by setStorageModule and required by build; it supplies the interceptor, the logging
     * interceptor and the Logger.
     */
    private com.quaneto.app.di.component.AppModule networkModule;

    /**
     * Filled by setLoggingModule and optional; build creates a default LoggingModule when it is
     * unset.
     */
    private com.quaneto.app.di.component.LoggingModule storageModule;

    /**
     * Filled by setConfigModule and required; it is the argument to most dataModule factory calls.
     */
    private com.quaneto.app.di.component.ConfigModule dataModule;

    /**
     * Filled by setNetworkModule and required; it supplies the connectivity stream, the debug
     * holder and the SSL socket factory.
     */
    private NetworkMonitor apiModule;

    /**
     * Filled by setPlatformModule and required; the contact source accessors read it.
     */
    private ServiceConfigurator featureModule;

    /**
     * Optional. build creates a default PartnerEntryBuilder when it is unset.
     */
    private PartnerEntryBuilder searchModule;

    /**
     * Filled by setServiceModule and optional. build creates a default ServiceModule when it is
     * unset.
     */
    private com.quaneto.app.di.component.file.ServiceModule fileModule;

    private Builder() {}

    /**
     * Five modules are required: appModule, networkModule, dataModule, apiModule and
     * featureModule. A missing one raises IllegalStateException naming its class. storageModule,
     * searchModule and fileModule fall back to new default instances. The checks run in this
     * order, so if several are missing only the first is reported. For example, missing both
     * appModule and dataModule reports only ConfigSource.
     */
    public com.quaneto.di.provider.AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ConfigSource.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(com.quaneto.app.di.component.AppModule.class.getCanonicalName() + " must be set");
      }
      // This default is applied before the later checks. If dataModule then turns out to be
      // missing, build throws, but the builder already holds the new LoggingModule.
      if (storageModule == null) {
        storageModule = new com.quaneto.app.di.component.LoggingModule();
      }
      if (dataModule == null) {
        throw new IllegalStateException(com.quaneto.app.di.component.ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        throw new IllegalStateException(NetworkMonitor.class.getCanonicalName() + " must be set");
      }
      if (featureModule == null) {
        throw new IllegalStateException(ServiceConfigurator.class.getCanonicalName() + " must be set");
      }
      if (searchModule == null) {
        searchModule = new PartnerEntryBuilder();
      }
      if (fileModule == null) {
        fileModule = new com.quaneto.app.di.component.file.ServiceModule();
      }
      // The builder keeps its modules afterwards. A second build call creates another component
      // with its own DoubleCheck caches that shares the same module objects.
      return new AppComponent2(this);
    }

    public Builder setAppModule(ConfigSource appModule) {
      // Rejects null right away with Dagger's checkNotNull, so build's IllegalStateException
      // covers only a module that was never set.
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * Stores into dataModule; null is rejected here, as in each setter.
     */
    public Builder setConfigModule(com.quaneto.app.di.component.ConfigModule dataModule) {
      Preconditions.checkNotNull(dataModule);
      this.dataModule = (com.quaneto.app.di.component.ConfigModule) dataModule;
      return this;
    }

    /**
     * Stores the NetworkMonitor into apiModule, the slot build checks fourth.
     */
    public Builder setNetworkModule(NetworkMonitor apiModule) {
      Preconditions.checkNotNull(apiModule);
      this.apiModule = apiModule;
      return this;
    }

    /**
     * Stores the AppModule into networkModule, the slot build checks second.
     */
    public Builder setStorageModule(com.quaneto.app.di.component.AppModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      this.networkModule = (com.quaneto.app.di.component.AppModule) networkModule;
      return this;
    }

    /**
     * Stores into storageModule; once set, build keeps this module instead of creating a default.
     */
    public Builder setLoggingModule(com.quaneto.app.di.component.LoggingModule storageModule) {
      Preconditions.checkNotNull(storageModule);
      this.storageModule = (com.quaneto.app.di.component.LoggingModule) storageModule;
      return this;
    }

    /**
     * Stores into featureModule, the last required slot build checks.
     */
    public Builder setPlatformModule(ServiceConfigurator featureModule) {
      Preconditions.checkNotNull(featureModule);
      this.featureModule = featureModule;
      return this;
    }

    /**
     * Stores into fileModule; once set, build skips creating a default ServiceModule.
     */
    public Builder setServiceModule(com.quaneto.app.di.component.file.ServiceModule fileModule) {
      Preconditions.checkNotNull(fileModule);
      this.fileModule = (com.quaneto.app.di.component.file.ServiceModule) fileModule;
      return this;
    }
  }
}
