/*
 * Builds the screen-level object graph on top of an AppComponent by implementing
 * UiMembersInjector, which fills the injectable fields of activities, fragments, flows and one
 * presenter. Each public inject method passes its target to a private injector. That injector asks
 * provide methods for new use-case objects, and each provide method builds one through its factory
 * from the thread executor and post-execution thread, then sets its service or API field before
 * returning it. Three objects are created once per component through DoubleCheck and shared by all
 * injections. Builder must receive an AppComponent before build(), and every method call on that
 * component is checked for null when the call is made.
 */
package com.quaneto.di.component;

import com.quaneto.recommendations.RecommendationsSearchRequest;
import com.quaneto.recommendations.RecommendationsSearchRequestFactory;
import com.quaneto.recommendations.RecommendationsSearchRequestInjector;
import com.quaneto.recommendations.RecommendedItemsRequest;
import com.quaneto.recommendations.RecommendedItemsRequestFactory;
import com.quaneto.recommendations.RecommendedItemsRequestInjector;
import com.quaneto.api.request.ActiveOrganizationsRequest;
import com.quaneto.api.request.ActiveOrganizationsRequestFactory;
import com.quaneto.api.request.ActiveOrganizationsRequestMembersInjector;
import com.quaneto.api.request.ClubOrganizationsRequest;
import com.quaneto.api.request.ClubOrganizationsRequestFactory;
import com.quaneto.api.request.ClubOrganizationsRequestMembersInjector;
import com.quaneto.api.request.EnrollmentRequest;
import com.quaneto.api.request.EnrollmentRequestFactory;
import com.quaneto.api.request.EnrollmentRequestMembersInjector;
import com.quaneto.api.request.ExploreOrganizationsRequest;
import com.quaneto.api.request.ExploreOrganizationsRequestFactory;
import com.quaneto.api.request.ExploreOrganizationsRequestMembersInjector;
import com.quaneto.api.request.IndustryTaxonomyRequest;
import com.quaneto.api.request.IndustryTaxonomyRequestFactory;
import com.quaneto.api.request.IndustryTaxonomyRequestMembersInjector;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationCountRequestFactory;
import com.quaneto.api.request.OrganizationCountRequestMembersInjector;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.api.request.OrganizationRequestFactory;
import com.quaneto.api.request.OrganizationRequestMembersInjector;
import com.quaneto.api.request.OrganizationSearchRequest;
import com.quaneto.api.request.OrganizationSearchRequestFactory;
import com.quaneto.api.request.OrganizationSearchRequestMembersInjector;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequestFactory;
import com.quaneto.api.request.OrganizationUserCountRequestMembersInjector;
import com.quaneto.api.request.PlayerListRequest;
import com.quaneto.api.request.PlayerListRequestFactory;
import com.quaneto.api.request.PlayerListRequestMembersInjector;
import com.quaneto.q.e.search.GroupedTrainingSearchTask;
import com.quaneto.q.e.search.GroupedTrainingSearchTaskFactory;
import com.quaneto.q.e.search.GroupedTrainingSearchTaskInjector;
import com.quaneto.common.app.organization.users.view.OrganizationUserAdapter;
import com.quaneto.common.app.organization.users.view.OrganizationUserAdapter_Factory;
import com.quaneto.common.app.organization.users.view.UserListFragment;
import com.quaneto.common.app.organization.users.view.UserListFragment_MembersInjector;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.flow.route.LicenseFlow;
import com.quaneto.flow.route.LicenseFlow_MembersInjector;
import com.quaneto.flow.route.MembershipFlow;
import com.quaneto.flow.route.MembershipFlow_MembersInjector;
import com.quaneto.flow.route.ProjectFlow;
import com.quaneto.flow.route.ProjectFlow_MembersInjector;
import com.quaneto.app.feature.members.ui.presenter.MemberProfileMapper;
import com.quaneto.app.feature.members.ui.presenter.MemberProfileMapperFactory;
import com.quaneto.app.feature.members.ui.presenter.OrgUsersPresenter;
import com.quaneto.app.feature.members.ui.presenter.OrgUsersPresenterFactory;
import com.quaneto.app.feature.members.ui.presenter.OrgUsersPresenterMembersInjector;
import com.quaneto.ui.activity.ClubsActivity;
import com.quaneto.ui.activity.ClubsActivityInjector;
import com.quaneto.ui.activity.FiltersOrganizationActivity;
import com.quaneto.ui.activity.FiltersOrganizationActivityInjector;
import com.quaneto.ui.activity.MixActivity;
import com.quaneto.ui.activity.MixActivityInjector;
import com.quaneto.ui.activity.findjobui.FindJobFilterIndustryActivity;
import com.quaneto.ui.activity.findjobui.FindJobFilterIndustryActivityMembersInjector;
import com.quaneto.ui.activity.organization.OrganizationActivity;
import com.quaneto.ui.activity.organization.OrganizationActivityMembersInjector;
import com.quaneto.ui.activity.organization.OrganizationFeaturesPresenter;
import com.quaneto.ui.activity.organization.OrganizationPresenterFactory;
import com.quaneto.ui.fragment.ConnectFragment;
import com.quaneto.ui.fragment.ConnectFragmentInjector;
import com.quaneto.ui.fragment.ConnectGroupBySeeAllFragment;
import com.quaneto.ui.fragment.ConnectGroupBySeeAllFragmentMembersInjector;
import com.quaneto.ui.fragment.FieldMembersInjector;
import com.quaneto.ui.fragment.FindAPartnerFragment;
import com.quaneto.ui.fragment.FindAPartnerFragmentInjector;
import com.quaneto.ui.fragment.ForYouFragment;
import com.quaneto.ui.fragment.ForYouFragmentMembersInjector;
import com.quaneto.ui.fragment.CountyBranchFragment;
import com.quaneto.ui.fragment.OrganizationsListFragment;
import com.quaneto.ui.fragment.OrganizationsListMembersInjector;
import com.quaneto.ui.fragment.PlayersFragment;
import com.quaneto.ui.fragment.PlayersFragmentInjector;
import com.quaneto.ui.fragment.OrganizationsFragment;
import com.quaneto.ui.fragment.OrganizationsFragmentMembersInjector;
import com.quaneto.ui.fragment.licenseform.LicensePlansFragment;
import com.quaneto.ui.fragment.licenseform.LicensePlansFragment_MembersInjector;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilterActivity;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilterActivity_MembersInjector;
import com.quaneto.ui.fragment.training.TrainingCategoryFragment;
import com.quaneto.ui.fragment.training.TrainingCategoryMembersInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.k.z.donation.request.DonationListRequestFactory;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.organization.OrganizationService;
import com.quaneto.organization.request.AboutRequest;
import com.quaneto.organization.request.AboutRequestFactory;
import com.quaneto.organization.request.AboutRequestInjector;
import com.quaneto.organization.request.CategoryListRequest;
import com.quaneto.organization.request.CategoryListRequestFactory;
import com.quaneto.organization.request.CategoryListRequestInjector;
import com.quaneto.organization.request.LocationListRequest;
import com.quaneto.organization.request.LocationListRequestFactory;
import com.quaneto.organization.request.LocationListRequestInjector;
import com.quaneto.organization.request.OrganizationListRequest;
import com.quaneto.organization.request.OrganizationListRequestFactory;
import com.quaneto.organization.request.OrganizationListRequestInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private. Every field is
 * assigned once in initialize and never reassigned, so one component can serve any number of
 * injections, and all of them see the same three cached DoubleCheck objects.
 */
public final class DaggerMainComponent implements UiMembersInjector {
  /**
   * Source of every external dependency. Provide and inject methods call into it at injection
   * time, not at build time. A method on it that returns null therefore surfaces as a
   * NullPointerException from Preconditions.checkNotNull only when a screen that needs that value
   * is injected.
   */
  private AppComponent applicationComponent;

  /**
   * An AccountProvider that yields the DonationRepository. It is read only in initialize, as the
   * first argument to DonationListRequestFactory.create.
   */
  private AccountProvider cacheProvider;

  /**
   * A ConfigProvider, which yields the ThreadExecutor. It is passed to both factories built in
   * initialize.
   */
  private ConfigProvider configProvider;

  /**
   * A SessionProvider, which yields the PostExecutionThread. Like configProvider, it is shared by
   * both factories built in initialize.
   */
  private SessionProvider sessionProvider;

  /**
   * A DonationListRequestFactory built from the three provider wrappers above. Its only use is as
   * the first input to OrganizationPresenterFactory.create.
   */
  private DonationListRequestFactory organizationPresenterFactory;

  /**
   * A CacheProvider, which yields the OrganizationService. It is the third argument to
   * AboutRequestFactory.create.
   */
  private CacheProvider localCacheProvider;

  /**
   * This AboutRequestFactory is built through create from three providers and feeds only the
   * cached presenter. AboutRequest objects handed to screens come instead from
   * provideAboutRequest, which uses newRequest plus field injection.
   */
  private AboutRequestFactory membersFactory;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get() returns
   * that same object. Every OrganizationActivity injected through one component therefore receives
   * one shared OrganizationFeaturesPresenter.
   */
  private Provider<OrganizationFeaturesPresenter> organizationPresenterProvider;

  /**
   * Cached OrganizationUserAdapter. Each UserListFragment injected through this component receives
   * this same adapter instance, not a new one.
   */
  private Provider<OrganizationUserAdapter> userListPresenterProvider;

  /**
   * Cached MemberProfileMapper. It is handed to every OrgUsersPresenter this component builds, so
   * all of them share one mapper.
   */
  private Provider<MemberProfileMapper> trainingPresenterProvider;

  /**
   * Only Builder.build() reaches this constructor, and build() has already rejected a missing app
   * component, so initialize can rely on builder.applicationComponent being non-null.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The two cached objects that need no inputs come first. The provider
   * wrappers must exist before the two factories that receive them, and the presenter provider
   * comes last because it takes both factories. Moving a line earlier would pass a still-null
   * field into a factory.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the wrapped factory: the first get() creates the instance, and
    // every later get() returns the cached value. Nothing is created at this point.
    this.userListPresenterProvider =
        DoubleCheck.provider(OrganizationUserAdapter_Factory.getInstance());
    this.trainingPresenterProvider =
        DoubleCheck.provider(MemberProfileMapperFactory.getInstance());

    // The reference is kept so the provide and inject methods can reach the app component after
    // the builder is gone.
    this.applicationComponent = builder.applicationComponent;
    // Each wrapper stores the component and performs its lookup inside get(), so building these
    // three wrappers calls no method on the component.
    this.cacheProvider = new AccountProvider(builder.applicationComponent);
    this.configProvider = new ConfigProvider(builder.applicationComponent);
    this.sessionProvider = new SessionProvider(builder.applicationComponent);
    // The factory receives the three wrappers themselves, not the repository or thread objects
    // they return.
    this.organizationPresenterFactory =
        DonationListRequestFactory.create(cacheProvider, configProvider, sessionProvider);
    this.localCacheProvider = new CacheProvider(builder.applicationComponent);
    this.membersFactory =
        AboutRequestFactory.create(
            configProvider, sessionProvider, localCacheProvider);
    // Nothing is built here. The presenter, together with the two factories passed in, is first
    // used when the first OrganizationActivity is injected and calls get().
    this.organizationPresenterProvider =
        DoubleCheck.provider(
            OrganizationPresenterFactory.create(
                organizationPresenterFactory,
                membersFactory));
  }

  /**
   * This is the only provide method whose factory also takes the app component's context, giving
   * three constructor arguments instead of two. Each call returns a new request.
   */
  private ActiveOrganizationsRequest provideActiveOrganizationsRequest() {
    ActiveOrganizationsRequest returnInstance =
            ActiveOrganizationsRequestFactory.newInstance(
                    Preconditions.checkNotNull(
                        applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                        applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The API service is set before the instance is returned, so callers never receive a request
    // whose service field is still unset.
    injectActiveOrganizationsRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Used by ForYouFragment, ConnectFragment, ConnectGroupBySeeAllFragment, OrganizationsFragment
   * and, as the follow use case, OrganizationActivity. Each call builds a separate instance, so
   * these screens never share a request object through this method.
   */
  private OrganizationCountRequest provideOrganizationCountRequest() {
    OrganizationCountRequest returnInstance = OrganizationCountRequestFactory.newInstance(
                        Preconditions.checkNotNull(
                            applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                            applicationComponent.postExecutionThread(),
                            "Cannot return null from a non-@Nullable component method"));
    // The API service is set after construction. The order of construction, injection and return
    // is the same in every provide method below.
    injectOrganizationCountRequest(returnInstance);
    return returnInstance;

  }

  /**
   * Unlike the request types around it, this task's service field is filled from stringProvider(),
   * not apiService().
   */
  private GroupedTrainingSearchTask provideGroupedTrainingSearchTask() {

    GroupedTrainingSearchTask returnInstance = GroupedTrainingSearchTaskFactory.newInstance(Preconditions.checkNotNull(
            applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectGroupedTrainingSearchTask(returnInstance);
    return returnInstance;
  }

  /**
   * Builds the clubs request for ClubsActivity. It is new on each call, with the API service
   * injected before return.
   */
  private ClubOrganizationsRequest provideClubOrganizationsRequest() {
    ClubOrganizationsRequest returnInstance = ClubOrganizationsRequestFactory.newInstance(
            Preconditions.checkNotNull(applicationComponent.threadExecutor(),
                            "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectClubOrganizationsRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Builds the enrollment request that LicensePlansFragment receives as its license plans use
   * case.
   */
  private EnrollmentRequest provideEnrollmentRequest() {
    EnrollmentRequest returnInstance = EnrollmentRequestFactory.newInstance(Preconditions.checkNotNull(
            applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectEnrollmentRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Both ConnectFragment and ConnectGroupBySeeAllFragment call this method, so each fragment gets
   * its own explore request.
   */
  private ExploreOrganizationsRequest provideExploreOrganizationsRequest() {
    ExploreOrganizationsRequest returnInstance = ExploreOrganizationsRequestFactory.newInstance(Preconditions.checkNotNull(
            applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectExploreOrganizationsRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Built through the factory's create method rather than newInstance. Its injected service is the
   * OrganizationService, not the API service. The only consumer is FindJobFilterIndustryActivity.
   */
  private CategoryListRequest provideCategoryListRequest() {
    CategoryListRequest returnInstance = CategoryListRequestFactory.create(
            Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectCategoryListRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Supplies the filter loader of FiltersOrganizationActivity. It is new per activity and gets the
   * API service.
   */
  private IndustryTaxonomyRequest provideIndustryTaxonomyRequest() {
    IndustryTaxonomyRequest returnInstance = IndustryTaxonomyRequestFactory.newInstance(
            Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectIndustryTaxonomyRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Each of the six activities injected here (MixActivity, TrainingFilterActivity, ClubsActivity,
   * FindJobFilterIndustryActivity, OrganizationActivity and FiltersOrganizationActivity) calls
   * this method once. Each activity therefore owns its own PollMessages, and all of them read from
   * messagesRepository().
   */
  private PollMessages providePollMessages() {
    PollMessages returnInstance = PollMessagesFactory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    applicationComponent.postExecutionThread(),
                                    "Cannot return null from a non-@Nullable component method"));
    injectPollMessages(returnInstance);
    return returnInstance;

  }

  /**
   * Built through create and given the OrganizationService. It is injected only into
   * CountyBranchFragment.
   */
  private OrganizationListRequest provideOrganizationListRequest() {
    OrganizationListRequest returnInstance = OrganizationListRequestFactory.create(
            Preconditions.checkNotNull( applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull( applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    injectOrganizationListRequest(returnInstance);
    return returnInstance;

  }

  /**
   * Shared by type but not by instance. TrainingFilterActivity, LicenseFlow, MembershipFlow and
   * ProjectFlow each receive a freshly built OrganizationRequest.
   */
  private OrganizationRequest provideOrganizationRequest() {
    OrganizationRequest returnInstance = OrganizationRequestFactory.newInstance(Preconditions.checkNotNull(
            applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectOrganizationRequest(returnInstance);
    return returnInstance;
  }

  /**
   * FindAPartnerFragment, FiltersOrganizationActivity and OrganizationsListFragment each call this
   * method, so no two of them hold the same search request.
   */
  private OrganizationSearchRequest provideOrganizationSearchRequest() {
    OrganizationSearchRequest returnInstance = OrganizationSearchRequestFactory.newInstance(Preconditions.checkNotNull(
            applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectOrganizationSearchRequest(returnInstance);
    return returnInstance;
  }

  /**
   * The only consumer is provideOrgUsersPresenter, which installs this request as the presenter's
   * interactor.
   */
  private LocationListRequest provideLocationListRequest() {
    LocationListRequest returnInstance = LocationListRequestFactory.create(
            Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectLocationListRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Builds the player list request for PlayersFragment, with the API service injected.
   */
  private PlayerListRequest providePlayerListRequest() {
    PlayerListRequest returnInstance = PlayerListRequestFactory.newInstance(Preconditions.checkNotNull(
            applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectPlayerListRequest(returnInstance);
    return returnInstance;
  }

  /**
   * The factory call here is newRequest with two arguments. This is separate from the
   * membersFactory field, which came from AboutRequestFactory.create. MixActivity and
   * OrganizationActivity each get their own instance, wired to the OrganizationService.
   */
  private AboutRequest provideAboutRequest() {
    AboutRequest returnInstance = AboutRequestFactory.newRequest(
            Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectAboutRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Feeds ForYouFragment's recommendations use case. The injected API is recommendationsApi(), not
   * apiService().
   */
  private RecommendedItemsRequest provideRecommendedItemsRequest() {
    RecommendedItemsRequest returnInstance = RecommendedItemsRequestFactory.create(
            Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectRecommendedItemsRequest(returnInstance);
    return returnInstance;
  }

  /**
   * Feeds OrganizationsFragment. Like the recommended items request, it draws on
   * recommendationsApi().
   */
  private RecommendationsSearchRequest provideRecommendationsSearchRequest() {
    RecommendationsSearchRequest returnInstance = RecommendationsSearchRequestFactory.create(
            Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectRecommendationsSearchRequest(returnInstance);
    return returnInstance;
  }

  /**
   * One of the three messaging use cases that BaseActivityInjector installs in every activity this
   * component injects. It is new per activity.
   */
  private GetMessages provideGetMessages() {
    GetMessages returnInstance = GetMessagesFactory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    applicationComponent.postExecutionThread(),
                                    "Cannot return null from a non-@Nullable component method"));
    injectGetMessages(returnInstance);
    return returnInstance;
  }

  /**
   * The third messaging use case. It follows the same construction pattern as GetMessages and
   * PollMessages.
   */
  private GetMessageIds provideGetMessageIds() {
    GetMessageIds returnInstance = GetMessageIdsFactory.newInstance(
            Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectGetMessageIds(returnInstance);
    return returnInstance;
  }

  /**
   * Only OrganizationActivity uses this, as its unfollow use case.
   */
  private OrganizationUserCountRequest provideOrganizationUserCountRequest() {
    // The follow use case on the same activity is an OrganizationCountRequest, so follow and
    // unfollow are backed by two distinct request types.
    OrganizationUserCountRequest returnInstance = OrganizationUserCountRequestFactory.newInstance(
            Preconditions.checkNotNull(
                    applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method"));
    injectOrganizationUserCountRequest(returnInstance);
    return returnInstance;
  }


  /**
   * The factory's create takes no arguments. Both dependencies arrive only through the field
   * injection that follows.
   */
  private OrgUsersPresenter provideOrgUsersPresenter() {
    OrgUsersPresenter returnInstance =
            OrgUsersPresenterFactory.create();
    // Without this step the presenter would have neither mapper nor interactor. UserListFragment
    // receives it only after both are set.
    injectOrgUsersPresenter(returnInstance);
    return returnInstance;
  }

  /**
   * The messaging fields from BaseActivityInjector are filled first. The activity's organization
   * repository is then set to a new AboutRequest.
   */
  private MixActivity injectMixActivityMembers(MixActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    MixActivityInjector.injectOrganizationRepository(instance, provideAboutRequest());
    return instance;
  }



  /**
   * CategoryListRequest takes the OrganizationService here. Each call checks the app component for
   * null.
   */
  private CategoryListRequest injectCategoryListRequest(CategoryListRequest instance) {
    CategoryListRequestInjector.injectService(
            instance,
            Preconditions.checkNotNull(
                    applicationComponent.organizationService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fragment gets a new enrollment request and the event logger from the app component.
   */
  private LicensePlansFragment injectLicenseFormFragmentMembers(LicensePlansFragment instance) {
    LicensePlansFragment_MembersInjector.injectLicensePlansUseCase(instance, provideEnrollmentRequest());
    LicensePlansFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(
                    applicationComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The mapper comes from the cached provider, so it is shared. The interactor is a new
   * LocationListRequest on every call.
   */
  private OrgUsersPresenter injectOrgUsersPresenter(OrgUsersPresenter instance) {
    OrgUsersPresenterMembersInjector.injectMapper(instance, trainingPresenterProvider.get());
    OrgUsersPresenterMembersInjector.injectInteractor(instance, provideLocationListRequest());
    return instance;
  }

  /**
   * Two UserListFragments injected through one component receive the same adapter object but
   * separate presenters.
   */
  private UserListFragment injectUserListFragmentMembers(UserListFragment instance) {
    UserListFragment_MembersInjector.injectAdapter(instance, userListPresenterProvider.get());
    UserListFragment_MembersInjector.injectPresenter(instance, provideOrgUsersPresenter());
    return instance;
  }

  /**
   * The partner service slot is filled with an OrganizationSearchRequest built on this call.
   */
  private FindAPartnerFragment injectFindAPartnerFragmentMembers(FindAPartnerFragment instance) {
    FindAPartnerFragmentInjector.injectPartnerService(instance, provideOrganizationSearchRequest());
    return instance;
  }

  /**
   * All three messaging use cases take their repository from messagesRepository(), so whatever
   * that returns is what they share.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    PollMessagesMembersInjector.injectMessagesRepository(
            instance,
            Preconditions.checkNotNull(
                    applicationComponent.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * After the common messaging fields, the training loader is set to a new OrganizationRequest.
   */
  private TrainingFilterActivity injectTrainingFilterActivityMembers(TrainingFilterActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    TrainingFilterActivity_MembersInjector.injectTrainingLoader(instance, provideOrganizationRequest());
    return instance;
  }

  /**
   * Sets the messages repository on GetMessageIds, checking it for null first.
   */
  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectMessagesRepository(
            instance,
            Preconditions.checkNotNull(
                    applicationComponent.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the messages repository on GetMessages, checking it for null first.
   */
  private GetMessages injectGetMessages(GetMessages instance) {
    GetMessagesMembersInjector.injectMessagesRepository(
            instance,
            Preconditions.checkNotNull(
                    applicationComponent.messagesRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Messaging fields first, then a new clubs request.
   */
  private ClubsActivity injectClubsActivityMembers(ClubsActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    ClubsActivityInjector.injectClubsRequest(instance, provideClubOrganizationsRequest());
    return instance;
  }

  /**
   * Three fields are set: recommendations, an organization count request and the app component's
   * event logger. Both requests are new for each fragment.
   */
  private ForYouFragment injectForYouFragmentMembers(ForYouFragment instance) {
    ForYouFragmentMembersInjector.injectRecommendationsUseCase(instance, provideRecommendedItemsRequest());
    ForYouFragmentMembersInjector.injectOrganizationCountRequest(instance, provideOrganizationCountRequest());
    ForYouFragmentMembersInjector.injectEventLogger(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * IndustryTaxonomyRequest gets apiService(), and the call fails with NullPointerException if
   * that returns null.
   */
  private IndustryTaxonomyRequest injectIndustryTaxonomyRequest(IndustryTaxonomyRequest instance) {
    IndustryTaxonomyRequestMembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Messaging fields first, then the industry filter field, which receives a CategoryListRequest
   * wired to the OrganizationService.
   */
  private FindJobFilterIndustryActivity injectFindJobActivityMembers(
      FindJobFilterIndustryActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    FindJobFilterIndustryActivityMembersInjector.injectFindJobFilterIndustryField(
        instance, provideCategoryListRequest());
    return instance;
  }

  /**
   * The only injection here goes through FieldMembersInjector. It receives a new
   * OrganizationListRequest.
   */
  private CountyBranchFragment injectOrganizationDirectoryFragmentMembers(
      CountyBranchFragment instance) {
    FieldMembersInjector.injectDependency(instance, provideOrganizationListRequest());
    return instance;
  }

  /**
   * Sets the API service on OrganizationRequest.
   */
  private OrganizationRequest injectOrganizationRequest(OrganizationRequest instance) {
    OrganizationRequestMembersInjector.injectApiService(
            instance,
            Preconditions.checkNotNull(applicationComponent.apiService(),
                    "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three separate requests are set in order: active organizations into the repository slot,
   * explore into the explore use case slot, and an OrganizationCountRequest into the active use
   * case slot.
   */
  private ConnectFragment injectActiveOrganizationsFragmentMembers(
      ConnectFragment instance) {
    ConnectFragmentInjector.injectConnectRepository(instance, provideActiveOrganizationsRequest());
    ConnectFragmentInjector.injectExploreUseCase(instance, provideExploreOrganizationsRequest());
    ConnectFragmentInjector.injectActiveUseCase(instance, provideOrganizationCountRequest());
    return instance;
  }

  /**
   * Gives the unfollow request the API service, checking it for null first.
   */
  private OrganizationUserCountRequest injectOrganizationUserCountRequest(
      OrganizationUserCountRequest instance) {
    OrganizationUserCountRequestMembersInjector.injectApiService(
            instance,
            Preconditions.checkNotNull(
                    applicationComponent.apiService(),
                    "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The helper slot receives a new OrganizationCountRequest alongside a new explore request.
   */
  private ConnectGroupBySeeAllFragment injectExploreOrganizationsFragmentMembers(
      ConnectGroupBySeeAllFragment instance) {
    ConnectGroupBySeeAllFragmentMembersInjector.injectExploreRequest(instance, provideExploreOrganizationsRequest());
    ConnectGroupBySeeAllFragmentMembersInjector.injectHelper(instance, provideOrganizationCountRequest());
    return instance;
  }

  /**
   * The helper slot again receives an OrganizationCountRequest, with a recommendations search
   * request for the main data.
   */
  private OrganizationsFragment injectRecommendationsFragmentMembers(OrganizationsFragment instance) {
    OrganizationsFragmentMembersInjector.injectRecommendationsRequest(instance, provideRecommendationsSearchRequest());
    OrganizationsFragmentMembersInjector.injectHelper(instance, provideOrganizationCountRequest());
    return instance;
  }

  /**
   * This is the widest injector. It sets the messaging fields, the about, follow and unfollow use
   * cases, the cached presenter, the network state provider and the tracker. Every use case is
   * new, except the presenter, which is shared by all OrganizationActivity instances of this
   * component.
   */
  private OrganizationActivity injectOrganizationActivityMembers(OrganizationActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    OrganizationActivityMembersInjector.injectOrganizationUseCase(
        instance, provideAboutRequest());
    OrganizationActivityMembersInjector.injectFollowUseCase(instance, provideOrganizationCountRequest());
    OrganizationActivityMembersInjector.injectUnfollowUseCase(instance, provideOrganizationUserCountRequest());
    // The first call to get() triggers creation of the cached presenter, and every later activity
    // receives that same object.
    OrganizationActivityMembersInjector.injectPresenter(
        instance, organizationPresenterProvider.get());
    // The connectivity provider is looked up and checked for null at injection time.
    OrganizationActivityMembersInjector.injectNetworkStateProvider(
        instance,
        Preconditions.checkNotNull(applicationComponent.connectivityProvider(),
                "Cannot return null from a non-@Nullable component method"));
    // The tracker slot receives the same event logger lookup that ForYouFragment and
    // LicensePlansFragment use.
    OrganizationActivityMembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the API service on PlayerListRequest.
   */
  private PlayerListRequest injectPlayerListRequest(PlayerListRequest instance) {
    PlayerListRequestMembersInjector.injectApiService(
            instance,
            Preconditions.checkNotNull(applicationComponent.apiService(),
                    "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The players service slot gets a new PlayerListRequest.
   */
  private PlayersFragment injectPlayersFragmentMembers(PlayersFragment instance) {
    PlayersFragmentInjector.injectPlayersService(instance, providePlayerListRequest());
    return instance;
  }

  /**
   * LocationListRequest takes the OrganizationService rather than the API service.
   */
  private LocationListRequest injectLocationListRequest(LocationListRequest instance) {
    LocationListRequestInjector.injectService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.organizationService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * OrganizationListRequest also takes the OrganizationService.
   */
  private OrganizationListRequest injectOrganizationListRequest(OrganizationListRequest instance) {
    OrganizationListRequestInjector.injectService(
            instance,
            Preconditions.checkNotNull(applicationComponent.organizationService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The task slot receives a new GroupedTrainingSearchTask, whose service field already holds the
   * string provider.
   */
  private TrainingCategoryFragment injectTrainingFragmentMembers(TrainingCategoryFragment instance) {
    TrainingCategoryMembersInjector.injectTask(instance, provideGroupedTrainingSearchTask());
    return instance;
  }

  /**
   * AboutRequest is wired to the OrganizationService, the same source used by the category,
   * location and organization list requests.
   */
  private AboutRequest injectAboutRequest(AboutRequest instance) {
    AboutRequestInjector.injectService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.organizationService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * RecommendedItemsRequest and RecommendationsSearchRequest both read recommendationsApi().
   */
  private RecommendedItemsRequest injectRecommendedItemsRequest(RecommendedItemsRequest instance) {
    RecommendedItemsRequestInjector.injectApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.recommendationsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RecommendationsSearchRequest injectRecommendationsSearchRequest(
      RecommendationsSearchRequest instance) {
    RecommendationsSearchRequestInjector.injectApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.recommendationsApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ActiveOrganizationsRequest, like most request types here, is wired to apiService().
   */
  private ActiveOrganizationsRequest injectActiveOrganizationsRequest(
      ActiveOrganizationsRequest instance) {
    ActiveOrganizationsRequestMembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrganizationCountRequest injectOrganizationCountRequest(OrganizationCountRequest instance) {
    OrganizationCountRequestMembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The value passed to injectService is stringProvider().
   */
  private GroupedTrainingSearchTask injectGroupedTrainingSearchTask(GroupedTrainingSearchTask instance) {
    GroupedTrainingSearchTaskInjector.injectService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ClubOrganizationsRequest injectClubOrganizationsRequest(ClubOrganizationsRequest instance) {
    ClubOrganizationsRequestMembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EnrollmentRequest injectEnrollmentRequest(EnrollmentRequest instance) {
    EnrollmentRequestMembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ExploreOrganizationsRequest injectExploreOrganizationsRequest(
      ExploreOrganizationsRequest instance) {
    ExploreOrganizationsRequestMembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrganizationSearchRequest injectOrganizationSearchRequest(OrganizationSearchRequest instance) {
    OrganizationSearchRequestMembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each public entry point forwards to its private injector and discards the returned instance.
   * The fields are set on the argument itself.
   */
  @Override
  public void injectUserList(UserListFragment f) {
    injectUserListFragmentMembers(f);
  }

  @Override
  public void injectMix(MixActivity f) {
    injectMixActivityMembers(f);
  }

  @Override
  public void injectOrganizationFilters(FiltersOrganizationActivity f) {
    injectFiltersActivityMembers(f);
  }

  /**
   * Messaging fields first, then the search query, the filter loader and a new organization search
   * request.
   */
  private FiltersOrganizationActivity injectFiltersActivityMembers(
          FiltersOrganizationActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // The search query comes straight from the app component. The two requests after it are
    // new per activity.
    FiltersOrganizationActivityInjector.injectSearchQuery(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.signUpStore(), "Cannot return null from a non-@Nullable component method"));
    FiltersOrganizationActivityInjector.injectFilterLoader(instance, provideIndustryTaxonomyRequest());
    FiltersOrganizationActivityInjector.injectOrganizationSearchRequest(instance, provideOrganizationSearchRequest());
    return instance;
  }

  @Override
  public void injectOrganizationsList(OrganizationsListFragment f) {
    injectOrganizationsListFragmentMembers(f);
  }

  /**
   * The organization loader slot is filled with a new OrganizationSearchRequest.
   */
  private OrganizationsListFragment injectOrganizationsListFragmentMembers(
          OrganizationsListFragment instance) {
    OrganizationsListMembersInjector.injectOrganizationLoader(instance, provideOrganizationSearchRequest());
    return instance;
  }

  @Override
  public void injectFindJobFilterIndustry(FindJobFilterIndustryActivity f) {
    injectFindJobActivityMembers(f);
  }

  @Override
  public void injectOrganizationDirectory(CountyBranchFragment f) {
    injectOrganizationDirectoryFragmentMembers(f);
  }

  @Override
  public void injectActiveOrganizations(ConnectFragment f) {
    injectActiveOrganizationsFragmentMembers(f);
  }

  @Override
  public void injectExploreOrganizations(ConnectGroupBySeeAllFragment f) {
    injectExploreOrganizationsFragmentMembers(f);
  }

  @Override
  public void injectLicenseForm(LicensePlansFragment f) {
    injectLicenseFormFragmentMembers(f);
  }

  @Override
  public void injectFindAPartner(FindAPartnerFragment f) {
    injectFindAPartnerFragmentMembers(f);
  }

  @Override
  public void injectPlayers(PlayersFragment f) {
    injectPlayersFragmentMembers(f);
  }

  @Override
  public void injectTrainingFilter(TrainingFilterActivity f) {
    injectTrainingFilterActivityMembers(f);
  }

  @Override
  public void injectTraining(TrainingCategoryFragment f) {
    injectTrainingFragmentMembers(f);
  }

  @Override
  public void injectClubs(ClubsActivity f) {
    injectClubsActivityMembers(f);
  }

  @Override
  public void injectForYou(ForYouFragment f) {
    injectForYouFragmentMembers(f);
  }

  @Override
  public void injectRecommendations(OrganizationsFragment f) {
    injectRecommendationsFragmentMembers(f);
  }

  @Override
  public void injectOrganization(OrganizationActivity f) {
    injectOrganizationActivityMembers(f);
  }

  /**
   * Looks up organizationService() on every get() without keeping the result, so each call
   * reflects what the app component returns at that moment. A null return throws
   * NullPointerException.
   */
  private static final class CacheProvider
      implements Provider<OrganizationService> {
    private final AppComponent applicationComponent;

    CacheProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OrganizationService get() {
      return Preconditions.checkNotNull(
          applicationComponent.organizationService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Looks up donationRepository() on each get() without caching it.
   */
  private static final class AccountProvider
      implements Provider<DonationRepository> {
    private final AppComponent applicationComponent;

    AccountProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DonationRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.donationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Looks up threadExecutor() on each get(), the same lookup the provide methods perform directly.
   */
  private static final class ConfigProvider
      implements Provider<ThreadExecutor> {
    private final AppComponent applicationComponent;

    ConfigProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Looks up postExecutionThread() on each get() and rejects null.
   */
  private static final class SessionProvider
      implements Provider<PostExecutionThread> {
    private final AppComponent applicationComponent;

    SessionProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This entry point for LicenseFlow forwards to injectLicenseFlowMembers.
   */
  @Override
  public void injectHolder(LicenseFlow flow) {
    injectLicenseFlowMembers(flow);
  }



  /**
   * The presenter slot receives a new OrganizationRequest, and the repository slot receives
   * connectivityProvider().
   */
  private LicenseFlow injectLicenseFlowMembers(LicenseFlow instance) {
    LicenseFlow_MembersInjector.injectPresenter(instance, provideOrganizationRequest());
    LicenseFlow_MembersInjector.injectRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This entry point for MembershipFlow forwards to injectMembershipFlowMembers.
   */
  @Override
  public void injectAdapter(MembershipFlow flow) {
    injectMembershipFlowMembers(flow);
  }



  /**
   * The connectivity provider, the member repository and a new OrganizationRequest are set, in
   * that order.
   */
  private MembershipFlow injectMembershipFlowMembers(MembershipFlow
                                                             instance) {
    MembershipFlow_MembersInjector.injectConnectivityProvider(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    MembershipFlow_MembersInjector.injectMembershipRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    MembershipFlow_MembersInjector.injectOrganizationRequest(instance, provideOrganizationRequest());
    return instance;
  }

  /**
   * This entry point for ProjectFlow forwards to injectProjectFlowMembers.
   */
  @Override
  public void injectItem(ProjectFlow flow) {
    injectProjectFlowMembers(flow);
  }





  /**
   * The fields are the same as MembershipFlow's minus the repository: a new OrganizationRequest,
   * then the connectivity provider.
   */
  private ProjectFlow injectProjectFlowMembers(ProjectFlow
                                                       instance) {
    ProjectFlow_MembersInjector.injectOrganizationRequest(instance, provideOrganizationRequest());
    ProjectFlow_MembersInjector.injectConnectivityProvider(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builder holds the single required input. Its constructor is private, so it is reached only
   * through DaggerMainComponent.builder().
   */
  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * A null argument fails immediately with NullPointerException rather than at build(). Calling
     * this method again replaces the earlier component.
     */
    public Builder applicationComponent(
        AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UiMembersInjector build() {
      // This catches the case where applicationComponent(...) was never called. The message is
      // built from the canonical name, for example "com.quaneto.di.provider.AppComponent must
      // be set".
      if (applicationComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName()
                + " must be set");
      }
      // Each call creates a separate component, so graphs from two builds share none of their
      // DoubleCheck-cached objects.
      return new DaggerMainComponent(this);
    }
  }
}
