/*
 * Dagger-style factory that assembles AboutRequest instances. get() takes a thread executor and a
 * post-execution thread from its providers, constructs the request, then injects the organization
 * service into it. Each call to get() or newInstance() builds a fresh request and reads every
 * provider again.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.OrganizationService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AboutRequestFactory implements Factory<AboutRequest> {
  /**
   * Supplies the ThreadExecutor passed as the request's first constructor argument.
   */
  private final Provider<ThreadExecutor> contextProvider;

  /**
   * Supplies the PostExecutionThread passed as the request's second constructor argument.
   */
  private final Provider<PostExecutionThread> sessionProvider;

  private final Provider<OrganizationService> serviceProvider;

  public AboutRequestFactory(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> sessionProvider, Provider<OrganizationService> serviceProvider) {  
    this.contextProvider = contextProvider;  
    this.sessionProvider = sessionProvider;  
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AboutRequest get() {  
    return newInstance(contextProvider, sessionProvider, serviceProvider);
  }

  public static AboutRequestFactory create(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> sessionProvider, Provider<OrganizationService> serviceProvider) {  
    return new AboutRequestFactory(contextProvider, sessionProvider, serviceProvider);
  }

  /**
   * Constructs first and injects second, because the service is a field set on the built instance.
   */
  public static AboutRequest newInstance(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> sessionProvider, Provider<OrganizationService> serviceProvider) {  
    AboutRequest aboutRequest = new AboutRequest(contextProvider.get(), sessionProvider.get());
    AboutRequestInjector.injectService(aboutRequest, serviceProvider.get());
    return aboutRequest;
  }

  /**
   * Builds a request without injecting the service, so the caller must assign it before the use
   * case runs.
   */
  public static AboutRequest newRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new AboutRequest(threadExecutor, postExecutionThread);
  }
}
