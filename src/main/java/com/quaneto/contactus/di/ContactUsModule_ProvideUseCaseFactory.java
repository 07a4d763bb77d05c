/*
 * Adapts ContactUsModule.provideContactUsUseCase to the Factory interface, so a MembershipAction
 * can be obtained through get(). The factory holds the module plus providers for the membership
 * API, the ThreadExecutor and the PostExecutionThread. provideInstance resolves all three, and
 * proxyProvideUseCase hands them to the module and rejects a null result.
 */
package com.quaneto.contactus.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.community.membership.CommunityMembershipApi;
import com.quaneto.community.membership.action.MembershipAction;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactUsModule_ProvideUseCaseFactory implements Factory<MembershipAction> {  private final ContactUsModule module;

  /**
   * Supplies the CommunityMembershipApi that becomes the first constructor argument of
   * MembershipAction.
   */
  private final Provider<CommunityMembershipApi> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ContactUsModule_ProvideUseCaseFactory(ContactUsModule module,
      Provider<CommunityMembershipApi> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Does no caching: each call resolves the three providers again and makes a new
   * MembershipAction, so callers that need one shared action wrap this factory, as
   * DaggerContactUsComponent does with DoubleCheck.
   */
  @Override 
  public MembershipAction get() {  
    return provideInstance(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ContactUsModule_ProvideUseCaseFactory create(
      ContactUsModule module, Provider<CommunityMembershipApi> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new ContactUsModule_ProvideUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static MembershipAction provideInstance(
      ContactUsModule module, Provider<CommunityMembershipApi> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Java evaluates the arguments left to right, so the API provider is called first, then the
    // executor, then the post-execution thread; if one throws, the later ones are not called.
    return proxyProvideUseCase(module, repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /** Proxies {@link ContactUsModule#provideContactUsUseCase(CommunityMembershipApi, ThreadExecutor, PostExecutionThread)}. */
  public static MembershipAction proxyProvideUseCase(
      ContactUsModule instance, CommunityMembershipApi communityMembershipApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    return Preconditions.checkNotNull(
        instance.provideContactUsUseCase(communityMembershipApi, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}
