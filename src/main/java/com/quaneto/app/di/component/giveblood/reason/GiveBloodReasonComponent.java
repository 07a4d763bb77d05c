/*
 * Connects GiveBloodComponent's shared save request to the reason screen. builder() returns the
 * subclass Builder, whose inherited build() rejects a missing AppComponent and then calls
 * create(). create() is the only caller of the private constructor.
 */
package com.quaneto.app.di.component.giveblood.reason;

import com.quaneto.app.di.component.giveblood.GiveBloodComponent;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonFragment;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonFragmentInjector;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonPresenter;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonPresenterFactory;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonPresenterInjector;

/**
 * Injects the give-blood reason screen: a new presenter on each inject call, whose save request is built
 * from the AppComponent's donation repository and schedulers.
 */
public final class GiveBloodReasonComponent extends GiveBloodComponent {

  private GiveBloodReasonComponent(AppComponent component) {
    super(component);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the intro screen, only the save request is set. No donation list request is built for
   * this presenter.
   */
  private GiveBloodReasonPresenter providePresenter() {
    GiveBloodReasonPresenter presenter = GiveBloodReasonPresenterFactory.create();
    GiveBloodReasonPresenterInjector.injectRepository(presenter, provideDonationSaveRequest());
    return presenter;
  }

  public void inject(GiveBloodReasonFragment fragment) {
    // A new presenter and save request on every call.
    GiveBloodReasonFragmentInjector.injectPresenter(fragment, providePresenter());
  }

  public static final class Builder extends GiveBloodComponent.Builder<GiveBloodReasonComponent> {
    private Builder() {
    }

    /**
     * Reached only through the inherited build(), which has already checked the component for
     * null.
     */
    @Override
    protected GiveBloodReasonComponent create(AppComponent component) {
      return new GiveBloodReasonComponent(component);
    }
  }
}
