/*
 * Connects GiveBloodComponent's shared donation requests to the intro screen. builder() returns
 * the subclass Builder, whose inherited build() checks the AppComponent and then calls create().
 * create() is the only route to the private constructor.
 */
package com.quaneto.app.di.component.giveblood.intro;

import com.quaneto.app.di.component.giveblood.GiveBloodComponent;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroFragment;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroFragmentInjector;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroPresenter;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroPresenterFactory;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroPresenterInjector;

/**
 * Injects the give-blood introduction screen: a new presenter on each inject call, with a donation list
 * request and a donation save request built from the AppComponent's donation repository and schedulers.
 */
public final class GiveBloodIntroComponent extends GiveBloodComponent {

  private GiveBloodIntroComponent(AppComponent component) {
    super(component);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two requests are built separately, so each asks the AppComponent again for the donation
   * repository and the schedulers. The list request goes into the service slot and the save
   * request into the repository slot.
   */
  private GiveBloodIntroPresenter providePresenter() {
    GiveBloodIntroPresenter presenter = GiveBloodIntroPresenterFactory.create();
    GiveBloodIntroPresenterInjector.injectService(presenter, provideDonationListRequest());
    GiveBloodIntroPresenterInjector.injectRepository(presenter, provideDonationSaveRequest());
    return presenter;
  }

  public void inject(GiveBloodIntroFragment fragment) {
    // Each call creates a new presenter, so the fragment never shares one with another inject
    // call.
    GiveBloodIntroFragmentInjector.injectPresenter(fragment, providePresenter());
  }

  public static final class Builder extends GiveBloodComponent.Builder<GiveBloodIntroComponent> {
    private Builder() {
    }

    /**
     * Called only by the inherited build() after its null check, so the component passed in here
     * is not null.
     */
    @Override
    protected GiveBloodIntroComponent create(AppComponent component) {
      return new GiveBloodIntroComponent(component);
    }
  }
}
