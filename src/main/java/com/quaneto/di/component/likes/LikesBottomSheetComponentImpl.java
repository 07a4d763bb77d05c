/*
 * Fills a LikesBottomSheetDialog with a presenter and an adapter. The presenter is a new
 * OwnerListRequest on each inject call. It is built from the AppComponent's thread executor and
 * post-execution thread and then given the owner page api. The adapter comes from a DoubleCheck
 * provider, so one LikeUserAdapter is created lazily and reused by every dialog this component
 * injects. The Builder needs both an AppModule and an AppComponent.
 */
package com.quaneto.di.component.likes;

import com.quaneto.common.app.organization.users.view.LikeUserAdapter;
import com.quaneto.common.app.organization.users.view.LikeUserAdapter_Factory;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.k.z.owner.request.OwnerListRequest;
import com.quaneto.k.z.owner.request.OwnerListRequestFactory;
import com.quaneto.k.z.owner.request.OwnerListRequestMembersInjector;
import com.quaneto.ui.fragment.LikesBottomSheetDialog;
import com.quaneto.ui.fragment.LikesBottomSheetDialogMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LikesBottomSheetComponentImpl implements LikesBottomSheetComponent {
  /**
   * Memoized per component instance: the first get creates the adapter, and later gets return that
   * same object.
   */
  private Provider<LikeUserAdapter> likeUserAdapterProvider;

  private AppComponent appComponent;

  private LikesBottomSheetComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    DoubleCheck.provider(AppModuleFactory.create(builder.module));
    this.appComponent = builder.appComponent;
    this.likeUserAdapterProvider = DoubleCheck.provider(LikeUserAdapter_Factory.getInstance());
  }

  @Override
  public void inject(LikesBottomSheetDialog likesBottomSheetDialog) {
    injectLikesBottomSheetDialog(likesBottomSheetDialog);
  }

  /**
   * Member step of the two-step build: the factory supplies the executors, and this sets the api.
   * A null from getOwnerPageApi throws NullPointerException.
   */
  private OwnerListRequest injectOwnerListRequest(OwnerListRequest instance) {
    OwnerListRequestMembersInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getOwnerPageApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OwnerListRequest createOwnerListRequest() {
    OwnerListRequest instance = OwnerListRequestFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    return injectOwnerListRequest(instance);
  }

  private LikesBottomSheetDialog injectLikesBottomSheetDialog(LikesBottomSheetDialog instance) {
    // The presenter goes first; if building it throws, the adapter is never set on the dialog.
    LikesBottomSheetDialogMembersInjector.injectPresenter(instance, createOwnerListRequest());
    LikesBottomSheetDialogMembersInjector.injectAdapter(instance, likeUserAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public LikesBottomSheetComponent build() {
      // AppModule is checked before AppComponent, so its message wins when both are missing.
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LikesBottomSheetComponentImpl(this);
    }

    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Rejects null at once, so the null check in build only catches a setter that was never
     * called.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
