/*
 * Dagger factory that builds GetOrganizationUseCase in two steps. It first constructs the use case
 * from the thread executor and post-execution thread, then assigns the repository through the
 * members injector. get() passes the stored providers into the static provideInstance, so a new
 * use case with freshly obtained dependencies comes back each time.
 */
package com.quaneto.i.d.organization;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.OrganizationService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetOrganizationUseCaseFactory implements Factory<GetOrganizationUseCase> {
    /**
     * Each provider is asked for its value once per built instance.
     */
    private Provider<OrganizationService> organizationRepositoryProvider;
    private Provider<PostExecutionThread> postExecutionThreadProvider;
    private Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * The providers are read in a fixed order: executor, post-execution thread, then repository,
     * which is injected only after construction.
     */
    public static GetOrganizationUseCase provideInstance(
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<OrganizationService> organizationRepositoryProvider
    ) {
        ThreadExecutor threadExecutor = threadExecutorProvider.get();
        PostExecutionThread postExecutionThread = postExecutionThreadProvider.get();
        GetOrganizationUseCase getOrganizationUseCase = newInstance(threadExecutor, postExecutionThread);
        // Not a constructor argument.
        GetOrganizationUseCaseMembersInjector.injectOrganizationRepository(getOrganizationUseCase, organizationRepositoryProvider.get());
        return getOrganizationUseCase;
    }

    /**
     * Builds a new instance on every call and caches nothing.
     */
    @Override
    public GetOrganizationUseCase get() {
        return provideInstance(this.threadExecutorProvider, this.postExecutionThreadProvider, this.organizationRepositoryProvider);
    }

    /**
     * Can call the protected constructor because this factory is in the same package as the use
     * case.
     */
    public static GetOrganizationUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetOrganizationUseCase(threadExecutor, postExecutionThread);
    }
}
