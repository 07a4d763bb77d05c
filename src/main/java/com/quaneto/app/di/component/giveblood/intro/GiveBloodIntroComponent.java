package com.quaneto.app.di.component.giveblood.intro;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.k.z.donation.request.DonationSaveRequest;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroFragment;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroFragmentInjector;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroPresenter;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroPresenterFactory;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroPresenterInjector;

import dagger.internal.Preconditions;

/**
 * Injects the give-blood introduction screen: a new presenter on each inject call, with a donation list
 * request and a donation save request built from the AppComponent's donation repository and schedulers.
 */
public final class GiveBloodIntroComponent {
  private final AppComponent component;

  private GiveBloodIntroComponent(Builder builder) {
    this.component = builder.component;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DonationListRequest provideDonationListRequest() {
    return new DonationListRequest(
        Preconditions.checkNotNull(component.donationRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private DonationSaveRequest provideDonationSaveRequest() {
    return new DonationSaveRequest(
        Preconditions.checkNotNull(component.donationRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private GiveBloodIntroPresenter providePresenter() {
    GiveBloodIntroPresenter presenter = GiveBloodIntroPresenterFactory.create();
    GiveBloodIntroPresenterInjector.injectService(presenter, provideDonationListRequest());
    GiveBloodIntroPresenterInjector.injectRepository(presenter, provideDonationSaveRequest());
    return presenter;
  }

  public void inject(GiveBloodIntroFragment fragment) {
    GiveBloodIntroFragmentInjector.injectPresenter(fragment, providePresenter());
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

    public GiveBloodIntroComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GiveBloodIntroComponent(this);
    }
  }
}
