/*
 * Injects the event attendees screen with one presenter built fresh on every inject call. Before
 * it reaches the fragment, the presenter receives a new member profile mapper, a new page loader
 * over the event api and the AppComponent's schedulers, and the AppComponent's connectivity
 * provider.
 */
package com.quaneto.core.di.screen.attendees;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.feature.members.ui.presenter.MemberProfileMapperFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.query.page.PageLoader;
import com.quaneto.ui.fragment.event_attendees.AttendeesPresenter;
import com.quaneto.ui.fragment.event_attendees.AttendeesPresenterFactory;
import com.quaneto.ui.fragment.event_attendees.AttendeesPresenterMembersInjector;
import com.quaneto.ui.fragment.event_attendees.EventAttendeesFragment;
import com.quaneto.ui.fragment.event_attendees.EventAttendeesFragmentMembersInjector;

import dagger.internal.Preconditions;

/**
 * Injects the event attendees screen: a new presenter with a new page loader and mapper on each
 * inject call; the connectivity provider is the AppComponent's.
 */
public final class AttendeesInjector {
  /**
   * Comes from appComponent on the builder; build fails without it.
   */
  private final AppComponent component;

  private AttendeesInjector(Builder builder) {
    this.component = builder.component;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PageLoader providePageLoader() {
    // Arguments are the event api, then the executor, then the post-execution thread; each is
    // null-checked, so a null from the AppComponent throws NullPointerException.
    return new PageLoader(
        Preconditions.checkNotNull(component.eventApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private AttendeesPresenter providePresenter() {
    AttendeesPresenter presenter = AttendeesPresenterFactory.create();
    // The repository slot takes a mapper that its factory creates without any value from the
    // AppComponent.
    AttendeesPresenterMembersInjector.injectRepository(presenter, MemberProfileMapperFactory.newMapper());
    AttendeesPresenterMembersInjector.injectPager(presenter, providePageLoader());
    // If this check throws, the half-built presenter is dropped and the fragment is left
    // unchanged.
    AttendeesPresenterMembersInjector.injectConnectivity(presenter,
        Preconditions.checkNotNull(component.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    return presenter;
  }

  public void inject(EventAttendeesFragment fragment) {
    EventAttendeesFragmentMembersInjector.injectPresenter(fragment, providePresenter());
  }

  public static final class Builder {
    private AppComponent component;
    private AppModule dataAdapter;

    private Builder() {
    }

    public Builder appComponent(AppComponent component) {
      // Rejects null with NullPointerException, so build fails only when this setter was never
      // called.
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

    public AttendeesInjector build() {
      // The activity module from dataAdapter is optional; only the AppComponent is required.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AttendeesInjector(this);
    }
  }
}
