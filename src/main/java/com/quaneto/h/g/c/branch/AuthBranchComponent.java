package com.quaneto.h.g.c.branch;

import com.quaneto.authentication.branch.view.BranchView;
import com.quaneto.authentication.branch.view.BranchViewInjector;
import com.quaneto.authentication.presentation.mapper.BranchMapperFactory;
import com.quaneto.authentication.presentation.presenter.BranchPresenter;
import com.quaneto.authentication.presentation.presenter.BranchPresenterFactory;
import com.quaneto.authentication.presentation.presenter.BranchPresenterMembersInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.domain.analytics.AnalyticsTracker;
import com.quaneto.domain.feature.account.AccountRepository;
import com.quaneto.domain.feature.branches.BranchCache;
import com.quaneto.domain.feature.branches.BranchRepository;
import com.quaneto.domain.feature.branches.usecase.GetBranches;
import com.quaneto.domain.feature.branches.usecase.GetBranchesFactory;
import com.quaneto.domain.feature.branches.usecase.GetBranchesMembersInjector;

import dagger.internal.Preconditions;

/**
 * Injects {@link BranchView} with a presenter whose dependencies come from the app component.
 */
public final class AuthBranchComponent implements BranchInjector {

  /**
   * The only state. Every dependency is fetched from it on demand, so nothing is shared between
   * inject calls.
   */
  private AppComponent appComponent;

  public static AuthBranchComponentBuilder builder() {
    return new AuthBranchComponentBuilder();
  }

  /**
   * Creates a new GetBranches on each call. A null executor, thread, repository or cache from the
   * app component throws NullPointerException right away.
   */
  private GetBranches getBranches() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    GetBranches useCase = GetBranchesFactory.newInstance(threadExecutor, postExecutionThread);
    injectGetBranches(useCase);
    return useCase;
  }

  /**
   * Built with no arguments and filled by field injection, so its fields stay unset until
   * injectBranchPresenter returns.
   */
  private BranchPresenter getBranchPresenter() {
    BranchPresenter presenter = BranchPresenterFactory.newInstance();
    injectBranchPresenter(presenter);
    return presenter;
  }

  private AuthBranchComponent(AuthBranchComponentBuilder builder) {
    initialize(builder);
  }

  private void initialize(AuthBranchComponentBuilder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Each call gives the view a new presenter with its own GetBranches.
   */
  @Override
  public void inject(BranchView branchView) {
    injectBranchView(branchView);
  }

  private GetBranches injectGetBranches(GetBranches useCase) {
    BranchRepository branchRepository = appComponent.branchRepository();
    Preconditions.checkNotNull(branchRepository, "Cannot return null from a non-@Nullable component method");
    GetBranchesMembersInjector.injectBranchRepository(useCase, branchRepository);
    AccountRepository accountRepository = appComponent.accountRepository();
    Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
    GetBranchesMembersInjector.injectAccountRepository(useCase, accountRepository);
    BranchCache branchCache = appComponent.branchCache();
    Preconditions.checkNotNull(branchCache, "Cannot return null from a non-@Nullable component method");
    GetBranchesMembersInjector.injectBranchCache(useCase, branchCache);
    return useCase;
  }

  private BranchView injectBranchView(BranchView branchView) {
    BranchViewInjector.injectPresenter(branchView, getBranchPresenter());
    return branchView;
  }

  /**
   * The account repository is fetched again here, not shared with the use case. Whether both get
   * the same object depends on the app component.
   */
  private BranchPresenter injectBranchPresenter(BranchPresenter presenter) {
    BranchPresenterMembersInjector.injectGetBranches(presenter, getBranches());
    BranchPresenterMembersInjector.injectBranchMapper(presenter, BranchMapperFactory.newInstance());
    AccountRepository accountRepository = appComponent.accountRepository();
    Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
    BranchPresenterMembersInjector.injectAccountRepository(presenter, accountRepository);
    AnalyticsTracker analyticsTracker = appComponent.analyticsTracker();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    BranchPresenterMembersInjector.injectAnalyticsTracker(presenter, analyticsTracker);
    return presenter;
  }

  public static final class AuthBranchComponentBuilder {

    private AppComponent appComponent;

    private AuthBranchComponentBuilder() {}

    /**
     * The app component is the only required input; without it build() throws
     * IllegalStateException.
     */
    public BranchInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AuthBranchComponent(this);
    }

    public AuthBranchComponentBuilder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = (AppComponent) appComponent;
      return this;
    }
  }
}
