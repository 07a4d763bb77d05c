/*
 * Dagger-style factory that assembles OrganizationRequest instances. get() takes a thread executor
 * and a post-execution thread from its providers, constructs the request, then injects the
 * organization service. Each call builds a fresh request and reads every provider again.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.OrganizationService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrganizationRequestFactory implements Factory<OrganizationRequest> {
  /**
   * Supplies the ThreadExecutor passed as the request's first constructor argument.
   */
  private final Provider<ThreadExecutor> contextProvider;

  /**
   * Supplies the PostExecutionThread passed as the request's second constructor argument.
   */
  private final Provider<PostExecutionThread> sessionProvider;

  private final Provider<OrganizationService> serviceProvider;

  public OrganizationRequestFactory(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> sessionProvider, Provider<OrganizationService> serviceProvider) {  
    this.contextProvider = contextProvider;  
    this.sessionProvider = sessionProvider;  
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrganizationRequest get() {  
    return newInstance(contextProvider, sessionProvider, serviceProvider);
  }

  public static OrganizationRequestFactory create(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> sessionProvider, Provider<OrganizationService> serviceProvider) {  
    return new OrganizationRequestFactory(contextProvider, sessionProvider, serviceProvider);
  }

  /**
   * Constructs first and injects second, because the service is a field set on the built instance.
   */
  public static OrganizationRequest newInstance(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> sessionProvider, Provider<OrganizationService> serviceProvider) {  
    OrganizationRequest organizationRequest = new OrganizationRequest(contextProvider.get(), sessionProvider.get());
    OrganizationRequestInjector.injectService(organizationRequest, serviceProvider.get());
    return organizationRequest;
  }
}
