/*
 * Supplies a JoinCommunityAction by resolving three providers and passing their values to
 * ContactSupportModule.provideSupportInteractor. An instance only stores the module and the
 * providers. get() delegates to the static proxyProvide, which resolves the providers, and then to
 * provide, which calls the module. Callers that already hold plain values can call provide
 * directly. Each get() resolves the providers again and gets a new action, so reuse depends on the
 * caller wrapping this factory, as ContactSupportComponentImpl does with DoubleCheck.
 */
package com.quaneto.presentation.di.component.contactsupport;

import com.quaneto.community.join.CommunityJoinApi;
import com.quaneto.community.join.action.JoinCommunityAction;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactSupportInteractorFactory implements Factory<JoinCommunityAction> {
  private final ContactSupportModule module;
  private final Provider<CommunityJoinApi> communityJoinApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * No argument is null-checked here. A null provider shows up only when get() dereferences it.
   */
  public ContactSupportInteractorFactory(ContactSupportModule module,
      Provider<CommunityJoinApi> communityJoinApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.communityJoinApiProvider = communityJoinApiProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public JoinCommunityAction get() {
    return proxyProvide(module, communityJoinApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ContactSupportInteractorFactory create(ContactSupportModule module,
      Provider<CommunityJoinApi> communityJoinApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ContactSupportInteractorFactory(module, communityJoinApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static JoinCommunityAction proxyProvide(ContactSupportModule instance,
      Provider<CommunityJoinApi> communityJoinApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java evaluates these arguments left to right: API, then executor, then post-execution
    // thread. If an earlier get() throws, the later ones are never called.
    return provide(instance, communityJoinApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static JoinCommunityAction provide(ContactSupportModule instance,
      CommunityJoinApi communityJoinApi,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // A null from the module becomes a NullPointerException with the fixed @Provides message
    // instead of a null action reaching the presenter. The module method is package-private, so
    // this call works only from this package.
    return Preconditions.checkNotNull(
        instance.provideSupportInteractor(communityJoinApi, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}
