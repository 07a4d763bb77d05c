/*
 * Assembles the call-ambulance screen from an AppComponent captured by
 * builder().component(...).build(). inject(fragment) creates a RequestPresenter, completes it with
 * a URL fetch task, and hands it to the fragment together with a CropUploadRequest. The fetch task
 * and the upload request each ask the AppComponent for the executor and post-execution thread.
 * Every AppComponent value is null-checked as it is read.
 */
package com.quaneto.app.di.component.fragment;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.k.z.url.task.UrlFetchTask;
import com.quaneto.ui.fragment.ambulance2.AmbulanceFragmentInjector;
import com.quaneto.ui.fragment.ambulance2.CallAmbulanceFragment;
import com.quaneto.ui.fragment.ambulance2.RequestPresenter;
import com.quaneto.ui.fragment.ambulance2.RequestPresenterFactory;
import com.quaneto.ui.fragment.ambulance2.RequestPresenterMembersInjector;
import com.quaneto.upload.request.CropUploadRequest;

import dagger.internal.Preconditions;

/**
 * Injects the call-ambulance screen: a new request presenter and a new photo upload request on
 * each inject call.
 */
public final class InjectionComponent {
  private final AppComponent component;

  private InjectionComponent(Builder builder) {
    this.component = builder.component;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps the AppComponent's URL fetcher with the two schedulers. The type argument ties the
   * task's result to AmbulanceRequest.
   */
  private UrlFetchTask<AmbulanceRequest> provideRequestUseCase() {
    return new UrlFetchTask<AmbulanceRequest>(
        Preconditions.checkNotNull(component.provideUrlFetcher(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * proxyGet() gives a bare presenter and the use case arrives by setter, so the presenter is
   * complete only after this method returns.
   */
  private RequestPresenter providePresenter() {
    RequestPresenter presenter = RequestPresenterFactory.proxyGet();
    RequestPresenterMembersInjector.injectUseCase(presenter, provideRequestUseCase());
    return presenter;
  }

  /**
   * A new upload request on every call, built over the AppComponent's upload repository and
   * schedulers.
   */
  private CropUploadRequest providePhotoUploader() {
    return new CropUploadRequest(
        Preconditions.checkNotNull(component.uploadRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Presenter first, then uploader. If the upload repository or a scheduler is null, the presenter
   * is already in the fragment when NullPointerException is thrown.
   */
  public void inject(CallAmbulanceFragment fragment) {
    AmbulanceFragmentInjector.injectPresenter(fragment, providePresenter());
    AmbulanceFragmentInjector.injectPhotoUploader(fragment, providePhotoUploader());
  }

  public static final class Builder {
    private AppComponent component;
    private AppModule dataAdapter;

    private Builder() {
    }

    public Builder component(AppComponent component) {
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

    public InjectionComponent build() {
      // Fails before construction, so a built component always holds a non-null AppComponent.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InjectionComponent(this);
    }
  }
}
