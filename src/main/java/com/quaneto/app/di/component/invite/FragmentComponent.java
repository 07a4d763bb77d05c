/*
 * Sets the dependencies of the two invite fragments, drawing executors, APIs and the event logger
 * from an AppComponent given to the Builder. Each request object is built in two steps: a factory
 * creates it with the thread executor and post-execution thread, then an inject helper sets its
 * API field from the AppComponent. FindAndSelectUsersFragment receives an invitations request and
 * an item list request. ShareConfirmFragment receives a body request and the CleverTap event
 * logger. Nothing is cached between calls, and a null from the AppComponent throws
 * NullPointerException before anything is set on the fragment.
 */
package com.quaneto.app.di.component.invite;

import com.quaneto.api.request2.BodyRequest;
import com.quaneto.api.request2.BodyRequestFactory;
import com.quaneto.api.request2.CommunityInvitationsRequest;
import com.quaneto.api.request2.CommunityInvitationsRequestFactory;
import com.quaneto.api.request2.ItemListRequest;
import com.quaneto.api.request2.ItemListRequestFactory;
import com.quaneto.api.request2.ItemListRequestMembersInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.subscription.TextLookupApi;
import com.quaneto.search.SearchApi;
import com.quaneto.ui.fragment.invite.FindAndSelectUsersFragment;
import com.quaneto.ui.fragment.invite.FindUsersMembersInjector;
import com.quaneto.ui.fragment.invite.ShareConfirmFragment;

import dagger.internal.Preconditions;

public final class FragmentComponent implements FragmentInjector {
  /**
   * Set once from the builder and read by every provide and inject helper; build() ensures it is
   * non-null.
   */
  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private FragmentComponent(Builder builder) {
    setAppComponent(builder);
  }

  /**
   * Sets the TextLookupApi on an invitations request after the factory has set its executors.
   * Returns the same instance so the provide method can chain the call.
   */
  private CommunityInvitationsRequest injectCommunityInvitationsRequest(CommunityInvitationsRequest communityInvitationsRequest) {
    TextLookupApi api = appComponent.getTextLookupApi();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    com.quaneto.api.request2.CommunityInvitationsRequestMembersInjector.injectTextLookupApi(communityInvitationsRequest, api);
    return communityInvitationsRequest;
  }

  /**
   * Same two-step pattern as the invitations request: BodyRequest also takes the TextLookupApi,
   * fetched from the AppComponent again on each call.
   */
  private BodyRequest injectBodyRequest(BodyRequest bodyRequest) {
    TextLookupApi api = appComponent.getTextLookupApi();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    com.quaneto.api.request2.BodyRequestMembersInjector.injectTextLookupApi(bodyRequest, api);
    return bodyRequest;
  }

  /**
   * The presenter slot receives a BodyRequest built for this call, then the event logger is set.
   * The logger is checked for null only after the presenter has been set on the fragment.
   */
  private ShareConfirmFragment injectFragment(ShareConfirmFragment instance) {
    com.quaneto.ui.fragment.invite.ShareConfirmMembersInjector.injectPresenter(instance, provideBodyRequest());
    CleverTapEventLogger eventLogger = appComponent.cleverTapEventLogger();
    Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
    com.quaneto.ui.fragment.invite.ShareConfirmMembersInjector.injectLogger(instance, eventLogger);
    return instance;
  }
  /**
   * Checks both executors, creates the item list request, then sets its SearchApi through
   * injectItemListRequest.
   */
  private ItemListRequest provideItemListRequest() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectItemListRequest(ItemListRequestFactory.create(threadExecutor, postExecutionThread));
  }

  private void setAppComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FindAndSelectUsersFragment dialog) {
    injectDialog(dialog);
  }

  /**
   * The executors are checked before the factory runs and the TextLookupApi after it. Both checks
   * happen before injectDialog sets anything on the fragment.
   */
  private CommunityInvitationsRequest provideCommunityInvitationsRequest() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectCommunityInvitationsRequest(CommunityInvitationsRequestFactory.create(threadExecutor, postExecutionThread));
  }

  @Override
  public void inject(ShareConfirmFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Builds the object that ShareConfirmFragment receives as its presenter.
   */
  private BodyRequest provideBodyRequest() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectBodyRequest(BodyRequestFactory.create(threadExecutor, postExecutionThread));
  }

  /**
   * Unlike the two TextLookupApi helpers, this one sets the request's SearchApi.
   */
  private ItemListRequest injectItemListRequest(ItemListRequest itemListRequest) {
    SearchApi searchApi = appComponent.searchApi();
    Preconditions.checkNotNull(searchApi, "Cannot return null from a non-@Nullable component method");
    ItemListRequestMembersInjector.injectSearchApi(itemListRequest, searchApi);
    return itemListRequest;
  }

  /**
   * The requestApi slot gets the invitations request and the store slot gets the item list request.
   * Both are created fresh on each call.
   */
  private FindAndSelectUsersFragment injectDialog(FindAndSelectUsersFragment instance) {
    FindUsersMembersInjector.injectRequestApi(instance, provideCommunityInvitationsRequest());
    FindUsersMembersInjector.injectStore(instance, provideItemListRequest());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent when setAppComponent was never called.
     */
    public FragmentInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }

    /**
     * Rejects null at once, so build() only has to catch a missing call.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
