/*
 * Builds the dependencies for the license plan screens. A Builder collects an AppModule and an
 * AppComponent. initialize wires an upload data source from three small providers that read the
 * AppComponent. Each inject method then fills one activity or fragment. Most dependencies are use
 * cases built fresh on every inject call from the AppComponent's thread executor and
 * post-execution thread, after which a members injector gives each one an API or repository. Only
 * the upload data source is cached, once per component instance.
 */
package com.quaneto.ui.fragment.licenseplan.di;

import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.submissions.LicenseCreator;
import com.quaneto.submissions.SubmitRequestInjector;
import com.quaneto.submissions.LicenseService;
import com.quaneto.submissions.LicenseUpdater;
import com.quaneto.submissions.SubmitRequestFactory;
import com.quaneto.submissions.CreateSubmissionRequestFactory;
import com.quaneto.submissions.CreateSubmissionRequestInjector;
import com.quaneto.submissions.UpdateSubmissionRequestFactory;
import com.quaneto.submissions.UpdateSubmissionRequestInjector;
import com.quaneto.api.request.ClubOrganizationsRequest;
import com.quaneto.api.request.ClubOrganizationsRequestFactory;
import com.quaneto.api.request.ClubOrganizationsRequestMembersInjector;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.api.request.OrganizationRequestFactory;
import com.quaneto.api.request.OrganizationRequestMembersInjector;
import com.quaneto.ui.activity.LicensePlanDetailsActivity;
import com.quaneto.ui.activity.LicensePlanDetailsActivityInjector;
import com.quaneto.ui.activity.imagepicker.di.ImageUploadModule;
import com.quaneto.ui.activity.imagepicker.di.UploaderFactory;
import com.quaneto.ui.fragment.licenseform.LicenseFormFragment;
import com.quaneto.ui.fragment.licenseform.PresenterFactories_MembersInjector;
import com.quaneto.ui.fragment.licenseform.LicensePendingFragment;
import com.quaneto.ui.fragment.licenseform.PlanAdapter_MembersInjector;
import com.quaneto.ui.fragment.licenseform.ApprovedLicenseFragment;
import com.quaneto.ui.fragment.licenseform.ApprovedLicenseFragment_MembersInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.upload.request.CropUploadRequest;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class LicensePlanComponentImpl implements LicensePlanComponent {

    /**
     * Assigned last in initialize and read by every provide and inject helper, so none of them may
     * run before the constructor returns.
     */
    private AppComponent appComponent;
    /**
     * These three providers feed UploaderFactory.create; each looks its value up on the
     * AppComponent at every get rather than storing it.
     */
    private LicensePlanComponentImpl.ConfigProvider configProvider;
    private LicensePlanComponentImpl.UserProvider userProvider;
    private LicensePlanComponentImpl.SessionProvider sessionProvider;
    /**
     * DoubleCheck makes the first get build one CropUploadRequest, and every later get on this
     * component returns that same object, across all LicenseFormFragment injections.
     */
    private Provider<CropUploadRequest> dataSourceProvider;

    /**
     * Creates a new LicenseCreator from the executor pair and then sets its API via
     * injectPresenter. A null from either AppComponent method throws NullPointerException with the
     * given message rather than reaching the factory; the other provide helpers follow the same
     * pattern.
     */
    private LicenseCreator provideLicensePlanModel() {
        return injectPresenter(SubmitRequestFactory.create(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Sets the user lookup API on the LicenseService and returns the same instance, so the call
     * can wrap the factory result directly.
     */
    private LicenseService injectModel(LicenseService instance) {
        CreateSubmissionRequestInjector.injectApi(instance,
                Preconditions.checkNotNull(appComponent.getUserLookupApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Builds a LicenseService with the same executor pair as the other use cases, then hands it to
     * injectModel for its API.
     */
    private LicenseService provideLicensePlanPresenter() {
        return injectModel(CreateSubmissionRequestFactory.create(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Gives the request the shared apiService; OrganizationRequest receives the same service in
     * injectStorage.
     */
    private ClubOrganizationsRequest injectApi(ClubOrganizationsRequest instance) {
        ClubOrganizationsRequestMembersInjector.injectApiService(instance,
                Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Returns a ClubOrganizationsRequest, which injectLicenseFormFragment passes in as the
     * fragment's license repository.
     */
    private ClubOrganizationsRequest provideDeviceInfo() {
        return injectApi(ClubOrganizationsRequestFactory.create(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Sets the message service as the repository; GetMessages and GetMessageIds are wired the same
     * way below.
     */
    private PollMessages injectPollMessages(PollMessages instance) {
        PollMessagesMembersInjector.injectMessagesRepository(instance,
                Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Returns a new PollMessages on each call, used only by the activity's base injector.
     */
    private PollMessages provideLoginInfo() {
        return injectPollMessages(PollMessagesFactory.newInstance(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    private OrganizationRequest injectStorage(OrganizationRequest instance) {
        OrganizationRequestMembersInjector.injectApiService(instance,
                Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Returns an OrganizationRequest, which LicenseFormFragment receives as its feed loader.
     */
    private OrganizationRequest provideNetworkInfo() {
        return injectStorage(OrganizationRequestFactory.create(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    private GetMessages injectClient(GetMessages instance) {
        GetMessagesMembersInjector.injectMessagesRepository(instance,
                Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Returns a new GetMessages, used only by the details activity.
     */
    private GetMessages provideSettings() {
        return injectClient(GetMessagesFactory.newInstance(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    private GetMessageIds injectMessageIds(GetMessageIds instance) {
        GetMessageIdsMembersInjector.injectMessagesRepository(instance,
                Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Returns a new GetMessageIds, used only by the details activity.
     */
    private GetMessageIds provideStorage() {
        return injectMessageIds(GetMessageIdsFactory.newInstance(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Sets the user lookup API on the LicenseUpdater, as injectPresenter does for LicenseCreator.
     */
    private LicenseUpdater injectAccount(LicenseUpdater instance) {
        UpdateSubmissionRequestInjector.injectApi(instance,
                Preconditions.checkNotNull(appComponent.getUserLookupApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Returns a new LicenseUpdater, which only LicenseFormFragment receives.
     */
    private LicenseUpdater provideAccountModel() {
        return injectAccount(UpdateSubmissionRequestFactory.create(
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * The returned Builder needs appModule and appComponent set before build, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Private, so Builder.build is the only way to create a component.
     */
    private LicensePlanComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * The three providers are created before UploaderFactory.create because it takes them as
     * arguments. They are given builder.appComponent directly, so they do not depend on the field
     * that is assigned at the end.
     */
    private void initialize(final Builder builder) {
        DoubleCheck.provider(AppModuleFactory.create(builder.appModule));

        this.configProvider = new ConfigProvider(builder.appComponent);
        this.userProvider = new UserProvider(builder.appComponent);
        this.sessionProvider = new SessionProvider(builder.appComponent);
        this.dataSourceProvider = DoubleCheck.provider(UploaderFactory.create(builder.imageUploadModule, configProvider, userProvider, sessionProvider));
        this.appComponent = builder.appComponent;
    }

    /**
     * Fills five fields in order. The upload handler is the cached CropUploadRequest, while the
     * other four are new objects on every call, so two injected fragments share only the uploader.
     */
    private LicenseFormFragment injectLicenseFormFragment(LicenseFormFragment instance) {
        PresenterFactories_MembersInjector.injectUploadImageHandler(instance, dataSourceProvider.get());
        PresenterFactories_MembersInjector.injectLicenseCreator(instance, provideLicensePlanModel());
        PresenterFactories_MembersInjector.injectLicenseUpdater(instance, provideAccountModel());
        PresenterFactories_MembersInjector.injectLicenseRepository(instance, provideDeviceInfo());
        PresenterFactories_MembersInjector.injectFeedLoader(instance, provideNetworkInfo());
        return instance;
    }

    @Override
    public void inject(LicenseFormFragment fragment) {
        injectLicenseFormFragment(fragment);
    }

    @Override
    public void inject(LicensePlanDetailsActivity activity) {
        injectLicensePlanDetailsActivity(activity);
    }

    /**
     * Routes to injectPaymentFragment, which sets the license repository and nothing else.
     */
    @Override
    public void inject(ApprovedLicenseFragment fragment) {
        injectPaymentFragment(fragment);
    }

    /**
     * Each call gets a LicenseService of its own from provideLicensePlanPresenter.
     */
    private ApprovedLicenseFragment injectPaymentFragment(ApprovedLicenseFragment instance) {
        ApprovedLicenseFragment_MembersInjector.injectLicenseRepository(instance, provideLicensePlanPresenter());
        return instance;
    }

    @Override
    public void inject(LicensePendingFragment fragment) {
        injectDetailFragment(fragment);
    }

    /**
     * A new LicenseService per call, not shared with ApprovedLicenseFragment.
     */
    private LicensePendingFragment injectDetailFragment(LicensePendingFragment instance) {
        PlanAdapter_MembersInjector.injectDataSource(instance, provideLicensePlanPresenter());
        return instance;
    }

    /**
     * Gives the activity three new message use cases through the base activity injector, then the
     * event logger. A null logger throws NullPointerException before the activity is returned,
     * after the three message fields are already set.
     */
    private LicensePlanDetailsActivity injectLicensePlanDetailsActivity(LicensePlanDetailsActivity instance) {
        BaseActivityInjector.injectPollMessages(instance, provideLoginInfo());
        BaseActivityInjector.injectGetMessageIds(instance, provideStorage());
        BaseActivityInjector.injectGetMessages(instance, provideSettings());
        LicensePlanDetailsActivityInjector.injectDependency(instance,
                Preconditions.checkNotNull(appComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the user lookup API on the LicenseCreator and returns the same instance for
     * provideLicensePlanModel.
     */
    private LicenseCreator injectPresenter(LicenseCreator instance) {
        SubmitRequestInjector.injectApi(instance,
                Preconditions.checkNotNull(appComponent.getUserLookupApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Looks up the upload repository on every get instead of caching it, so the AppComponent
     * decides whether repeated calls share one object.
     */
    private static class ConfigProvider implements Provider<UploadRepository> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UploadRepository get() {
            return Preconditions.checkNotNull(appComponent.uploadRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the thread executor to UploaderFactory with the same per-call lookup and null check
     * as ConfigProvider.
     */
    private static class UserProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        UserProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNull(appComponent.threadExecutor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the post-execution thread to UploaderFactory in the same way.
     */
    private static class SessionProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(appComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppModule appModule;

        /**
         * Nothing in Builder assigns this field, so build always replaces the null with a new
         * ImageUploadModule.
         */
        private ImageUploadModule imageUploadModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * appModule and appComponent are required, and each throws IllegalStateException naming
         * the missing class; the checks run before the component is constructed, so a failed build
         * creates nothing.
         */
        public LicensePlanComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (this.imageUploadModule == null) {
                this.imageUploadModule = new ImageUploadModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LicensePlanComponentImpl(this);
        }

        /**
         * Rejects null at once with NullPointerException, so the check in build only catches a
         * setter that was never called.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same immediate null check as appModule; this AppComponent later backs every provider
            // and helper.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
