/*
 * Implements DetailsComponent. Builder.setAppComponent and build() return it typed as that
 * interface, and inject sets a TenderDetailsPresenter created in a single constructor call. The
 * abuse API is wrapped in a new ReportPanelController for each presenter, so screens never share a
 * report panel.
 */
package com.quaneto.app.di.component.tender;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.tender.view.TenderDetailsActivity;
import com.quaneto.common.app.tender.view.TenderDetailsMembersInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.tender.presenter.TenderDetailsPresenter;

import dagger.internal.Preconditions;

/**
 * Builds the tender details presenter from the AppComponent's tender and offer repositories, the
 * account store and an abuse reporter. Every inject call gets a new presenter.
 */
public final class DaggerDetailsComponent implements DetailsComponent {
  private final AppComponent appComponent;

  private DaggerDetailsComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are tender repository, member repository, account store and report controller. All
   * are null-checked left to right before the constructor runs, so a failure leaves no half-built
   * presenter.
   */
  private TenderDetailsPresenter provideTenderDetailsPresenter() {
    return new TenderDetailsPresenter(
        Preconditions.checkNotNull(appComponent.getTenderRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.memberRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.accountStore(), "Cannot return null from a non-@Nullable component method"),
        new ReportPanelController(Preconditions.checkNotNull(appComponent.abuseApi(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(TenderDetailsActivity activity) {
    // Every call creates a new presenter, so two activities injected from one component get
    // separate presenters.
    TenderDetailsMembersInjector.injectPresenter(activity, provideTenderDetailsPresenter());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns the interface type, so callers can reach only inject(TenderDetailsActivity).
     */
    public DetailsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDetailsComponent(this);
    }
  }
}
