package com.quaneto.app.di.component.giveblood;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.k.z.donation.request.DonationSaveRequest;

import dagger.internal.Preconditions;

/**
 * What the give-blood intro, reason and registration components share: the AppComponent, the
 * donation requests built from its donation repository and schedulers, and the builder the screens
 * call.
 */
public abstract class GiveBloodComponent {
  protected final AppComponent component;

  protected GiveBloodComponent(AppComponent component) {
    this.component = component;
  }

  protected DonationListRequest provideDonationListRequest() {
    return new DonationListRequest(
        Preconditions.checkNotNull(component.donationRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  protected DonationSaveRequest provideDonationSaveRequest() {
    return new DonationSaveRequest(
        Preconditions.checkNotNull(component.donationRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * build() gives the screen's own component from the AppComponent set here.
   */
  public abstract static class Builder<C extends GiveBloodComponent> {
    private AppComponent component;
    private AppModule dataAdapter;

    public Builder<C> component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The activity module of the screen. Nothing these components build needs it.
     */
    public Builder<C> dataAdapter(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    public C build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return create(component);
    }

    protected abstract C create(AppComponent component);
  }
}
