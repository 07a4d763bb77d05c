/*
 * Fills the presenter of a BranchSelectFragment using objects looked up from an AppComponent.
 * inject hands the view to injectBranchView, which asks getBranchPresenter for a new
 * ContactListPresenter. That presenter receives a new SearchUseCase from getBranches, plus a
 * converter, a location provider and a logger. The use case is built with an executor and a
 * post-execution thread, then receives its service, locator and query in injectGetBranches. The
 * only state kept is the AppComponent reference, set once when the component is built, so each
 * injection looks every dependency up again.
 */
package com.quaneto.h.g.c.branch;

import com.quaneto.authentication.branch.view.BranchSelectFragment;
import com.quaneto.authentication.branch.view.BranchSelectFragment_MembersInjector;
import com.quaneto.authentication.paging.model.ItemConverterProvider;
import com.quaneto.authentication.paging.presenter.ContactListPresenter;
import com.quaneto.authentication.paging.presenter.ContactListPresenterFactory;
import com.quaneto.authentication.paging.presenter.ContactListPresenterInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.logging.Logger;
import com.quaneto.k.location.LocationProvider;
import com.quaneto.search2.SearchQuery;
import com.quaneto.search2.SearchService;
import com.quaneto.search.inject.SearchUseCase;
import com.quaneto.search.inject.SearchUseCaseFactory;
import com.quaneto.search.inject.SearchUseCaseInjector;

import dagger.internal.Preconditions;

/**
 * Injects {@link BranchSelectFragment} with a presenter whose dependencies come from the app component.
 */
public final class AuthBranchComponent implements BranchInjector {

  /**
   * This is set once by initialize and never reassigned, and every lookup below reads it, so no
   * dependency is cached between inject calls.
   */
  private AppComponent appComponent;

  /**
   * The constructor is private, so the only way to create this component is to call
   * appComponent(...) on this builder and then build().
   */
  public static AuthBranchComponentBuilder builder() {
    return new AuthBranchComponentBuilder();
  }

  /**
   * Creates a new SearchUseCase on each call. A null executor, thread, repository or cache from the
   * app component throws NullPointerException right away.
   */
  private SearchUseCase getBranches() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    // The factory only takes the two threads, so the service, locator and query are added in the
    // next step, before the use case leaves this method.
    SearchUseCase useCase = SearchUseCaseFactory.create(threadExecutor, postExecutionThread);
    injectGetBranches(useCase);
    return useCase;
  }

  /**
   * The presenter is created without arguments and all its dependencies are set afterwards, so
   * each call yields a separate, fully filled presenter.
   */
  private ContactListPresenter getBranchPresenter() {
    ContactListPresenter presenter = ContactListPresenterFactory.newInstance();
    injectBranchPresenter(presenter);
    return presenter;
  }

  private AuthBranchComponent(AuthBranchComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The builder's reference is already known to be non-null here, because build() checks it before
   * calling the constructor.
   */
  private void initialize(AuthBranchComponentBuilder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call gives the view a new presenter with its own SearchUseCase.
   */
  @Override
  public void inject(BranchSelectFragment branchView) {
    injectBranchView(branchView);
  }

  /**
   * The service, locator and query are set in that order, and each value is checked just before it
   * is set. A null part way through throws after the earlier values are already set, leaving this
   * use case partly filled.
   */
  private SearchUseCase injectGetBranches(SearchUseCase useCase) {
    SearchService branchRepository = appComponent.signUpApi();
    Preconditions.checkNotNull(branchRepository, "Cannot return null from a non-@Nullable component method");
    SearchUseCaseInjector.injectService(useCase, branchRepository);
    LocationProvider accountRepository = appComponent.deviceInfo();
    Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
    SearchUseCaseInjector.injectLocator(useCase, accountRepository);
    SearchQuery branchCache = appComponent.signUpStore();
    Preconditions.checkNotNull(branchCache, "Cannot return null from a non-@Nullable component method");
    SearchUseCaseInjector.injectQuery(useCase, branchCache);
    return useCase;
  }

  /**
   * The fragment gets a new presenter on every call, so injecting the same fragment twice replaces
   * its presenter.
   */
  private BranchSelectFragment injectBranchView(BranchSelectFragment branchView) {
    BranchSelectFragment_MembersInjector.injectPresenter(branchView, getBranchPresenter());
    return branchView;
  }

  /**
   * getBranches runs first, so a null thread from the app component fails before the converter,
   * location provider or logger are looked up.
   */
  private ContactListPresenter injectBranchPresenter(ContactListPresenter presenter) {
    ContactListPresenterInjector.injectUseCase(presenter, getBranches());
    ContactListPresenterInjector.injectConverter(presenter, ItemConverterProvider.newInstance());
    // deviceInfo() is called again here, separately from the call in injectGetBranches, so the
    // presenter and its use case each get whatever the app component returns on its own call.
    LocationProvider accountRepository = appComponent.deviceInfo();
    Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
    ContactListPresenterInjector.injectRepository(presenter, accountRepository);
    Logger analyticsTracker = appComponent.logger();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    ContactListPresenterInjector.injectLogger(presenter, analyticsTracker);
    return presenter;
  }

  public static final class AuthBranchComponentBuilder {

    private AppComponent appComponent;

    private AuthBranchComponentBuilder() {}

    /**
     * The setter rejects null, so this check only fails when appComponent(...) was never called,
     * and the message names the missing type.
     */
    public BranchInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AuthBranchComponent(this);
    }

    /**
     * A null argument throws NullPointerException right away rather than at build(); the builder
     * is returned so the calls can be chained.
     */
    public AuthBranchComponentBuilder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
