package com.quaneto.app.di.component.giveblood.reason;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.k.z.donation.request.DonationSaveRequest;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonFragment;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonFragmentInjector;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonPresenter;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonPresenterFactory;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonPresenterInjector;

import dagger.internal.Preconditions;

/**
 * Injects the give-blood reason screen: a new presenter on each inject call, whose save request is built
 * from the AppComponent's donation repository and schedulers.
 */
public final class GiveBloodReasonComponent {
  private final AppComponent component;

  private GiveBloodReasonComponent(Builder builder) {
    this.component = builder.component;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DonationSaveRequest provideDonationSaveRequest() {
    return new DonationSaveRequest(
        Preconditions.checkNotNull(component.donationRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private GiveBloodReasonPresenter providePresenter() {
    GiveBloodReasonPresenter presenter = GiveBloodReasonPresenterFactory.create();
    GiveBloodReasonPresenterInjector.injectRepository(presenter, provideDonationSaveRequest());
    return presenter;
  }

  public void inject(GiveBloodReasonFragment fragment) {
    GiveBloodReasonFragmentInjector.injectPresenter(fragment, providePresenter());
  }

  public static final class Builder {
    private AppComponent component;
    private AppModule dataAdapter;

    private Builder() {
    }

    public Builder component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The activity module of the screen. Nothing this component builds needs it.
     */
    public Builder dataAdapter(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    public GiveBloodReasonComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GiveBloodReasonComponent(this);
    }
  }
}
