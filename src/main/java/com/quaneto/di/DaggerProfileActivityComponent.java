/*
 * Supplies the dependencies of five profile-editing activities from one AppComponent, which
 * provides every repository, API, executor and context used here. A caller gets a Builder, sets
 * the AppComponent and calls build; initialize then stores the component and prepares the only
 * shared object, a CountryCodeMapper. Each public inject method passes its activity to a private
 * helper that first fills the message-polling, message-loading and image-upload fields and then
 * the fields for that screen. Apart from the mapper, every provide method builds a new object per
 * call, so no two activities or presenters share a task or use case.
 */
package com.quaneto.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.approval.status.ApprovalStatusUseCase;
import com.quaneto.approval.status.ApprovalStatusUseCaseFactory;
import com.quaneto.approval.status.ApprovalStatusUseCaseInjector;
import com.quaneto.country.lookup.task.CountryCodeTask;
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
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.auth.tasks.UploadFileTaskFactory;
import com.quaneto.auth.tasks.UploadFileTaskInjector;
import com.quaneto.usecase.model.report.interactor.ReportTask;
import com.quaneto.usecase.model.report.interactor.ReportTaskFactory;
import com.quaneto.usecase.model.report.interactor.ReportTaskInjector;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.k.z.user.task.UserByIdTask;
import com.quaneto.k.z.user.task.UserByNameTask;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.feature.country.presenter.CountryCodeMapper;
import com.quaneto.feature.country.presenter.CountryCodeMapper_Factory;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenterFactory;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenterMembersInjector;
import com.quaneto.ui.activity.EditProfileActivity;
import com.quaneto.ui.activity.ModifyExperienceProfileActivity;
import com.quaneto.ui.activity.ModifyLanguageProfileActivity;
import com.quaneto.ui.activity.ModifySkillsProfileActivity;
import com.quaneto.ui.activity.ModifyVolunteeringDetailsProfileActivity;
import com.quaneto.ui.activity.ModifyExperienceProfileActivityInjector;
import com.quaneto.ui.activity.ModifyLanguageProfileActivityInjector;
import com.quaneto.ui.activity.ModifySkillsProfileActivityInjector;
import com.quaneto.ui.activity.ModifyVolunteeringDetailsProfileActivityInjector;
import com.quaneto.ui.activity.EditProfileActivityInjector;
import com.quaneto.ui.activity.imagepicker.ImagePickerMembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Implements ProfileEditInjector with one inject overload per activity type; instances exist only
 * through Builder.build.
 */
public final class DaggerProfileActivityComponent implements ProfileEditInjector {
  /**
   * DoubleCheck memoizes the factory, so the first get() builds one CountryCodeMapper and every
   * later get() on this component returns that same instance.
   */
  private Provider<CountryCodeMapper> countryCodeMapperProvider;

  /**
   * Every external dependency comes from this field; it is set once in initialize and read by each
   * provide and inject method afterwards.
   */
  private AppComponent component;

  /**
   * Handed to the mapper factory so the mapper can obtain a Context through the AppComponent.
   */
  private ContextProvider contextProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only Builder.build calls this, and it has already rejected a missing AppComponent, so
   * initialize can read builder.component without a null check.
   */
  private DaggerProfileActivityComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
    // The context provider is built before the mapper provider because it is passed into
    // CountryCodeMapper_Factory.create on the next line.
    this.contextProvider = new ContextProvider(builder.component);
    this.countryCodeMapperProvider = DoubleCheck.provider(CountryCodeMapper_Factory.create(contextProvider));
  }

  /**
   * Edit-profile screens receive the widest set of fields: the shared base and uploader fields
   * plus a presenter, a save task, a country-code task and the shared mapper.
   */
  @Override
  public void inject(EditProfileActivity target) {
    injectEditProfileActivity(target);
  }

  @Override
  public void inject(ModifyExperienceProfileActivity target) {
    injectModifyExperienceProfileActivity(target);
  }

  @Override
  public void inject(ModifyLanguageProfileActivity target) {
    injectModifyLanguageProfileActivity(target);
  }

  @Override
  public void inject(ModifySkillsProfileActivity target) {
    injectModifySkillsProfileActivity(target);
  }

  @Override
  public void inject(ModifyVolunteeringDetailsProfileActivity target) {
    injectModifyVolunteeringDetailsProfileActivity(target);
  }

  /**
   * If the AppComponent returns null for messageService, checkNotNull throws a
   * NullPointerException carrying the given message instead of storing null in the use case.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    PollMessagesMembersInjector.injectRepository(instance, checkNotNull(component.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectRepository(instance, checkNotNull(component.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    GetMessagesMembersInjector.injectRepository(instance, checkNotNull(component.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ReportTask injectReportTask(ReportTask instance) {
    ReportTaskInjector.injectReportApi(instance, checkNotNull(component.reportApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The profileMapper slot is filled with a fresh ReportTask from provideReportTask, so each
   * MemberProfileUseCase gets its own ReportTask wired to reportApi.
   */
  private MemberProfileUseCase injectMemberProfileUseCase(MemberProfileUseCase instance) {
    MemberProfileUseCaseInjector.injectProfileMapper(instance, provideReportTask());
    return instance;
  }

  /**
   * Two fields from two separate component methods: the profile store comes from memberRepository
   * and the cache writer from accountStore.
   */
  private ProfileLoadTask injectProfileLoadTask(ProfileLoadTask instance) {
    ProfileLoadTaskInjector.injectProfileStore(instance, checkNotNull(component.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    ProfileLoadTaskInjector.injectCacheWriter(instance, checkNotNull(component.accountStore(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builds the task from the thread executor and post-execution thread, then sets its repository;
   * a new PollMessages is returned on every call.
   */
  private PollMessages providePollMessages() {
    return injectPollMessages(PollMessagesFactory.create(checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessageIds provideGetMessageIds() {
    return injectGetMessageIds(GetMessageIdsFactory.create(checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessages provideGetMessages() {
    return injectGetMessages(GetMessagesFactory.create(checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Constructed directly with an upload repository and the two executors, with no member injection
   * step afterwards.
   */
  private CropUploadRequest provideCropUploadRequest() {
    return new CropUploadRequest(checkNotNull(component.uploadRepository(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter is created with no constructor arguments, and all its collaborators are set
   * afterwards by injectProfileDetailsPresenter.
   */
  private ProfileDetailsPresenter provideProfileDetailsPresenter() {
    return injectProfileDetailsPresenter(ProfileDetailsPresenterFactory.newInstance());
  }

  /**
   * Needs memberRepository at construction, unlike most tasks here, which take only the two
   * executors; the ReportTask is added afterwards.
   */
  private MemberProfileUseCase provideMemberProfileUseCase() {
    return injectMemberProfileUseCase(MemberProfileUseCaseFactory.create(checkNotNull(component.memberRepository(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Takes the same userSource and executor pair as provideUserByIdTask; the two differ only in the
   * task class built.
   */
  private UserByNameTask provideUserByNameTask() {
    return new UserByNameTask(checkNotNull(component.userSource(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Created through newInstance with the two executors, then given its approval API by
   * injectApprovalStatusUseCase.
   */
  private ApprovalStatusUseCase provideApprovalStatusUseCase() {
    return injectApprovalStatusUseCase(ApprovalStatusUseCaseFactory.newInstance(checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private UserByIdTask provideUserByIdTask() {
    return new UserByIdTask(checkNotNull(component.userSource(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called from injectMemberProfileUseCase, so one ReportTask is built for every
   * MemberProfileUseCase.
   */
  private ReportTask provideReportTask() {
    return injectReportTask(ReportTaskFactory.create(checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private ProfileLoadTask provideProfileLoadTask() {
    return injectProfileLoadTask(ProfileLoadTaskFactory.create(checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Used only for EditProfileActivity; it combines the country lookup API with the usual executor
   * pair.
   */
  private CountryCodeTask provideCountryCodeTask() {
    return new CountryCodeTask(checkNotNull(component.countryLookupApi(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fills the shared fields in the order base activity, image picker, then screen. Every call
   * builds a full new graph: one injection reads component.threadExecutor() twelve times, once
   * each for the three message tasks, the crop uploader, the six presenter dependencies
   * (ReportTask inside MemberProfileUseCase included), the upload task and the country-code task.
   */
  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    ImagePickerMembersInjector.injectUploader(instance, provideCropUploadRequest());
    EditProfileActivityInjector.injectPresenter(instance, provideProfileDetailsPresenter());
    EditProfileActivityInjector.injectProfileSaver(instance, provideUploadFileTask());
    EditProfileActivityInjector.injectCountryCodeLoader(instance, provideCountryCodeTask());
    // The only field filled from the memoized provider, so every EditProfileActivity injected by
    // this component shares one CountryCodeMapper.
    EditProfileActivityInjector.injectCountryCodeMapper(instance, countryCodeMapperProvider.get());
    return instance;
  }

  /**
   * Gets the presenter and an UploadFileTask as its save use case, but no country-code fields.
   */
  private ModifyExperienceProfileActivity injectModifyExperienceProfileActivity(ModifyExperienceProfileActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    ImagePickerMembersInjector.injectUploader(instance, provideCropUploadRequest());
    ModifyExperienceProfileActivityInjector.injectPresenter(instance, provideProfileDetailsPresenter());
    ModifyExperienceProfileActivityInjector.injectSaveUseCase(instance, provideUploadFileTask());
    return instance;
  }

  /**
   * Gets no presenter; beyond the shared base and uploader fields it receives only an
   * UploadFileTask as its save use case.
   */
  private ModifyLanguageProfileActivity injectModifyLanguageProfileActivity(ModifyLanguageProfileActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    ImagePickerMembersInjector.injectUploader(instance, provideCropUploadRequest());
    ModifyLanguageProfileActivityInjector.injectSaveUseCase(instance, provideUploadFileTask());
    return instance;
  }

  /**
   * Same shape as the language screen: shared fields plus a save use case backed by a new
   * UploadFileTask.
   */
  private ModifySkillsProfileActivity injectModifySkillsProfileActivity(ModifySkillsProfileActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    ImagePickerMembersInjector.injectUploader(instance, provideCropUploadRequest());
    ModifySkillsProfileActivityInjector.injectSaveUseCase(instance, provideUploadFileTask());
    return instance;
  }

  /**
   * Same shape as the language and skills screens, with a new UploadFileTask as the save use case.
   */
  private ModifyVolunteeringDetailsProfileActivity injectModifyVolunteeringDetailsProfileActivity(ModifyVolunteeringDetailsProfileActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    ImagePickerMembersInjector.injectUploader(instance, provideCropUploadRequest());
    ModifyVolunteeringDetailsProfileActivityInjector.injectSaveUseCase(instance, provideUploadFileTask());
    return instance;
  }

  private ApprovalStatusUseCase injectApprovalStatusUseCase(ApprovalStatusUseCase instance) {
    ApprovalStatusUseCaseInjector.injectApprovalApi(instance, checkNotNull(component.approvalApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets six fields. The follow slot gets a UserByIdTask and the unfollow slot a UserByNameTask,
   * and every use case is built new for this presenter.
   */
  private ProfileDetailsPresenter injectProfileDetailsPresenter(ProfileDetailsPresenter instance) {
    ProfileDetailsPresenterMembersInjector.injectNetworkState(instance, checkNotNull(component.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    ProfileDetailsPresenterMembersInjector.injectProfileRepository(instance, provideMemberProfileUseCase());
    ProfileDetailsPresenterMembersInjector.injectProfileLoadTask(instance, provideProfileLoadTask());
    ProfileDetailsPresenterMembersInjector.injectApprovalStatusUseCase(instance, provideApprovalStatusUseCase());
    ProfileDetailsPresenterMembersInjector.injectFollowRepository(instance, provideUserByIdTask());
    ProfileDetailsPresenterMembersInjector.injectUnfollowRepository(instance, provideUserByNameTask());
    return instance;
  }

  /**
   * Built with the two executors, then given its file API; each activity injection gets its own
   * instance.
   */
  private UploadFileTask provideUploadFileTask() {
    return injectUploadFileTask(UploadFileTaskFactory.create(checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"), checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
  }

  private UploadFileTask injectUploadFileTask(UploadFileTask instance) {
    // The file API slot receives memberRepository, the same component method read by
    // ProfileLoadTask and MemberProfileUseCase; whether those share one object depends on what
    // AppComponent returns.
    UploadFileTaskInjector.injectFileApi(instance, checkNotNull(component.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the single required input until build; builder() is the only way to get one because the
   * constructor is private.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null argument at once, so a null here fails at the call and never
     * reaches build; calling this again replaces the earlier value.
     */
    public Builder component(AppComponent component) {
      this.component = checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException if component was never set. Each build returns a separate
     * component, and each component holds its own CountryCodeMapper.
     */
    public ProfileEditInjector build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileActivityComponent(this);
    }
  }

  /**
   * Adapts AppComponent.context() to the Provider interface needed by the mapper factory; it keeps
   * no Context of its own.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      // Asks the AppComponent on every call, so a null context fails here with a
      // NullPointerException at the moment a Context is requested.
      return checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
