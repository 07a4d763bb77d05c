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

    CommunityJoinApi bindCommunityJoinApi(SupportRemoteSource config);

    CommunityMembershipApi bindCommunityMembershipApi(SupportRepository settings);

    ConnectivityProvider bindConnectivityProvider(ConnectionStatusRepositoryImpl deviceInfo);

    CountryLookupApi bindCountryLookupApi(CountryDataSource cache);

    ListSource bindListSource(MembershipRepository analytics);

    MessageService bindMessageService(com.quaneto.i.d.messages.MessagesRepository token);

    OwnerPageApi bindOwnerPageApi(LikesRepository storage);

    PostGateway bindPostGateway(PostUseCase repository);

    ProductRepository bindProductRepository(ProductRepositoryImpl service);

    VersionChecker bindVersionChecker(VersionCheckerImpl paired, StubVersionChecker backup);

    PhoneNumberApi compose(SampleProfileRepository first, ProfileRepository second);

    CouponRepository provideCouponRepository(CouponRepositoryImpl couponRepositoryImpl);

    DebugSettingsProvider provideDebugSettings(DebugSettingsHolder debugSettingsHolder);

    ProfileLookup provideOrganizationFollow(OrganizationFollowRepository organizationFollowRepository);

    OrganizationService provideOrganizationService(StubOrganizationRepository stubOrganizationRepository,
                                                   RemoteOrganizationRepository remoteOrganizationRepository);

    HistoryApi providePaymentRepository(PaymentRepositoryImpl paymentRepositoryImpl);

    SearchMarker provideRestApiUser(RestApiUser restApiUser);

    MessagesRepository provideSettings(UserSettingsRepository userSettingsRepository);

    TokenProvider provideTokenProvider(GoogleTermsUrl googleTermsUrl, TermsConditionsUrl termsConditionsUrl);

    FileUploadApi provideUploader(VideoUploader videoUploader);

    AnnouncementApi provideUrlApiClient(UrlApiClient urlApiClient);

    ApprovalApi provideVolunteering(VolunteeringRepository volunteeringRepository);
}
