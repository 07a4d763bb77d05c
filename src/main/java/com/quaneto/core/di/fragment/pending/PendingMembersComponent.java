/*
 * Injects the pending members screen with three objects, each built on demand from the
 * AppComponent kept after build: a presenter holding a leave action, a subscription request
 * holding the approval api, and a batch profile use case holding the member repository. Each
 * helper asks the AppComponent for the schedulers again, and inject sets the three in that order.
 */
package com.quaneto.core.di.fragment.pending;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.community.leave.action.LeaveCommunityAction;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.member.profile.BatchMemberProfileUseCase;
import com.quaneto.network.request.FeedSubscriptionRequest;
import com.quaneto.network.request.FeedSubscriptionRequestFactory;
import com.quaneto.network.request.FeedSubscriptionRequestInjector;
import com.quaneto.ui.fragment.pendingmembers.PendingMembersFragment;
import com.quaneto.ui.fragment.pendingmembers.PendingMembersFragmentInjector;
import com.quaneto.ui.fragment.pendingmembers.PendingMembersPresenter;
import com.quaneto.ui.fragment.pendingmembers.PendingMembersPresenterFactory;
import com.quaneto.ui.fragment.pendingmembers.PendingMembersPresenterInjector;

import dagger.internal.Preconditions;

/**
 * Injects the pending members screen. Every inject call builds a new presenter and new requests
 * from the AppComponent's apis and schedulers.
 */
public final class PendingMembersComponent {
  /**
   * Comes from the builder's setModule value; build guarantees it is not null.
   */
  private final AppComponent component;

  private PendingMembersComponent(Builder builder) {
    this.component = builder.component;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PendingMembersPresenter providePresenter() {
    PendingMembersPresenter presenter = PendingMembersPresenterFactory.create();
    // The presenter's repository is a LeaveCommunityAction over the community api; every argument
    // is null-checked, so a null from the AppComponent throws NullPointerException with the shown
    // message.
    PendingMembersPresenterInjector.injectRepository(presenter, new LeaveCommunityAction(
        Preconditions.checkNotNull(component.communityApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    return presenter;
  }

  private FeedSubscriptionRequest provideGroupService() {
    // Created with the schedulers first and given the approval api afterwards, so the request is
    // complete only once this method returns it.
    FeedSubscriptionRequest request = FeedSubscriptionRequestFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    FeedSubscriptionRequestInjector.injectApi(request,
        Preconditions.checkNotNull(component.approvalApi(), "Cannot return null from a non-@Nullable component method"));
    return request;
  }

  private BatchMemberProfileUseCase provideMemberRepository() {
    // Built directly by its constructor rather than through a factory, giving a new use case on
    // every call.
    return new BatchMemberProfileUseCase(
        Preconditions.checkNotNull(component.memberRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  public void inject(PendingMembersFragment fragment) {
    // Order matters on failure: if a later helper throws, the fields set before it stay set on the
    // fragment.
    PendingMembersFragmentInjector.injectPresenter(fragment, providePresenter());
    PendingMembersFragmentInjector.injectGroupService(fragment, provideGroupService());
    PendingMembersFragmentInjector.injectMemberRepository(fragment, provideMemberRepository());
  }

  /**
   * The screen hands the AppComponent to setModule and its activity module to setComponent.
   */
  public static final class Builder {
    private AppComponent component;
    private AppModule dataAdapter;

    private Builder() {
    }

    public Builder setModule(AppComponent component) {
      // Null is rejected at once with NullPointerException; build then only checks that this
      // setter was called.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The activity module of the screen. Nothing this component builds needs it.
     */
    public Builder setComponent(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    public PendingMembersComponent build() {
      // The activity module from setComponent is optional; only the AppComponent is required.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PendingMembersComponent(this);
    }
  }
}
