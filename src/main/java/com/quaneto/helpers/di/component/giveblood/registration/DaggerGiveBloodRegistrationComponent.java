package com.quaneto.helpers.di.component.giveblood.registration;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.k.z.donation.request.DonationSaveRequest;
import com.quaneto.ui.fragment.blooddonation.GiveBloodRegistrationFragment;
import com.quaneto.ui.fragment.blooddonation.GiveBloodRegistrationPresenter;
import com.quaneto.ui.fragment.blooddonation.GiveBloodRegistrationPresenterFactory;
import com.quaneto.ui.fragment.blooddonation.PresenterMembersInjector;
import com.quaneto.ui.fragment.blooddonation.RegistrationFragmentMembersInjector;

import dagger.internal.Preconditions;

/**
 * Injects the give-blood registration screen: a new presenter whose save request is built from the
 * AppComponent's donation repository and schedulers on each inject call.
 */
public final class DaggerGiveBloodRegistrationComponent {
  private final AppComponent component;

  private DaggerGiveBloodRegistrationComponent(Builder builder) {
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

  private GiveBloodRegistrationPresenter providePresenter() {
    GiveBloodRegistrationPresenter presenter = GiveBloodRegistrationPresenterFactory.create();
    PresenterMembersInjector.injectRepository(presenter, provideDonationSaveRequest());
    return presenter;
  }

  public void inject(GiveBloodRegistrationFragment fragment) {
    RegistrationFragmentMembersInjector.injectPresenter(fragment, providePresenter());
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

    public DaggerGiveBloodRegistrationComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGiveBloodRegistrationComponent(this);
    }
  }
}
