/*
 * Fills a LikeCommentAsOrganizationActionDialog's adapter field. The Builder requires an AppModule
 * and an AppComponent. Each inject call creates a new adapter through LikeUserAdapterFactory and
 * sets it on the dialog, so no two dialogs share an adapter.
 */
package com.quaneto.di.component.likes;

import com.quaneto.common.app.likeCommentAsOrg.ActionDialogMembersInjector;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationActionDialog;
import com.quaneto.common.app.likeCommentAsOrg.LikeUserAdapterFactory;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class LikeCommentAsOrgInjector implements LikeCommentAsOrgComponent {
  private LikeCommentAsOrgInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    DoubleCheck.provider(AppModuleFactory.create(builder.module));
  }

  @Override
  public void inject(LikeCommentAsOrganizationActionDialog dialog) {
    injectLikeCommentAsOrganizationActionDialog(dialog);
  }

  /**
   * Returns the same dialog it was given; the adapter is made here on every call, not held by the
   * component.
   */
  private LikeCommentAsOrganizationActionDialog injectLikeCommentAsOrganizationActionDialog(LikeCommentAsOrganizationActionDialog instance) {
    ActionDialogMembersInjector.injectAdapter(instance, LikeUserAdapterFactory.newAdapter());
    return instance;
  }

  public static final class Builder {
    private AppModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public LikeCommentAsOrgComponent build() {
      // The checks run in this order, so when both are missing the AppModule message is the one
      // thrown.
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LikeCommentAsOrgInjector(this);
    }

    /**
     * Null is rejected here with NullPointerException, so build only sees null when a setter was
     * never called.
     */
    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
