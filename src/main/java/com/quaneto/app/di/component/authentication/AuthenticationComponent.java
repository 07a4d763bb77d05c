/*
 * Sets the dependencies of an AuthenticationManagerActivity, drawing every executor and API from
 * an AppComponent held by the component. The Builder must receive an AppComponent before build(),
 * or build() throws IllegalStateException. inject hands the activity to injectActivity, which sets
 * a ListTask, a DeviceRegistrationTask and a VerificationMapper on it. The registration task is
 * made in two steps: the factory sets its executors, then injectVerifier sets its API. Nothing is
 * cached, so each inject call builds its objects again and reads the AppComponent again.
 */
package com.quaneto.app.di.component.authentication;

import com.quaneto.authentication.AuthenticationManagerActivity;
import com.quaneto.authentication.AuthenticationManagerActivityMembersInjector;
import com.quaneto.authentication.verification.model.VerificationMapper;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.device.DeviceRegistrationApi;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTaskFactory;
import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.list.task.ListTask;

import dagger.internal.Preconditions;

public final class AuthenticationComponent implements AuthenticationInjector {
  /**
   * Set once in the constructor from the builder, and read by every provide and inject helper;
   * build() ensures it is non-null.
   */
  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private AuthenticationComponent(Builder builder) {
    setAppComponent(builder);
  }

  /**
   * Builds a ListTask from the AppComponent's list source and both executors. A null from any
   * getter throws NullPointerException, so null never reaches the task.
   */
  private ListTask providePresenter() {
    ListSource listSource = appComponent.getListSource();
    Preconditions.checkNotNull(listSource, "Cannot return null from a non-@Nullable component method");
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return new ListTask(listSource, threadExecutor, postExecutionThread);
  }

  /**
   * Second step of building the registration task: the factory sets only the executors, so the API
   * is set here. The same instance is returned so provideVerifier can chain the call.
   */
  private DeviceRegistrationTask injectVerifier(DeviceRegistrationTask deviceRegistrationTask) {
    DeviceRegistrationApi api = appComponent.getDeviceRegistrationApi();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable component method");
    com.quaneto.usecase.model.device.interactor.DeviceRegistrationTaskInjector.injectApi(deviceRegistrationTask, api);
    return deviceRegistrationTask;
  }

  private void setAppComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AuthenticationManagerActivity activity) {
    injectActivity(activity);
  }

  /**
   * The executors are checked for null before the factory runs. The API is checked after it,
   * inside injectVerifier, so a returned task has all its fields set.
   */
  private DeviceRegistrationTask provideVerifier() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();
    Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
    Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectVerifier(DeviceRegistrationTaskFactory.create(threadExecutor, postExecutionThread));
  }

  /**
   * Sets three members on the activity. ListTask and VerificationMapper are constructed on each
   * call, and both tasks read the executors from the AppComponent again.
   */
  private AuthenticationManagerActivity injectActivity(AuthenticationManagerActivity instance) {
    AuthenticationManagerActivityMembersInjector.injectListTask(instance, providePresenter());
    AuthenticationManagerActivityMembersInjector.injectDeviceRegistrationTask(instance, provideVerifier());
    AuthenticationManagerActivityMembersInjector.injectVerificationMapper(instance, new VerificationMapper());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast when setAppComponent was never called, so the component's helpers can rely on
     * appComponent being set.
     */
    public AuthenticationInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AuthenticationComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull, so the check in build() only catches the case
     * where this setter was never called.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
