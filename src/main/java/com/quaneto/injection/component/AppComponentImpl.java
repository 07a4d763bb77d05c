/*
 * Builds the presenters, use cases and tasks behind the login, sign-up, verification, contact,
 * profile, notification list, plan and web player fragments, and sets them on fragment instances
 * passed in through the FragmentInjector methods. Builder collects an AppModule and an
 * AppComponent, and initialize keeps the AppComponent as the source of every leaf dependency, such
 * as thread executors, APIs, repositories, stores and loggers. Control runs from a public inject
 * method to a private fragment helper, then to create methods. Each create method either passes
 * dependencies to a constructor or factory, or builds an empty object and then fills its fields
 * with a matching inject method. Besides the AppComponent, the only state shared across calls is
 * the memoized CountryCodeMapper provider. A null from the AppComponent is rejected by
 * Preconditions.checkNotNull with a NullPointerException when that value is requested.
 */
package com.quaneto.injection.component;

import android.content.Context;

import com.quaneto.api.common.connection.ConnectionStatusUseCase;
import com.quaneto.api.common.connection.ConnectionStatusUseCaseFactory;
import com.quaneto.api.common.connection.ConnectionStatusUseCaseInjector;
import com.quaneto.authentication.connect.ChooseConnectFragment;
import com.quaneto.authentication.connect.ChooseConnectFragmentInjector;
import com.quaneto.authentication.contact.ContactFragment;
import com.quaneto.authentication.contact.ContactFragmentMembersInjector;
import com.quaneto.authentication.contact.ContactPresenterFactory;
import com.quaneto.authentication.contact.ContactPresenterImpl;
import com.quaneto.authentication.contact.ContactPresenterMembersInjector;
import com.quaneto.authentication.login.LoginFragment;
import com.quaneto.authentication.login.LoginFragmentMembersInjector;
import com.quaneto.authentication.login.LoginPresenter;
import com.quaneto.authentication.login.LoginPresenterFactory;
import com.quaneto.authentication.login.LoginPresenterMembersInjector;
import com.quaneto.authentication.profile.LoginProfileFragment;
import com.quaneto.authentication.profile.LoginProfileFragmentMembersInjector;
import com.quaneto.authentication.profile.ProfilePresenter;
import com.quaneto.authentication.profile.ProfilePresenterFactory;
import com.quaneto.authentication.profile.ProfilePresenterMembersInjector;
import com.quaneto.authentication.profile.ProfileRequestMapper;
import com.quaneto.authentication.registration.LoginSignUpFragment;
import com.quaneto.authentication.registration.LoginSignUpFragment_MembersInjector;
import com.quaneto.authentication.registration.RegistrationPresenter;
import com.quaneto.authentication.registration.RegistrationPresenter_Factory;
import com.quaneto.authentication.registration.RegistrationPresenter_MembersInjector;
import com.quaneto.authentication.verification.VerificationCodeFragment;
import com.quaneto.authentication.verification.VerificationCodeFragment_MembersInjector;
import com.quaneto.authentication.verification.VerificationPresenter;
import com.quaneto.authentication.verification.VerificationPresenter_Factory;
import com.quaneto.authentication.verification.VerificationPresenter_MembersInjector;
import com.quaneto.authentication.verification.model.VerificationMapper;
import com.quaneto.common.app.notification.view.NotificationListFragment;
import com.quaneto.common.app.notification.view.NotificationListFragmentInjector;
import com.quaneto.feature.country.presenter.CountryCodeMapper;
import com.quaneto.feature.country.presenter.CountryCodeMapper_Factory;
import com.quaneto.notifications.di.NotificationsPresenter;
import com.quaneto.notifications.di.NotificationsPresenterFactory;
import com.quaneto.notifications.di.NotificationsPresenterInjector;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.auth.tasks.AccountLoadTask;
import com.quaneto.auth.tasks.AccountLoadTaskFactory;
import com.quaneto.auth.tasks.AccountLoadTaskInjector;
import com.quaneto.auth.tasks.AccountLookupTask;
import com.quaneto.auth.tasks.AccountLookupTaskFactory;
import com.quaneto.auth.tasks.AccountLookupTaskInjector;
import com.quaneto.auth.tasks.UserStateTask;
import com.quaneto.auth.tasks.UserStateTaskFactory;
import com.quaneto.auth.tasks.ProfileMembersInjector;
import com.quaneto.auth.tasks.ContactLookupTask;
import com.quaneto.auth.tasks.ContactLookupTaskFactory;
import com.quaneto.auth.tasks.ContactLookupTaskInjector;
import com.quaneto.auth.tasks.CreateAccountTask;
import com.quaneto.auth.tasks.LoginTask;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.auth.tasks.ProfileFetchTaskFactory;
import com.quaneto.auth.tasks.ProfileFetchTaskInjector;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.auth.tasks.RegistrationTask;
import com.quaneto.auth.tasks.SaveSessionTask;
import com.quaneto.auth.tasks.SessionSetupTask;
import com.quaneto.auth.tasks.GetAccountTaskFactory;
import com.quaneto.auth.tasks.GetAccountTaskInjector;
import com.quaneto.auth.tasks.LoginTask2;
import com.quaneto.auth.tasks.LoginTaskFactory;
import com.quaneto.auth.tasks.LoginTaskInjector;
import com.quaneto.auth.tasks.SessionLoginTask;
import com.quaneto.auth.user.BaseAuthUseCaseInjector;
import com.quaneto.auth.user.CredentialsAuthUseCase;
import com.quaneto.auth.user.CredentialsAuthUseCaseFactory;
import com.quaneto.auth.user.GuestAuthUseCase;
import com.quaneto.auth.user.GuestAuthUseCaseFactory;
import com.quaneto.auth.user.GuestAuthUseCaseInjector;
import com.quaneto.auth.user.TokenAuthUseCase;
import com.quaneto.auth.user.TokenAuthUseCaseFactory;
import com.quaneto.usecase.feature.notification.model.task.MarkAllReadTask;
import com.quaneto.usecase.feature.notification.model.task.MarkAllReadTaskFactory;
import com.quaneto.usecase.feature.notification.model.task.MarkAllReadTaskInjector;
import com.quaneto.usecase.feature.notification.model.task.MarkReadTask;
import com.quaneto.usecase.feature.notification.model.task.MarkReadTaskFactory;
import com.quaneto.usecase.feature.notification.model.task.MarkReadTaskInjector;
import com.quaneto.usecase.feature.notification.model.task.NotifyPageTask;
import com.quaneto.usecase.feature.notification.model.task.NotifyPageTaskFactory;
import com.quaneto.usecase.feature.notification.model.task.NotifyPageTaskInjector;
import com.quaneto.usecase.feature.notification.model.task.UnreadCountTask;
import com.quaneto.usecase.feature.notification.model.task.UnreadCountTaskFactory;
import com.quaneto.usecase.feature.notification.model.task.UnreadCountTaskInjector;
import com.quaneto.member.profile.DocumentUploadUseCase;
import com.quaneto.member.profile.DocumentUploadUseCaseFactory;
import com.quaneto.search.inject.SearchUseCase;
import com.quaneto.search.inject.SearchUseCaseFactory;
import com.quaneto.search.inject.SearchUseCaseInjector;
import com.quaneto.ui.fragment.BasePlansFragment;
import com.quaneto.ui.fragment.BasePlansFragmentInjector;
import com.quaneto.ui.fragment.PlayerWebFragment;
import com.quaneto.ui.fragment.PlayerWebFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component that injects the authentication, notification and plan screens.
 */
public final class AppComponentImpl implements FragmentInjector {
  /**
   * Upstream component that supplies every leaf dependency. It is written only in initialize and
   * read by every create and inject helper. All of those run after construction, and build() has
   * already rejected a null AppComponent, so it is set whenever they read it.
   */
  private AppComponent component;
  /**
   * Adapts component.context() to a Provider<Context> so the CountryCodeMapper factory can take it
   * as a dependency. Nothing outside initialize reads this field.
   */
  private ContextProvider contextProvider;
  /**
   * Wrapped in DoubleCheck, so the first get() builds one CountryCodeMapper and every later get()
   * on this component returns that same instance. A component made by another build() call has its
   * own.
   */
  private Provider<CountryCodeMapper> countryCodeMapperProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that appModule
   * and dependencies are both set. initialize relies on that check.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call starts a fresh Builder with both fields unset. Nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Two-step pattern used by most create helpers here. The factory gets the thread executor and
   * the post-execution thread, then injectContactLookupTask sets authApi on the built object. The
   * object's constructor runs before that field is set, so it cannot use authApi.
   */
  private ContactLookupTask createContactLookupTask() {
    ContactLookupTask task = ContactLookupTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    // Must run before the return; without it the task would be handed out with its authApi field
    // unset.
    injectContactLookupTask(task);
    return task;
  }

  /**
   * Builds a UserStateTask and fills five of its fields. One of them is a freshly built
   * CredentialsAuthUseCase with its own RegistrationTask and CreateAccountTask, so one call
   * creates four objects in all.
   */
  private UserStateTask createCheckUserTask() {
    UserStateTask task = UserStateTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectCheckUserTask(task);
    return task;
  }

  /**
   * LoginTaskFactory returns a LoginTask2 built with authApi, messagesSource, profileRepository
   * and the two threads. The logger is the one dependency set afterwards, by
   * injectVerificationCallTask.
   */
  private LoginTask2 createVerificationCallTask() {
    LoginTask2 task = LoginTaskFactory.create(
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.messagesSource(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.profileRepository(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectVerificationCallTask(task);
    return task;
  }

  /**
   * SessionLoginTask is built with its constructor only, and nothing is injected afterwards. The
   * TokenAuthUseCase argument is already fully injected when it is passed.
   */
  private SessionLoginTask createVerifyCodeTask() {
    // Arguments are evaluated left to right, so component.logger() is checked before
    // createTokenAuthUseCase runs. A null logger therefore throws before any TokenAuthUseCase or
    // RegistrationTask exists. A null authApi throws only after both have been built, and they are
    // then dropped.
    return new SessionLoginTask(
        Preconditions.checkNotNull(component.logger(),
                                   "Cannot return null from a non-@Nullable component method"),
        createTokenAuthUseCase(),
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.messagesSource(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.profileRepository(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter is made with no arguments. Its one dependency, a new ProfileFetchTask, arrives
   * by field injection in injectContactPresenterImpl.
   */
  private ContactPresenterImpl createContactPresenterImpl() {
    ContactPresenterImpl presenter = ContactPresenterFactory.newInstance();
    injectContactPresenterImpl(presenter);
    return presenter;
  }

  /**
   * Only createRegistrationTask calls this, so each RegistrationTask gets its own
   * CreateAccountTask, built on sessionApi and the two threads.
   */
  private CreateAccountTask createCreateAccountTask() {
    return new CreateAccountTask(
        Preconditions.checkNotNull(component.sessionApi(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * There is no field injection step, so the task is complete once the constructor returns. Only
   * PlayerWebFragment receives it.
   */
  private SaveSessionTask createSaveSessionTask() {
    return new SaveSessionTask(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.sessionApi(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.accountStore(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built for BasePlansFragment. authApi is the one field filled after construction, through the
   * source field set by injectAccountLoadTask.
   */
  private AccountLoadTask createAccountLoadTask() {
    AccountLoadTask task = AccountLoadTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectAccountLoadTask(task);
    return task;
  }

  /**
   * Only LoginPresenter receives this. After construction it gets the component's
   * connectivityProvider as its repository.
   */
  private ConnectionStatusUseCase createConnectionStatusUseCase() {
    ConnectionStatusUseCase useCase = ConnectionStatusUseCaseFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectConnectionStatusUseCase(useCase);
    return useCase;
  }

  /**
   * Reached only through injectSessionSetupTask. It gets memberRepository and accountStore after
   * construction.
   */
  private ProfileLoadTask createProfileLoadTask() {
    ProfileLoadTask task = ProfileLoadTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectProfileLoadTask(task);
    return task;
  }

  /**
   * One of four notification tasks built for each NotificationsPresenter. Each task is a separate
   * object, and each makes its own notificationRepository() call on the component.
   */
  private NotifyPageTask createNotifyPageTask() {
    NotifyPageTask task = NotifyPageTaskFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectNotifyPageTask(task);
    return task;
  }

  /**
   * Builds the SearchUseCase that RegistrationPresenter receives through injectRepository. Its
   * three fields are set in injectSignUpUseCase before it is returned.
   */
  private SearchUseCase createSignUpUseCase() {
    SearchUseCase useCase = SearchUseCaseFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectSignUpUseCase(useCase);
    return useCase;
  }

  /**
   * Built once per NotificationsPresenter and given notificationRepository after construction. No
   * other helper uses it.
   */
  private UnreadCountTask createUnreadCountTask() {
    UnreadCountTask task = UnreadCountTaskFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectUnreadCountTask(task);
    return task;
  }

  /**
   * Only createCheckUserTask calls this, so each UserStateTask receives its own
   * CredentialsAuthUseCase.
   */
  private CredentialsAuthUseCase createCredentialsAuthUseCase() {
    CredentialsAuthUseCase useCase = CredentialsAuthUseCaseFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectCredentialsAuthUseCase(useCase);
    return useCase;
  }

  /**
   * Called for each ChooseConnectFragment and for each LoginPresenter, so those two never share a
   * GuestAuthUseCase.
   */
  private GuestAuthUseCase createGuestAuthUseCase() {
    GuestAuthUseCase useCase = GuestAuthUseCaseFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectGuestAuthUseCase(useCase);
    return useCase;
  }

  /**
   * Called only from createVerifyCodeTask. The factory gets just the two threads, and the eight
   * base-class fields come afterwards from injectTokenAuthUseCase.
   */
  private TokenAuthUseCase createTokenAuthUseCase() {
    TokenAuthUseCase useCase = TokenAuthUseCaseFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectTokenAuthUseCase(useCase);
    return useCase;
  }

  /**
   * The presenter is constructed with no arguments. All five of its fields are then set by
   * injectLoginPresenter, starting with the cached CountryCodeMapper.
   */
  private LoginPresenter createLoginPresenter() {
    LoginPresenter presenter = LoginPresenterFactory.newInstance();
    injectLoginPresenter(presenter);
    return presenter;
  }

  /**
   * Each LoginProfileFragment gets a new ProfilePresenter. Its two tasks bring two
   * RegistrationTask and two DocumentUploadUseCase instances with them.
   */
  private ProfilePresenter createProfilePresenter() {
    ProfilePresenter presenter = ProfilePresenterFactory.newInstance();
    injectProfilePresenter(presenter);
    return presenter;
  }

  /**
   * The constructor takes nothing, so the presenter's three fields stay unset until
   * injectRegistrationPresenter returns.
   */
  private RegistrationPresenter createRegistrationPresenter() {
    RegistrationPresenter presenter = RegistrationPresenter_Factory.newInstance();
    injectRegistrationPresenter(presenter);
    return presenter;
  }

  /**
   * Built for each NotificationsPresenter, with notificationRepository set after construction.
   */
  private MarkReadTask createMarkReadTask() {
    MarkReadTask task = MarkReadTaskFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectMarkReadTask(task);
    return task;
  }

  /**
   * Same shape as createMarkReadTask: the two threads go to the factory, and the repository is set
   * afterwards.
   */
  private MarkAllReadTask createMarkAllReadTask() {
    MarkAllReadTask task = MarkAllReadTaskFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectMarkAllReadTask(task);
    return task;
  }

  /**
   * The presenter starts empty. injectNotificationsPresenter then gives it four new tasks and the
   * component's notificationMapper.
   */
  private NotificationsPresenter createNotificationsPresenter() {
    NotificationsPresenter presenter = NotificationsPresenterFactory.newPresenter();
    injectNotificationsPresenter(presenter);
    return presenter;
  }

  /**
   * GetAccountTaskFactory returns the SessionSetupTask, built from only the two threads. The task
   * then gets ten fields in injectSessionSetupTask.
   */
  private SessionSetupTask createSessionSetupTask() {
    SessionSetupTask task = GetAccountTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectSessionSetupTask(task);
    return task;
  }

  /**
   * LoginTask takes everything through its constructor. Its arguments are evaluated left to right,
   * so createDocumentUploadUseCase runs before createRegistrationTask.
   */
  private LoginTask createLoginTask() {
    // memberRepository() is requested here and again inside createDocumentUploadUseCase, so one
    // LoginTask costs two component calls for it. One call to this method builds four new objects:
    // LoginTask, DocumentUploadUseCase, RegistrationTask and CreateAccountTask.
    return new LoginTask(
        Preconditions.checkNotNull(component.accountSyncTask(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.logger(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.memberRepository(),
                                   "Cannot return null from a non-@Nullable component method"),
        createDocumentUploadUseCase(),
        createRegistrationTask(),
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.messagesSource(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.profileRepository(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.accountStore(),
                                   "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * LoginPresenter, RegistrationPresenter, ContactPresenterImpl and VerificationPresenter each get
   * their own ProfileFetchTask from this helper. None of those tasks is shared.
   */
  private ProfileFetchTask createProfileFetchTask() {
    ProfileFetchTask task = ProfileFetchTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectProfileFetchTask(task);
    return task;
  }

  /**
   * Used only by VerificationPresenter, through injectLoginUseCase. authApi is filled in after
   * construction.
   */
  private AccountLookupTask createAccountLookupTask() {
    AccountLookupTask task = AccountLookupTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
    injectAccountLookupTask(task);
    return task;
  }

  /**
   * createCreateAccountTask is the first constructor argument, so every call builds a new
   * CreateAccountTask first. A null authApi then throws only after that CreateAccountTask already
   * exists.
   */
  private RegistrationTask createRegistrationTask() {
    return new RegistrationTask(
        createCreateAccountTask(),
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory takes all three dependencies up front, so no inject step follows. createLoginTask
   * and injectSessionSetupTask are the two callers.
   */
  private DocumentUploadUseCase createDocumentUploadUseCase() {
    return DocumentUploadUseCaseFactory.create(
        Preconditions.checkNotNull(component.memberRepository(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(),
                                   "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the largest graph in this class. The presenter is made empty, and
   * injectVerificationPresenter then sets nine fields, most of them tasks that build further
   * tasks.
   */
  private VerificationPresenter createVerificationPresenter() {
    VerificationPresenter presenter = VerificationPresenter_Factory.newInstance();
    injectVerificationPresenter(presenter);
    return presenter;
  }

  /**
   * Reads only builder fields, which build() has already checked are non-null.
   */
  private void initialize(Builder builder) {
    DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
    // ContextProvider keeps its own reference to builder.dependencies. It therefore does not
    // depend on the component field, which is assigned below.
    contextProvider = new ContextProvider(builder.dependencies);
    // Must follow the contextProvider assignment, because the factory is handed that provider.
    // Reversing the two steps would give it null.
    countryCodeMapperProvider = DoubleCheck.provider(CountryCodeMapper_Factory.create(contextProvider));
    // Assigned last. This order works because no helper reads the field until after the
    // constructor has returned.
    component = builder.dependencies;
  }

  /**
   * Gives each LoginFragment a new LoginPresenter. One call builds six new objects (the presenter,
   * ConnectionStatusUseCase, GuestAuthUseCase, RegistrationTask, CreateAccountTask and
   * ProfileFetchTask) and reuses the component's shared CountryCodeMapper.
   */
  private LoginFragment injectLoginFragmentMembers(LoginFragment instance) {
    LoginFragmentMembersInjector.injectPresenter(instance, createLoginPresenter());
    return instance;
  }

  /**
   * Gives the fragment a new RegistrationPresenter each time. Its SearchUseCase and
   * ProfileFetchTask are built for that presenter alone.
   */
  private LoginSignUpFragment injectLoginSignUpFragmentMembers(LoginSignUpFragment instance) {
    LoginSignUpFragment_MembersInjector.injectPresenter(instance, createRegistrationPresenter());
    return instance;
  }

  /**
   * The presenter is set before the analytics logger is checked. If the component returns null for
   * the logger, the NullPointerException leaves the fragment with a presenter but no logger.
   */
  private NotificationListFragment injectNotificationListFragmentMembers(
      NotificationListFragment instance) {
    NotificationListFragmentInjector.injectPresenter(instance, createNotificationsPresenter());
    NotificationListFragmentInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(component.cleverTapEventLogger(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * These public inject methods are the only way into the create and inject helpers. Each call
   * resolves the whole graph again rather than reusing earlier objects, except for the
   * CountryCodeMapper held by countryCodeMapperProvider.
   */
  @Override
  public void injectLoginFragment(LoginFragment fragment) {
    // The fragment passed in is changed in place. Injecting the same fragment again sets a newly
    // built presenter on it.
    injectLoginFragmentMembers(fragment);
  }

  @Override
  public void injectLoginSignUpFragment(LoginSignUpFragment fragment) {
    injectLoginSignUpFragmentMembers(fragment);
  }

  @Override
  public void injectNotificationListFragment(NotificationListFragment fragment) {
    injectNotificationListFragmentMembers(fragment);
  }

  /**
   * Each call gives the fragment a new SaveSessionTask through injectRepository.
   */
  private PlayerWebFragment injectPlayerWebFragment(PlayerWebFragment instance) {
    PlayerWebFragmentInjector.injectRepository(instance, createSaveSessionTask());
    return instance;
  }

  @Override
  public void injectSettingsFragment(PlayerWebFragment fragment) {
    // Entry for PlayerWebFragment, reached through the interface method injectSettingsFragment.
    injectPlayerWebFragment(fragment);
  }

  private BasePlansFragment injectBasePlansFragment(BasePlansFragment instance) {
    // Each BasePlansFragment gets its own AccountLoadTask, so no other fragment holds that task.
    BasePlansFragmentInjector.injectAccountLoadTask(instance, createAccountLoadTask());
    return instance;
  }

  @Override
  public void injectHomeFragment(BasePlansFragment fragment) {
    // Entry for BasePlansFragment, reached through injectHomeFragment.
    injectBasePlansFragment(fragment);
  }

  private ContactFragment injectContactFragment(ContactFragment instance) {
    // Each call builds two new objects, a ContactPresenterImpl and the ProfileFetchTask inside it.
    ContactFragmentMembersInjector.injectPresenter(instance, createContactPresenterImpl());
    return instance;
  }

  @Override
  public void injectAuthenticationFragment(ContactFragment fragment) {
    // Entry for ContactFragment, reached through injectAuthenticationFragment.
    injectContactFragment(fragment);
  }

  @Override
  public void injectVerificationCodeFragment(VerificationCodeFragment fragment) {
    injectVerificationCodeFragmentMembers(fragment);
  }

  private VerificationCodeFragment injectVerificationCodeFragmentMembers(
      VerificationCodeFragment instance) {
    // The whole VerificationPresenter graph is built before the fragment is touched. If any
    // component method returns null along the way, the fragment's presenter field is left as it
    // was and the partly built objects are dropped.
    VerificationCodeFragment_MembersInjector.injectPresenter(instance,
                                                             createVerificationPresenter());
    return instance;
  }

  @Override
  public void injectChooseConnectFragment(ChooseConnectFragment fragment) {
    injectChooseConnectFragmentMembers(fragment);
  }

  @Override
  public void injectLoginProfileFragment(LoginProfileFragment fragment) {
    injectLoginProfileFragmentMembers(fragment);
  }

  /**
   * Fills one field from component.connectivityProvider(). Returning the same instance lets
   * createConnectionStatusUseCase hand it straight on.
   */
  private ConnectionStatusUseCase injectConnectionStatusUseCase(ConnectionStatusUseCase instance) {
    ConnectionStatusUseCaseInjector.injectConnectionStatusRepository(instance,
        Preconditions.checkNotNull(component.connectivityProvider(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The GuestAuthUseCase is set before the analytics logger is checked. A null logger therefore
   * throws after the use case and its RegistrationTask exist, leaving the fragment with the new
   * use case but no logger.
   */
  private ChooseConnectFragment injectChooseConnectFragmentMembers(ChooseConnectFragment instance) {
    ChooseConnectFragmentInjector.injectGuestAuthUseCase(instance, createGuestAuthUseCase());
    ChooseConnectFragmentInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(component.cleverTapEventLogger(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the eight base-class fields through BaseAuthUseCaseInjector, then one subclass field
   * through GuestAuthUseCaseInjector. injectCredentialsAuthUseCase and injectTokenAuthUseCase
   * repeat the base steps one for one, so a new base-class field has to be added to all three
   * methods.
   */
  private GuestAuthUseCase injectGuestAuthUseCase(GuestAuthUseCase instance) {
    BaseAuthUseCaseInjector.injectAuthApi(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectMessagesSource(instance,
        Preconditions.checkNotNull(component.messagesSource(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectProfileRepository(instance,
        Preconditions.checkNotNull(component.profileRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectLogger(instance,
        Preconditions.checkNotNull(component.logger(),
                                   "Cannot return null from a non-@Nullable component method"));
    // memberRepository() backs both this phone-number field and the profile-service field set
    // last. They are two separate calls to the component.
    BaseAuthUseCaseInjector.injectPhoneNumberApi(instance,
        Preconditions.checkNotNull(component.memberRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    // Each GuestAuthUseCase gets its own RegistrationTask, which in turn builds its own
    // CreateAccountTask.
    BaseAuthUseCaseInjector.injectRegistrationTask(instance, createRegistrationTask());
    BaseAuthUseCaseInjector.injectAccountStore(instance,
        Preconditions.checkNotNull(component.accountStore(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectAccountSyncTask(instance,
        Preconditions.checkNotNull(component.accountSyncTask(),
                                   "Cannot return null from a non-@Nullable component method"));
    GuestAuthUseCaseInjector.injectProfileService(instance,
        Preconditions.checkNotNull(component.memberRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LoginProfileFragment injectLoginProfileFragmentMembers(LoginProfileFragment instance) {
    LoginProfileFragmentMembersInjector.injectPresenter(instance, createProfilePresenter());
    return instance;
  }

  /**
   * Only authApi is set here, because the factory already supplied the two threads.
   */
  private ProfileFetchTask injectProfileFetchTask(ProfileFetchTask instance) {
    ProfileFetchTaskInjector.injectAuthApi(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * countryCodeMapperProvider.get() hands every LoginPresenter the same CountryCodeMapper. The first
   * LoginPresenter injected triggers the context read. The other dependencies are new for each
   * presenter.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenterMembersInjector.injectCountryCodeMapper(instance, countryCodeMapperProvider.get());
    // The ConnectionStatusUseCase, GuestAuthUseCase and ProfileFetchTask set in these steps are
    // built inside the calls, in the order shown. A null from the component in a later step leaves
    // the earlier fields already set on the presenter.
    LoginPresenterMembersInjector
        .injectConnectivityObserver(instance, createConnectionStatusUseCase());
    LoginPresenterMembersInjector.injectEventTracker(instance,
        Preconditions.checkNotNull(component.cleverTapEventLogger(),
                                   "Cannot return null from a non-@Nullable component method"));
    LoginPresenterMembersInjector.injectGuestAuthUseCase(instance, createGuestAuthUseCase());
    // The ProfileFetchTask goes into the field set by injectVerificationRepository.
    LoginPresenterMembersInjector.injectVerificationRepository(instance, createProfileFetchTask());
    return instance;
  }

  /**
   * Three component calls, each checked for null in turn. The first null stops the rest and leaves
   * the earlier fields set.
   */
  private SearchUseCase injectSignUpUseCase(SearchUseCase instance) {
    SearchUseCaseInjector.injectService(instance,
        Preconditions.checkNotNull(component.signUpApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    SearchUseCaseInjector.injectLocator(instance,
        Preconditions.checkNotNull(component.deviceInfo(),
                                   "Cannot return null from a non-@Nullable component method"));
    SearchUseCaseInjector.injectQuery(instance,
        Preconditions.checkNotNull(component.signUpStore(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The SearchUseCase is injected with signUpApi, deviceInfo and signUpStore before the presenter
   * receives it.
   */
  private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
    RegistrationPresenter_MembersInjector.injectRepository(instance, createSignUpUseCase());
    RegistrationPresenter_MembersInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(component.cleverTapEventLogger(),
                                   "Cannot return null from a non-@Nullable component method"));
    // Same kind of ProfileFetchTask that LoginPresenter and ContactPresenterImpl receive, but a
    // separate instance.
    RegistrationPresenter_MembersInjector
        .injectRegisterUseCase(instance, createProfileFetchTask());
    return instance;
  }

  /**
   * notificationRepository() is requested once per notification task, so each
   * NotificationsPresenter costs four calls.
   */
  private NotifyPageTask injectNotifyPageTask(NotifyPageTask instance) {
    NotifyPageTaskInjector.injectNotificationRepository(instance,
        Preconditions.checkNotNull(component.notificationRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UnreadCountTask injectUnreadCountTask(UnreadCountTask instance) {
    UnreadCountTaskInjector.injectNotificationRepository(instance,
        Preconditions.checkNotNull(component.notificationRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MarkAllReadTask injectMarkAllReadTask(MarkAllReadTask instance) {
    MarkAllReadTaskInjector.injectNotificationRepository(instance,
        Preconditions.checkNotNull(component.notificationRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MarkReadTask injectMarkReadTask(MarkReadTask instance) {
    MarkReadTaskInjector.injectNotificationRepository(instance,
        Preconditions.checkNotNull(component.notificationRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each setter receives a task built for this presenter alone. None of the four tasks reads
   * another, so the order of these steps matters only for which fields are already set if a later
   * step throws.
   */
  private NotificationsPresenter injectNotificationsPresenter(NotificationsPresenter instance) {
    NotificationsPresenterInjector.setNotificationsUseCase(instance, createNotifyPageTask());
    NotificationsPresenterInjector.setUnreadCountUseCase(instance, createUnreadCountTask());
    NotificationsPresenterInjector.setMarkAllReadUseCase(instance, createMarkAllReadTask());
    NotificationsPresenterInjector.setMarkAsReadUseCase(instance, createMarkReadTask());
    // The mapper comes from the component rather than being built here, unlike VerificationMapper
    // and ProfileRequestMapper.
    NotificationsPresenterInjector.setNotificationMapper(instance,
        Preconditions.checkNotNull(component.notificationMapper(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * authApi fills the field set by injectSource.
   */
  private AccountLoadTask injectAccountLoadTask(AccountLoadTask instance) {
    AccountLoadTaskInjector.injectSource(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gives the presenter its one field, the ProfileFetchTask used through
   * injectVerificationUseCase.
   */
  private ContactPresenterImpl injectContactPresenterImpl(ContactPresenterImpl instance) {
    ContactPresenterMembersInjector.injectVerificationUseCase(instance, createProfileFetchTask());
    return instance;
  }

  /**
   * The logger is the only field LoginTask2 receives after construction.
   */
  private LoginTask2 injectVerificationCallTask(LoginTask2 instance) {
    LoginTaskInjector.injectLogger(instance,
        Preconditions.checkNotNull(component.logger(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * authApi is the one field set after the factory call.
   */
  private AccountLookupTask injectAccountLookupTask(AccountLookupTask instance) {
    AccountLookupTaskInjector.injectAuthApi(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * authApi is the one field set after the factory call, as in injectAccountLookupTask.
   */
  private ContactLookupTask injectContactLookupTask(ContactLookupTask instance) {
    ContactLookupTaskInjector.injectAuthApi(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same base-class injection as GuestAuthUseCase, without the subclass step. This is the use case
   * UserStateTask receives, so every UserStateTask carries its own RegistrationTask.
   */
  private CredentialsAuthUseCase injectCredentialsAuthUseCase(CredentialsAuthUseCase instance) {
    BaseAuthUseCaseInjector.injectAuthApi(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectMessagesSource(instance,
        Preconditions.checkNotNull(component.messagesSource(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectProfileRepository(instance,
        Preconditions.checkNotNull(component.profileRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectLogger(instance,
        Preconditions.checkNotNull(component.logger(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectPhoneNumberApi(instance,
        Preconditions.checkNotNull(component.memberRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    // Each CredentialsAuthUseCase gets a new RegistrationTask, which brings its own
    // CreateAccountTask.
    BaseAuthUseCaseInjector.injectRegistrationTask(instance, createRegistrationTask());
    BaseAuthUseCaseInjector.injectAccountStore(instance,
        Preconditions.checkNotNull(component.accountStore(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectAccountSyncTask(instance,
        Preconditions.checkNotNull(component.accountSyncTask(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets five fields through ProfileMembersInjector. messagesSource fills the credential-source
   * field, and the state-task field takes a CredentialsAuthUseCase.
   */
  private UserStateTask injectCheckUserTask(UserStateTask instance) {
    ProfileMembersInjector.injectCredentialSource(instance,
        Preconditions.checkNotNull(component.messagesSource(),
                                   "Cannot return null from a non-@Nullable component method"));
    ProfileMembersInjector.injectProfileRepository(instance,
        Preconditions.checkNotNull(component.profileRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    ProfileMembersInjector.injectClient(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    // createCredentialsAuthUseCase returns only after its own inject step, so the use case is
    // fully filled before it is set here.
    ProfileMembersInjector.injectStateTask(instance, createCredentialsAuthUseCase());
    ProfileMembersInjector.injectLogger(instance,
        Preconditions.checkNotNull(component.logger(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * TokenAuthUseCase is built only for SessionLoginTask. Each SessionLoginTask gets its own instance
   * and its own RegistrationTask.
   */
  private TokenAuthUseCase injectTokenAuthUseCase(TokenAuthUseCase instance) {
    // Same eight base-class steps as injectCredentialsAuthUseCase, with no subclass step after
    // them.
    BaseAuthUseCaseInjector.injectAuthApi(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectMessagesSource(instance,
        Preconditions.checkNotNull(component.messagesSource(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectProfileRepository(instance,
        Preconditions.checkNotNull(component.profileRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectLogger(instance,
        Preconditions.checkNotNull(component.logger(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectPhoneNumberApi(instance,
        Preconditions.checkNotNull(component.memberRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectRegistrationTask(instance, createRegistrationTask());
    BaseAuthUseCaseInjector.injectAccountStore(instance,
        Preconditions.checkNotNull(component.accountStore(),
                                   "Cannot return null from a non-@Nullable component method"));
    BaseAuthUseCaseInjector.injectAccountSyncTask(instance,
        Preconditions.checkNotNull(component.accountSyncTask(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * memberRepository fills the profile-store field and accountStore fills the cache-writer field.
   * No other dependency is set.
   */
  private ProfileLoadTask injectProfileLoadTask(ProfileLoadTask instance) {
    ProfileLoadTaskInjector.injectProfileStore(instance,
        Preconditions.checkNotNull(component.memberRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    ProfileLoadTaskInjector.injectCacheWriter(instance,
        Preconditions.checkNotNull(component.accountStore(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Besides the injected fields, SessionSetupTask builds three objects of its own: a
   * RegistrationTask, a DocumentUploadUseCase and a ProfileLoadTask.
   */
  private SessionSetupTask injectSessionSetupTask(SessionSetupTask instance) {
    GetAccountTaskInjector.injectAuthApi(instance,
        Preconditions.checkNotNull(component.authApi(),
                                   "Cannot return null from a non-@Nullable component method"));
    GetAccountTaskInjector.injectCredentialSource(instance,
        Preconditions.checkNotNull(component.messagesSource(),
                                   "Cannot return null from a non-@Nullable component method"));
    GetAccountTaskInjector.injectProfileRepository(instance,
        Preconditions.checkNotNull(component.profileRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    GetAccountTaskInjector.injectLogger(instance,
        Preconditions.checkNotNull(component.logger(),
                                   "Cannot return null from a non-@Nullable component method"));
    // A RegistrationTask separate from the ones built for LoginTask and SessionLoginTask in the same
    // presenter.
    GetAccountTaskInjector.injectRegistration(instance, createRegistrationTask());
    // In a ProfilePresenter this is one of two DocumentUploadUseCase instances; the other comes
    // from createLoginTask.
    GetAccountTaskInjector.injectFileUpload(instance, createDocumentUploadUseCase());
    // memberRepository is requested here as well as inside createDocumentUploadUseCase, one step
    // earlier.
    GetAccountTaskInjector.injectUserRepository(instance,
        Preconditions.checkNotNull(component.memberRepository(),
                                   "Cannot return null from a non-@Nullable component method"));
    GetAccountTaskInjector.injectProfileStore(instance,
        Preconditions.checkNotNull(component.accountStore(),
                                   "Cannot return null from a non-@Nullable component method"));
    // The ProfileLoadTask is given memberRepository and accountStore again, matching the two
    // values set on this task just above. Each value comes from a separate call to the component.
    GetAccountTaskInjector.injectLoadProfile(instance, createProfileLoadTask());
    GetAccountTaskInjector.injectAccountSyncTask(instance,
        Preconditions.checkNotNull(component.accountSyncTask(),
                                   "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Worked count for one call: the nine injected fields build twenty-two new objects. These are
   * LoginTask2, AccountLookupTask, ContactLookupTask, ProfileFetchTask, four for the UserStateTask
   * group, four for SessionLoginTask, four for LoginTask, five for SessionSetupTask and the
   * VerificationMapper. With the presenter itself that makes twenty-three objects.
   */
  private VerificationPresenter injectVerificationPresenter(VerificationPresenter instance) {
    VerificationPresenter_MembersInjector
        .injectCallUseCase(instance, createVerificationCallTask());
    VerificationPresenter_MembersInjector
        .injectLoginUseCase(instance, createAccountLookupTask());
    VerificationPresenter_MembersInjector
        .injectSettingsUseCase(instance, createContactLookupTask());
    VerificationPresenter_MembersInjector
        .injectSendCodeUseCase(instance, createProfileFetchTask());
    VerificationPresenter_MembersInjector.injectCheckUserUseCase(instance, createCheckUserTask());
    // createVerifyCodeTask, createLoginTask, createSessionSetupTask and createCheckUserTask (via
    // its CredentialsAuthUseCase) each build their own RegistrationTask, so one
    // VerificationPresenter ends up with four separate RegistrationTask instances, each with its
    // own CreateAccountTask, plus two DocumentUploadUseCase instances. Nothing here shares them. Any
    // state one task keeps is not seen by the others.
    VerificationPresenter_MembersInjector.injectVerifyCodeUseCase(instance, createVerifyCodeTask());
    VerificationPresenter_MembersInjector.injectVerifyPhoneUseCase(instance, createLoginTask());
    VerificationPresenter_MembersInjector
        .injectEmailSetupUseCase(instance, createSessionSetupTask());
    // VerificationMapper is made with new. It takes nothing from the component, and no two
    // presenters share one.
    VerificationPresenter_MembersInjector
        .injectProfileMapper(instance, new VerificationMapper());
    return instance;
  }

  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    // ProfileRequestMapper is built with new on each call, like VerificationMapper.
    ProfilePresenterMembersInjector
        .injectMapper(instance, new ProfileRequestMapper());
    // SessionSetupTask brings five new objects and LoginTask four more. Each ProfilePresenter
    // therefore holds nine new task objects plus its mapper.
    ProfilePresenterMembersInjector.injectEmailUseCase(instance, createSessionSetupTask());
    ProfilePresenterMembersInjector.injectPhoneUseCase(instance, createLoginTask());
    return instance;
  }

  /**
   * Adapts the component's context() method to the Provider interface. It holds no cache, so every
   * get() asks the component again and rejects a null result with a NullPointerException.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.context(),
                                        "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A builder for AppComponentImpl.
   */
  public static final class Builder {
    /**
     * Both fields start null. build() refuses to proceed unless both setters have been called.
     */
    private AppModule appModule;
    private AppComponent dependencies;

    private Builder() {
    }

    /**
     * Can be called more than once. Each call makes an independent component with its own
     * CountryCodeMapper cache, sharing only the AppModule and AppComponent the builder holds.
     */
    public FragmentInjector build() {
      if (appModule == null) {
        // For example, a missing module gives the message "com.quaneto.app.di.module.AppModule
        // must be set", built from the class's canonical name.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Checked after appModule, so when both are missing only the AppModule error is reported.
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Passing null throws a NullPointerException at once rather than at build(). Calling the
     * method again replaces the earlier module.
     */
    public Builder setAppModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * Same null and replace rules as setAppModule. The component given here is what every create
     * and inject helper reads from.
     */
    public Builder setDependencies(AppComponent dependencies) {
      Preconditions.checkNotNull(dependencies);
      this.dependencies = dependencies;
      return this;
    }
  }
}
