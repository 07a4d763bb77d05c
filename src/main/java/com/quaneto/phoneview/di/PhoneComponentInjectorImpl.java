/*
 * Gives a PhoneComponentView a new PhoneComponentPresenter on each inject call. The presenter gets
 * a newly built CountryCodeTask for region lookups and the component's single CountryCodeMapper.
 * The mapper is the only object kept between calls: initialize wraps its factory in a Dagger
 * DoubleCheck provider that draws the Context from a ContextProvider. Because of that, the first
 * injection creates the mapper and every later injection from the same component reuses it. A
 * Builder must be given an AppComponent before build.
 */
package com.quaneto.phoneview.di;

import android.content.Context;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.feature.country.presenter.CountryCodeMapper;
import com.quaneto.feature.country.presenter.CountryCodeMapper_Factory;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.country.lookup.task.CountryCodeTask;
import com.quaneto.ui.view.phoneComponent.PhoneComponentPresenter;
import com.quaneto.ui.view.phoneComponent.PhoneComponentPresenterFactory;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.PhoneComponentPresenterMembersInjector;
import com.quaneto.ui.view.phoneComponent.PhoneComponentViewMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneComponentInjectorImpl implements PhoneComponentInjector {
  /**
   * Caches one CountryCodeMapper per component, so two components built from one AppComponent each
   * hold their own mapper.
   */
  private Provider<CountryCodeMapper> countryCodeMapperProvider;

  private AppComponent appComponent;

  private ContextProvider contextProvider;

  private PhoneComponentInjectorImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built with its constructor and given no further fields; a null lookup aborts with a
   * NullPointerException before the task exists.
   */
  private CountryCodeTask createCountryCodeTask() {
    final CountryLookupApi lookupApi = Preconditions.checkNotNull(appComponent.countryLookupApi(), "Cannot return null from a non-@Nullable component method");
    final ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    final PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    return new CountryCodeTask(lookupApi, threadExecutor, postExecutionThread);
  }

  /**
   * The factory takes no arguments, so both of the presenter's fields come from
   * injectPhoneComponentPresenter.
   */
  private PhoneComponentPresenter createPhoneComponentPresenter() {
    PhoneComponentPresenter instance = PhoneComponentPresenterFactory.create();
    injectPhoneComponentPresenter(instance);
    return instance;
  }

  /**
   * Order matters here: contextProvider must exist before the mapper factory wraps it. The Context
   * itself is fetched lazily, on the first countryCodeMapperProvider.get(), not here.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.countryCodeMapperProvider = DoubleCheck.provider(CountryCodeMapper_Factory.create(contextProvider));
  }

	@Override
	public void inject(PhoneComponentView view) {
    injectView(view);
  }

  private PhoneComponentPresenter injectPhoneComponentPresenter(PhoneComponentPresenter instance) {
    PhoneComponentPresenterMembersInjector.injectRegionUseCase(instance, createCountryCodeTask());
    // The first get() runs the mapper factory, which calls ContextProvider.get; later calls return
    // the cached mapper without reading the Context again.
    PhoneComponentPresenterMembersInjector.injectRegionMapper(instance, countryCodeMapperProvider.get());
    return instance;
  }

  private PhoneComponentView injectView(PhoneComponentView instance) {
    PhoneComponentViewMembersInjector.injectPresenter(instance, createPhoneComponentPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

	private Builder() {
    }

    /**
     * Fails with an IllegalStateException naming AppComponent if setAppComponent was never called.
     */
    public PhoneComponentInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PhoneComponentInjectorImpl(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() reads appComponent.context() again and throws a NullPointerException on null; under
   * DoubleCheck it runs only while the first mapper is being built.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
