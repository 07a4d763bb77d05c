package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.OrganizationService;

import e.c.b_2;
import h.a.a_2;

/**
 * Builds OrganizationRequest instances with their service already injected.
 */
public final class OrganizationRequestFactory implements b_2<OrganizationRequest> {
  private final a_2<ThreadExecutor> contextProvider;

  private final a_2<PostExecutionThread> sessionProvider;

  private final a_2<OrganizationService> serviceProvider;

  /**
   * The three arguments are only stored here; get is called on them only inside newInstance.
   */
  public OrganizationRequestFactory(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> sessionProvider, a_2<OrganizationService> serviceProvider) {  
    this.contextProvider = contextProvider;  
    this.sessionProvider = sessionProvider;  
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrganizationRequest get() {  
    // Goes through newInstance on every call, so each call yields a new request.
    return newInstance(contextProvider, sessionProvider, serviceProvider);
  }

  public static OrganizationRequestFactory create(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> sessionProvider, a_2<OrganizationService> serviceProvider) {  
    return new OrganizationRequestFactory(contextProvider, sessionProvider, serviceProvider);
  }

  public static OrganizationRequest newInstance(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> sessionProvider, a_2<OrganizationService> serviceProvider) {  
    // The constructor takes only the executor and post-execution thread, so the service has to be
    // injected afterwards. The request still needs setId.
    OrganizationRequest organizationRequest = new OrganizationRequest(contextProvider.get(), sessionProvider.get());
    OrganizationRequestInjector.injectService(organizationRequest, serviceProvider.get());
    return organizationRequest;
  }
}
