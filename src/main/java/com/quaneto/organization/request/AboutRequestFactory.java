package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.OrganizationService;

import e.c.b_2;
import h.a.a_2;

/**
 * Builds AboutRequest instances; only newInstance also injects the service.
 */
public final class AboutRequestFactory implements b_2<AboutRequest> {
  private final a_2<ThreadExecutor> contextProvider;

  private final a_2<PostExecutionThread> sessionProvider;

  private final a_2<OrganizationService> serviceProvider;

  /**
   * The three arguments are only stored here; get is called on them only inside newInstance.
   */
  public AboutRequestFactory(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> sessionProvider, a_2<OrganizationService> serviceProvider) {  
    this.contextProvider = contextProvider;  
    this.sessionProvider = sessionProvider;  
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AboutRequest get() {  
    return newInstance(contextProvider, sessionProvider, serviceProvider);
  }

  public static AboutRequestFactory create(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> sessionProvider, a_2<OrganizationService> serviceProvider) {  
    return new AboutRequestFactory(contextProvider, sessionProvider, serviceProvider);
  }

  public static AboutRequest newInstance(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> sessionProvider, a_2<OrganizationService> serviceProvider) {  
    // Construction comes first because the service is not a constructor argument.
    AboutRequest aboutRequest = new AboutRequest(contextProvider.get(), sessionProvider.get());
    AboutRequestInjector.injectService(aboutRequest, serviceProvider.get());
    return aboutRequest;
  }

  /**
   * No service is injected here; call AboutRequestInjector.injectService before building.
   */
  public static AboutRequest newRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new AboutRequest(threadExecutor, postExecutionThread);
  }
}
