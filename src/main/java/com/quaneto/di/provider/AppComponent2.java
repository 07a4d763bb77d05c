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
   * Fields come in two kinds. Those assigned from DoubleCheck.provider give one instance per
   * component, created lazily on the first get and reused afterwards. The others hold plain
   * factories that are not cached here. The three module fields are kept only for provide methods
   * that call module factories directly.
   */
  private c_2 appModule;

  private m0 dataModule;

  private z featureModule;

  private Provider<com.quaneto.i.e.a_2> jobExecutorProvider;

  private Provider<com.quaneto.k.x> networkContextProvider;

  private Provider<com.quaneto.h.c_2> uiThreadProvider;

  private Provider<com.quaneto.k.s> postExecutionThreadProvider;

  private Provider<com.quaneto.i.g.g_2> networkSettingsProvider;

  private Provider<String> baseUrlProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<com.quaneto.i.d.m1.d_2> sessionApiClientProvider;

  private Provider<Context> appContext;

  private Provider<com.quaneto.i.f.d_2> preferencesProvider;

  private Provider<com.quaneto.i.d.m1.h.a_2> accessTokenStoreProvider;

  private Provider<String> appIdProvider;

  private Provider<String> clientIdProvider;

  private Provider<com.quaneto.i.f.a_2> cacheProvider;

  private com.quaneto.j.d.g_2 sessionApiFactory;

  private Provider<com.quaneto.k.z.e.a_2> sessionApiProvider;

  private Provider<com.quaneto.i.d.m1.h.d_2> refreshTokenStoreProvider;

  private d_2 accountTypeFactory;

  private com.quaneto.j.c_2 accountStoreFactory;

  private Provider<com.quaneto.k.z.d1.a_2> accountStoreProvider;

  private Provider<com.quaneto.i.d.m1.a_2> authInterceptorProvider;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private j_2 loggingEnabledFactory;

  private g_2 cacheSizeFactory;

  private com.quaneto.i.g.l.c_2 httpCacheFactory;

  private Provider<g.b.q<com.quaneto.k.z.v.c_2>> connectivityObservableProvider;

  private Provider<com.quaneto.i.d.y.d_2> connectivityMonitorProvider;

  private Provider<com.quaneto.k.z.v.d_2> connectivityProvider;

  private Provider<com.quaneto.i.g.e_2> cacheInterceptorProvider;

  private Provider<com.quaneto.i.g.m.b_2> debugUrlInterceptorProvider;

  private Provider<c.b.a.h_2<com.quaneto.i.g.m.b_2>> debugUrlInterceptorHolder;

  private Provider<c.b.a.h_2<SSLSocketFactory>> sslSocketFactoryHolder;

  private Provider<com.quaneto.i.g.k_2> apiServiceProvider;

  private com.quaneto.i.d.t.c_2 messageServiceFactory;

  private Provider<com.quaneto.k.z.s.j_2> messageServiceProvider;

  private Provider<com.quaneto.k.a0.a_2> clockProvider;

  private Provider<com.quaneto.i.d.r1.o> localPhoneNumberSourceProvider;

  private Provider<com.quaneto.i.d.r1.m> phoneNumberMapperProvider;

  private Provider<com.quaneto.i.d.r1.r> remotePhoneNumberSourceProvider;

  private Provider<com.quaneto.k.z.y0.e_2> phoneNumberApiProvider;

  private Provider<com.quaneto.common.location.c_2> locationTrackerProvider;

  private com.quaneto.i.d.q1.b_2 photoUploaderFactory;

  private Provider<com.quaneto.k.z.h1.c_2> uploadRepositoryProvider;

  private com.quaneto.i.d.j0.c_2 endpointServiceFactory;

  private Provider<com.quaneto.k.z.f0.b_2> shareApiProvider;

  private com.quaneto.i.d.i.c_2 membershipRemoteFactory;

  private Provider<com.quaneto.k.z.h.c_2> membershipRepositoryProvider;

  private com.quaneto.i.d.h.c_2 productRemoteFactory;

  private Provider<com.quaneto.k.z.g.a_2> productApiProvider;

  private com.quaneto.i.d.k.c_2 ambulanceServiceFactory;

  private Provider<com.quaneto.k.z.j.a_2> ambulanceApiProvider;

  private Provider<com.quaneto.i.d.n.o> stubAuthServiceProvider;

  private Provider<com.quaneto.i.d.r1.j_2> profileDomainMapperProvider;

  private Provider<com.quaneto.i.d.e0.e_2> deviceInfoMapperProvider;

  private Provider<com.quaneto.i.d.n.t> phoneAuthCredentialsMapperProvider;

  private Provider<com.quaneto.i.d.n.i_2> credentialsMapperProvider;

  private Provider<com.quaneto.i.d.n.x> registrationApplicationMapperProvider;

  private Provider<com.quaneto.i.d.n.e_2> tokenEntityMapperProvider;

  private Provider<com.quaneto.i.d.n.a0> userStatusMapperProvider;

  private Provider<com.quaneto.i.d.n.l> deviceAuthMapperProvider;

  private Provider<com.quaneto.i.d.n.q> remoteAuthServiceProvider;

  private Provider<com.quaneto.k.z.m.c_2> authApiProvider;

  private Provider<com.quaneto.i.d.b0.d_2> countryDataSourceProvider;

  private Provider<com.quaneto.k.z.y.b_2> countryRepositoryProvider;

  private Provider<String> pushSenderIdProvider;

  private Provider<com.quaneto.i.d.z0.a.c_2> fakePushTokenSourceProvider;

  private Provider<com.quaneto.i.d.z0.a.i_2> pushTokenMapperProvider;

  private Provider<Boolean> pushEnabledProvider;

  private Provider<com.quaneto.i.d.z0.a.f_2> fcmPushTokenSourceProvider;

  private Provider<com.quaneto.k.z.s0.a.a_2> messagesSourceProvider;

  private Provider<com.quaneto.i.d.e0.a_2> deviceInfoSourceProvider;

  private Provider<com.quaneto.k.z.a0.b_2> profileRepositoryProvider;

  private Provider<com.quaneto.i.d.b1.n> stubOrganizationRepositoryProvider;

  private Provider<com.quaneto.i.d.b1.l> industryMapperProvider;

  private Provider<com.quaneto.i.d.b1.u> organizationMapperProvider;

  private com.quaneto.i.d.b1.r remoteOrganizationRepositoryFactory;

  private Provider<com.quaneto.k.z.u0.c_2> organizationServiceProvider;

  private Provider<com.quaneto.i.d.r1.v> profileMapperProvider;

  private com.quaneto.i.d.m.l fileUploadRemoteFactory;

  private Provider<com.quaneto.k.z.l.b_2> fileUploadApiProvider;

  private Provider<com.quaneto.i.d.h0.k_2> eventMapperProvider;

  private Provider<com.quaneto.i.d.h0.h_2> eventDtoMapperProvider;

  private Provider<com.quaneto.i.d.h0.m> remoteEventSourceProvider;

  private Provider<com.quaneto.k.z.d0.c_2> eventApiProvider;

  private Provider<com.quaneto.i.d.z0.c.h_2> stubNotificationRepositoryProvider;

  private Provider<com.quaneto.i.d.z0.c.y> notificationTypeMapperProvider;

  private Provider<com.quaneto.i.d.z0.c.f_2> feedItemTypeMapperProvider;

  private Provider<com.quaneto.i.d.z0.c.d_2> customDataMapperProvider;

  private Provider<com.quaneto.i.d.z0.c.o> notificationDetailsMapperProvider;

  private Provider<com.quaneto.i.d.z0.c.u> notificationMapperProvider;

  private Provider<com.quaneto.i.d.z0.c.r> systemNotificationMapperProvider;

  private com.quaneto.i.d.z0.c.k_2 remoteNotificationRepositoryFactory;

  private Provider<com.quaneto.k.z.s0.c.f_2> notificationRepositoryProvider;

  private Provider<com.quaneto.i.d.y1.d_2> accountTokenCacheProvider;

  private Provider<String> accountTokenKeyProvider;

  private Provider<com.quaneto.i.d.y1.a_2> accountTokenStoreProvider;

  private Provider<com.quaneto.k.z.o1.a_2> accountTokenProvider;

  private Provider<com.quaneto.i.d.e.c_2> tokenLocalSourceProvider;

  private Provider<com.quaneto.i.d.e.e_2> tokenRemoteSourceProvider;

  private Provider<com.quaneto.k.z.c.b_2> tokenRepositoryProvider;

  private com.quaneto.i.d.l0.c_2 searchRemoteFactory;

  private Provider<com.quaneto.k.z.h0.c_2> searchApiProvider;

  private Provider<Boolean> analyticsEnabledProvider;

  private Provider<String> analyticsTokenProvider;

  private Provider<com.quaneto.h.e.j.b_2> analyticsTrackerProvider;

  private Provider<Boolean> cleverTapEnabledProvider;

  private Provider<com.quaneto.h.e.h_2> cleverTapHandlerProvider;

  private Provider<com.quaneto.h.e.c_2> cleverTapEventLoggerProvider;

  private Provider<com.quaneto.i.d.r1.z.f_2> localeMapperProvider;

  private com.quaneto.i.d.r1.z.l remoteLanguageSourceFactory;

  private Provider<com.quaneto.k.z.i1.a.b_2> languageRepositoryProvider;

  private Provider<com.quaneto.i.d.k1.f_2> groupCacheProvider;

  private Provider<com.quaneto.i.d.k1.h_2> groupRepositoryImplProvider;

  private Provider<String[]> permissionsProvider;

  private n screenNavigatorFactory;

  private com.quaneto.h.f.j.c.b_2 navigationHelperFactory;

  private x resourcesFactory;

  private Provider<com.quaneto.h.f.x.b.a_2> stringResolverProvider;

  private k_2 defaultLanguageFactory;

  private com.quaneto.k.z.i1.a.d.s currentLanguageLoaderFactory;

  private Provider<com.quaneto.k.z.d1.b.b_2> accountSyncTaskProvider;

  private Provider<com.quaneto.h.f.r.b.k_2> pushTypeMapperProvider;

  private Provider<com.quaneto.h.f.r.b.m> notificationDtoMapperProvider;

  private Provider<com.quaneto.h.f.r.b.s> pushNotificationMapperProvider;

  private com.quaneto.i.d.q.d_2 nameRemoteFactory;

  private Provider<com.quaneto.k.z.p.a_2> nameProvider;

  private Provider<com.quaneto.i.d.o.f_2> bannerRepositoryProvider;

  private com.quaneto.i.d.o.j_2 bannerRemoteFactory;

  private Provider<com.quaneto.k.z.n.i_2> feedRepositoryProvider;

  private com.quaneto.i.d.d0.d_2 searchGatewayRemoteFactory;

  private Provider<com.quaneto.k.z.z.c_2> searchGatewayProvider;

  private com.quaneto.i.d.w1.g_2 approvalRemoteFactory;

  private Provider<com.quaneto.k.z.m1.b_2> approvalApiProvider;

  private Provider<com.quaneto.k.z.t0.e_2> searchQueryProvider;

  private Provider<com.quaneto.k.k_2> cacheStoreProvider;

  private com.quaneto.i.d.z0.b.c_2 userSettingsRemoteFactory;

  private Provider<com.quaneto.k.z.s0.b.b_2> messagesRepositoryProvider;

  private com.quaneto.i.d.f0.f_2 invitationRemoteFactory;

  private Provider<com.quaneto.i.d.f0.c_2> invitationRepositoryProvider;

  private com.quaneto.i.d.y0.f_2 contactsRemoteFactory;

  private Provider<com.quaneto.i.d.y0.h_2> contactsRepositoryProvider;

  private com.quaneto.i.d.o1.i_2 reviewRemoteFactory;

  private Provider<com.quaneto.i.d.o1.n> reviewRepositoryProvider;

  private com.quaneto.i.d.i1.b_2 surveyRemoteFactory;

  private com.quaneto.i.d.w.g_2 tagRemoteFactory;

  private Provider<com.quaneto.k.z.t.a_2> tagApiProvider;

  private com.quaneto.i.d.p.g_2 donationRemoteFactory;

  private Provider<com.quaneto.k.z.o.c_2> donationRepositoryProvider;

  private com.quaneto.i.d.l.c_2 categoryRemoteFactory;

  private Provider<com.quaneto.k.z.k.a_2> categoryApiProvider;

  private com.quaneto.i.d.i0.b_2 deviceRegistrationRemoteFactory;

  private Provider<com.quaneto.k.z.e0.b_2> deviceRegistrationApiProvider;

  private com.quaneto.i.d.v1.e_2 versionCheckerImplFactory;

  private Provider<com.quaneto.i.d.v1.f_2> versionCheckerProvider;

  private com.quaneto.i.d.j.k_2 organizationRemoteFactory;

  private Provider<com.quaneto.k.z.i.f_2> organizationApiProvider;

  private com.quaneto.i.d.g1.e_2 placesRemoteFactory;

  private Provider<com.quaneto.i.d.g1.h_2> placesRepositoryProvider;

  private com.quaneto.i.d.u.g_2 ratingRemoteFactory;

  private Provider<com.quaneto.i.d.u.c_2> ratingRepositoryProvider;

  private com.quaneto.i.d.r.g_2 urlFetcherRemoteFactory;

  private Provider<com.quaneto.k.z.q.a_2> urlFetcherProvider;

  private com.quaneto.i.d.s.d_2 lookupRemoteFactory;

  private Provider<com.quaneto.k.z.r.a_2> lookupSourceProvider;

  private com.quaneto.i.d.h1.b_2 recruiterRemoteFactory;

  private Provider<com.quaneto.k.z.z0.c_2> recruiterRepositoryProvider;

  private com.quaneto.i.d.c0.m couponRemoteFactory;

  private Provider<com.quaneto.i.d.c0.i_2> couponRepositoryProvider;

  private com.quaneto.i.d.w0.k_2 scheduleRemoteFactory;

  private Provider<com.quaneto.i.d.w0.h_2> scheduleRepositoryProvider;

  private com.quaneto.i.d.k0.l groupRemoteFactory;

  private Provider<com.quaneto.k.z.g0.c_2> groupApiProvider;

  private com.quaneto.i.d.t1.e_2 pagingRemoteFactory;

  private Provider<com.quaneto.k.z.k1.a_2> pagingApiProvider;

  private com.quaneto.i.d.p0.g_2 requestRemoteFactory;

  private Provider<com.quaneto.k.z.l0.a_2> requestFactoryProvider;

  private com.quaneto.i.d.d1.k_2 paymentRemoteFactory;

  private Provider<com.quaneto.i.d.d1.m> paymentRepositoryProvider;

  private com.quaneto.i.d.x0.i_2 listRemoteFactory;

  private Provider<com.quaneto.k.z.r0.b_2> listSourceProvider;

  private com.quaneto.i.d.l1.b_2 stringSourceRemoteFactory;

  private Provider<com.quaneto.k.z.c1.a_2> stringSourceProvider;

  private com.quaneto.i.d.g0.c_2 attachmentRemoteFactory;

  private Provider<com.quaneto.k.z.b0.a_2> attachmentApiProvider;

  private com.quaneto.i.d.x1.e_2 historyRemoteFactory;

  private Provider<com.quaneto.k.z.n1.a_2> historyApiProvider;

  private com.quaneto.i.d.v0.b_2 userSourceRemoteFactory;

  private Provider<com.quaneto.k.z.q0.a_2> userSourceProvider;

  private com.quaneto.i.d.f1.e_2 subscriptionRemoteFactory;

  private Provider<com.quaneto.i.d.f1.g_2> subscriptionRepositoryProvider;

  private com.quaneto.i.d.p1.b_2 fileSourceRemoteFactory;

  private Provider<com.quaneto.k.z.g1.a_2> fileSourceProvider;

  private com.quaneto.i.d.s1.b_2 textLookupRemoteFactory;

  private Provider<com.quaneto.k.z.j1.a_2> textLookupApiProvider;

  private com.quaneto.i.d.z.c_2 communityJoinRemoteFactory;

  private Provider<com.quaneto.k.z.w.a_2> communityJoinApiProvider;

  private com.quaneto.i.d.x.e_2 authTokenRemoteFactory;

  private Provider<com.quaneto.k.z.u.a_2> tokenProvider;

  private com.quaneto.i.d.r0.c_2 userLookupRemoteFactory;

  private Provider<com.quaneto.k.z.n0.a_2> userLookupApiProvider;

  private com.quaneto.i.d.c1.b_2 profileLookupRemoteFactory;

  private Provider<com.quaneto.k.z.v0.a_2> profileLookupProvider;

  private com.quaneto.q.a.b.h_2 debugSettingsHolderFactory;

  private Provider<com.quaneto.q.a.b.k_2> debugSettingsProvider;

  private com.quaneto.i.d.f.c_2 baseItemAbuseUseCaseFactory;

  private Provider<com.quaneto.k.z.d.b_2> actionApiProvider;

  private com.quaneto.i.d.a0.c_2 communityMembershipRemoteFactory;

  private Provider<com.quaneto.k.z.x.b_2> communityMembershipApiProvider;

  private com.quaneto.i.d.s0.d_2 ownerPageRemoteFactory;

  private Provider<com.quaneto.k.z.o0.b_2> ownerPageApiProvider;

  private com.quaneto.i.d.n1.b_2 linkPreviewRemoteFactory;

  private Provider<com.quaneto.k.z.f1.b_2> linkPreviewApiProvider;

  private com.quaneto.i.d.j1.b_2 actionServiceRemoteFactory;

  private Provider<com.quaneto.k.z.a1.b_2> actionServiceProvider;

  private com.quaneto.i.d.q0.c_2 settingsValueRemoteFactory;

  private Provider<com.quaneto.k.z.m0.a_2> settingsValueProvider;

  private com.quaneto.i.d.v.d_2 badgeRemoteFactory;

  private Provider<com.quaneto.i.d.v.a_2> badgeRepositoryProvider;

  private com.quaneto.i.d.o0.d_2 ticketRemoteFactory;

  private Provider<com.quaneto.k.z.k0.a_2> ticketApiProvider;

  private com.quaneto.i.d.n0.c_2 textRemoteFactory;

  private Provider<com.quaneto.k.z.j0.a_2> textApiProvider;

  private com.quaneto.i.d.f.f_2 targetActionRemoteFactory;

  private Provider<com.quaneto.k.z.d.d_2> targetActionApiProvider;

  private com.quaneto.i.d.e1.b_2 pollRemoteFactory;

  private Provider<com.quaneto.k.z.x0.d_2> pollApiProvider;

  /**
   * The three steps must run in this order. initializeFeatures and initializeRemaining read
   * providers assigned in initializeCore, mainly apiServiceProvider, networkContextProvider and
   * postExecutionThreadProvider. Running a later step first would capture those as null.
   */
  private AppComponent2(Builder builder) {
    initializeCore(builder);
    initializeFeatures(builder);
    initializeRemaining(builder);
  }

  /**
   * Every builder yields an independent component; see build for the required modules.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached; a new data source is built on each call to provideLocationRepository.
   */
  private com.quaneto.i.d.t0.d_2 locationAwareDataSource() {
    return com.quaneto.i.d.t0.e_2.a(appContext.get());
  }

  /**
   * The use case is constructed first, and its message service is set afterwards by member
   * injection. The service is therefore not yet present while the constructor runs.
   */
  private com.quaneto.k.z.s.m.b_2 sendMessageUseCase() {
    com.quaneto.k.z.s.m.b_2 useCase =
        com.quaneto.k.z.s.m.c_2.a(networkContextProvider.get(), postExecutionThreadProvider.get());
    injectSendMessageUseCase(useCase);
    return useCase;
  }

  private com.quaneto.k.z.s.m.e_2 editMessageUseCase() {
    com.quaneto.k.z.s.m.e_2 useCase =
        com.quaneto.k.z.s.m.f_2.a(networkContextProvider.get(), postExecutionThreadProvider.get());
    injectEditMessageUseCase(useCase);
    return useCase;
  }

  private com.quaneto.k.z.s.m.h_2 deleteMessageUseCase() {
    com.quaneto.k.z.s.m.h_2 useCase =
        com.quaneto.k.z.s.m.i_2.a(networkContextProvider.get(), postExecutionThreadProvider.get());
    injectDeleteMessageUseCase(useCase);
    return useCase;
  }

  /**
   * Created by the factory and then member-injected. Nothing is cached, so each caller gets its
   * own validator.
   */
  private com.quaneto.i.d.g.h_2 membershipValidator() {
    com.quaneto.i.d.g.h_2 validator = com.quaneto.i.d.g.i_2.a();
    injectMembershipValidator(validator);
    return validator;
  }

  private com.quaneto.i.d.a1.a.c_2 searchDataSource() {
    com.quaneto.i.d.a1.a.c_2 dataSource = com.quaneto.i.d.a1.a.d_2.a();
    injectSearchDataSource(dataSource);
    return dataSource;
  }

  private com.quaneto.k.z.p0.c.a_2 updateLocationUseCase() {
    com.quaneto.k.z.p0.c.a_2 useCase =
        com.quaneto.k.z.p0.c.b_2.a(networkContextProvider.get(), postExecutionThreadProvider.get());
    injectUpdateLocationUseCase(useCase);
    return useCase;
  }

  /**
   * Assignment order in this method matters. Each factory call captures the current value of the
   * provider fields passed to it, so a field read before it is assigned is captured as null, and
   * the failure shows up only on the first get. For example, apiServiceProvider needs
   * authInterceptorProvider. That in turn needs accessTokenStoreProvider,
   * refreshTokenStoreProvider and accountStoreProvider, so all of them must stay above it.
   */
  private void initializeCore(final Builder builder) {
    // DoubleCheck ensures that concurrent first calls to get still build only one instance. Later
    // calls return the cached one.
    this.jobExecutorProvider = DoubleCheck.provider(com.quaneto.i.e.b_2.a());
    // networkContextProvider and postExecutionThreadProvider go to nearly every use case and
    // threaded remote factory below. They are assigned first so that everything after them can
    // capture them.
    this.networkContextProvider = DoubleCheck.provider(w.a(builder.appModule, jobExecutorProvider));
    this.uiThreadProvider = DoubleCheck.provider(com.quaneto.h.d_2.a());
    this.postExecutionThreadProvider = DoubleCheck.provider(u.a(builder.appModule, uiThreadProvider));
    this.networkSettingsProvider = DoubleCheck.provider(com.quaneto.i.g.h_2.a());
    // Captured here by sessionApiClientProvider and later by nameRemoteFactory. Both receive the
    // same cached value.
    this.baseUrlProvider = DoubleCheck.provider(v.a(builder.appModule));
    this.interceptorProvider = DoubleCheck.provider(e0.a(builder.networkModule));
    this.sessionApiClientProvider = DoubleCheck.provider(com.quaneto.i.d.m1.e_2.a(
        networkSettingsProvider, baseUrlProvider, interceptorProvider));
    // Must be assigned before preferencesProvider, sessionApiFactory, accountStoreFactory,
    // httpCacheFactory and deviceInfoSourceProvider, which all capture it.
    this.appContext = DoubleCheck.provider(e_2.a(builder.appModule));
    // storageModule is never null here, because build supplies a default when none was set.
    this.preferencesProvider = DoubleCheck.provider(n3.a(builder.storageModule, appContext));
    this.accessTokenStoreProvider = DoubleCheck.provider(com.quaneto.i.d.m1.h.c_2.a(
        sessionApiClientProvider, preferencesProvider));
    this.appIdProvider = DoubleCheck.provider(f_2.a(builder.appModule));
    this.clientIdProvider = DoubleCheck.provider(h_2.a(builder.appModule));
    this.cacheProvider = DoubleCheck.provider(com.quaneto.i.f.b_2.a());
    // Plain factory with no caching here. The single shared session API comes from
    // sessionApiProvider on the next line.
    this.sessionApiFactory = com.quaneto.j.d.g_2.a(appContext, appIdProvider, clientIdProvider, cacheProvider);
    this.sessionApiProvider = DoubleCheck.provider(q0.a(builder.dataModule, sessionApiFactory));
    // The refresh token store is built on sessionApiProvider, while the access token store above
    // is built on sessionApiClientProvider. Both must exist before authInterceptorProvider and
    // remoteAuthServiceProvider capture them.
    this.refreshTokenStoreProvider = DoubleCheck.provider(com.quaneto.i.d.m1.h.e_2.a(sessionApiProvider));
    this.accountTypeFactory = d_2.a(builder.appModule);
    this.accountStoreFactory = com.quaneto.j.c_2.a(
        appContext, appIdProvider, accessTokenStoreProvider, accountTypeFactory);
    this.accountStoreProvider = DoubleCheck.provider(w2.a(builder.dataModule, accountStoreFactory));
    // Receives the same token store instances that remoteAuthServiceProvider gets further down,
    // because both read the DoubleCheck-wrapped fields. The interceptor and the remote auth
    // service therefore work on one access token store and one refresh token store.
    this.authInterceptorProvider = DoubleCheck.provider(com.quaneto.i.d.m1.b_2.a(
        accessTokenStoreProvider, refreshTokenStoreProvider, accountStoreProvider));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(c0.a(builder.networkModule));
    this.loggingEnabledFactory = j_2.a(builder.appModule);
    this.cacheSizeFactory = g_2.a(builder.appModule);
    this.httpCacheFactory = com.quaneto.i.g.l.c_2.a(appContext, cacheSizeFactory);
    this.connectivityObservableProvider = DoubleCheck.provider(g0.a(builder.apiModule));
    this.connectivityMonitorProvider = DoubleCheck.provider(com.quaneto.i.d.y.e_2.a(connectivityObservableProvider));
    this.connectivityProvider = DoubleCheck.provider(f1.a(builder.dataModule, connectivityMonitorProvider));
    // Sits at the end of a chain: connectivityObservableProvider, then
    // connectivityMonitorProvider, then connectivityProvider, each captured by the next. The cache
    // interceptor, and through it the API service, see the same connectivity instance that
    // provideConnectivityProvider returns.
    this.cacheInterceptorProvider = DoubleCheck.provider(com.quaneto.i.g.f_2.a(httpCacheFactory, connectivityProvider));
    this.debugUrlInterceptorProvider = DoubleCheck.provider(com.quaneto.i.g.m.c_2.a());
    this.debugUrlInterceptorHolder = DoubleCheck.provider(h0.a(builder.apiModule, debugUrlInterceptorProvider));
    this.sslSocketFactoryHolder = DoubleCheck.provider(j0.a(builder.apiModule));
    // Every remote factory below and in the later initialize steps receives this provider, so it
    // must be assigned before any of them. Because it is wrapped in DoubleCheck, they all share
    // one API service per component, created on the first get.
    this.apiServiceProvider = DoubleCheck.provider(i0.a(
        builder.apiModule,
        networkSettingsProvider,
        authInterceptorProvider,
        httpLoggingInterceptorProvider,
        loggingEnabledFactory,
        cacheInterceptorProvider,
        interceptorProvider,
        debugUrlInterceptorHolder,
        sslSocketFactoryHolder));
    this.messageServiceFactory = com.quaneto.i.d.t.c_2.a(apiServiceProvider);
    this.messageServiceProvider = DoubleCheck.provider(g2.a(builder.dataModule, messageServiceFactory));
    this.clockProvider = DoubleCheck.provider(d0.a(builder.networkModule));
    this.localPhoneNumberSourceProvider = DoubleCheck.provider(com.quaneto.i.d.r1.p.a(clockProvider));
    this.phoneNumberMapperProvider = DoubleCheck.provider(com.quaneto.i.d.r1.n.a());
    this.remotePhoneNumberSourceProvider = DoubleCheck.provider(com.quaneto.i.d.r1.s.a(
        networkContextProvider,
        postExecutionThreadProvider,
        apiServiceProvider,
        clockProvider,
        cacheProvider,
        phoneNumberMapperProvider));
    this.phoneNumberApiProvider = DoubleCheck.provider(g3.a(
        builder.dataModule, localPhoneNumberSourceProvider, remotePhoneNumberSourceProvider));
    this.locationTrackerProvider = DoubleCheck.provider(com.quaneto.common.location.d_2.a());
    this.photoUploaderFactory = com.quaneto.i.d.q1.b_2.a(apiServiceProvider);
    this.uploadRepositoryProvider = DoubleCheck.provider(c3.a(builder.dataModule, photoUploaderFactory));
    this.endpointServiceFactory = com.quaneto.i.d.j0.c_2.a(apiServiceProvider);
    this.shareApiProvider = DoubleCheck.provider(r1.a(builder.dataModule, endpointServiceFactory));
    this.membershipRemoteFactory = com.quaneto.i.d.i.c_2.a(apiServiceProvider);
    this.membershipRepositoryProvider = DoubleCheck.provider(r0.a(builder.dataModule, membershipRemoteFactory));
    this.productRemoteFactory = com.quaneto.i.d.h.c_2.a(apiServiceProvider);
    this.productApiProvider = DoubleCheck.provider(s0.a(builder.dataModule, productRemoteFactory));
    this.ambulanceServiceFactory = com.quaneto.i.d.k.c_2.a(apiServiceProvider);
    this.ambulanceApiProvider = DoubleCheck.provider(v0.a(builder.dataModule, ambulanceServiceFactory));
    this.stubAuthServiceProvider = DoubleCheck.provider(com.quaneto.i.d.n.p.a());
    this.profileDomainMapperProvider = DoubleCheck.provider(com.quaneto.i.d.r1.k_2.a());
    this.deviceInfoMapperProvider = DoubleCheck.provider(com.quaneto.i.d.e0.f_2.a());
    this.phoneAuthCredentialsMapperProvider = DoubleCheck.provider(com.quaneto.i.d.n.u.a(
        profileDomainMapperProvider, deviceInfoMapperProvider));
    this.credentialsMapperProvider = DoubleCheck.provider(com.quaneto.i.d.n.j_2.a(
        profileDomainMapperProvider, deviceInfoMapperProvider));
    this.registrationApplicationMapperProvider = DoubleCheck.provider(com.quaneto.i.d.n.y.a());
    this.tokenEntityMapperProvider = DoubleCheck.provider(com.quaneto.i.d.n.f_2.a());
    this.userStatusMapperProvider = DoubleCheck.provider(com.quaneto.i.d.n.b0.a());
    this.deviceAuthMapperProvider = DoubleCheck.provider(com.quaneto.i.d.n.m.a(deviceInfoMapperProvider));
    this.remoteAuthServiceProvider = DoubleCheck.provider(com.quaneto.i.d.n.r.a(
        apiServiceProvider,
        phoneAuthCredentialsMapperProvider,
        credentialsMapperProvider,
        registrationApplicationMapperProvider,
        tokenEntityMapperProvider,
        userStatusMapperProvider,
        refreshTokenStoreProvider,
        accessTokenStoreProvider,
        deviceAuthMapperProvider));
    // Both the stub and the remote auth service are passed in. Because DoubleCheck is lazy,
    // neither is constructed until something calls get on it.
    this.authApiProvider = DoubleCheck.provider(w0.a(
        builder.dataModule, stubAuthServiceProvider, remoteAuthServiceProvider));
    this.countryDataSourceProvider = DoubleCheck.provider(com.quaneto.i.d.b0.e_2.a());
    this.countryRepositoryProvider = DoubleCheck.provider(i1.a(builder.dataModule, countryDataSourceProvider));
    this.pushSenderIdProvider = DoubleCheck.provider(m.a(builder.appModule));
    this.fakePushTokenSourceProvider = DoubleCheck.provider(com.quaneto.i.d.z0.a.d_2.a(pushSenderIdProvider));
    this.pushTokenMapperProvider = DoubleCheck.provider(com.quaneto.i.d.z0.a.j_2.a());
    this.pushEnabledProvider = DoubleCheck.provider(q.a(builder.appModule));
    this.fcmPushTokenSourceProvider = DoubleCheck.provider(com.quaneto.i.d.z0.a.g_2.a(
        pushSenderIdProvider, pushTokenMapperProvider, clockProvider, pushEnabledProvider));
    this.messagesSourceProvider = DoubleCheck.provider(q2.a(
        builder.dataModule, fakePushTokenSourceProvider, fcmPushTokenSourceProvider));
    this.deviceInfoSourceProvider = DoubleCheck.provider(com.quaneto.i.d.e0.b_2.a(appContext));
    this.profileRepositoryProvider = DoubleCheck.provider(n1.a(builder.dataModule, deviceInfoSourceProvider));
    this.stubOrganizationRepositoryProvider = DoubleCheck.provider(com.quaneto.i.d.b1.o.a(clockProvider));
    this.industryMapperProvider = DoubleCheck.provider(com.quaneto.i.d.b1.m.a());
    this.organizationMapperProvider = DoubleCheck.provider(com.quaneto.i.d.b1.v.a());
    this.remoteOrganizationRepositoryFactory = com.quaneto.i.d.b1.r.a(
        apiServiceProvider, industryMapperProvider, organizationMapperProvider, clockProvider);
    this.organizationServiceProvider = DoubleCheck.provider(l2.a(
        builder.dataModule, stubOrganizationRepositoryProvider, remoteOrganizationRepositoryFactory));
    this.profileMapperProvider = DoubleCheck.provider(com.quaneto.i.d.r1.w.a());
    this.fileUploadRemoteFactory = com.quaneto.i.d.m.l.a(
        apiServiceProvider, profileMapperProvider, networkContextProvider);
    this.fileUploadApiProvider = DoubleCheck.provider(i3.a(builder.dataModule, fileUploadRemoteFactory));
    this.eventMapperProvider = DoubleCheck.provider(com.quaneto.i.d.h0.l.a());
    this.eventDtoMapperProvider = DoubleCheck.provider(com.quaneto.i.d.h0.i_2.a());
    this.remoteEventSourceProvider = DoubleCheck.provider(com.quaneto.i.d.h0.n.a(
        apiServiceProvider, eventDtoMapperProvider));
    this.eventApiProvider = DoubleCheck.provider(q1.a(
        builder.dataModule, eventMapperProvider, remoteEventSourceProvider));
    this.stubNotificationRepositoryProvider = DoubleCheck.provider(com.quaneto.i.d.z0.c.i_2.a());
    this.notificationTypeMapperProvider = DoubleCheck.provider(com.quaneto.i.d.z0.c.z.a());
    this.feedItemTypeMapperProvider = DoubleCheck.provider(com.quaneto.i.d.z0.c.g_2.a());
    this.customDataMapperProvider = DoubleCheck.provider(com.quaneto.i.d.z0.c.e_2.a(feedItemTypeMapperProvider));
    // feedItemTypeMapperProvider reaches this mapper both directly and through
    // customDataMapperProvider. Since it is DoubleCheck-wrapped, both paths yield the same mapper
    // instance.
    this.notificationDetailsMapperProvider = DoubleCheck.provider(com.quaneto.i.d.z0.c.p.a(
        customDataMapperProvider, feedItemTypeMapperProvider));
    this.notificationMapperProvider = DoubleCheck.provider(com.quaneto.i.d.z0.c.v.a(
        notificationTypeMapperProvider, notificationDetailsMapperProvider, accountStoreProvider));
    this.systemNotificationMapperProvider = DoubleCheck.provider(com.quaneto.i.d.z0.c.s.a());
    this.remoteNotificationRepositoryFactory = com.quaneto.i.d.z0.c.k_2.a(
        apiServiceProvider, notificationMapperProvider, systemNotificationMapperProvider);
    this.notificationRepositoryProvider = DoubleCheck.provider(y2.a(
        builder.dataModule, stubNotificationRepositoryProvider, remoteNotificationRepositoryFactory));
    this.accountTokenCacheProvider = DoubleCheck.provider(com.quaneto.i.d.y1.e_2.a());
    this.accountTokenKeyProvider = DoubleCheck.provider(i_2.a(builder.appModule));
    // This store is separate from accessTokenStoreProvider: a different type built from different
    // inputs. Changing one does not affect the other.
    this.accountTokenStoreProvider = DoubleCheck.provider(com.quaneto.i.d.y1.b_2.a(accountTokenKeyProvider));
    this.accountTokenProvider = DoubleCheck.provider(l3.a(
        builder.dataModule, accountTokenCacheProvider, accountTokenStoreProvider));
    this.tokenLocalSourceProvider = DoubleCheck.provider(com.quaneto.i.d.e.d_2.a());
    this.tokenRemoteSourceProvider = DoubleCheck.provider(com.quaneto.i.d.e.f_2.a(apiServiceProvider));
    this.tokenRepositoryProvider = DoubleCheck.provider(o0.a(
        builder.dataModule, tokenLocalSourceProvider, tokenRemoteSourceProvider));
  }

  private void initializeFeatures(final Builder builder) {
    // The provider built here is not kept.
    DoubleCheck.provider(w1.a(builder.dataModule, com.quaneto.i.d.m0.b_2.a(), com.quaneto.i.d.m0.d_2.a()));
    // appModule, dataModule and featureModule are copied to fields because some provide methods
    // call module factories on them after construction, for example provideSuggestionSource,
    // provideChatRoomSource and provideChatMessageFormatter. The constructor sets them before the
    // component is returned, so they are never null when those methods run.
    this.appModule = builder.appModule;
    this.searchRemoteFactory = com.quaneto.i.d.l0.c_2.a(apiServiceProvider);
    this.searchApiProvider = DoubleCheck.provider(v1.a(builder.dataModule, searchRemoteFactory));
    // The enabled flags are DoubleCheck-wrapped. Each is read from appModule once, on the first
    // get, and the cached value is used from then on.
    this.analyticsEnabledProvider = DoubleCheck.provider(p.a(builder.appModule));
    this.analyticsTokenProvider = DoubleCheck.provider(o.a(builder.appModule));
    this.analyticsTrackerProvider = DoubleCheck.provider(com.quaneto.h.e.j.c_2.a(appContext, analyticsTokenProvider));
    this.cleverTapEnabledProvider = DoubleCheck.provider(r.a(builder.appModule));
    this.cleverTapHandlerProvider = DoubleCheck.provider(com.quaneto.h.e.i_2.a(appContext, cleverTapEnabledProvider));
    this.cleverTapEventLoggerProvider = DoubleCheck.provider(com.quaneto.h.e.d_2.a(
        analyticsEnabledProvider, analyticsTrackerProvider, cleverTapHandlerProvider, clockProvider));
    this.localeMapperProvider = DoubleCheck.provider(com.quaneto.i.d.r1.z.g_2.a());
    this.remoteLanguageSourceFactory = com.quaneto.i.d.r1.z.l.a(apiServiceProvider, localeMapperProvider);
    this.languageRepositoryProvider = DoubleCheck.provider(c2.a(
        builder.dataModule, com.quaneto.i.d.r1.z.j_2.a(), remoteLanguageSourceFactory));
    this.dataModule = builder.dataModule;
    this.groupCacheProvider = DoubleCheck.provider(com.quaneto.i.d.k1.g_2.a());
    this.groupRepositoryImplProvider = DoubleCheck.provider(com.quaneto.i.d.k1.i_2.a(
        com.quaneto.i.d.k1.n.a(), apiServiceProvider));
    this.featureModule = builder.featureModule;
    this.permissionsProvider = DoubleCheck.provider(l.a(builder.appModule));
    this.screenNavigatorFactory = n.a(builder.appModule);
    this.navigationHelperFactory = com.quaneto.h.f.j.c.b_2.a(screenNavigatorFactory);
    this.resourcesFactory = x.a(builder.appModule);
    this.stringResolverProvider = DoubleCheck.provider(com.quaneto.h.f.x.b.b_2.a(
        navigationHelperFactory, resourcesFactory));
    this.defaultLanguageFactory = k_2.a(builder.appModule);
    // Not wrapped in DoubleCheck. accountSyncTaskProvider captures this factory, not a built
    // loader.
    this.currentLanguageLoaderFactory = com.quaneto.k.z.i1.a.d.s.a(
        networkContextProvider, postExecutionThreadProvider, languageRepositoryProvider, defaultLanguageFactory);
    this.accountSyncTaskProvider = DoubleCheck.provider(com.quaneto.k.z.d1.b.c_2.a(
        networkContextProvider, postExecutionThreadProvider, accountStoreProvider, currentLanguageLoaderFactory));
    this.pushTypeMapperProvider = DoubleCheck.provider(com.quaneto.h.f.r.b.l.a());
    // customDataMapperProvider is the one assigned in initializeCore. This chain and
    // notificationDetailsMapperProvider therefore use one shared instance.
    this.notificationDtoMapperProvider = DoubleCheck.provider(com.quaneto.h.f.r.b.n.a(
        customDataMapperProvider, pushTypeMapperProvider));
    this.pushNotificationMapperProvider = DoubleCheck.provider(com.quaneto.h.f.r.b.t.a(
        notificationDtoMapperProvider, stringResolverProvider));
    this.nameRemoteFactory = com.quaneto.i.d.q.d_2.a(baseUrlProvider, apiServiceProvider);
    this.nameProvider = DoubleCheck.provider(z0.a(builder.dataModule, nameRemoteFactory));
    this.bannerRepositoryProvider = DoubleCheck.provider(com.quaneto.i.d.o.g_2.a());
    this.bannerRemoteFactory = com.quaneto.i.d.o.j_2.a(apiServiceProvider, com.quaneto.i.d.o.c_2.a());
    this.feedRepositoryProvider = DoubleCheck.provider(x0.a(
        builder.dataModule, bannerRepositoryProvider, bannerRemoteFactory));
    this.searchGatewayRemoteFactory = com.quaneto.i.d.d0.d_2.a(apiServiceProvider);
    this.searchGatewayProvider = DoubleCheck.provider(m1.a(builder.dataModule, searchGatewayRemoteFactory));
    this.approvalRemoteFactory = com.quaneto.i.d.w1.g_2.a(apiServiceProvider, com.quaneto.i.d.w1.l.a());
    this.approvalApiProvider = DoubleCheck.provider(j3.a(builder.dataModule, approvalRemoteFactory));
    // searchModule is always the default created in build, since the builder has no setter for it.
    this.searchQueryProvider = DoubleCheck.provider(l0.a(builder.searchModule));
    this.cacheStoreProvider = DoubleCheck.provider(t.a(builder.appModule));
    this.userSettingsRemoteFactory = com.quaneto.i.d.z0.b.c_2.a(
        apiServiceProvider, com.quaneto.i.d.z0.b.g_2.a(), accountStoreProvider);
    this.messagesRepositoryProvider = DoubleCheck.provider(i2.a(builder.dataModule, userSettingsRemoteFactory));
    this.invitationRemoteFactory = com.quaneto.i.d.f0.f_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.invitationRepositoryProvider = DoubleCheck.provider(o1.a(builder.dataModule, invitationRemoteFactory));
    this.contactsRemoteFactory = com.quaneto.i.d.y0.f_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.contactsRepositoryProvider = DoubleCheck.provider(h2.a(builder.dataModule, contactsRemoteFactory));
    this.reviewRemoteFactory = com.quaneto.i.d.o1.i_2.a(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.reviewRepositoryProvider = DoubleCheck.provider(z2.a(builder.dataModule, reviewRemoteFactory));
    this.surveyRemoteFactory = com.quaneto.i.d.i1.b_2.a(apiServiceProvider);
    // The provider built here is not kept.
    DoubleCheck.provider(j2.a(builder.dataModule, surveyRemoteFactory));
    this.tagRemoteFactory = com.quaneto.i.d.w.g_2.a(apiServiceProvider);
    this.tagApiProvider = DoubleCheck.provider(d1.a(builder.dataModule, tagRemoteFactory));
    this.donationRemoteFactory = com.quaneto.i.d.p.g_2.a(apiServiceProvider, com.quaneto.i.d.p.d_2.a());
    this.donationRepositoryProvider = DoubleCheck.provider(z1.a(builder.dataModule, donationRemoteFactory));
    this.categoryRemoteFactory = com.quaneto.i.d.l.c_2.a(apiServiceProvider);
    this.categoryApiProvider = DoubleCheck.provider(k1.a(builder.dataModule, categoryRemoteFactory));
    this.deviceRegistrationRemoteFactory = com.quaneto.i.d.i0.b_2.a(apiServiceProvider);
    this.deviceRegistrationApiProvider = DoubleCheck.provider(b3.a(builder.dataModule, deviceRegistrationRemoteFactory));
    this.versionCheckerImplFactory = com.quaneto.i.d.v1.e_2.a(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.versionCheckerProvider = DoubleCheck.provider(h3.a(
        builder.dataModule, versionCheckerImplFactory, com.quaneto.i.d.v1.c_2.a()));
    this.organizationRemoteFactory = com.quaneto.i.d.j.k_2.a(apiServiceProvider, com.quaneto.i.d.j.i_2.a());
    this.organizationApiProvider = DoubleCheck.provider(t2.a(builder.dataModule, organizationRemoteFactory));
    this.placesRemoteFactory = com.quaneto.i.d.g1.e_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.placesRepositoryProvider = DoubleCheck.provider(p2.a(builder.dataModule, placesRemoteFactory));
    this.ratingRemoteFactory = com.quaneto.i.d.u.g_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.ratingRepositoryProvider = DoubleCheck.provider(b1.a(builder.dataModule, ratingRemoteFactory));
    this.urlFetcherRemoteFactory = com.quaneto.i.d.r.g_2.a(apiServiceProvider, com.quaneto.i.d.r.c_2.a());
    this.urlFetcherProvider = DoubleCheck.provider(u0.a(builder.dataModule, urlFetcherRemoteFactory));
    this.lookupRemoteFactory = com.quaneto.i.d.s.d_2.a(apiServiceProvider);
    this.lookupSourceProvider = DoubleCheck.provider(a1.a(builder.dataModule, lookupRemoteFactory));
    this.recruiterRemoteFactory = com.quaneto.i.d.h1.b_2.a(apiServiceProvider);
    this.recruiterRepositoryProvider = DoubleCheck.provider(f3.a(builder.dataModule, recruiterRemoteFactory));
    this.couponRemoteFactory = com.quaneto.i.d.c0.m.a(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.couponRepositoryProvider = DoubleCheck.provider(j1.a(builder.dataModule, couponRemoteFactory));
    this.scheduleRemoteFactory = com.quaneto.i.d.w0.k_2.a(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.scheduleRepositoryProvider = DoubleCheck.provider(e2.a(builder.dataModule, scheduleRemoteFactory));
    this.groupRemoteFactory = com.quaneto.i.d.k0.l.a(apiServiceProvider, com.quaneto.i.d.k0.i_2.a());
    this.groupApiProvider = DoubleCheck.provider(u1.a(builder.dataModule, groupRemoteFactory));
    this.pagingRemoteFactory = com.quaneto.i.d.t1.e_2.a(apiServiceProvider, com.quaneto.i.d.t1.c_2.a());
    this.pagingApiProvider = DoubleCheck.provider(t1.a(builder.dataModule, pagingRemoteFactory));
    this.requestRemoteFactory = com.quaneto.i.d.p0.g_2.a(apiServiceProvider, com.quaneto.i.d.p0.c_2.a());
    this.requestFactoryProvider = DoubleCheck.provider(s1.a(builder.dataModule, requestRemoteFactory));
    this.paymentRemoteFactory = com.quaneto.i.d.d1.k_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.paymentRepositoryProvider = DoubleCheck.provider(n0.a(builder.dataModule, paymentRemoteFactory));
    this.listRemoteFactory = com.quaneto.i.d.x0.i_2.a(apiServiceProvider, com.quaneto.i.d.x0.f_2.a());
    this.listSourceProvider = DoubleCheck.provider(f2.a(builder.dataModule, listRemoteFactory));
    this.stringSourceRemoteFactory = com.quaneto.i.d.l1.b_2.a(apiServiceProvider);
    this.stringSourceProvider = DoubleCheck.provider(v2.a(builder.dataModule, stringSourceRemoteFactory));
    this.attachmentRemoteFactory = com.quaneto.i.d.g0.c_2.a(apiServiceProvider);
    this.attachmentApiProvider = DoubleCheck.provider(p1.a(builder.dataModule, attachmentRemoteFactory));
    this.historyRemoteFactory = com.quaneto.i.d.x1.e_2.a(apiServiceProvider);
    this.historyApiProvider = DoubleCheck.provider(k3.a(builder.dataModule, historyRemoteFactory));
    this.userSourceRemoteFactory = com.quaneto.i.d.v0.b_2.a(apiServiceProvider);
    this.userSourceProvider = DoubleCheck.provider(m2.a(builder.dataModule, userSourceRemoteFactory));
    this.subscriptionRemoteFactory = com.quaneto.i.d.f1.e_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.subscriptionRepositoryProvider = DoubleCheck.provider(o2.a(builder.dataModule, subscriptionRemoteFactory));
    this.fileSourceRemoteFactory = com.quaneto.i.d.p1.b_2.a(apiServiceProvider);
    this.fileSourceProvider = DoubleCheck.provider(a3.a(builder.dataModule, fileSourceRemoteFactory));
    // The provider built here is not kept.
    DoubleCheck.provider(com.quaneto.h.g.c.r0.b_2.a(
        builder.fileModule, fileSourceProvider, networkContextProvider, postExecutionThreadProvider));
    this.textLookupRemoteFactory = com.quaneto.i.d.s1.b_2.a(apiServiceProvider);
    this.textLookupApiProvider = DoubleCheck.provider(d3.a(builder.dataModule, textLookupRemoteFactory));
  }

  private void initializeRemaining(final Builder builder) {
    this.communityJoinRemoteFactory = com.quaneto.i.d.z.c_2.a(apiServiceProvider);
    this.communityJoinApiProvider = DoubleCheck.provider(g1.a(builder.dataModule, communityJoinRemoteFactory));
    this.authTokenRemoteFactory = com.quaneto.i.d.x.e_2.a(apiServiceProvider);
    this.tokenProvider = DoubleCheck.provider(e1.a(builder.dataModule, authTokenRemoteFactory));
    this.userLookupRemoteFactory = com.quaneto.i.d.r0.c_2.a(apiServiceProvider);
    this.userLookupApiProvider = DoubleCheck.provider(b2.a(builder.dataModule, userLookupRemoteFactory));
    this.profileLookupRemoteFactory = com.quaneto.i.d.c1.b_2.a(apiServiceProvider);
    this.profileLookupProvider = DoubleCheck.provider(k2.a(builder.dataModule, profileLookupRemoteFactory));
    // Receives debugUrlInterceptorProvider itself, not debugUrlInterceptorHolder. It therefore
    // holds the same single interceptor instance that was handed to the holder factory feeding
    // apiServiceProvider.
    this.debugSettingsHolderFactory = com.quaneto.q.a.b.h_2.a(debugUrlInterceptorProvider);
    this.debugSettingsProvider = DoubleCheck.provider(l1.a(builder.dataModule, debugSettingsHolderFactory));
    this.baseItemAbuseUseCaseFactory = com.quaneto.i.d.f.c_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.actionApiProvider = DoubleCheck.provider(p0.a(builder.dataModule, baseItemAbuseUseCaseFactory));
    this.communityMembershipRemoteFactory = com.quaneto.i.d.a0.c_2.a(apiServiceProvider);
    this.communityMembershipApiProvider = DoubleCheck.provider(h1.a(
        builder.dataModule, communityMembershipRemoteFactory));
    this.ownerPageRemoteFactory = com.quaneto.i.d.s0.d_2.a(apiServiceProvider, com.quaneto.i.d.s0.g_2.a());
    this.ownerPageApiProvider = DoubleCheck.provider(e3.a(builder.dataModule, ownerPageRemoteFactory));
    this.linkPreviewRemoteFactory = com.quaneto.i.d.n1.b_2.a(apiServiceProvider);
    this.linkPreviewApiProvider = DoubleCheck.provider(x2.a(builder.dataModule, linkPreviewRemoteFactory));
    this.actionServiceRemoteFactory = com.quaneto.i.d.j1.b_2.a(apiServiceProvider);
    this.actionServiceProvider = DoubleCheck.provider(r2.a(builder.dataModule, actionServiceRemoteFactory));
    this.settingsValueRemoteFactory = com.quaneto.i.d.q0.c_2.a(apiServiceProvider);
    this.settingsValueProvider = DoubleCheck.provider(a2.a(builder.dataModule, settingsValueRemoteFactory));
    this.badgeRemoteFactory = com.quaneto.i.d.v.d_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.badgeRepositoryProvider = DoubleCheck.provider(c1.a(builder.dataModule, badgeRemoteFactory));
    this.ticketRemoteFactory = com.quaneto.i.d.o0.d_2.a(
        apiServiceProvider, networkContextProvider, postExecutionThreadProvider);
    this.ticketApiProvider = DoubleCheck.provider(y1.a(builder.dataModule, ticketRemoteFactory));
    this.textRemoteFactory = com.quaneto.i.d.n0.c_2.a(apiServiceProvider);
    this.textApiProvider = DoubleCheck.provider(x1.a(builder.dataModule, textRemoteFactory));
    this.targetActionRemoteFactory = com.quaneto.i.d.f.f_2.a(
        networkContextProvider, postExecutionThreadProvider, apiServiceProvider);
    this.targetActionApiProvider = DoubleCheck.provider(s2.a(builder.dataModule, targetActionRemoteFactory));
    this.pollRemoteFactory = com.quaneto.i.d.e1.b_2.a(apiServiceProvider);
    this.pollApiProvider = DoubleCheck.provider(n2.a(builder.dataModule, pollRemoteFactory));
  }

  @Override
  public com.quaneto.i.d.w0.h_2 provideScheduleRepository() {
    return scheduleRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.a1.b_2 provideActionService() {
    return actionServiceProvider.get();
  }

  @Override
  public com.quaneto.i.d.f1.g_2 provideSubscriptionRepository() {
    return subscriptionRepositoryProvider.get();
  }

  /**
   * No instance is kept by this method. Each call runs the module factory again with the shared
   * group cache and group repository instances.
   */
  @Override
  public com.quaneto.k.z.b1.e_2 provideChatRoomSource() {
    return u2.a(dataModule, groupCacheProvider.get(), groupRepositoryImplProvider.get());
  }

  @Override
  public com.quaneto.k.z.v0.a_2 provideProfileLookup() {
    return profileLookupProvider.get();
  }

  @Override
  public com.quaneto.k.z.n1.a_2 provideHistoryApi() {
    return historyApiProvider.get();
  }

  @Override
  public com.quaneto.k.a0.a_2 provideClock() {
    return clockProvider.get();
  }

  @Override
  public com.quaneto.k.z.r0.b_2 provideListSource() {
    return listSourceProvider.get();
  }

  @Override
  public com.quaneto.h.e.c_2 provideCleverTapEventLogger() {
    return cleverTapEventLoggerProvider.get();
  }

  @Override
  public com.quaneto.k.z.y.b_2 provideCountryRepository() {
    return countryRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.b1.h.n provideChatMessageFormatter() {
    // Module call on every invocation, with no caching here.
    return a0.a(featureModule);
  }

  @Override
  public com.quaneto.k.z.k0.a_2 provideTicketApi() {
    return ticketApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.q.a_2 provideUrlFetcher() {
    return urlFetcherProvider.get();
  }

  @Override
  public com.quaneto.k.z.r.a_2 provideLookupSource() {
    return lookupSourceProvider.get();
  }

  @Override
  public com.quaneto.i.d.u.c_2 provideRatingRepository() {
    return ratingRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.x0.d_2 providePollApi() {
    return pollApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.d1.b.b_2 provideAccountSyncTask() {
    return accountSyncTaskProvider.get();
  }

  @Override
  public com.quaneto.k.z.b0.a_2 provideAttachmentApi() {
    return attachmentApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.t0.e_2 provideSearchQuery() {
    return searchQueryProvider.get();
  }

  @Override
  public com.quaneto.i.d.g1.h_2 providePlacesRepository() {
    return placesRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.e.a_2 provideSessionApi() {
    return sessionApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.i0.d_2 provideSuggestionSource() {
    // Module call on every invocation, with no caching here.
    return s.a(appModule);
  }

  @Override
  public com.quaneto.k.z.p0.a_2 provideLocationRepository() {
    // Builds a fresh data source and repository on every call. Only the application context inside
    // them is shared.
    return d2.a(dataModule, locationAwareDataSource());
  }

  @Override
  public com.quaneto.k.x provideNetworkContext() {
    return networkContextProvider.get();
  }

  @Override
  public com.quaneto.k.z.j.a_2 provideAmbulanceApi() {
    return ambulanceApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.m0.a_2 provideSettingsValue() {
    return settingsValueProvider.get();
  }

  @Override
  public com.quaneto.k.z.d1.a_2 provideAccountStore() {
    return accountStoreProvider.get();
  }

  @Override
  public com.quaneto.k.z.z0.c_2 provideRecruiterRepository() {
    return recruiterRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.d.b_2 provideActionApi() {
    return actionApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.f.b_2 provideMembershipService() {
    // Creates a new g_2 and a freshly injected validator on every call, so callers never share a
    // validator through this method.
    return t0.a(dataModule, new com.quaneto.i.d.g.g_2(), membershipValidator());
  }

  @Override
  public com.quaneto.k.z.i1.a.b_2 provideLanguageRepository() {
    return languageRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.x.b_2 provideCommunityMembershipApi() {
    return communityMembershipApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.g0.c_2 provideGroupApi() {
    return groupApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.l0.a_2 provideRequestFactory() {
    return requestFactoryProvider.get();
  }

  @Override
  public String provideDefaultLanguage() {
    // Calls the module factory directly rather than through defaultLanguageFactory. Nothing is
    // cached, so the module is asked again on every call.
    return k_2.c(appModule);
  }

  @Override
  public com.quaneto.k.z.o0.b_2 provideOwnerPageApi() {
    return ownerPageApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.s0.b.b_2 provideMessagesRepository() {
    return messagesRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.g.a_2 provideProductApi() {
    return productApiProvider.get();
  }

  @Override
  public com.quaneto.i.d.y0.h_2 provideContactsRepository() {
    return contactsRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.f1.b_2 provideLinkPreviewApi() {
    return linkPreviewApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.m.c_2 provideAuthorizationApi() {
    return authApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.t.a_2 provideTagApi() {
    return tagApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.n.i_2 provideFeedRepository() {
    return feedRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.h.c_2 provideMembershipRepository() {
    return membershipRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.p.a_2 provideName() {
    return nameProvider.get();
  }

  @Override
  public com.quaneto.k.z.u0.c_2 provideOrganizationService() {
    return organizationServiceProvider.get();
  }

  @Override
  public com.quaneto.k.z.a0.b_2 provideProfileRepository() {
    return profileRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.m1.b_2 provideApprovalApi() {
    return approvalApiProvider.get();
  }

  @Override
  public com.quaneto.k.s providePostExecutionThread() {
    return postExecutionThreadProvider.get();
  }

  @Override
  public com.quaneto.k.z.l.b_2 provideFileUploadApi() {
    return fileUploadApiProvider.get();
  }

  /**
   * Builds a new use case on every call. Only the network context, post-execution thread and
   * authorization API inside it are shared.
   */
  @Override
  public com.quaneto.k.z.i1.b.a.a_2 provideLocalizationUseCase() {
    return new com.quaneto.k.z.i1.b.a.a_2(
        networkContextProvider.get(), postExecutionThreadProvider.get(), authApiProvider.get());
  }

  @Override
  public com.quaneto.n.a.j.g_2 provideResourceHelper() {
    // New helper on every call, wrapping the single application context.
    return new com.quaneto.n.a.j.g_2(appContext.get());
  }

  @Override
  public com.quaneto.k.z.c.b_2 provideTokenRepository() {
    return tokenRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.q0.a_2 provideUserSource() {
    return userSourceProvider.get();
  }

  @Override
  public com.quaneto.h.f.x.b.a_2 provideStringResolver() {
    return stringResolverProvider.get();
  }

  @Override
  public com.quaneto.k.z.w.a_2 provideCommunityJoinApi() {
    return communityJoinApiProvider.get();
  }

  @Override
  public com.quaneto.i.d.v1.f_2 provideVersionChecker() {
    return versionCheckerProvider.get();
  }

  @Override
  public com.quaneto.q.a.b.k_2 provideDebugSettings() {
    return debugSettingsProvider.get();
  }

  @Override
  public com.quaneto.h.f.j.b.b_2 provideNavigator() {
    // Module call on every invocation, with no caching here.
    return n.c(appModule);
  }

  @Override
  public com.quaneto.k.z.k.a_2 provideCategoryApi() {
    return categoryApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.d.d_2 provideTargetActionApi() {
    return targetActionApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.o1.a_2 provideAccountTokenProvider() {
    return accountTokenProvider.get();
  }

  @Override
  public com.quaneto.k.z.j0.a_2 provideTextApi() {
    return textApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.y0.e_2 providePhoneNumberApi() {
    return phoneNumberApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.z.c_2 provideSearchGateway() {
    return searchGatewayProvider.get();
  }

  @Override
  public com.quaneto.k.z.i.f_2 provideOrganizationApi() {
    return organizationApiProvider.get();
  }

  @Override
  public com.quaneto.i.d.f0.c_2 provideInvitationRepository() {
    return invitationRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.j1.a_2 provideTextLookupApi() {
    return textLookupApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.c1.a_2 provideStringSource() {
    return stringSourceProvider.get();
  }

  @Override
  public com.quaneto.k.z.d0.c_2 provideEventApi() {
    return eventApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.v.d_2 provideConnectivityProvider() {
    return connectivityProvider.get();
  }

  @Override
  public com.quaneto.h.f.x.a.c_2 provideResources() {
    // Module call on every invocation, with no caching here.
    return x.c(appModule);
  }

  @Override
  public com.quaneto.k.z.h0.c_2 provideSearchApi() {
    return searchApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.h1.c_2 provideUploadRepository() {
    return uploadRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.s0.a.a_2 provideMessagesSource() {
    return messagesSourceProvider.get();
  }

  @Override
  public com.quaneto.k.z.f0.b_2 provideShareApi() {
    return shareApiProvider.get();
  }

  @Override
  public com.quaneto.i.d.v.a_2 provideBadgeRepository() {
    return badgeRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.e0.b_2 provideDeviceRegistrationApi() {
    return deviceRegistrationApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.k1.a_2 providePagingApi() {
    return pagingApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.t0.c_2 provideSearchService() {
    // Fresh data source on every call. It is member-injected by injectSearchDataSource before use.
    return y0.a(dataModule, searchDataSource());
  }

  @Override
  public String[] providePermissions() {
    // The same cached array is returned on every call. A caller that writes into it changes what
    // every later caller sees.
    return permissionsProvider.get();
  }

  @Override
  public com.quaneto.i.d.c0.i_2 provideCouponRepository() {
    return couponRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.s0.c.f_2 provideNotificationRepository() {
    return notificationRepositoryProvider.get();
  }

  @Override
  public com.quaneto.h.f.r.b.s providePushNotificationMapper() {
    return pushNotificationMapperProvider.get();
  }

  @Override
  public com.quaneto.i.d.o1.n provideReviewRepository() {
    return reviewRepositoryProvider.get();
  }

  @Override
  public com.quaneto.i.d.d1.m providePaymentRepository() {
    return paymentRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.n0.a_2 provideUserLookupApi() {
    return userLookupApiProvider.get();
  }

  @Override
  public com.quaneto.k.z.o.c_2 provideDonationRepository() {
    return donationRepositoryProvider.get();
  }

  @Override
  public com.quaneto.k.z.s.j_2 provideMessageService() {
    return messageServiceProvider.get();
  }

  @Override
  public com.quaneto.k.k_2 provideCacheStore() {
    return cacheStoreProvider.get();
  }

  /**
   * Sets members on a view created elsewhere; the view itself is not created here.
   */
  @Override
  public void inject(com.quaneto.common.view.i_2 view) {
    injectMessagesView(view);
  }

  /**
   * Sets members on a service created elsewhere. Each call builds a new update-location use case
   * for it.
   */
  @Override
  public void inject(UpdateLocationService service) {
    injectUpdateLocationService(service);
  }

  @Override
  public Context provideContext() {
    return appContext.get();
  }

  private com.quaneto.k.z.s.m.b_2 injectSendMessageUseCase(com.quaneto.k.z.s.m.b_2 useCase) {
    com.quaneto.k.z.s.m.d_2.a(useCase, messageServiceProvider.get());
    return useCase;
  }

  private com.quaneto.k.z.s.m.h_2 injectDeleteMessageUseCase(com.quaneto.k.z.s.m.h_2 useCase) {
    com.quaneto.k.z.s.m.j_2.a(useCase, messageServiceProvider.get());
    return useCase;
  }

  private com.quaneto.k.z.s.m.e_2 injectEditMessageUseCase(com.quaneto.k.z.s.m.e_2 useCase) {
    com.quaneto.k.z.s.m.g_2.a(useCase, messageServiceProvider.get());
    return useCase;
  }

  private com.quaneto.k.z.p0.c.a_2 injectUpdateLocationUseCase(com.quaneto.k.z.p0.c.a_2 useCase) {
    // Sets the shared phone number API on a use case that updateLocationUseCase has just
    // constructed.
    com.quaneto.k.z.p0.c.c_2.a(useCase, phoneNumberApiProvider.get());
    return useCase;
  }

  /**
   * The two a calls are different overloads chosen by argument type. One sets the shared API
   * service, the other a new e_2 created for this validator only.
   */
  private com.quaneto.i.d.g.h_2 injectMembershipValidator(com.quaneto.i.d.g.h_2 validator) {
    com.quaneto.i.d.g.j_2.a(validator, apiServiceProvider.get());
    com.quaneto.i.d.g.j_2.a(validator, new com.quaneto.i.d.g.e_2());
    return validator;
  }

  /**
   * The two a calls are different overloads chosen by argument type. One sets the shared API
   * service, the other the h_2 returned by its factory.
   */
  private com.quaneto.i.d.a1.a.c_2 injectSearchDataSource(com.quaneto.i.d.a1.a.c_2 dataSource) {
    com.quaneto.i.d.a1.a.e_2.a(dataSource, apiServiceProvider.get());
    com.quaneto.i.d.a1.a.e_2.a(dataSource, com.quaneto.i.d.a1.a.h_2.a());
    return dataSource;
  }

  @Override
  public com.quaneto.q.e.b.b_2 provideTokenDebugger() {
    // New debugger on every call. The token provider, network context and post-execution thread
    // inside it are shared instances.
    return new com.quaneto.q.e.b.b_2(
        tokenProvider.get(), networkContextProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Each injection builds three fresh use cases. All three share the single message service from
   * messageServiceProvider.
   */
  private com.quaneto.common.view.i_2 injectMessagesView(com.quaneto.common.view.i_2 view) {
    com.quaneto.common.view.j_2.a(view, sendMessageUseCase());
    com.quaneto.common.view.j_2.a(view, deleteMessageUseCase());
    com.quaneto.common.view.j_2.a(view, editMessageUseCase());
    return view;
  }

  /**
   * The three a calls are overloads chosen by argument type. The location use case is new for each
   * injected service, while the location tracker and session API are shared instances.
   */
  private UpdateLocationService injectUpdateLocationService(UpdateLocationService service) {
    com.quaneto.common.location.e_2.a(service, updateLocationUseCase());
    com.quaneto.common.location.e_2.a(service, locationTrackerProvider.get());
    com.quaneto.common.location.e_2.a(service, sessionApiProvider.get());
    return service;
  }

  public static final class Builder {
    private c_2 appModule;

    private b0 networkModule;

    private m3 storageModule;

    private m0 dataModule;

    private f0 apiModule;

    private z featureModule;

    private k0 searchModule;

    private com.quaneto.h.g.c.r0.a_2 fileModule;

    private Builder() {}

    /**
     * Five modules are required: appModule, networkModule, dataModule, apiModule and
     * featureModule. A missing one raises IllegalStateException naming its class. storageModule,
     * searchModule and fileModule fall back to new default instances. The checks run in this
     * order, so if several are missing only the first is reported. For example, missing both
     * appModule and dataModule reports only c_2.
     */
    public com.quaneto.di.provider.AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(c_2.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(b0.class.getCanonicalName() + " must be set");
      }
      // The default is stored on the builder, so a second build reuses this same storageModule
      // instance.
      if (storageModule == null) {
        storageModule = new m3();
      }
      if (dataModule == null) {
        throw new IllegalStateException(m0.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        throw new IllegalStateException(f0.class.getCanonicalName() + " must be set");
      }
      if (featureModule == null) {
        throw new IllegalStateException(z.class.getCanonicalName() + " must be set");
      }
      // The builder has no setter for searchModule, so this default is the only value it ever
      // holds.
      if (searchModule == null) {
        searchModule = new k0();
      }
      if (fileModule == null) {
        fileModule = new com.quaneto.h.g.c.r0.a_2();
      }
      // Each build returns a new component with its own DoubleCheck-cached objects. Two components
      // built from one builder share the module instances but no cached objects.
      return new AppComponent2(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a module cannot be
     * cleared once set. Calling a setter again replaces the previous module.
     */
    public Builder appModule(c_2 appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = (c_2) appModule;
      return this;
    }

    public Builder dataModule(m0 dataModule) {
      Preconditions.checkNotNull(dataModule);
      this.dataModule = (m0) dataModule;
      return this;
    }

    public Builder apiModule(f0 apiModule) {
      Preconditions.checkNotNull(apiModule);
      this.apiModule = (f0) apiModule;
      return this;
    }

    public Builder networkModule(b0 networkModule) {
      Preconditions.checkNotNull(networkModule);
      this.networkModule = (b0) networkModule;
      return this;
    }

    /**
     * Optional. If it is never set, build creates a default.
     */
    public Builder storageModule(m3 storageModule) {
      Preconditions.checkNotNull(storageModule);
      this.storageModule = (m3) storageModule;
      return this;
    }

    public Builder featureModule(z featureModule) {
      Preconditions.checkNotNull(featureModule);
      this.featureModule = (z) featureModule;
      return this;
    }

    /**
     * Optional. If it is never set, build creates a default.
     */
    public Builder fileModule(com.quaneto.h.g.c.r0.a_2 fileModule) {
      Preconditions.checkNotNull(fileModule);
      this.fileModule = (com.quaneto.h.g.c.r0.a_2) fileModule;
      return this;
    }
  }
}
