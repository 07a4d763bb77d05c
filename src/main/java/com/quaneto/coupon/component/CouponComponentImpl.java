/*
 * Fills two fragments and three activities with objects built from one AppComponent held by this
 * component. Each public inject overload forwards to a private inject method that builds its
 * dependencies on the spot. Activities first receive the three message use cases through
 * BaseActivityInjector and then a presenter. The fragments receive only a presenter, and the
 * coupon list fragment also receives a CouponItemMapper. Presenters are made either by a
 * constructor taking their dependencies or by a no-argument factory followed by field injection.
 * Nothing is cached, so every call yields new objects.
 */
package com.quaneto.coupon.component;

import com.quaneto.common.app.coupon.edit.view.EditCouponActivity;
import com.quaneto.common.app.coupon.edit.view.EditCouponActivityInjector;
import com.quaneto.common.app.coupon.filter.view.CouponFilterActivity;
import com.quaneto.common.app.coupon.filter.view.CouponFilterInjector;
import com.quaneto.common.app.coupon.view.CouponDetailsActivity;
import com.quaneto.common.app.coupon.view.CouponDetailsActivityMembersInjector;
import com.quaneto.common.app.coupon.view.CouponListFragment;
import com.quaneto.common.app.coupon.view.CouponListFragmentMembersInjector;
import com.quaneto.common.app.market.product.list.presenter.ProductListPresenter;
import com.quaneto.common.app.market.product.list.presenter.ProductListPresenter_Factory;
import com.quaneto.common.app.market.product.list.presenter.ProductListPresenter_MembersInjector;
import com.quaneto.common.app.market.product.list.view.ProductListFragment;
import com.quaneto.common.app.market.product.list.view.ProductListFragment_MembersInjector;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.h.coupon.edit.presenter.CouponEditPresenter;
import com.quaneto.h.coupon.filter.presenter.CouponFilterPresenter;
import com.quaneto.h.coupon.filter.presenter.CouponFilterPresenterFactory;
import com.quaneto.h.coupon.filter.presenter.CouponFilterPresenterInjector;
import com.quaneto.h.coupon.detail.presenter.CouponDetailPresenter;
import com.quaneto.h.coupon.detail.presenter.CouponItemMapper;
import com.quaneto.h.coupon.detail.presenter.CouponListPresenter;
import com.quaneto.h.coupon.detail.presenter.CouponListPresenterFactory;
import com.quaneto.h.coupon.detail.presenter.CouponListPresenterInjector;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;

import dagger.internal.Preconditions;

public final class CouponComponentImpl implements CouponComponent {
  /**
   * Written once from the builder; non-null once build() has returned.
   */
  private AppComponent appComponent;

  private CouponComponentImpl(Builder builder) {
    setBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void setBuilder(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CouponListFragment couponListFragment) {
    injectCouponView(couponListFragment);
  }

  @Override
  public void inject(ProductListFragment productListFragment) {
    // The product list fragment receives no base message use cases, only its presenter.
    injectMarketView(productListFragment);
  }

  @Override
  public void inject(CouponDetailsActivity couponDetailsActivity) {
    injectCouponDetails(couponDetailsActivity);
  }

  @Override
  public void inject(CouponFilterActivity couponFilterActivity) {
    injectCouponFilter(couponFilterActivity);
  }

  @Override
  public void inject(EditCouponActivity editCouponActivity) {
    injectEditCoupon(editCouponActivity);
  }

  private CouponListPresenter provideCouponListPresenter() {
    // The factory takes no arguments. The repository and analytics fields are set afterwards by
    // injectCouponListPresenter, so the presenter is incomplete until that returns.
    return injectCouponListPresenter(CouponListPresenterFactory.create());
  }

  private ProductListPresenter provideProductListPresenter() {
    // Same two-step pattern: factory first, then tracker and repository fields through
    // injectProductListPresenter.
    return injectProductListPresenter(ProductListPresenter_Factory.create());
  }

  private ProductListFragment injectMarketView(ProductListFragment productListFragment) {
    ProductListFragment_MembersInjector.injectPresenter(
        productListFragment, provideProductListPresenter());
    return productListFragment;
  }

  private GetMessageIds provideGetMessageIds() {
    // Like the other two use case providers, this builds from the thread executor and
    // post-execution thread, then sets the message service as the repository.
    return injectGetMessageIds(
        GetMessageIdsFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessages provideGetMessages() {
    return injectGetMessages(
        GetMessagesFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    GetMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PollMessages providePollMessages() {
    return injectPollMessages(
        PollMessagesFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private PollMessages injectPollMessages(PollMessages instance) {
    PollMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CouponListFragment injectCouponView(CouponListFragment couponListFragment) {
    // The fragment's tracker field receives a new CouponItemMapper built from the AppContext. It
    // is a different instance from any mapper given to a presenter.
    CouponListFragmentMembersInjector.injectTracker(couponListFragment, provideCouponItemMapper());
    // The presenter is set after the tracker. This fragment, like the product list fragment, gets
    // no base message slots.
    CouponListFragmentMembersInjector.injectPresenter(
        couponListFragment, provideCouponListPresenter());
    return couponListFragment;
  }

  /**
   * Each call makes a new mapper. injectCouponView and provideCouponDetailPresenter both call
   * this, so the fragment and the details presenter never share one.
   */
  private CouponItemMapper provideCouponItemMapper() {
    return new CouponItemMapper(
        Preconditions.checkNotNull(
            appComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private CouponFilterPresenter provideCouponFilterPresenter() {
    // No-argument factory. The coupon repository and logger are added by
    // injectCouponFilterPresenter.
    return injectCouponFilterPresenter(CouponFilterPresenterFactory.create());
  }

  private CouponDetailPresenter provideCouponDetailPresenter() {
    // Constructor injection: the coupon repository plus a freshly built mapper, with no later
    // field step.
    return new CouponDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.couponRepository(),
            "Cannot return null from a non-@Nullable component method"),
        provideCouponItemMapper());
  }

  /**
   * The base activity slots are filled first, the same in every activity here:
   * PollMessages, GetMessageIds, GetMessages. The screen's own
   * presenter is set last.
   */
  private CouponDetailsActivity injectCouponDetails(CouponDetailsActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    CouponDetailsActivityMembersInjector.injectPresenter(instance, provideCouponDetailPresenter());
    return instance;
  }

  /**
   * Same base slot order as the details activity; only the presenter differs.
   */
  private CouponFilterActivity injectCouponFilter(CouponFilterActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    CouponFilterInjector.injectPresenter(instance, provideCouponFilterPresenter());
    return instance;
  }

  private ProductListPresenter injectProductListPresenter(ProductListPresenter instance) {
    // The presenter's tracker field receives the AppComponent's event logger, and the repository
    // follows. Both values are null-checked before storing.
    ProductListPresenter_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            appComponent.cleverTapEventLogger(),
            "Cannot return null from a non-@Nullable component method"));
    ProductListPresenter_MembersInjector.injectRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.productRepository(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CouponEditPresenter provideEditCouponPresenter() {
    // The edit presenter needs only the coupon repository, passed through the constructor.
    return new CouponEditPresenter(
        Preconditions.checkNotNull(
            appComponent.couponRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same base slot order as the other activities, then the edit presenter.
   */
  private EditCouponActivity injectEditCoupon(EditCouponActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    EditCouponActivityInjector.injectPresenter(instance, provideEditCouponPresenter());
    return instance;
  }

  private CouponListPresenter injectCouponListPresenter(CouponListPresenter instance) {
    // couponRepository() is called anew for each presenter that needs it. Whether those calls
    // return one shared object depends on the AppComponent.
    CouponListPresenterInjector.injectCouponRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.couponRepository(),
            "Cannot return null from a non-@Nullable component method"));
    // Analytics uses the same event logger that the product list presenter receives as its
    // tracker.
    CouponListPresenterInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(
            appComponent.cleverTapEventLogger(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CouponFilterPresenter injectCouponFilterPresenter(CouponFilterPresenter instance) {
    CouponFilterPresenterInjector.injectCouponRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.couponRepository(),
            "Cannot return null from a non-@Nullable component method"));
    // Unlike the list presenter, the filter presenter gets the general logger and no analytics.
    CouponFilterPresenterInjector.injectLogger(
        instance,
        Preconditions.checkNotNull(
            appComponent.logger(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null throws a NullPointerException here, so build() only has to catch the never-set case.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CouponComponent build() {
      // Reached only when appComponent(...) was never called, since null was already rejected
      // there. The message reads "com.quaneto.di.provider.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      // The reference is copied in the constructor, so later use of the builder does not change
      // this component.
      return new CouponComponentImpl(this);
    }
  }
}
