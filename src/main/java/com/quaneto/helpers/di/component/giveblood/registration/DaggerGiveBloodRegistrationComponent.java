/*
 * Gives the give-blood registration fragment a presenter. GiveBloodComponent holds the
 * AppComponent and the save-request provider, and the nested Builder only supplies the create step
 * that the base builder calls. Each inject call makes a new presenter.
 */
package com.quaneto.helpers.di.component.giveblood.registration;

import com.quaneto.app.di.component.giveblood.GiveBloodComponent;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.fragment.blooddonation.GiveBloodRegistrationFragment;
import com.quaneto.ui.fragment.blooddonation.GiveBloodRegistrationPresenter;
import com.quaneto.ui.fragment.blooddonation.GiveBloodRegistrationPresenterFactory;
import com.quaneto.ui.fragment.blooddonation.PresenterMembersInjector;
import com.quaneto.ui.fragment.blooddonation.RegistrationFragmentMembersInjector;

/**
 * Injects the give-blood registration screen: a new presenter whose save request is built from the
 * AppComponent's donation repository and schedulers on each inject call.
 */
public final class DaggerGiveBloodRegistrationComponent extends GiveBloodComponent {

  private DaggerGiveBloodRegistrationComponent(AppComponent component) {
    super(component);
  }

  public static Builder builder() {
    return new Builder();
  }

  private GiveBloodRegistrationPresenter providePresenter() {
    GiveBloodRegistrationPresenter presenter = GiveBloodRegistrationPresenterFactory.create();
    // The presenter is created without a repository and gets one only here, so it is incomplete
    // until this line returns.
    PresenterMembersInjector.injectRepository(presenter, provideDonationSaveRequest());
    return presenter;
  }

  public void inject(GiveBloodRegistrationFragment fragment) {
    RegistrationFragmentMembersInjector.injectPresenter(fragment, providePresenter());
  }

  public static final class Builder extends GiveBloodComponent.Builder<DaggerGiveBloodRegistrationComponent> {
    private Builder() {
    }

    /**
     * Each call makes a new component from the AppComponent the base builder passes in; no
     * instance is reused.
     */
    @Override
    protected DaggerGiveBloodRegistrationComponent create(AppComponent component) {
      return new DaggerGiveBloodRegistrationComponent(component);
    }
  }
}
